package com.sysafen.officemanager.actioncontrol.fragment.word;

import android.app.Activity;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Word's view settings: the ruler, the editing marks and night mode, each Word's single command
 * of the same name (a tap turns it on or off); those that are on are checked.
 */
public class UiViewModeHomeShowSettingFragment extends UiViewModeFragment {

    private static final RibbonCommandEvent[] SETTINGS = { RibbonCommandEvent.VIEW_RULER, RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK,
            RibbonCommandEvent.NIGHT_MODE };
    private static final int[] NAMES = { R.string.string_view_setting_ruler, R.string.string_view_setting_marks,
            R.string.string_ribbon_unit_name_night_mode };

    @Override
    protected RibbonCommandEvent[] getCommands() {
        return SETTINGS;
    }

    @Override
    protected int[] getNames() {
        return NAMES;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getString(R.string.string_view_setting_title);
    }
}
