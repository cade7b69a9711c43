/*
 * Supplies two icon rows to the common list fragment, whose hooks build the list and report taps.
 * The tapped row's position picks the engine's delete mode for the selected cells.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The table tab's delete list: the selected cells' rows or columns (the engine's row and column
 * delete, as the sheet's cell page calls it).
 */
public class UiTableDeleteFragment extends UiCommonListFragment {

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        // Row order is the contract: onRowSelected treats only position 0 as the row delete.
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_table_delete_row), R.drawable.p7_rb_ico_deleterow));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_table_delete_column), R.drawable.p7_rb_ico_deletecolumn));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // Position 0 deletes rows. Every other position deletes columns, including one past the
        // two rows.
        CoCoreFunctionInterface.getInstance().deleteCell(position == 0 ? UserClasses.DELETE_MODE.DELETE_ROW : UserClasses.DELETE_MODE.DELETE_COL);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_contextmenu_object_delete);
    }
}
