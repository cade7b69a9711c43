/*
 * A base activity that forces light mode, closes itself when the package name check fails, and
 * shows a promotion dialog when an in-app broadcast arrives. Static fields share state across
 * every instance and subclass. currentActivity tracks the resumed screen, and
 * permissionResultHandler gets first claim on permission results. pendingAction is a one-shot
 * permission follow-up that the next onResume consumes and hands to a posted runnable or a
 * rationale dialog.
 */
package office.file.ui.editor;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.lib.common.ResourceLookup;

import com.alldocument.volume.Utils;
import com.fenvidor.android.common.util.PermissionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import office.file.ui.AppFile;
import office.file.ui.FallbackPendingRunnable;
import office.file.ui.NegativeClickListener;
import office.file.ui.PendingActionRunnable;
import office.file.ui.PermissionCheckAction;
import office.file.ui.PositiveClickListener;

import word.alldocument.edit.extension.DialogEventEnum;
import word.alldocument.edit.extension.NotifyExtKt;
import word.alldocument.edit.ui.dialog.EventBlackFridayDialog;
import word.alldocument.edit.ui.dialog.EventNewYearDialog;
import word.alldocument.edit.ui.dialog.EventSuperSaleDialog;
import word.alldocument.edit.ui.dialog.EventXmasDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * When set and returning true, it consumes permission results before the default handling.
     */
    public static PermissionResultHandler permissionResultHandler;
    /**
     * Set elsewhere and taken by the next onResume of any BaseActivity; it must be a
     * PermissionCheckAction, since onResume casts it to that type.
     */
    public static PendingPermissionAction pendingAction;
    /**
     * Set in onResume and cleared in onPause of a BaseActivity.
     */
    public static BaseActivity currentActivity;

    /**
     * Listens for the ACTION_SHOW_FCM_DIALOG broadcast for the activity's lifetime, from onCreate
     * to onDestroy.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs a click_notification analytics event tagged with the notify string from the
            // bundle extra, then picks a dialog.
            Bundle bundle = intent.getBundleExtra("bundle");
            String type = bundle.getString("notify");
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(BaseActivity.this);
            Bundle params = new Bundle();
            params.putString("action_type", "action");
            params.putString("type", type);
            analytics.logEvent("click_notification", params);
            Log.e("OfficeFirebaseTracking", "trackingClickNotification: " + type);
            DialogEventEnum event = NotifyExtKt.getEventShowEnum();
            // null means no promotion is active
            if (event == null) {
                return;
            }
            // The dialog is chosen by enum position: 0 EventSuperSaleDialog, 1
            // EventBlackFridayDialog, 2 EventXmasDialog, 3 EventNewYearDialog; any other position
            // shows nothing.
            switch (event.ordinal()) {
                case 0:
                    new EventSuperSaleDialog("super_sale_fcm").createDialog(BaseActivity.this, null).show();
                    break;
                case 1:
                    new EventBlackFridayDialog("black_6_fcm").createDialog(BaseActivity.this, null).show();
                    break;
                case 2:
                    new EventXmasDialog("xmas_fcm").createDialog(BaseActivity.this, null).show();
                    break;
                case 3:
                    new EventNewYearDialog("new_year_fcm").createDialog(BaseActivity.this, null).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so light mode is fixed before AppCompat sets up the
        // activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
       // Paired with unregisterReceiver in onDestroy.
       registerReceiver(notificationReceiver,new IntentFilter("ACTION_SHOW_FCM_DIALOG"));
        // Close when running under a package name other than the expected one
        if (!Utils.getPGFromJNI().equals(getPackageName())) {
            // finish closes this activity, and finishAffinity also closes the activities below it
            // with the same affinity in the task.
            finish();
            finishAffinity();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        currentActivity = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Falls back to the default handling when no handler is installed or the handler returns
        // false.
        if (permissionResultHandler == null
                || !permissionResultHandler.handlePermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        currentActivity = this;
        super.onResume();

        if (pendingAction != null) {
            // Cleared before dispatch so the action runs at most once, even if onResume fires
            // again.
            final PendingPermissionAction ppa = pendingAction;
            pendingAction = null;
            // If permission is granted, the fallback action runs, but only when
            // AppFile.mCloudPermissionChecked is set. Otherwise, if Android wants a rationale for
            // GET_ACCOUNTS, the user is asked through a yes/no dialog; if not, the pending action
            // is posted directly.
            if (AppFile.granted) {
                if (AppFile.mCloudPermissionChecked != null) {
                    // Posting defers the action until after onResume has returned.
                    new Handler().post(new FallbackPendingRunnable((PermissionCheckAction) ppa));
                }
            } else if (PermissionUtils.shouldShowRationale(((PermissionCheckAction) ppa).activity, Manifest.permission.GET_ACCOUNTS)) {
                DialogUtils.showYesNoDialog(((PermissionCheckAction) ppa).activity,  ((PermissionCheckAction) ppa).activity.getString(ResourceLookup.getStringId("sodk_editor_permission_denied")), ((PermissionCheckAction) ppa).activity.getString(ResourceLookup.getStringId("sodk_editor_permission_google_why")), ((PermissionCheckAction) ppa).activity.getString(ResourceLookup.getStringId("sodk_editor_yes")), ((PermissionCheckAction) ppa).activity.getString(ResourceLookup.getStringId("sodk_editor_no")), new PositiveClickListener((PermissionCheckAction) ppa), new NegativeClickListener((PermissionCheckAction) ppa));
            } else if (AppFile.mCloudPermissionChecked != null) {
                new Handler().post(new PendingActionRunnable((PermissionCheckAction) ppa));
            }
        }
    }

    public interface PendingPermissionAction {
    }

    public interface PermissionResultHandler {
        /**
         * Returns true to mark the result as handled, which skips
         * super.onRequestPermissionsResult.
         */
        boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
