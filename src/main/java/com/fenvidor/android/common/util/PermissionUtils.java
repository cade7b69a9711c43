package com.fenvidor.android.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The core runtime permissions that the viewers need to read and write documents, and their state.
 */
public final class PermissionUtils {
    public static final List<String> permissions = Arrays.asList(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private PermissionUtils() {
    }

    /** One result a permission, in the same order. */
    public static int[] getGrantResults(Context context, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = context.checkCallingOrSelfPermission(permissions[i]);
        }
        return results;
    }

    public static boolean allGranted(int[] results) {
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Those of the permissions that the manifest requests; null if the package can't be read. */
    public static String[] getValidPermissions(Context context, String[] permissions) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<String> requested = info.requestedPermissions == null
                ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
        List<String> valid = new ArrayList<>();
        for (String permission : permissions) {
            if (requested.contains(permission)) {
                valid.add(permission);
            }
        }
        return valid.toArray(new String[0]);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Remembers that the permission was asked for once. */
    public static void refreshPermission(Context context, String permission) {
        context.getSharedPreferences("permission2.pref", Context.MODE_PRIVATE).edit()
                .putBoolean(permission, true).apply();
    }
}
