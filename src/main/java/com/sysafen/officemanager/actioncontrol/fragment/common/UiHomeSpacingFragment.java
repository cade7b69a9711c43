package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's line spacing list: the paragraph's lines 1 to 3 lines apart (the engine's
 * spacing in percent of a line); the paragraph's own spacing is checked.
 */
public class UiHomeSpacingFragment extends UiCommonListFragment {

    private static final int[] SPACINGS = { 100, 115, 150, 200, 250, 300 };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        int current = CoCoreFunctionInterface.getInstance().getLineSpacing();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int spacing : SPACINGS) {
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(String.valueOf(spacing / 100f));
            row.setChecked(spacing == current);
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        CoCoreFunctionInterface.getInstance().setLineSpacing(SPACINGS[position]);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_line_paragraph_spacing);
    }
}
