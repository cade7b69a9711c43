package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The header tab's options: a different header and footer on the first page (bit 1 of the
 * engine's header and footer options) or on odd and even pages (bit 2); a tap turns one on or off.
 */
public class UiHeaderFooterOptionFragment extends UiCommonListFragment {

    private static final int[] OPTIONS = { R.string.string_header_footer_first_page, R.string.string_header_footer_odd_even };

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        int options = CoCoreFunctionInterface.getInstance().getHeaderFooterOption();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (int i = 0; i < OPTIONS.length; i++) {
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(getString(OPTIONS[i]));
            row.setChecked((options & (1 << i)) != 0);
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        core.setHeaderFooterOption(core.getHeaderFooterOption() ^ (1 << position));
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        return CoCoreFunctionInterface.getInstance().getHeaderFooterOption() != 0;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_ribbon_unit_name_header_footer_option);
    }
}
