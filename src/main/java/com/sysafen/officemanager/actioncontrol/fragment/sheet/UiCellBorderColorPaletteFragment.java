/*
 * Offers a border-color palette for sheet cells. A chosen color is stored in the shared UiCellInfo
 * instance rather than sent to the engine here, and the palette's current color is read back from
 * the same place. Each pick closes the page by popping the navigation back stack. The bottom list
 * adds only a More Color entry, and the upper list adds none.
 */
package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiColorPaletteFragment;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.sysafen.officemanager.actioncontrol.uicontrol.sheet.UiCellInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiCellBorderColorPaletteFragment extends UiColorPaletteFragment {

    public static UiCellBorderColorPaletteFragment newInstance() {

        return new UiCellBorderColorPaletteFragment();
    }

    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        list.add(new ColorPaletteListItem(R.string.common_color_more_color,  R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int position) {
        // The color goes into UiCellInfo, which getColorFromEngine reads back, so reopening the
        // palette shows this pick.
        UiCellInfo.getInstance().setBorderColor(selectedColor);
        setColorBarBackground(selectedColor);
        UiNavigationController.getInstance().popBackStack();
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.TABLE_LINE_COLORS;
    }

    @Override
    protected void onUpperListViewItemSelected(View view, int position) {
        switch (position) {
        // Only position 2 does anything: it stores black as the border color and returns to the
        // previous page.
        case 2:
            UiCellInfo.getInstance().setBorderColor(Color.BLACK);
            UiNavigationController.getInstance().popBackStack();
            break;
        }
    }

    @Override
    protected int getColorFromEngine() {
        // Read from UiCellInfo, not from CoCoreFunctionInterface, so it reflects the last pick
        // made in this UI.
        return UiCellInfo.getInstance().getBorderColor();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.slide_ani_emphasis_12);
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        return true;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
