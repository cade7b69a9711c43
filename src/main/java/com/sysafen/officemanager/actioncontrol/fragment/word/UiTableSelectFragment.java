/*
 * Lists four selection targets and passes the tapped row's position straight to the engine's table
 * selection, so the array order sets which part of the table is selected.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The table tab's select list: the caret's cell, row or column, or the whole table (the row's
 * position is the engine's table selection).
 */
public class UiTableSelectFragment extends UiCommonListFragment {

    /**
     * Index 0 is the cell, 1 the row, 2 the column and 3 the table; reordering this array changes
     * what each row selects.
     */
    private static final int[] SELECTIONS = { R.string.string_table_select_cell, R.string.string_table_select_row,
            R.string.string_table_select_column, R.string.string_table_select_table };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int name : SELECTIONS)
            rows.add(new UiUnit_ListControl.Item(getString(name)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // There is no range check; for example, tapping the third row passes 2, the column
        // selection.
        CoCoreFunctionInterface.getInstance().selectTable(position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_common_button_select);
    }
}
