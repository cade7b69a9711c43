package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The table tab's insert list: a row above or below the selected cells, a column to their left
 * or right (the engine's row and column inserts, false before the selection, true after it, as
 * the sheet's insert calls them).
 */
public class UiTableInsertFragment extends UiCommonListFragment {

    private static final int[] INSERTS = { R.string.string_table_insert_row_above, R.string.string_table_insert_row_below,
            R.string.string_table_insert_column_left, R.string.string_table_insert_column_right };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int name : INSERTS)
            rows.add(new UiUnit_ListControl.Item(getString(name)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        boolean after = position % 2 == 1;
        if (position < 2)
            CoCoreFunctionInterface.getInstance().insertRow(after);
        else
            CoCoreFunctionInterface.getInstance().insertColumn(after);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_tab_name_insert);
    }
}
