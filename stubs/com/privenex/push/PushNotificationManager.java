package com.privenex.push;

import android.content.Context;
import android.os.Bundle;

import com.privenex.PoPushNotificationAdapter;

/**
 * Stand-in for the push service's manager, which is not rebuilt: it registers with no push
 * service, so it has no push id, and it hands out the dispatcher that the app set.
 */
public class PushNotificationManager {
    public interface PushNotificationManagerListener {
        void OnWillNotify(Bundle extras);
    }

    private static final PushNotificationManager sInstance = new PushNotificationManager();
    private static Context sContext;

    private PoLinkHttpPushDispatcher mObservable;
    private PoPushNotificationAdapter mAdapter;
    private PushNotificationManagerListener mListener;

    public static void setContext(Context context) { sContext = context; }

    public static PushNotificationManager getInstance() { return sInstance; }

    public void setPushReceiverObservable(PoLinkHttpPushDispatcher observable) { mObservable = observable; }

    public PoLinkHttpPushDispatcher getPushReceiverObservable() { return mObservable; }

    public void setPushNotificationAdapter(PoPushNotificationAdapter adapter) { mAdapter = adapter; }

    public void setPushNotificationManagerListener(PushNotificationManagerListener listener) { mListener = listener; }

    /** The push id: none, with no push service. */
    public String getRegistrationPushId(Context context) { return null; }

    /** Whether the push id still has to reach the account server: never, with no push id. */
    public boolean isNeedToRegisterPushId(Context context) { return false; }

    public void setIsNeedToRegisterPushId(Context context, boolean need) {}
}
