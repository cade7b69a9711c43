/*
 * Checks on every call whether the remote config asks for an update, and if so shows a dialog
 * whose update button opens the app's store listing; the later button only closes it.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.sub.init.ConfigFlurry;

/**
 * Offers the store's newer version when the remote config turns the update dialog on and names a
 * version other than the one running.
 */
public class ShowDialogUpdate {

    /**
     * Null when the package manager cannot find this package; since equals(null) is false, the
     * dialog then still shows.
     */
    private static String installedVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void showDialogUpdate(final Activity activity) {
        String versionNow = ConfigFlurry.getVersionNow(activity);
        // No dialog when the config turns it off, gives no version, or gives the installed one:
        // config 2.1 with 2.1 installed shows nothing, with 2.0 installed it shows.
        if (!ConfigFlurry.isOpenDialogUpdate(activity) || versionNow == null || versionNow.isEmpty()
                || versionNow.equals(installedVersion(activity))) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.update_app_message)
                .setPositiveButton(R.string.update_app_update, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the market scheme, so the store's web page is opened
                        // instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.update_app_later, null)
                .show();
    }
}
