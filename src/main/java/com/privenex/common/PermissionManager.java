package com.privenex.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission at a time. Where the request wants it, the app's explanation
 * comes first (dialog type 0, or type 1 when the user has already refused once); the system's
 * dialog follows. The caller hears the dialogs and the result through its PermissionInterface.
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 3000;
    public static final int DLG_CUSTOM = 0;
    public static final int DLG_CUSTOM_REDEMAND = 1;

    public interface PermissionInterface {
        void onPermissionsResult(PermissionInfo permissionInfo);
        void onPermissionDlgShow(PermissionInfo permissionInfo, int dlgId);
        void onPermissionDlgHide(PermissionInfo permissionInfo, int dlgId, boolean isClick);
        void onDontRedmand(PermissionInfo permissionInfo, int dlgId);
        void onShowSettingMenu(PermissionInfo permissionInfo);
        String getPermissionCustomDlgStr(PermissionInfo permissionInfo, boolean isRedemand);
    }

    private static final PermissionManager sInstance = new PermissionManager();

    private Activity mActivity;
    private PermissionInterface mListener;
    private PermissionInfo mInfo;
    private String mPermission;
    private int mDlgType = DLG_CUSTOM;
    private boolean mShowing;

    public static PermissionManager getInstance() { return sInstance; }

    /** A request is under way: its dialog or the system's is open. */
    public boolean isShowing() { return mShowing; }

    /** Hands the request under way to a recreated screen. */
    public void setListener(Activity activity, PermissionInterface listener) {
        mActivity = activity;
        mListener = listener;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasStorageReadWritePermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE) && hasStoragePermission(context);
    }

    /** Whether the system would still show its own dialog for the storage permission. */
    public boolean enableStorageSystemDlg(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns true when the permission is held already: the caller goes on at once and the
     * listener hears nothing. Otherwise the request starts, false is returned and the listener
     * hears the result.
     */
    public boolean requestPermission(PermissionInfo info, Activity activity, String permission, PermissionInterface listener) {
        if (granted(activity, permission)) {
            return true;
        }
        mActivity = activity;
        mListener = listener;
        mInfo = info;
        mPermission = permission;
        mShowing = true;
        if (!info.bUseCustomDlg) {
            requestSystem();
            return false;
        }
        boolean redemand = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        mDlgType = redemand ? DLG_CUSTOM_REDEMAND : DLG_CUSTOM;
        new AlertDialog.Builder(activity)
                .setMessage(listener.getPermissionCustomDlgStr(info, redemand))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mListener.onPermissionDlgHide(mInfo, mDlgType, true);
                    requestSystem();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    mListener.onPermissionDlgHide(mInfo, mDlgType, false);
                    finish(1);
                })
                .show();
        listener.onPermissionDlgShow(info, mDlgType);
        return false;
    }

    private void requestSystem() {
        ActivityCompat.requestPermissions(mActivity, new String[] { mPermission }, REQUEST_CODE);
    }

    private void finish(int result) {
        mShowing = false;
        mInfo.result = result;
        mListener.onPermissionsResult(mInfo);
    }

    /** The system's answer, passed on from the screen's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (mInfo == null || mListener == null) return;
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) allGranted &= result == PackageManager.PERMISSION_GRANTED;
        if (!allGranted && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, mPermission)) {
            mListener.onDontRedmand(mInfo, mDlgType);
        }
        finish(allGranted ? 0 : 1);
    }

    /** Opens the app's page of the system settings, where a refused permission can be given. */
    public void showSettingMenu() {
        if (mActivity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
        if (mListener != null && mInfo != null) mListener.onShowSettingMenu(mInfo);
    }
}
