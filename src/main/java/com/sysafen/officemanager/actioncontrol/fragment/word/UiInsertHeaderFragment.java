package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Word's header list: edit the page's header (the engine's header and footer navigation, 0 the
 * header; the header tab's close leaves it with 2), or put the page number in it. The footer list
 * is the same for the footer (1).
 */
public class UiInsertHeaderFragment extends UiCommonListFragment {

    /** The engine's header (0) or footer (1), for its navigation and its page number. */
    protected int getPosition() {
        return 0;
    }

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        rows.add(new UiUnit_ListControl.Item(getString(getPosition() == 0 ? R.string.string_word_edit_header : R.string.string_word_edit_footer),
                getPosition() == 0 ? R.drawable.ribbon_big_ico_header : R.drawable.ribbon_big_ico_footer));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_word_page_number)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        if (position == 0)
            CoCoreFunctionInterface.getInstance().setHeaderFooterNavigation(getPosition());
        else
            CoCoreFunctionInterface.getInstance().insertPageNumber(getPosition());
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(getPosition() == 0 ? R.string.string_word_page_layout_header : R.string.string_word_page_layout_footer);
    }
}
