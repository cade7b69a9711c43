/*
 * Logs a notification-click analytics event built from the intent's notify type and subtype. It
 * then continues through the parent's redirect to SplashActivity, tagged "notify".
 */
package word.alldocument.edit.business.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;

import ax.bb.dd.BundleUtils;
import ax.bb.dd.LogUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

@SuppressLint("CustomSplashScreen")
public final class SplashNotifyActivity extends SplashEditActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String notifyType = getIntent().getStringExtra("key_notify_type");
        String subType = getIntent().getStringExtra("key_notify_sub_type");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle eventBundle = BundleUtils.bundleOfStrings("action_name", "click", "noti_type", notifyType);
        // "function" is added only when a subtype was supplied, while the notify type is passed on
        // as given.
        if (subType != null) {
            eventBundle.putString("function", subType);
        }
        if (analytics != null) {
            analytics.logEvent("notify", eventBundle);
        }
        LogUtils.log("notify_event click " + notifyType + " " + subType);
        // The logging comes before super.onCreate, so the event is recorded even though the parent
        // finishes this activity straight away.
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getSource() {
        return "notify";
    }
}
