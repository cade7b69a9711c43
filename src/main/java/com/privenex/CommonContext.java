/*
 * Static holder for objects shared across the whole app. initialize(Context) must run first: most
 * getters and setters throw UnsupportedOperationException while the stored context is null.
 * initialize creates the notification center, registers a network status receiver, and builds the
 * lifecycle listener and the app passcode manager. terminate stops observing, unregisters the
 * receiver and clears the context. The editor and file-manager activity references are set by
 * callers through their setters.
 */
package com.privenex;

import android.app.Activity;
import android.content.Context;

import com.privenex.common.PoLinkLifecycleListener;
import com.zaldavan.common.TargetScreenDpi;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.polink.apppasscode.POAppPassManager;

public class CommonContext {
    /**
     * A null value means initialize has not run or terminate has run since, and the guard in each
     * checked method tests exactly this.
     */
    private static Context        mContext = null;

    protected static NotificationCenter mNotiCenter = null;

    protected static NetworkStatusReceiver m_broadCastNetworkReceiver;
    public static boolean init_web_registered = false;

    /**
     * isEditViewerRunning only tests this field for non-null, so a caller must call
     * setEditViewer(null) when the activity ends.
     */
    protected static Activity mEditViewer   = null;
    protected static Activity mFmActivity   = null;
    protected static PoLinkLifecycleListener mPoLInkLifecyleListener = null;

    protected static POAppPassManager mAppPassManager  = null;

    public static void initialize(Context context) {
        CMLog.d("LC", "CommonContext() - initialize()");
        mContext = context;

        // Called only for its side effect; the returned instance is not kept.
        CoCoreFunctionInterface.getInstance(mContext);
        mNotiCenter = new NotificationCenter();
        mNotiCenter.StartObserving(mContext);

        TargetScreenDpi.setDensityDpi(mContext);

        m_broadCastNetworkReceiver = new NetworkStatusReceiver(context);
        // Registered on the context passed in, and unregistered in terminate through
        // getApplicationContext, which returns that same context.
        context.registerReceiver(m_broadCastNetworkReceiver, m_broadCastNetworkReceiver.getIntentFilter());

        mPoLInkLifecyleListener = new PoLinkLifecycleListener();

        mAppPassManager = new POAppPassManager();
    }

    /**
     * Calling terminate without a prior initialize throws instead of doing nothing.
     */
    public static void terminate() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }

        mNotiCenter.StopObserving(mContext);
        mNotiCenter = null;

        // Unregister while the context is still set
        getApplicationContext().unregisterReceiver(m_broadCastNetworkReceiver);

        // After this point the guarded methods throw again until initialize runs, although the
        // lifecycle listener and passcode manager objects remain set.
        mContext = null;
    }

    public static Context getApplicationContext() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        return mContext;
    }

    public static boolean isEditViewerRunning() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        // Reports only whether a reference is held, not the activity's actual state.
        return (mEditViewer != null);
    }

    public static void setEditViewer(Activity activity) {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        mEditViewer = activity;
    }

    public static Activity getEditViewer() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        return mEditViewer;
    }

    public static void setFmActivity(Activity activity) {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        mFmActivity = activity;
    }

    public static Activity getFmActivity() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        return mFmActivity;
    }

    public static NotificationCenter getNotiCenter() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        return mNotiCenter;
    }

    public static POAppPassManager getAppPassManager() {
        if (mContext == null) {
            throw new UnsupportedOperationException("Required initalize was not excuted");
        }
        return mAppPassManager;
    }

    /**
     * Unlike the getters, this has no initialize guard; before initialize the receiver is null and
     * the call throws NullPointerException.
     */
    public static void addNetworkStatusListener(NetworkStatusReceiver.NetworkStatusListener listener) {
        m_broadCastNetworkReceiver.addNetworkStatusListener(listener);
    }

    public static void removeNetworkStatusListener(NetworkStatusReceiver.NetworkStatusListener listener) {
        m_broadCastNetworkReceiver.removeNetworkStatusListener(listener);
    }

    /**
     * Unguarded, so it returns null before the first initialize; AppPOCloudBase calls it only
     * after initialize.
     */
    public static PoLinkLifecycleListener getLifecycleListener() {
        return mPoLInkLifecyleListener;
    }

}
