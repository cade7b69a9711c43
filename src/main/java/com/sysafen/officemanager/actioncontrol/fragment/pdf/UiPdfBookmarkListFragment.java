/*
 * Lists the engine's bookmark names, each with a bookmark icon, and asks the engine to go to the
 * tapped name. Names are fetched again on every getRows, so a row's position always indexes the
 * list that is on screen. An empty document shows a single "none" row.
 */
package com.sysafen.officemanager.actioncontrol.fragment.pdf;

import android.app.Activity;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDF viewer's bookmark list: the document's bookmarks by name, as the engine lists them; a
 * tapped one is shown.
 */
public class UiPdfBookmarkListFragment extends UiCommonListFragment {

    private List<String> mNames = new ArrayList<>();

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        // Refreshed here so that onRowSelected's position matches the rows just built.
        mNames = CoCoreFunctionInterface.getInstance().getBookmarkNames();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (String name : mNames)
            rows.add(new UiUnit_ListControl.Item(name, R.drawable.ribbon_big_ico_bookmark));
        if (rows.isEmpty())
            rows.add(new UiUnit_ListControl.Item(getString(R.string.string_pdf_bookmark_none)));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // The "none" placeholder is at position 0 while mNames is empty, so this check skips it
        // and no bookmark is requested.
        if (position < mNames.size())
            CoCoreFunctionInterface.getInstance().gotoBookmark(mNames.get(position));
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_contextmenu_insert_bookmark);
    }
}
