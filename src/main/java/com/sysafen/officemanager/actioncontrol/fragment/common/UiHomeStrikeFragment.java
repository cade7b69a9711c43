/*
 * Builds a two-row list, single strike-out then double strike-out, and runs the matching ribbon
 * command when a row is tapped. getRows asks the engine for both strike styles each time it builds
 * the rows, and uses the answers to check them. onRowSelected maps position 0 to FONT_STRIKEOUT
 * and any other position to FONT_DOUBLE_STRIKEOUT. isChecked reports the unit as checked when
 * either style is on the selection.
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
 * The Home tab's strike-out list: a single or a double line through the selection, each the
 * single command of the same name (a second tap takes it away); the selection's own is checked.
 */
public class UiHomeStrikeFragment extends UiCommonListFragment {

    @Override
    protected List<UiUnit_ListControl.Item> getRows() {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        List<UiUnit_ListControl.Item> rows = new ArrayList<>();
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_word_subtoolbar_fontstyle_strikeout), R.drawable.ribbon_big_ico_strikethrough));
        rows.add(new UiUnit_ListControl.Item(getString(R.string.string_fontstyle_double_strikeout), R.drawable.ribbon_big_ico_strikethroughdouble));
        // Checks are set by index and depend on the add order above: 0 is single, 1 is double.
        rows.get(0).setChecked(core.hasStrikeoutStyle());
        rows.get(1).setChecked(core.hasDoubleStrikeoutStyle());
        return rows;
    }

    @Override
    protected void onRowSelected(int position) {
        // Any position but 0 runs the double strike-out, so reordering the rows in getRows would
        // swap the commands.
        runFunction(position == 0 ? RibbonCommandEvent.FONT_STRIKEOUT : RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT);
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        // The event argument is ignored; the unit counts as checked while either kind of
        // strike-out is present.
        return core.hasStrikeoutStyle() || core.hasDoubleStrikeoutStyle();
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_word_subtoolbar_fontstyle_strikeout);
    }
}
