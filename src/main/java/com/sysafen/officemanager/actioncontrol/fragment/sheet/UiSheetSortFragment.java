package com.sysafen.officemanager.actioncontrol.fragment.sheet;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet Home tab's sort list: ascending or descending sorts the selected range, as the data
 * tab's sort commands do.
 */
public class UiSheetSortFragment extends UiCommonListFragment {

    /** Row order: each row runs the data tab's command at its position. */
    private static final RibbonCommandEvent[] SORTS = { RibbonCommandEvent.DATA_SORT_ASCENT, RibbonCommandEvent.DATA_SORT_DESCENT };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_sheet_sort_ascending), R.drawable.ribbon_big_ico_ascending));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_sheet_sort_descending), R.drawable.ribbon_big_ico_descending));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        new RibbonSheetSingleFunctionManager(getActivity()).execute(RibbonCommandCategory.FUNCTION, SORTS[position]);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.sort);
    }
}
