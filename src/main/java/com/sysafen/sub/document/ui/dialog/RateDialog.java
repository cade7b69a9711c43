package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Asks the user to rate the app on the store until they have done so. From the back key, "Later"
 * closes the home screen as the back key would.
 */
public class RateDialog {
    private static final String PREF = "RATE_DIALOG";
    private static final String KEY_RATED = "KEY_RATED";

    /** True while the user has not rated the app, so that the dialog is offered. */
    public static boolean isShowRate(Context context) {
        return !context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }

    public static void showDialogRate(final Activity activity, final boolean fromBack) {
        if (activity == null || activity.isFinishing() || !isShowRate(activity)) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, (dialog, which) -> {
                    activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, (dialog, which) -> {
                    if (fromBack) activity.finish();
                })
                .show();
    }

    public static void showDialogRateBack(Activity activity) {
        showDialogRate(activity, true);
    }
}
