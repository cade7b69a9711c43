package com.privenex.office.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * The editors' storage permission: asked for when a document opens (request 9), and, once
 * refused, explained with a way to the app's settings (the return comes back as request 9 too).
 */
public class PermissionHelper {

    private static final int REQUEST_STORAGE = 9;

    public static void checkPermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    public static void showPermissionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(com.officedocument.word.docx.document.viewer.R.string.permission_reauest_storage_snackbar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())), REQUEST_STORAGE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
