/*
 * Shows the settings dialog with one checkbox for showing hidden sheets. Each change is saved to
 * the default shared preferences and applied to the open workbook at once. The OK button only
 * closes the dialog.
 */
package com.fenvidor.android.calc.action;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.fenvidor.android.calc.CalcPreferences;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;

/**
 * The viewer's settings: whether hidden sheets show. A change applies to the open workbook at once.
 */
public class PreferencesAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public PreferencesAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        // The checkbox starts from the saved preference; the dialog keeps its checked state in
        // this array.
        boolean[] checked = { CalcPreferences.showHiddenSheets(this.activity) };
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.preferences)
                .setMultiChoiceItems(new CharSequence[] { this.activity.getString(R.string.calc_show_hidden_sheets) }, checked,
                        (dialog, which, isChecked) -> {
                            // apply() writes the preference in the background, but the in-memory
                            // value is already updated when it returns, so the sync below reads
                            // the new setting.
                            PreferenceManager.getDefaultSharedPreferences(this.activity).edit()
                                    .putBoolean(CalcPreferences.KEY_SHOW_HIDDEN_SHEETS, isChecked).apply();
                            // This runs on every toggle, not on OK, so the sheets shown follow the
                            // checkbox straight away.
                            this.activity.syncHiddenSheets();
                        })
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
