/*
 * A colour palette specialised for text highlight. It has no upper list and two bottom items, no
 * colour and more colours. Every chosen colour goes to the engine's font highlight setter, then
 * the ribbon state is refreshed and the popup is dismissed. The palette's current colour is read
 * from the engine's highlight. Recent choices are stored under the FONT_HIGHLIGHT_COLORS
 * preference. Opacity is not offered in the picker, and it is ignored when a colour is set.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiColorPaletteFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * Word's text highlight palette: a colour marks the selected text, "no colour" (the first bottom
 * row) takes the mark away; either closes the popup.
 */
public class UiHomeTextHilightFragment extends UiColorPaletteFragment {

    /**
     * Deliberately adds nothing, so this palette has no upper list.
     */
    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        // Position 0, the only bottom item this class's handler acts on.
        list.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        // Position 1; onBottomListViewItemSelected here does nothing for it.
        list.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onBottomListViewItemSelected(View view, int position) {
        // No colour goes through onColorChanged with the base class's transparent value, so it
        // takes the same set, refresh and dismiss path as a real colour.
        if (position == 0)
            onColorChanged(null, getTransparentColorValue(), NO_OPACITY);
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity) {
        // Only the colour reaches the engine; the opacity argument is dropped.
        mCoreInterface.setFontHighlightColor(selectedColor);
        // The ribbon is refreshed before the popup closes, so its highlight button reflects the
        // new colour.
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        return mCoreInterface.getFontHighlightColor();
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.FONT_HIGHLIGHT_COLORS;
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        // Returning true keeps opacity out of the picker, consistent with onColorChanged ignoring
        // it.
        return true;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_font_highlight);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // Lets the palette popup span the full width.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
