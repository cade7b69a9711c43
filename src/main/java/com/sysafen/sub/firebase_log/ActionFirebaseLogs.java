/*
 * Wraps a set of analytics events behind named static methods, so callers pass only an Activity or
 * Context while the category, action and label are fixed here. Screen and click events go to
 * LogFirebase.logEvent as a category constant, an action and a label. Ad lifecycle events go to
 * Tracking.logEventAds as ad type, callback name, network string and placement, and purchase
 * outcomes go to Tracking.logEventPurchase under the iap category. Purchase successes and billing
 * errors are also sent through FB.logEvent, and billing errors also set a FirebaseAnalytics user
 * property and write to the log.
 */
package com.sysafen.sub.firebase_log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import bz.ip.qz.FB;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;

/**
 * Holds only constants and static methods with no changing state, so calls need no instance or
 * setup and can come in any order.
 */
public class ActionFirebaseLogs {
    /**
     * Category shared by every purchase event sent through Tracking.logEventPurchase.
     */
    private static final String IAP = "iap";

    // Log Firebase & Admob & Facebook
    private static final String ADMOB = "admob";
    /**
     * Network string passed by the rewarded fan methods. The native fan methods pass the same
     * value as a literal instead.
     */
    private static final String FAN = "fan";

    // full ads
    private static final String FULL_ADS = "full_ads";

    // native ads
    private static final String NATIVE_ADS = "native_ads";

    // rewarded ads
    private static final String REWARDED_ADS = "rewarded_ads";

    // activity
    private final static String ACTIVITY_FIRST = "activity_first";
    /**
     * Each screen or click method pairs one of these categories with an action and a label. Events
     * differ only by this triple, so a changed string becomes a separate event.
     */
    private final static String ACTIVITY_HOME = "activity_home";
    private final static String ACTIVITY_LAUNCHER = "activity_launcher";
    private final static String ACTIVITY_SETTING = "activity_setting";
    private final static String ACTIVITY_CREATE_FILE = "activity_create_file";
    private static final String ACTIVITY_SEARCH = "activity_search";
    private final static String ACTIVITY_DETAIL = "activity_detail";
    private final static String ACTIVITY_REMOVE_ADS = "activity_remove_ads";
    private final static String ACTIVITY_PURCHASE = "activity_purchase";

    // dialog
    private final static String DIALOG_REWARDED = "dialog_rewarded";
    /**
     * Dialog categories, used in the same way as the activity categories above.
     */
    private final static String DIALOG_REMOVE_ADS = "dialog_remove_ads";
    private final static String DIALOG_TRIAL_FREE = "dialog_trial_free";


    //  activity first
    public static void activity_First(Activity activity) {
        // All screen-open methods use onCreate as both action and label, so only the category
        // tells them apart.
        LogFirebase.logEvent(activity, ACTIVITY_FIRST, "onCreate", "onCreate");
    }

