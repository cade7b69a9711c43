/*
 * Reads the style names from the word_text_styles resource and checks the one equal to the
 * engine's current paragraph style name. A tap sends the tapped name back to the engine. mStyles
 * is filled in getRows and read in onRowSelected, so rows must be built before a selection can
 * arrive.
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
 * Word's Home tab style list: the paragraph set in one of the document's built-in styles (by
 * its name, array `word_text_styles`); the paragraph's own style is checked.
 */
public class UiHomeTextStyleFragment extends UiCommonListFragment {

    /**
     * Null until getRows runs; row positions index into it.
     */
    private String[] mStyles;

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        mStyles = getResources().getStringArray(R.array.word_text_styles);
        String current = CoCoreFunctionInterface.getInstance().getParagraphStyle();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        for (String style : mStyles) {
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(style);
            // An exact, case-sensitive match. If the engine reports null or a name not in the
            // array, no row is checked.
            row.setChecked(style.equals(current));
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // The style's name is sent, not its position.
        CoCoreFunctionInterface.getInstance().setParagraphStyle(mStyles[position]);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_style);
    }
}
