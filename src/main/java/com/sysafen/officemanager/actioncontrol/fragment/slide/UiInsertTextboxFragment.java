/*
 * Offers a horizontal and a vertical text box row and runs the matching ribbon command through
 * runFunction on a tap. Row order matters: position 0 is horizontal and position 1 is vertical.
 */
package com.sysafen.officemanager.actioncontrol.fragment.slide;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide insert tab's text box list: a horizontal or a vertical text box, each the single
 * command of the same name.
 */
public class UiInsertTextboxFragment extends UiCommonListFragment {

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        // Added first, so it is position 0, the one onRowSelected treats as horizontal.
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_insert_horizontal_textbox), R.drawable.ribbon_big_ico_horizontaltextbox));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_insert_vertical_textbox), R.drawable.ribbon_big_ico_verticaltextbox));
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // Any position other than 0 maps to vertical; with only two rows, that can only be
        // position 1.
        runFunction(position == 0 ? RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX : RibbonCommandEvent.OBJECT_INSERT_VERTI_TEXTBOX);
    }

    @Override
    public String getTitleString(Activity activity) {
        // The whole list uses the horizontal text box string as its title, whichever row is
        // chosen.
        return activity.getString(R.string.string_insert_horizontal_textbox);
    }
}
