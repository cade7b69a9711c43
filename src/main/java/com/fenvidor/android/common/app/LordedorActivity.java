/*
 * Holds an activity's setup until the runtime permissions in PermissionUtils.permissions are
 * granted. Each time the activity starts, onStart reads the grant code for each listed permission.
 * If any is missing and the static read-only SDK sandbox mode is off, it runs the core check,
 * which broadcasts and finishes when everything turns out granted. Otherwise, and after a fully
 * granted system request result, the subclass hook onCreateBeWraped runs at most once per
 * instance, guarded by isCreateBeWraped. A denied request result, or a cancelled result from the
 * check-permission activity, finishes the activity. The boolean "isDummy" extra skips the check in
 * onCreate and makes a fully granted result finish the activity as well.
 */
package com.fenvidor.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import word.alldocument.edit.base.BaseActivity;

import com.officedocument.word.docx.document.viewer.R;
import com.tf.base.DebugLog;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.PermissionUtils;
import com.fenvidor.android.sdk.TFLauncherUtils;
import com.fenvidor.android.sdk.TFSDKConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Subclasses put their real setup in onCreateBeWraped rather than onCreate, because only that hook
 * waits for the permission checks to pass.
 */
public class LordedorActivity extends BaseActivity {
    public static final int REQUEST_CODE_CHECK_PERMISSION = 173841;
    public static final int REQUEST_CODE_CHECK_PERMISSION_ON_CREATE_TIME = 173842;
    public static final int REQUEST_CODE_CHECK_PERMISSION_ACTION = 173843;
    /**
     * Request code that the one-argument updateMessage supplies.
     */
    public static final int REQUEST_CODE_DEFAULT_CHECK_PERMISSION = 1234;
    /**
     * Request code for the CHECK_PERMISSION activity started by startGotoSettingsActivity;
     * onActivityResult finishes this activity when that request comes back cancelled.
     */
    public static final int REQUEST_CHECK_PERMISSION = 131123;
    private static final int ACTION_ID_CHECK_CORE_PERMISSION = 0;
    private static final String KEY_IS_DIALOG_MODE = "isDialogMode";
    private static final String IS_NOT_RESUMEABLE = "isNotResumeable";
    private static final String PREF_PERMISSION = "permission2.pref";
    /**
     * Static and mutable, so one setting applies to every instance and to the static
     * isNonePermissionSDKMode check.
     */
    public static boolean mSDKMode;
    public static TFSDKConfig mSdkConfig = new TFSDKConfig();
    /**
     * Set by requestRuntimePermissions before it issues a request and cleared in
     * onRequestPermissionsResult, so only one system permission request is outstanding at a time.
     */
    private boolean isDialogShowing = false;
    private boolean isPermissionEulaShow = false;
    private boolean isShowingCheckPermissionDialog = false;
    /**
     * Latch shared by onStart and onRequestPermissionsResult, so onCreateBeWraped runs once even
     * if both reach it or onStart repeats.
     */
    private boolean isCreateBeWraped = false;

    public LordedorActivity() {
        super(R.layout.lordedor_viewer);
    }

    /**
     * Returns false when there is no intent or the extra is absent.
     */
    private boolean isDummy() {
        boolean isDummy = false;
        if (getIntent() != null)
            isDummy = getIntent().getBooleanExtra("isDummy", false);

        return isDummy;
    }

    /**
     * Walks the grant codes in step with permissions, so getGrantResults must return one code per
     * permission in the same order. For example, permissions [A, B] with codes [GRANTED, DENIED]
     * leave notGrantedPermissions holding B and go to updateMessage. If every code is granted, or
     * the array is empty, it broadcasts the codes when showingMessage is true and finishes.
     */
    private void checkPermissions(boolean startSettingActivity, boolean notifyResult, boolean showingMessage, String[] permissions) {
        DebugLog.log("LordedorActivity checkPermissions");
        boolean bGranted = true;
        int[] granted = PermissionUtils.getGrantResults(this, permissions);

        ArrayList<String> notGrantedPermissions = new ArrayList<>();
        for(int i = 0; i < granted.length; i++) {
            if(granted[i] != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permissions[i]);
                bGranted = false;
            }
        }

        if(bGranted) {
            notifyPermissionsAreGranted(showingMessage, permissions, granted);
            finish();
            return;
        }

