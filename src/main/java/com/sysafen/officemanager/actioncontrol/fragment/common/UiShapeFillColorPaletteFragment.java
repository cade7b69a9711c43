/*
 * Adapts the shared colour palette to a shape's fill. It has no upper rows and two bottom rows: no
 * fill first, then more colours. Choosing a swatch or the no-fill row ends in onColorChanged,
 * which writes the fill to the engine, refreshes the ribbon unit and dismisses the popup.
 * getColorFromEngine supplies the colour the palette marks as current. The table shading palette
 * subclasses this and inherits the rows and the no-fill path.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * The shape tab's fill palette: a colour fills the selected shape solid, "no fill" (the first
 * bottom row) clears its fill; either closes the popup.
 */
public class UiShapeFillColorPaletteFragment extends UiColorPaletteFragment {

    /**
     * Left empty so the palette has no upper rows.
     */
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        list.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        list.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onBottomListViewItemSelected(View view, int position) {
        // Only position 0, the no-fill row, is handled here; position 1, more colours, does
        // nothing in this method. No fill goes through onColorChanged, so a subclass that
        // overrides it applies no fill its own way.
        if (position == 0)
            onColorChanged(null, getTransparentColorValue(), NO_OPACITY);
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity) {
        // The opacity argument is not used; only the colour goes to the engine.
        mCoreInterface.setShapeFillColor(selectedColor, true);
        // The ribbon unit is refreshed after the engine change, so it shows the new fill, and
        // before the popup closes.
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        // Only a solid fill has one colour to show.
        if (mCoreInterface.getShapeFillInfo().nFillSelector != 1)
            return getTransparentColorValue();
        // Reached only when nFillSelector is 1; getShapeFillInfo is called a second time and its
        // long colour is cast to int.
        return (int) mCoreInterface.getShapeFillInfo().nSolidColor.nColor;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.FILL_COLORS;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_shape_fill);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // MATCH_PARENT makes the popup as wide as its parent instead of the default width.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
