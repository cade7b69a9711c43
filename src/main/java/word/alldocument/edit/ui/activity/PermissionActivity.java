/*
 * Decides when to leave for MainActivity based on storage access. On API 30 and above it checks
 * all-files access and, if it is missing, waits for a tap on tv_confirm, which opens the settings
 * page; any return from that page with request code 1997 moves on to MainActivity. Below API 30 it
 * shows the runtime dialog for read and write external storage once, and the answer re-enters
 * requestStoragePermissions. That method moves on whether the permissions were granted or, because
 * permissionAsked is now set, denied. Each branch logs an ev_flow_app analytics event whose screen
 * value names the branch taken.
 */
package word.alldocument.edit.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import word.alldocument.edit.base.BaseActivity;
import app.common.core.EventTracker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PermissionActivity extends BaseActivity {
    /**
     * The legacy storage permissions, checked and requested only below API 30; on API 30 and above
     * only all-files access is consulted.
     */
    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set right after the runtime dialog is launched; on the next pass any permission still
     * missing counts as denied, so the dialog is shown at most once per activity instance.
     */
    public boolean permissionAsked;
    /**
     * Shared by the settings intent and the runtime request; both result callbacks ignore results
     * carrying any other code.
     */
    public final int requestCode;
    /**
     * Maps view ids to views already found, so later lookups of the same id skip findViewById.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public PermissionActivity() {
        super(R.layout.activity_permission);
        this.requestCode = 1997;
    }

    @Override
    public void bindView() {
        // Logs that the permission screen was shown, before any branch runs.
        EventTracker.INSTANCE.logAction(this, new Pair<>("action_name", "permission"));
        // Same cached lookup as _$_findCachedViewById, inlined for tv_confirm; the button must be
        // in the layout for the cast and click listener below to work.
        View view = this.viewCache.get(Integer.valueOf(R.id.tv_confirm));
        if (view == null) {
            view = findViewById(R.id.tv_confirm);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(R.id.tv_confirm), view);
            } else {
                 view = null;
            }
        }
        ((TextView) view).setOnClickListener(v -> requestStoragePermissions());
        // On API 30 and above only all-files access matters; without it the method returns and the
        // screen waits for the confirm tap.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean z = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : false;
            if (z) {
                Intrinsics.checkNotNullParameter(this, "context");
                Intrinsics.checkNotNullParameter("permission_30_has_pms", "flowApp");
                // Analytics failures are printed and swallowed so they cannot stop navigation.
                try {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                    Bundle bundle = new Bundle();
                    bundle.putString("screen", "permission_30_has_pms");
                    instance.logEvent("ev_flow_app", bundle);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                navigateToMain();
                return;
            }
            return;
        }
        // Collects the permissions not yet granted.
        String[] strArr = this.permissions;
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(strArr, "strArr");
        ArrayList arrayList = new ArrayList();
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            String str = strArr[i];
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(str);
            }
        }
        // An empty list means both permissions are already held, so the screen is skipped;
        // otherwise it waits for the tap, which starts the runtime request.
        if (arrayList.isEmpty()) {
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter("permission_has_pms", "flowApp");
            try {
                FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(this);
                Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(context)");
                Bundle bundle2 = new Bundle();
                bundle2.putString("screen", "permission_has_pms");
                instance2.logEvent("ev_flow_app", bundle2);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            navigateToMain();
        }
    }

    /**
     * Nothing to observe; the flow is driven by bindView, the confirm tap and the two result
     * callbacks.
     */
    @Override
    public void observeData() {
    }

    /**
     * Runs on each confirm tap and again from onRequestPermissionsResult. Depending on API level,
     * current grants and permissionAsked, it either navigates, opens the all-files settings page
     * or shows the runtime dialog.
     */
    public final void requestStoragePermissions() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            boolean z = false;
            if (Build.VERSION.SDK_INT >= 30) {
                z = Environment.isExternalStorageManager();
            }
            if (z) {
                Intrinsics.checkNotNullParameter(this, "context");
                Intrinsics.checkNotNullParameter("permission_30_has_pms", "flowApp");
                try {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
                    Bundle bundle = new Bundle();
                    bundle.putString("screen", "permission_30_has_pms");
                    instance.logEvent("ev_flow_app", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                navigateToMain();
                return;
            }
            int i2 = this.requestCode;
            Intrinsics.checkNotNullParameter(this, "activity");
            // Ask for all-files access; fall back to the generic settings screen
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Builds a package: URI from this app's package name so the settings page opens on
                // this app's own entry.
                String format = String.format("package:%s", Arrays.copyOf(new Object[]{getPackageName()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                intent.setData(Uri.parse(format));
                startActivityForResult(intent, i2);
            } catch (Exception unused) {
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent2, i2);
            }
            // Logged after either launch, before the user has made any choice.
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter("permission_30_ask_pms", "flowApp");
            try {
                FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(this);
                Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(context)");
                Bundle bundle2 = new Bundle();
                bundle2.putString("screen", "permission_30_ask_pms");
                instance2.logEvent("ev_flow_app", bundle2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            String[] strArr = this.permissions;
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(strArr, "strArr");
            ArrayList arrayList = new ArrayList();
            int length = strArr.length;
            for (int i3 = 0; i3 < length; i3++) {
                String str = strArr[i3];
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(str);
                }
            }
            // Nothing missing, for example after the user accepted the dialog, so the screen moves
            // on.
            if (arrayList.isEmpty()) {
                Intrinsics.checkNotNullParameter(this, "context");
                Intrinsics.checkNotNullParameter("permission_has_pms", "flowApp");
                try {
                    FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(this);
                    Intrinsics.checkNotNullExpressionValue(instance3, "getInstance(context)");
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("screen", "permission_has_pms");
                    instance3.logEvent("ev_flow_app", bundle3);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                navigateToMain();
            } else if (!this.permissionAsked) {
                Intrinsics.checkNotNullParameter(this, "context");
                Intrinsics.checkNotNullParameter("permission_ask_pms", "flowApp");
                try {
                    FirebaseAnalytics instance4 = FirebaseAnalytics.getInstance(this);
                    Intrinsics.checkNotNullExpressionValue(instance4, "getInstance(context)");
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("screen", "permission_ask_pms");
                    instance4.logEvent("ev_flow_app", bundle4);
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                ActivityCompat.requestPermissions(this, this.permissions, this.requestCode);
                this.permissionAsked = true;
            } else {
                // Already asked once: continue without the permission
                Intrinsics.checkNotNullParameter(this, "context");
                // Example: the user denies the dialog, and the callback re-enters here with
                // permissionAsked true and a non-empty list, so this denied event is logged and
                // the app continues.
                Intrinsics.checkNotNullParameter("permission_denied_pms", "flowApp");
                try {
                    FirebaseAnalytics instance5 = FirebaseAnalytics.getInstance(this);
                    Intrinsics.checkNotNullExpressionValue(instance5, "getInstance(context)");
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("screen", "permission_denied_pms");
                    instance5.logEvent("ev_flow_app", bundle5);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                navigateToMain();
            }
        }
    }

    /**
     * Every exit goes through here. It logs a permission_grant_pms event whichever branch led
     * here, starts MainActivity, and finishes this activity so back does not return to it.
     */
    public final void navigateToMain() {
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter("permission_grant_pms", "flowApp");
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("screen", "permission_grant_pms");
            instance.logEvent("ev_flow_app", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with the shared code navigates whatever resultCode says; all-files access is
        // not checked again here.
        if (requestCode == this.requestCode) {
            navigateToMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-enters the request logic so the new grant state picks the branch; permissionAsked
        // prevents a second dialog.
        if (requestCode == this.requestCode) {
            requestStoragePermissions();
        }
    }

    /**
     * Empties viewCache so the next lookup queries the view tree again.
     */
    public void _$_clearFindViewByIdCache(){ viewCache.clear(); }

    /**
     * Returns the view for id i, calling findViewById only on a cache miss and caching non-null
     * results; an absent id returns null and is not cached.
     */
    public View _$_findCachedViewById(int i){
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                 viewCache.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
