package word.alldocument.edit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Configuration;

import dagger.hilt.android.HiltAndroidApp;

import office.file.ui.MyLibApplication;

import kotlin.Unit;

import word.alldocument.edit.utils.billing.BillingHelper;
import word.alldocument.edit.utils.billing.BillingProcessor;
import word.alldocument.edit.utils.billing.InitBillingHandler;

/**
 * The older version's Application (Hilt_App is its generated base). It keeps the instance that
 * screens and dialogs reach through getInstance(), the billing helper, the purchase that a dialog
 * is starting (setStateBilling) and the activity in the foreground.
 */
@HiltAndroidApp(MyLibApplication.class)
public class App extends Hilt_App implements Configuration.Provider {

    public static final Companion Companion = new Companion();
    public static App instance;

    /** The trial subscription that the purchase dialogs start; they switch it to 3 or 7 days. */
    public String dayTrialProductId = "free_trial_7_days_fixed";

    private final BillingHelper billing = BillingHelper.Companion.getInstance();

    /** Where the purchase now starting was opened, its product and its kind ("sub", "purchase"). */
    public String stateBillingFrom;
    public String stateBillingProduct;
    public String stateBillingKind;

    /** The started activity in front, or null when none is. */
    public Activity currentActivity;

    /** The manifest turns WorkManager's own start-up off, so the splash's reminders start it here. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context context() {
        return instance.getApplicationContext();
    }

    public BillingHelper getBilling() {
        return billing;
    }

    public void setStateBilling(String from, String product, String kind) {
        stateBillingFrom = from;
        stateBillingProduct = product;
        stateBillingKind = kind;
    }

    // Hooks that the splash, main, secondary and OCR screens call as they open; the tree gives
    // them no further work.
    public void prepareForSplash() {
    }

    public void onMainCreated() {
    }

    public void notifyScreenOpened() {
    }

    public void onOpenFeature() {
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The store connection that the purchase dialogs use; a confirmed purchase tells the screens.
        billing.setMBillingProcess(new BillingProcessor(this, null, new InitBillingHandler(this, billing, productId -> {
            sendBroadcast(new Intent("billing_success"));
            return Unit.INSTANCE;
        }, null)));
        billing.getMBillingProcess().initialize();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override public void onActivityResumed(Activity activity) {
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static final class Companion {
        public App getInstance() {
            return instance;
        }

        public Context getContext() {
            return instance.getApplicationContext();
        }
    }
}
