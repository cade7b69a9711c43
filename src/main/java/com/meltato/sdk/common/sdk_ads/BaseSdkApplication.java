/*
 * Application subclass that tracks connectivity and shows an open ad when the app returns to the
 * foreground. On create it records the shared instance, reads the current network state, and
 * registers a system network callback that updates isInternetAvailable and forwards events to
 * callbacks added by callers. It also registers a resume-ad activity name with the controller. On
 * foreground, if no ad is loading and resume ads are enabled, it waits delayHandlerOpenAds and
 * then, if the current activity's class is in the registered list, marks loading, notifies the
 * SdkAppOpenAdsCallback and asks the controller to load and show the ad through ResumeAdsListener,
 * which clears the loading flag again. The Companion hands out the shared instance.
 */
package com.meltato.sdk.common.sdk_ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import ax.bb.dd.ErrorReporter;
import ax.bb.dd.Intrinsics;

import com.meltato.sdk.common.sdk_ads.app.SDKAdsApplication;
import com.meltato.sdk.common.sdk_ads.listener.SdkAppOpenAdsCallback;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.SDKNetworkType;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager;
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class BaseSdkApplication extends SDKAdsApplication {
    /**
     * Off by default, so onAppForeground does nothing until setEnableShowResumeAds(true) is
     * called.
     */
    private boolean mEnableShowResumeAds;

    private static BaseSdkApplication instance;

    public static final Companion Companion = new Companion();

    /**
     * Milliseconds from the foreground event to the resume-ad check; delayShowOpenAds is instead
     * passed on to the controller's loadAndShowOpenAds.
     */
    private long delayHandlerOpenAds = 200L;
    private long delayShowOpenAds = 500L;

    /**
     * Activity classes allowed to show the resume ad, matched against the class of the activity
     * current at foreground time.
     */
    private ArrayList<Class<?>> mActivityEnableShowResumeAd = new ArrayList<>();
    /**
     * Caller callbacks that receive onAvailable and onLost forwarded from the system callback;
     * every access synchronizes on the list itself.
     */
    private ArrayList<ConnectivityManager.NetworkCallback> mCustomOnNetworkConnectivityCallback = new ArrayList<>();

    /**
     * Package-visible so ResumeAdsListener can read it; it may be null, and every use in these
     * files checks for that.
     */
    SdkAppOpenAdsCallback mSdkAppOpenAdsCallback;

    /**
     * Starts true and is replaced in onCreate by the state measured through UtilsAds.
     */
    private boolean isInternetAvailable = true;
    private SDKNetworkType mSDKNetworkType = SDKNetworkType.TypeOther;

    public static final String MY_TAG = "sdk_ads_tag";

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkConnectivityCallback;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so Companion.getInstance returns this object, not a newly
        // built one, while the base class initialises.
        instance = this;
        super.onCreate();
        handleNetwork();
        BaseSdkController.Companion.getInstance().addContainAdActivity("PremiumActivity");
    }

    public final void addOnNetworkConnectivityCallback(ConnectivityManager.NetworkCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        synchronized (mCustomOnNetworkConnectivityCallback) {
            mCustomOnNetworkConnectivityCallback.add(callback);
        }
    }

    public final void removeOnNetworkConnectivityCallback(ConnectivityManager.NetworkCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        synchronized (mCustomOnNetworkConnectivityCallback) {
            mCustomOnNetworkConnectivityCallback.remove(callback);
        }
    }

    public final void clearOnNetworkConnectivityCallback() {
        synchronized (mCustomOnNetworkConnectivityCallback) {
            mCustomOnNetworkConnectivityCallback.clear();
        }
    }

    /**
     * Dispatch iterates a copy, so a callback that adds or removes itself during dispatch cannot
     * change the list being walked, and the lock is not held while callers' code runs.
     */
    private ArrayList<ConnectivityManager.NetworkCallback> snapshotNetworkCallbacks() {
        synchronized (mCustomOnNetworkConnectivityCallback) {
            return new ArrayList<>(mCustomOnNetworkConnectivityCallback);
        }
    }

    public final SdkAppOpenAdsCallback getAppOpenAdsCallback() {
        return mSdkAppOpenAdsCallback;
    }

    public final void setAppOpenAdsCallback(SdkAppOpenAdsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        mSdkAppOpenAdsCallback = callback;
    }

    public final void setEnableShowResumeAds(boolean enableShowResumeAds) {
        mEnableShowResumeAds = enableShowResumeAds;
    }

    /**
     * Stores the flag in the base class, then passes the stored value, not the argument, on to the
     * controller.
     */
    public final void setEnableRewarded(boolean enableReward) {
        setEnableReward(enableReward);
        BaseSdkController.Companion.getInstance().setEnableRewarded(getEnableReward());
    }

    public final void setDelayHandlerOpenAds(long delayHandlerOpenAds) {
        this.delayHandlerOpenAds = delayHandlerOpenAds;
    }

    public final long getDelayHandlerOpenAds() {
        return delayHandlerOpenAds;
    }

    public final void setDelayShowOpenAds(long delayShowOpenAds) {
        this.delayShowOpenAds = delayShowOpenAds;
    }

    public final long getDelayShowOpenAds() {
        return delayShowOpenAds;
    }

    public final boolean isInternetAvailable() {
        return isInternetAvailable;
    }

    public final SDKNetworkType getMSDKNetworkType() {
        return mSDKNetworkType;
    }

    /**
     * Same check handleNetwork does at start, letting callers refresh state without waiting for a
     * callback; any type other than NotConnect counts as online.
     */
    public final void reloadNetworkState() {
        mSDKNetworkType = UtilsAds.INSTANCE.isInternetAvailable(this);
        isInternetAvailable = mSDKNetworkType != SDKNetworkType.NotConnect;
    }

    private void handleNetwork() {
        mSDKNetworkType = UtilsAds.INSTANCE.isInternetAvailable(this);
        isInternetAvailable = mSDKNetworkType != SDKNetworkType.NotConnect;
        Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null if the service is missing or of another type, in which case registration below is
        // skipped.
        this.connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        networkConnectivityCallback = new ConnectivityManager.NetworkCallback() {
            // Networks reported available and not yet lost; it only matters on the pre-API-24
            // path, where the callback can see several networks at once.
            private final HashSet<Network> availableNetworks = new HashSet<>();
            @Override
            public void onAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                super.onAvailable(network);
                isInternetAvailable = true;
                availableNetworks.add(network);
                if (mCustomOnNetworkConnectivityCallback != null) {
                    Iterator mIterator = snapshotNetworkCallbacks().iterator();
                    while (mIterator.hasNext()) {
                        ((ConnectivityManager.NetworkCallback) mIterator.next()).onAvailable(network);
                    }
                }
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                super.onLost(network);
                availableNetworks.remove(network);
                // On API 24 and later the callback follows only the default network, so losing it
                // sets false until the next onAvailable. Below 24, with Wi-Fi and cellular both
                // available, losing Wi-Fi leaves cellular in the set and the flag stays true.
                isInternetAvailable = Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !availableNetworks.isEmpty();
                if (mCustomOnNetworkConnectivityCallback != null) {
                    Iterator mIterator = snapshotNetworkCallbacks().iterator();
                    while (mIterator.hasNext()) {
                        ((ConnectivityManager.NetworkCallback) mIterator.next()).onLost(network);
                    }
                }
            }
        };
        try {
            // registerDefaultNetworkCallback exists only from API 24, so older devices register a
            // request for cellular, Wi-Fi or ethernet networks that have internet capability.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                if (networkConnectivityCallback != null) {
                    if (connectivityManager != null) {
                        connectivityManager.registerNetworkCallback(networkRequest,
                                networkConnectivityCallback);
                    }
                }
            } else {
                if (connectivityManager != null) {
                    connectivityManager.registerDefaultNetworkCallback(networkConnectivityCallback);
                }
            }
        } catch (Throwable throwable) {
            // A registration failure is reported and leaves isInternetAvailable at the value read
            // above, with no later updates from the system.
            ErrorReporter.report(throwable);
        }
    }

    /**
     * True from the moment a resume ad starts loading until ResumeAdsListener reports dismiss,
     * show or failure; while set, foreground events are ignored.
     */
    boolean mIsLoadingAds;

    @Override
    public void onAppForeground(LifecycleOwner owner) {
        // Checks run in order: an ad already in progress, resume ads disabled, then no current
        // activity; each case just returns.
        if (mIsLoadingAds) {
            String message = "resumeOpenAds, LoadingAds";
            Intrinsics.checkNotNullParameter(message, "message");
            return;
        }
        if (!mEnableShowResumeAds) {
            String message = "resumeOpenAds,enableShowAds=" + mEnableShowResumeAds;
            Intrinsics.checkNotNullParameter(message, "message");
            return;
        }
        WeakReference<Activity> mCurrentActivity = getMCurrentActivity();
        if (mCurrentActivity != null) {
            Activity activity = mCurrentActivity.get();
            if (activity != null) {
                // The activity is captured now, so the delayed check uses the activity current at
                // foreground time even if another one is on screen by then.
                new Handler(Looper.getMainLooper()).postDelayed(() -> showResumeAds(this, activity), delayHandlerOpenAds);
                return;
            }
        }
        String message = "resumeOpenAds,no activity found";
        Intrinsics.checkNotNullParameter(message, "message");
    }

    // Loads and shows the open ad only when the resumed activity is registered for resume ads.
    private static final void showResumeAds(BaseSdkApplication this$0, Activity activity) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");

        // Linear search for the first registered class equal to the activity's class; matched
        // stays null when none is found.
        ArrayList enableActivity = this$0.mActivityEnableShowResumeAd;
        Iterator iterator = enableActivity.iterator();
        Object matched;
        while (true) {
            if (!iterator.hasNext()) {
                matched = null;
                break;
            }
            matched = iterator.next();
            if (Intrinsics.areEqual((Class) matched, activity.getClass())) {
                break;
            }
        }
        if (matched != null) {
            // A pre-show tracking event is recorded before loading starts, using the same in_app
            // placement later passed to the controller.
            TrackingManager.Companion.trackingAllAds(activity, ActionAdsName.OPEN, StatusAdsResult.PRE_SHOW, "in_app", ActionWithAds.SHOW_ADS, "unknown", "", null);
            BaseSdkApplication baseSdkApplication = this$0;
            // Set before the controller call, so a second foreground event during loading returns
            // early in onAppForeground.
            baseSdkApplication.mIsLoadingAds = true;
            if (this$0.mSdkAppOpenAdsCallback != null) {
                this$0.mSdkAppOpenAdsCallback.onAdLoading();
            }
            String message = "resumeOpenAds,onAdLoading";
            Intrinsics.checkNotNullParameter(message, "message");
            BaseSdkController.Companion.getInstance().loadAndShowOpenAds(activity, this$0.delayShowOpenAds, "in_app", new ResumeAdsListener(baseSdkApplication));
        } else {
            String message = "resumeOpenAds, no activity show resume ads";
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

    /**
     * Duplicates are kept, and removeAll below removes every copy of each given class.
     */
    public final void addActivityEnableShowResumeAd(Class<?>... activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Collections.addAll(mActivityEnableShowResumeAd, activity);
    }

    public final void removeActivityEnableShowResumeAd(Class<?>... activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        mActivityEnableShowResumeAd.removeAll(Arrays.asList(activity));
    }

    public final void clearActivityEnableShowResumeAd() {
        mActivityEnableShowResumeAd.clear();
    }

    /**
     * Uses the long version code on API 28 and later and the int field before that; returns 0 if
     * the package lookup fails.
     */
    public final long getVersionApp() {
        long versionCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pInfo.getLongVersionCode();
            } else {
                versionCode = pInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Context getContext() {
            Context applicationContext = getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getInstance().applicationContext");
            return applicationContext;
        }

        /**
         * If onCreate has not yet assigned instance, this builds a new BaseSdkApplication with
         * new, which the system has not attached to a context, so getContext relies on onCreate
         * having run first.
         */
        public final synchronized BaseSdkApplication getInstance() {
            if (BaseSdkApplication.instance == null) {
                BaseSdkApplication.instance = new BaseSdkApplication();
            }
            BaseSdkApplication application = BaseSdkApplication.instance;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            return application;
        }
    }

}
