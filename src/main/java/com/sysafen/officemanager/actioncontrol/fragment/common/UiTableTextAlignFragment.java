package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.function.RibbonSingleFunctionManager;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Word's table tab text alignment list: the selected cells' text at the left, centre or right,
 * or at the top, middle or bottom; each row is the single alignment command of the same name,
 * and the cells' own alignments are checked.
 */
public class UiTableTextAlignFragment extends UiCommonListFragment {

    private static final RibbonCommandEvent[] COMMANDS = { RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT, RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER,
            RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT, RibbonCommandEvent.PARAGRAPH_ALIGNMENT_TOP, RibbonCommandEvent.PARAGRAPH_ALIGNMENT_MIDDLE,
            RibbonCommandEvent.PARAGRAPH_ALIGNMENT_BOTTOM };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        RibbonSingleFunctionManager manager = new RibbonSingleFunctionManager(getActivity());
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int i = 0; i < COMMANDS.length; i++) {
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(getString(UiObjectAlignFragment.ALIGNS[i][0]), UiObjectAlignFragment.ALIGNS[i][1]);
            row.setChecked(manager.isChecked(COMMANDS[i]));
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        runFunction(COMMANDS[position]);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_text_align);
    }
}
