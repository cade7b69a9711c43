/*
 * Shows the crash screen. When bound, it reads the crash log passed in the intent, writes it to
 * the error log and sends it to Firebase Analytics as an "ev_crash" event. It then wires the
 * restart button to CrashRestartClickListener.
 */
package word.alldocument.edit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.shared.core.CrashRestartClickListener;
import kotlin.jvm.internal.Intrinsics;
import word.alldocument.edit.base.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds views found by id, keyed by id, until the cache is cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public CrashActivity() {
        super(R.layout.activity_custom_crash);
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view or looks it up. Only non-null results are stored, so an id that is
     * missing from the layout is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override
    public void bindView() {
        Intent intent = getIntent();
        // The log extra may be absent, and in that case null is sent as the crash_log value.
        String stringExtra = intent.getStringExtra("cat.ereza.customactivityoncrash.EXTRA_ACTIVITY_LOG");
        // Analytics failures are caught and printed, so the restart button below still gets wired.
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
            Bundle bundle = new Bundle();
            bundle.putString("crash_log", stringExtra);
            Log.e("OfficeFirebaseTracking", "funcTrackingCrash: " + stringExtra);
            instance.logEvent("ev_crash", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Button) findViewById(R.id.customactivityoncrash_error_activity_restart_button)).setOnClickListener(new CrashRestartClickListener(this));
    }

    @Override
    public void observeData() {
    }
}
