/*
 * Offers a fill-color palette for the sheet. When the host activity reports a selected object of
 * type 6 or 7, the color is read from and written to the shape fill; otherwise the cell fill is
 * used, both through mCoreInterface. Every pick, No Fill included, refreshes the ribbon state and
 * dismisses the navigation popup. The bottom list holds No Fill, then More Color, and No Fill is
 * sent as Color.TRANSPARENT.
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
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class UiCellFillColorPaletteFragment extends UiColorPaletteFragment {

    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> list) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> list) {
        list.add(new ColorPaletteListItem(R.string.common_color_no_fill_color, R.drawable.p7_rb_ico_colornone, null, ColorPaletteListItemType.TransparentColor));
        list.add(new ColorPaletteListItem(R.string.common_color_more_color,    R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onBottomListViewItemSelected(View view, int position) {
        // Row 0 is No Fill, added first in setBottomListViewItems; other bottom rows are not
        // handled here.
        if (position == 0) {
            onColorChanged(null, Color.TRANSPARENT, 0);
        }
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int position) {

        // A host that is not a SheetEditActivity skips the type check, so the color goes to the
        // cells.
        if (UiNavigationController.getInstance().getActivity() instanceof SheetEditActivity) {
            SheetEditActivity actionbarActivity = (SheetEditActivity) UiNavigationController.getInstance().getActivity();
            int type = actionbarActivity.getSelectedObjectType();
            // 6 and 7 are shape-like objects, filled through the shape interface
            if(type == 6 || type == 7) {
                mCoreInterface.setShapeFillColor(selectedColor, true);
                updateRibbonUnitState();
                UiNavigationController.getInstance().dismiss();
                return;
            }
        }

        mCoreInterface.fillCellColor(selectedColor, true);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {

        // Follows the same routing as onColorChanged, so the palette shows the color of whatever a
        // pick would change.
        if (UiNavigationController.getInstance().getActivity() instanceof SheetEditActivity) {
            SheetEditActivity actionbarActivity = (SheetEditActivity) UiNavigationController.getInstance().getActivity();

            int type = actionbarActivity.getSelectedObjectType();
            if(type == 6 || type == 7) {
                // only a solid fill has a single color to report
                if(mCoreInterface.getShapeFillInfo().nFillSelector != 1)
                    return 0;
                // The solid color is cast to int for the palette; a non-solid shape fill reports
                // 0, the same value as transparent.
                return (int)mCoreInterface.getShapeFillInfo().nSolidColor.nColor;
            }
        }

        // For cells the value comes from the sheet's fill and border style info.
        return mCoreInterface.getFillBorderStylesForSheet().nFillColor;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.SHEET_CELL_FILL_COLOR;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_cell_fill_color);
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        return true;
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getTransparentColorValue() {
        return 0;
    }
}
