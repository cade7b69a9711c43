/*
 * Adapts the shared colour palette to the borders of table cells. It has no upper rows and only a
 * more-colours row at the bottom, so unlike the fill palettes it offers no transparent choice. A
 * chosen colour goes to setTableBorderColor, then the ribbon unit is refreshed and the popup
 * dismissed. The current colour comes from getTableBorderColor.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.widget.LinearLayout;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/** The table tab's border colour palette: the colour of the selected table cells' borders. */
public class UiTableBorderColorPaletteFragment extends UiColorPaletteFragment {

    /**
     * Empty, so the palette shows no upper rows.
     */
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        list.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity) {
        // Only the colour is written; the opacity argument is ignored.
        mCoreInterface.setTableBorderColor(selectedColor);
        // The ribbon unit is refreshed after the engine change and before the popup is dismissed.
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        return mCoreInterface.getTableBorderColor();
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.TABLE_LINE_COLORS;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_table_border_option);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
