/*
 * Builds a checked list from two parallel arrays, commands and their string names, read through
 * overridable getters so a subclass can swap both. When rows are built, a Word single-function
 * manager reports each command's checked state, and a tap runs the matching command through a new
 * manager.
 */
package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager;
import com.sysafen.officemanager.actioncontrol.fragment.common.UiCommonListFragment;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Word's view tab view mode list: print layout, reflowed text, no margins or the mobile view,
 * each Word's single command of the same name; the editor's own mode is checked.
 */
public class UiViewModeFragment extends UiCommonListFragment {

    /**
     * MODES and NAMES are parallel: entry i of NAMES labels entry i of MODES.
     */
    private static final RibbonCommandEvent[] MODES = { RibbonCommandEvent.VIEW_PRINT_LAYOUT, RibbonCommandEvent.VIEW_REFLOW_TEXT,
            RibbonCommandEvent.VIEW_WITHOUT_MARGIN, RibbonCommandEvent.MOBILE_VIEW };
    private static final int[] NAMES = { R.string.string_view_mode_print_layout, R.string.string_wordeditor_mainmenu_reflowtext,
            R.string.string_view_mode_without_margin, R.string.string_view_mode_mobile };

    /** The rows' commands, and their words. */
    protected RibbonCommandEvent[] getCommands() {
        return MODES;
    }

    protected int[] getNames() {
        return NAMES;
    }

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        RibbonWordSingleFunctionManager manager = new RibbonWordSingleFunctionManager(getActivity());
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        // The loop runs over getCommands().length, so a getNames() array that is shorter throws
        // ArrayIndexOutOfBoundsException, and extra names in a longer one are ignored.
        for (int i = 0; i < getCommands().length; i++) {
            UiUnit_ListControl.Item row = new UiUnit_ListControl.Item(getString(getNames()[i]));
            // The checked state is read once, while the rows are built.
            row.setChecked(manager.isChecked(getCommands()[i]));
            rows.add(row);
        }
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // The position indexes getCommands(), so in a subclass its own command list decides what
        // runs.
        new RibbonWordSingleFunctionManager(getActivity()).execute(RibbonCommandCategory.FUNCTION, getCommands()[position]);
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_view_mode_print_layout);
    }
}