    //  activity home
    public static void activity_Home(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "onCreate", "onCreate");
    }

    //  activity purchase
    public static void activity_Purchase(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "onCreate", "onCreate");
    }

    //  activity launcher
    public static void activity_Launcher(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_LAUNCHER, "onCreate", "onCreate");
    }

    //  activity setting
    public static void activity_Setting(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_SETTING, "onCreate", "onCreate");
    }

    //  acivity create file
    public static void activity_CreateFile(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_CREATE_FILE, "onCreate", "onCreate");
    }

    //  acivity search file
    public static void activity_Search(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_SEARCH, "onCreate", "onCreate");
    }

    //  acivity detail file
    public static void activity_detail(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "onCreate", "onCreate");
    }

    //  acivity remove ads
    public static void activity_RemoveAds(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_REMOVE_ADS, "onCreate", "onCreate");
    }

    // click_buy_remove_ads_activity
    public static void clickBtnRemoveAdsActivity(Activity activity) {
        // Logged under the remove-ads screen category. purchase_ActionRemoveAds logs a different
        // label under the purchase category.
        LogFirebase.logEvent(activity, ACTIVITY_REMOVE_ADS, "action_click", "click_button_remove_ads_activity");
    }

    // click_buy_remove_ads
    public static void purchase_ActionRemoveAds(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "action_click", "click_button_remove_ads");
    }

    // click_sub_month
    public static void purchase_ActionSubMonth(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "action_click", "click_button_sub_month");
    }

    // click_sub_year
    public static void purchase_ActionSubYear(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "action_click", "click_button_sub_year");
    }

    // click_trial_free
    public static void purchase_ActionTrialFree(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "action_click", "click_button_trial_free");
    }

    // click_exit_purchase
    public static void purchase_ActionExit(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_PURCHASE, "action_click", "click_button_exit");
    }

    // click_menu_full_ads
    public static void clickBtnMenuFullAds(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_button_menu_full_ads");
    }

    // click_btn_premium
    public static void clickBtnMenuPremium(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_button_menu_premium");
    }

    // action_create_new_file
    public static void clickBtnCreateNewFile(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_button_create_new_file");
    }

    // click_button_show_dialog_remove_ads
    public static void clickBtnShowDialogRemoveAds(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_button_show_dialog_remove_ads");
    }

    // click_button_premium_detail
    public static void clickBtnPremiumDetail(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click", "click_button_premium_detail");
    }

    // click_button_edit
    public static void clickBtnEdit(Activity activity) {
        // The detail-screen edit events share the action action_click_edit. The label tells which
        // step happened: a plain edit, an edit without connection, rewarded ads being shown, which
        // network's ad was shown, or which one failed.
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "click_button_edit");
    }

    // click_button_edit_no_internet
    public static void clickEditNoInternet(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "click_button_edit_no_internet");
    }

    // click_button_edit_show_rewarded_ads
    public static void clickEditShowRewardedAds(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "click_button_edit_show_rewarded_ads");
    }

    // show ads_adw
    public static void showRewardedAdsAdw(Activity activity) {
        // The adw labels stand for the admob network's rewarded ad and the fan labels for the fan
        // network's. The fail variants keep the same action and add a _fail suffix.
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "show_ads_adw");
    }

    // show ads_fan
    public static void showRewardedAdsFan(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "show_ads_fan");
    }

    // show ads_adw_fail
    public static void loadFailRewardedAdw(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "show_ads_adw_fail");
    }

    // show ads_fan_fail
    public static void loadFailRewardedFan(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click_edit", "show_ads_fan_fail");
    }

    // click_button_trial_free_detail
    public static void clickBtnTrialFreeDetail(Activity activity) {
        // Sends the same label, click_button_trial_free, as purchase_ActionTrialFree and
        // clickTrialFree. Only the category tells the detail screen, purchase screen and dialog
        // apart.
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click", "click_button_trial_free");
    }

    //  click_btn_premium_drawer
    public static void clickBtnPremiumDrawerHome(Activity activity) {
        // The premium drawer item is logged from two screens. This method uses the home category
        // and label click_item_drawer_home, and clickBtnPremiumDrawerDetail uses the detail
        // category and label.
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_item_drawer_home");
    }

    // click_unlock_by_watch_ads
    public static void clickUnlockByWatchAds(Activity activity) {
        LogFirebase.logEvent(activity, DIALOG_REWARDED, "action_click", "click_button_watch_ads");
    }

    // click_menu_up_pre
    public static void clickBtnMenuUpPre(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_HOME, "action_click", "click_meunu_up_pre");
    }

    // click_remove_ads_dialog_rewarded
    public static void clickRemoveAdsDialogRewarded(Activity activity) {
        // Both rewarded-dialog clicks use the DIALOG_REWARDED category and differ only in the
        // label: watch ads or remove ads.
        LogFirebase.logEvent(activity, DIALOG_REWARDED, "action_click", "click_button_remove_ads_rewarded");
    }

    // click_btn_premium_drawer
    public static void clickBtnPremiumDrawerDetail(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click", "click_item_drawer_detail");
    }

    // click_function_premium_pdf
    public static void clickFunctionPremiumPDF(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_DETAIL, "action_click", "click_function_premium_pdf");
    }


    // clickTrialFree
    public static void clickTrialFree(Activity activity) {
        LogFirebase.logEvent(activity, DIALOG_TRIAL_FREE, "action_click", "click_button_trial_free");
    }

    // click_go_premium_setting
    public static void clickGoPremiumSetting(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_SETTING, "action_click", "click_button_go_premium");
    }

    // click_remove_ads_dialog
    public static void clickRemoveAdsDialog(Activity activity) {
        LogFirebase.logEvent(activity, DIALOG_REMOVE_ADS, "action_click", "click_button_remove_ads_dialog");
    }

    // click_get_trial_free_setting
    public static void clickGetTrialFreeSetting(Activity activity) {
        LogFirebase.logEvent(activity, ACTIVITY_SETTING, "action_click", "click_button_get_trial_free");
    }

    // click_detail_remove_ads_dialog
    public static void clickDetailRemoveAdsDialog(Activity activity) {
        LogFirebase.logEvent(activity, DIALOG_REMOVE_ADS, "action_click", "click_button_detail_remove_ads");
    }

    // backAdsonDismissed
    public static void backAdsonDismissed(Activity activity) {
        // Events for the back-button full-screen ad. Network admob and placement back_ads are
        // fixed, and only the callback name changes between the three methods.
        Tracking.logEventAds(activity, FULL_ADS, "onDismissed", "admob", "back_ads");
    }

    // backAdsonError
    public static void backAdsonError(Activity activity) {
        Tracking.logEventAds(activity, FULL_ADS, "onError", "admob", "back_ads");
    }

    // backAdsonLoaded
    public static void backAdsonLoaded(Activity activity) {
        Tracking.logEventAds(activity, FULL_ADS, "onLoaded", "admob", "back_ads");
    }

    /**
     * Same as the back_ads methods, but the caller chooses the placement label through formatAds,
     * which is passed on unchanged as the last argument.
     */
    public static void fullAdsonDismissed(Activity activity, String formatAds) {
        Tracking.logEventAds(activity, FULL_ADS, "onDismissed", "admob", formatAds);
    }

    public static void fullAdsononError(Activity activity, String formatAds) {
        Tracking.logEventAds(activity, FULL_ADS, "onError", "admob", formatAds);
    }

    public static void fullAdsononLoaded(Activity activity, String formatAds) {
        Tracking.logEventAds(activity, FULL_ADS, "onLoaded", "admob", formatAds);
    }

    // native ads
    public static void nativeLoaded(Activity activity) {
        // The native admob methods pass network admob and placement native_ads as literals, and
        // differ only in the callback name they report.
        Tracking.logEventAds(activity, NATIVE_ADS, "onLoaded", "admob", "native_ads");
    }

    public static void nativeAdFailedToLoad(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdFailedToLoad", "admob", "native_ads");
    }

    public static void nativeAdClose(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdClose", "admob", "native_ads");
    }

    public static void nativeAdClick(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdClick", "admob", "native_ads");
    }

    public static void nativeAdImpression(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdImpression", "admob", "native_ads");
    }

    public static void nativeAdLeftApplication(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdLeftApplication", "admob", "native_ads");
    }

    public static void nativeAdOpened(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onAdOpened", "admob", "native_ads");
    }

    /**
     * Same NATIVE_ADS type but network fan. The callback names differ from the admob group, so a
     * failed load appears as onError here but onAdFailedToLoad there.
     */
    public static void nativeFanLoaded(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onLoaded", "fan", "native_ads");
    }

    public static void nativeFanError(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onError", "fan", "native_ads");
    }

    public static void nativeFanClick(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "onClick", "fan", "native_ads");
    }

    public static void nativeonLoggingImpression(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "LoggingImpression", "fan", "native_ads");
    }

    public static void nativeMediaDownloaded(Activity activity) {
        Tracking.logEventAds(activity, NATIVE_ADS, "MediaDownloaded", "fan", "native_ads");
    }

    // rewarded ads admob
    public static void onRewarded(Activity activity) {
        // Rewarded events use the ADMOB and FAN constants rather than literals, and each one has
        // placement rewarded.
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewarded", ADMOB, "rewarded");
    }

    public static void onRewardedVideoAdClosed(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewardedVideoAdClosed", ADMOB, "rewarded");
    }

    public static void onRewardedVideoAdFailedToLoad(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewardedVideoAdFailedToLoad", ADMOB, "rewarded");
    }

    public static void onRewardedVideoCompleted(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewardedVideoCompleted", ADMOB, "rewarded");
    }

    public static void showAdsRewardedAdmob(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "show", ADMOB, "rewarded");
    }

    // rewarded ads fan
    public static void onErrorFan(Activity activity) {
        // onErrorFan and onRewardedVideoCompletedFan carry a suffix because the same name with the
        // same Activity parameter would repeat an existing signature, which Java forbids.
        // onAdLoaded, onRewardedVideoClosed and showAdsRewardedFan have no admob twin, so they
        // need no suffix.
        Tracking.logEventAds(activity, REWARDED_ADS, "onError", FAN, "rewarded");
    }

    public static void onAdLoaded(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onAdLoaded", FAN, "rewarded");
    }

    public static void onRewardedVideoCompletedFan(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewardedVideoCompleted", FAN, "rewarded");
    }

    public static void onRewardedVideoClosed(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "onRewardedVideoClosed", FAN, "rewarded");
    }

    public static void showAdsRewardedFan(Activity activity) {
        Tracking.logEventAds(activity, REWARDED_ADS, "show", FAN, "rewarded");
    }

    /// begin purchase
    public static void onProductPurchased(Activity activity, BillingProcessor mBillingProcess) {
        // The three checks are separate ifs, not a chain. A user subscribed to both month and year
        // gets two events, and a user subscribed to none of the three gets none.
        if (mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {
            Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "trial_free");
        }

        if (mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth())) {
            Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "sub_month");
        }

        if (mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())) {
            Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "sub_year");
        }

    }

    /**
     * Error and success events are logged in pairs. The label names the place where billing was
     * used: purchase_activity, remove_ads_activity, remove_ads_dialog or trial_free_dialog.
     */
    public static void onBillingError(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onBillingError", "purchase_activity");
    }

    /**
     * Success events for purchases started outside the purchase screen, labelled by their source
     * the same way as the error events.
     */
    public static void onProductPurchasedRemoveAdsActivity(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "remove_ads_activity");
    }

    public static void onBillingErrorRemoveAdsActivity(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onBillingError", "remove_ads_activity");
    }

    public static void onProductPurchasedRemoveAdsDialog(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "remove_ads_dialog");
    }

    public static void onBillingErrorRemoveAdsDialog(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onBillingError", "remove_ads_dialog");
    }

    public static void onProductPurchasedTrialFreeDialog(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onProductPurchased", "trial_free_dialog");
    }

    public static void onBillingErrorTrialFreeDialog(Activity activity) {
        Tracking.logEventPurchase(activity, IAP, "onBillingError", "trial_free_dialog");
    }

    /**
     * Always sends on_purchased first, then at most one more event. The checks run in order and
     * stop at the first match, so remove-ads, checked with isPurchased rather than isSubscribed,
     * takes priority over every subscription. For example, a user with both month and year
     * subscriptions logs only on_purchase_month. A user matching none of the checks logs only
     * on_purchased.
     */
    public static void onProductPurchasedAction(Activity activity, BillingProcessor mBillingProcessor) {
        // on purchase
        FB.logEvent(activity, "on_purchased");

        if (mBillingProcessor.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
            FB.logEvent(activity, "on_purchased_remove_ads");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {
            FB.logEvent(activity, "on_purchased_trial_free");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth())) {
            FB.logEvent(activity, "on_purchase_month");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())) {
            FB.logEvent(activity, "on_purchase_year");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())) {
            FB.logEvent(activity, "on_purchase_trial_free_3");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {
            FB.logEvent(activity, "on_purchase_trial_free_discount_3");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
            FB.logEvent(activity, "on_purchase_trial_free_discount_7");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())) {
            FB.logEvent(activity, "on_purchase_month_discount");
        } else if (mBillingProcessor.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
            FB.logEvent(activity, "on_purchase_year_discount");
        }
    }

    public static void onErrorPurchaseAction(Context activity, int errorCode) {
        // Created before the try block, so only the logging steps below are covered by its
        // handler.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // Any Exception thrown while logging is caught and printed, so no exception from these
        // steps reaches the billing caller.
        try {
            // on error
            FB.logEvent(activity, "onBillingError");
            // Codes 1 through 8 each map to a fixed name, which is used in three places: as an FB
            // event, as the user_type user property, and in an error-level log entry under tag
            // OFFICE_SUB. For example, errorCode 4 gives BILLING_ITEM_UNAVAILABLE in all three.
            // Because setUserProperty replaces the earlier value, user_type keeps only the latest
            // name.
            if (errorCode == 1) {
                FB.logEvent(activity, "BILLING_USER_CANCELED");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_USER_CANCELED");
                Log.e("OFFICE_SUB", "BILLING_USER_CANCELED onBillingError ");
            } else if (errorCode == 2) {
                FB.logEvent(activity, "BILLING_SERVICE_UNAVAILABLE");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_SERVICE_UNAVAILABLE");
                Log.e("OFFICE_SUB", "BILLING_SERVICE_UNAVAILABLE onBillingError ");
            } else if (errorCode == 3) {
                FB.logEvent(activity, "BILLING_BILLING_UNAVAILABLE");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_BILLING_UNAVAILABLE");
                Log.e("OFFICE_SUB", "BILLING_BILLING_UNAVAILABLE onBillingError ");
            } else if (errorCode == 4) {
                FB.logEvent(activity, "BILLING_ITEM_UNAVAILABLE");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_ITEM_UNAVAILABLE");
                Log.e("OFFICE_SUB", "BILLING_ITEM_UNAVAILABLE onBillingError ");
            } else if (errorCode == 5) {
                FB.logEvent(activity, "BILLING_DEVELOPER_ERROR");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_DEVELOPER_ERROR");
                Log.e("OFFICE_SUB", "BILLING_DEVELOPER_ERROR onBillingError ");
            } else if (errorCode == 6) {
                FB.logEvent(activity, "BILLING_ERROR");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_ERROR");
                Log.e("OFFICE_SUB", "BILLING_ERROR onBillingError ");
            } else if (errorCode == 7) {
                // Codes 7 and 8 are reported as billing errors like the rest, through the same
                // three steps.
                FB.logEvent(activity, "BILLING_ITEM_ALREADY_OWNED");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_ITEM_ALREADY_OWNED");
                Log.e("OFFICE_SUB", "BILLING_ITEM_ALREADY_OWNED onBillingError ");
            } else if (errorCode == 8) {
                FB.logEvent(activity, "BILLING_ITEM_NOT_OWNED");
                mFirebaseAnalytics.setUserProperty("user_type", "BILLING_ITEM_NOT_OWNED");
                Log.e("OFFICE_SUB", "BILLING_ITEM_NOT_OWNED onBillingError ");
            } else
            // khác errorCode trên
            {
                // Any other code, including 0 and negative values, ends here. The event name
                // contains a space, while the user property value uses an underscore,
                // Error_Different.
                FB.logEvent(activity, "Error Different");
                mFirebaseAnalytics.setUserProperty("user_type", "Error_Different");
                Log.e("OFFICE_SUB", "Error Different onBillingError ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
