package bz.ip.qz;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in of an unidentified ad SDK (not served by any registry). Nothing loads or shows: start-up
 * reports failure, each load or show reports an error, and its remote config holds no values (a
 * string value reads empty).
 */
public class AdCenter {
    public static final int STATUS_FAILED = -1;

    private static AdsListener sListener;

    public static void init(Activity activity, String key, int timeoutSeconds, RequestListener listener) {
        if (listener != null) {
            listener.onScreenCreated(activity);
            listener.onFinish(STATUS_FAILED, "ads unavailable");
        }
    }

    public static void setAdListener(AdsListener listener) { sListener = listener; }

    public static void setEnableAds(boolean enable) {}

    public static Object getObjectFl(Context context, String key, int type) {
        return type == 1 ? "" : null;
    }

    private static void fail(String param) {
        if (sListener != null) sListener.onError(param, "ads unavailable");
    }

    public static void loadAds(Context context, String param) { fail(param); }

    public static void showAds(Context context, String param) { fail(param); }

    public static void loadAndShow(Context context, String param) { fail(param); }

    public static void showBanner(String type, Activity activity, String viewName, NTBNListener listener) {}

    public static void showBanner(String type, Activity activity, ViewGroup view, NTBNListener listener) {}

    public static void showNative(String type, Activity activity, ViewGroup view, NTBNListener listener) {}

    public static void onResume() {}

    public static void onPause() {}
}
