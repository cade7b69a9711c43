package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's change case list: the selected text in sentence case, lower case, upper case,
 * each word capitalised, or each letter's case toggled (the row's position is the engine's case).
 */
public class UiHomeUpperLowerFragment extends UiCommonListFragment {

    private static final int[] CASES = { R.string.string_change_case_sentence, R.string.string_change_case_lower,
            R.string.string_change_case_upper, R.string.string_change_case_capitalize, R.string.string_change_case_toggle };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int name : CASES)
            rows.add(new UiUnit_ListControl.Item(getString(name)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        CoCoreFunctionInterface.getInstance().changeCase(position);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_change_case);
    }
}
