/*
 * Builds a two-row list, superscript then subscript, and runs the matching ribbon command when a
 * row is tapped. getRows asks the engine for the selection's script styles every time it builds
 * the rows, and uses the answers to check them. onRowSelected maps position 0 to FONT_SUPERSCRIPT
 * and any other position to FONT_SUBSCRIPT. isChecked marks the ribbon unit as checked when either
 * style is present.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uiunit.UiUnit_ListControl;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's script list: the selection raised (superscript) or lowered (subscript), each the
 * single command of the same name (a second tap takes it away); the selection's own is checked.
 */
public class UiHomeScriptFragment extends UiCommonListFragment {

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_fontstyle_superscript), R.drawable.ribbon_big_ico_superscript));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_fontstyle_subscript), R.drawable.ribbon_big_ico_subscript));
        // Checks are set by index, so they rely on the add order above: 0 is superscript, 1 is
        // subscript.
        rows.get(0).setChecked(core.hasSuperscriptStyle());
        rows.get(1).setChecked(core.hasSubscriptStyle());
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // Every position other than 0 runs subscript, so keeping superscript as the first row is
        // what keeps the mapping right.
        runFunction(position == 0 ? RibbonCommandEvent.FONT_SUPERSCRIPT : RibbonCommandEvent.FONT_SUBSCRIPT);
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        // The event argument is not read; every command event gets the same answer.
        return core.hasSuperscriptStyle() || core.hasSubscriptStyle();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_fontstyle_superscript);
    }
}