        updateMessage(notGrantedPermissions);
    }

    private void updateMessage(ArrayList<String> requirePermissions, int requestCode) {

    }

    public void updateMessage(ArrayList<String> requirePermissions) {
        updateMessage(requirePermissions, REQUEST_CODE_DEFAULT_CHECK_PERMISSION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.log("LordedorActivity onCreate");
        super.onCreate(savedInstanceState);

        // Dummy launches and the read-only SDK sandbox mode skip this check. Otherwise the
        // activity finishes at once for missing permissions, but only when isDialogActivity
        // returns true, which needs a subclass override.
        if (!isDummy() ) {
            DebugLog.log("isNonePermissionSDKMode = " + isNonePermissionSDKMode());
            if (!isNonePermissionSDKMode()) {
                if (isDialogActivity()) {
                    int[] bGranted = PermissionUtils.getGrantResults(this, PermissionUtils.permissions.toArray(new String[PermissionUtils.permissions.size()]));

                    if(!PermissionUtils.allGranted(bGranted)) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Subclass setup hook; both callers in this class pass a null bundle, so overrides cannot rely
     * on saved state arriving here.
     */
    public void onCreateBeWraped(Bundle savedInstanceState) {
        DebugLog.log("LordedorActivity onCreateBeWraped");
    }

    @Override
    public void bindView() {

    }

    @Override
    public void observeData() {

    }

    /**
     * onStart runs each time the activity becomes visible; onCreateBeWraped runs only once per
     * instance.
     */
    @Override
    public void onStart() {
        DebugLog.log("LordedorActivity onStart");
        super.onStart();
        boolean isPermissionEula = false;
        String storeName = AppInfoUtils.getStoreName(this);
        // Only these store names read the "permissionEula" flag from the preferences file; every
        // other store leaves it false.
        if (storeName != null && (storeName.equals("playstore_viewer") || storeName.equals("netffice") ||  storeName.equals("playstore_viewer_global") || storeName.equals("onestore_viewer") || storeName.equals("lge_viewplus"))) {
            SharedPreferences prefs = this.getSharedPreferences("permission2.pref", MODE_PRIVATE);
            isPermissionEula = prefs.getBoolean("permissionEula", false);
        }

        // toArray with a presized array keeps the list order, so each index in bGranted maps back
        // to the same entry here.
        String[] permissions = PermissionUtils.permissions.toArray(new String[PermissionUtils.permissions.size()]);

        // Throws IllegalArgumentException if the manifest-valid filter drops any listed
        // permission.
        int[] bGranted = checkRuntimePermissions(permissions, REQUEST_CODE_CHECK_PERMISSION_ON_CREATE_TIME);
        ArrayList<String> requirePermissions = new ArrayList<>();

        boolean isAllGranted = true;
        for (int i = 0; i < bGranted.length; i++) {
            if (bGranted[i] != PackageManager.PERMISSION_GRANTED) {
                requirePermissions.add(permissions[i]);
                isAllGranted = false;
            }
        }

        DebugLog.log("isNonePermissionSDKMode = " + isNonePermissionSDKMode());
        // Example: three permissions with one denied and SDK mode off put that one in
        // requirePermissions and start the core check, and setup waits. In the read-only sandbox
        // mode, setup proceeds even with permissions missing.
        if (!isAllGranted && !isNonePermissionSDKMode()) {
            startcheckCorePermissionActivity(true);
        } else if (!isCreateBeWraped) {
            isCreateBeWraped = true;
            onCreateBeWraped(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the check-permission activity closes this activity too.
        if (requestCode == REQUEST_CHECK_PERMISSION) {
            if (resultCode == RESULT_CANCELED) {
                finish();      // user choose cancel button.
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Filters the list to manifest-valid permissions through the application context.
     * showingMessage arrives in checkPermissions as its startSettingActivity argument, while
     * startPermissionActivity fixes the broadcast flag to true.
     */
    public void startcheckCorePermissionActivity(boolean showingMessage) {
        Context context = getApplicationContext();
        String[] validPermission = PermissionUtils.getValidPermissions(context,
                        PermissionUtils.permissions.toArray(new String[PermissionUtils.permissions.size()]));

        startPermissionActivity(showingMessage, true, validPermission);
    }

    public void startPermissionActivity(boolean startSettingActivity, boolean notifyResult, String[] permissions) {
        checkPermissions(startSettingActivity, notifyResult, true, permissions);
    }

    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        DebugLog.log("LordedorActivity shouldShowRequestPermissionRationale");
        boolean shouldShowRequestPermissionRationale = true;

        for(String permission : permissions) {
            if(!PermissionUtils.shouldShowRationale(this, permission)) {
                return true;
            }
        }

        try {
            Method methodShouldShowRequestPermissionRationale = getClass().getMethod(
                    "shouldShowRequestPermissionRationale",
                    String.class);

            for(String permission : permissions) {
                shouldShowRequestPermissionRationale =
                        (Boolean) methodShouldShowRequestPermissionRationale.invoke(this, permission);

                if(!shouldShowRequestPermissionRationale) {
                    break;
                }
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return shouldShowRequestPermissionRationale;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLog.log("LordedorActivity onRequestPermissionsResult");

        // An empty result array leaves this true here; the later check treats it as not granted.
        boolean isAllGranted = grantResults == null ? false : true;
        boolean isNotAllGranted;

        boolean notifyResult = true;
        ArrayList<String> requirePermissions = new ArrayList<>();


        for(int grantResult : grantResults) {
            if(grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }

        isDialogShowing = false;
        for(String permission : permissions) {
            PermissionUtils.refreshPermission(this, permission);
        }
        notifyResult = true;

        notifyPermissionsAreGranted(notifyResult, permissions, grantResults);
        isAllGranted = grantResults.length > 0;
        // Collects denied permissions by index, so permissions and grantResults must have the same
        // length. Example: [GRANTED, DENIED] puts the second permission in requirePermissions, and
        // the activity finishes.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requirePermissions.add(permissions[i]);
                isAllGranted = false;
            }
        }

        if (isAllGranted == false) {
            isNotAllGranted = true;
        } else {
            isNotAllGranted = false;
        }

        // With everything granted, a dummy launch calls finish, yet onCreateBeWraped still runs in
        // this same call because finish only schedules teardown.
        if (isNotAllGranted == false) {
            if (isDummy()) {
                finish();
            }
            if (!isCreateBeWraped) {
                isCreateBeWraped = true;
                onCreateBeWraped(null);
            }
        } else {
            finish();
        }
    }

    /**
     * The intent carries no action or component, only the "permissions" String[] and
     * "grantResults" int[] extras. It goes out whenever notifyAllReceiver is true, whatever the
     * grant codes are.
     */
    public void notifyPermissionsAreGranted(boolean notifyAllReceiver, String[] permissions, int[] grantResults) {
        DebugLog.log("LordedorActivity notifyPermissionsAreGranted");
        Intent permissionCheckBroadcastIntent = new Intent();
        permissionCheckBroadcastIntent.putExtra("permissions", permissions);
        permissionCheckBroadcastIntent.putExtra("grantResults", grantResults);

        if (notifyAllReceiver) {
            sendBroadcast(permissionCheckBroadcastIntent);
        }
    }

    /**
     * The action intent is limited to this app's own package. "isResumeable" is the inverse of
     * isNotResumeable, so it is false for dummy launches. If no activity matches, the exception is
     * only logged and no result comes back.
     */
    private void startGotoSettingsActivity(boolean requirePermission, ArrayList<String> requirePermissions) {
        DebugLog.log("LordedorActivity startGotoSettingsActivity");
        try {
            final String ACTION_PERMISSION = "com.tf.intent.action.CHECK_PERMISSION";
            Intent intent = new Intent(ACTION_PERMISSION);
            intent.setPackage(this.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("isResumeable", !isNotResumeable());
            if (requirePermission) {
                intent.putExtra("requirePermissions", requirePermissions);
            }
            startActivityForResult(intent, REQUEST_CHECK_PERMISSION);
        } catch (android.content.ActivityNotFoundException anfe) {
            Log.e("RequestPermission", anfe.getMessage());
        }
    }

    /**
     * Override hook: returning true makes onCreate finish right away unless every listed
     * permission is granted.
     */
    public boolean isDialogActivity() {
        return false;
    }

    /**
     * Dummy launches report themselves as not resumable.
     */
    public boolean isNotResumeable() {
        return isDummy();
    }

    // marshmallow api method call to runtime
    private void requestRuntimePermissions(String permissions[], int requestCode) {
        DebugLog.log("LordedorActivity requestRuntimePermissions");
        if (permissions == null || permissions.length == 0) {
            return;
        }

        if (Build.VERSION.SDK_INT < 23 || getApplicationInfo().targetSdkVersion < 23) {
            return;
        }

        try {
            if(!isDialogShowing) {
                isDialogShowing = true;

                Method requestPermission = getClass().getMethod(
                        "requestPermissions",
                        String[].class,
                        int.class);

                requestPermission.invoke(LordedorActivity.this, permissions, requestCode);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // marshmallow api method call to runtime
    public int[] checkRuntimePermissions(String[] permissions, int requestCode) {
        int[] bGranted = null;

        String[] validPermission = PermissionUtils.getValidPermissions(getApplicationContext(), permissions);
        if (validPermission == null) {
            throw new IllegalArgumentException("Use invalid permissions. Check your AndroidManifest.xml - validPermission is null");
        }

        if (permissions == null) {
            throw new IllegalArgumentException("Use invalid permissions. Check your AndroidManifest.xml - permissions is null");

        } else {
            if (validPermission.length != permissions.length) {
                throw new IllegalArgumentException("Use invalid permissions. Check your AndroidManifest.xml - validPermission.length != permissions.length");
            }
        }

        bGranted = PermissionUtils.getGrantResults(this, permissions);

        return bGranted;
    }

    /**
     * True only when all three hold: SDK mode is set, the config is read-only, and the launcher
     * utilities report sandbox-only.
     */
    public static boolean isNonePermissionSDKMode() {
        return mSDKMode && mSdkConfig.bReadOnly && TFLauncherUtils.isSDKSandboxOnly();
    }

    /**
     * Resources.getIdentifier returns 0 when no resource matches the name, type and package.
     */
    public int getResourceId(String target, String type, String pkg) {
        return this.getResources().getIdentifier(target, type, pkg);
    }
}
