/*
 * Sets up the application process at launch and tracks whether the whole app is in the background.
 * onCreate logs a Base64 SHA digest of each signing certificate and forces light mode. It then
 * runs the two shared initializers inside a guard and passes the outcome to ResultHandler before
 * calling super.onCreate. After that it stores the static instance, enables resume ads for five
 * screens, and registers this object as a process lifecycle observer. Companion gives static
 * access to the instance and its application context.
 */
package word.alldocument.edit.business;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.shared.core.AppInitializer;
import app.shared.core.ConstructorMarker;
import app.shared.core.EmptyValue;
import app.shared.core.FailureFactory;
import app.shared.core.ResultHandler;
import app.shared.core.ServiceInitializer;

import com.meltato.sdk.common.sdk_ads.BaseSdkApplication;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import office.file.ui.OpenFileActivity;

import word.alldocument.edit.business.camera.CameraActivity;
import word.alldocument.edit.business.language.SettingLanguageActivity;
import word.alldocument.edit.business.main.MainActivity;
import word.alldocument.edit.business.share.ShareFileActivity;

public final class OfficeApp extends BaseSdkApplication implements LifecycleObserver {

    /**
     * Static accessor object; callers reach the shared instance and the app context through it
     * rather than through the field below.
     */
    public static final Companion Companion = new Companion(null);
    public static OfficeApp instance;

    public OfficeApp() {
        // Reward support is switched on at construction, so it is already set before onCreate
        // runs.
        setEnableReward(true);
    }

    /**
     * True from a process-wide ON_STOP until the next ON_START; only the two observer methods
     * below change it, and they fire only after the registration in onCreate.
     */
    public boolean appBackgrounded;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        appBackgrounded = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        appBackgrounded = false;
    }

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // One digest is logged under the tag KeyHash for each signing certificate.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(
                        "KeyHash",
                        "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT)
                );
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup or digest failures are only printed, so startup continues either way.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Light mode is forced whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Startup work runs guarded; a failure is captured as a value instead of crashing.
        Object initResult;
        // If AppInitializer throws, ServiceInitializer is skipped and initResult holds the failure
        // instead of EmptyValue.INSTANCE.
        try {
            AppInitializer.initialize();
            ServiceInitializer.initialize();
            initResult = EmptyValue.INSTANCE;
        } catch (Throwable e) {
            initResult = FailureFactory.of(e);
        }
        ResultHandler.handle(initResult);
        super.onCreate();
        // Once this is set, Companion.getInstance returns this running application object.
        instance = this;
        // Resume ads apply only to these five activity classes.
        addActivityEnableShowResumeAd(
                MainActivity.class,
                OpenFileActivity.class,
                CameraActivity.class,
                ShareFileActivity.class,
                SettingLanguageActivity.class
        );
        setEnableShowResumeAds(true);
        // Observing the process lifecycle means ON_START and ON_STOP track the app as a whole, not
        // single activities.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
        // Only onActivityStarted has a body; the other callbacks are empty.
        addActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity,
                                                    Bundle savedInstanceState) {
            }

            @Override public void onActivityResumed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity,
                                                              Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }

            @Override public void onActivityStarted(Activity activity) {
                OfficeApp app = OfficeApp.this;
                new WeakReference<>(activity);
                Objects.requireNonNull(app);
            }
        });
    }

    public static final class Companion {

        /**
         * Returns the stored instance, or constructs and stores one when it is null; the method is
         * synchronized on the Companion object.
         */
        public final synchronized OfficeApp getInstance() {
            if (instance == null) {
                return instance = new OfficeApp();
            } else {
                return instance;
            }
        }

        public Companion(ConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Goes through getInstance, so it resolves against whatever instance that call returns.
         */
        public final Context getAppContext() {
            Context applicationContext = getInstance().getApplicationContext();
            return applicationContext;
        }
    }
}
