/*
 * Reuses the shape fill palette's rows, including no fill, but sends reads and writes to the
 * selected table cells. The parent's no-fill handler calls onColorChanged, so the transparent
 * value chosen there reaches setTableCellFillColor through this override.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.common.UDM;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.UiColorPaletteView;
import com.officedocument.word.docx.document.viewer.R;

/**
 * The table tab's shading palette: the shape fill palette's colours and "no fill", for the
 * selected table cells.
 */
public class UiTableFillColorPaletteFragment extends UiShapeFillColorPaletteFragment {

    @Override
    protected void onColorChanged(UiColorPaletteView view, int selectedColor, int opacity) {
        // Opacity is ignored here, as in the shape fill palette.
        mCoreInterface.setTableCellFillColor(selectedColor);
        updateRibbonUnitState();
        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        // Replaces the parent's solid-fill check; the cells' fill colour is returned as the engine
        // gives it.
        return mCoreInterface.getTableCellFillColor();
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        return UDM.preferenceColor.TABLE_FILL_COLORS;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_table_shading);
    }
}
