package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;

/**
 * Word's commands that a device may not offer (the Word table names this class for the spell
 * check): the unit is off where the device has no spell checker; otherwise it turns the
 * editor's spell check on or off, as the user keeps it.
 */
public class RibbonWordHidableFunctionManager extends RibbonWordSingleFunctionManager {

    public RibbonWordHidableFunctionManager(Context context) {
        super(context);
    }

    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... params) {
        UxDocViewerBase viewer = viewer();
        if (event != RibbonCommandEvent.SPELL_CHECK)
            return super.execute(category, event, params);
        if (viewer == null || viewer.getRibbonProvider().getDuringModeChange() || !viewer.isSupportSpellChecker())
            return false;
        viewer.toggleSpellChecker();
        return true;
    }

    @Override
    public boolean isEnable(RibbonCommandEvent event) {
        if (event != RibbonCommandEvent.SPELL_CHECK)
            return super.isEnable(event);
        UxDocViewerBase viewer = viewer();
        return viewer != null && viewer.isSupportSpellChecker() && super.isEnable(event);
    }

    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        if (event != RibbonCommandEvent.SPELL_CHECK)
            return super.isChecked(event);
        UxDocViewerBase viewer = viewer();
        return viewer != null && viewer.isSpellCheckerRunning();
    }
}
