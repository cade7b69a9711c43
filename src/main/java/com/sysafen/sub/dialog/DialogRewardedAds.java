/*
 * Shows a dialog offering two ways past an ad gate: watching a rewarded video or buying the
 * remove-ads product. onCreate loads a layout looked up by name, binds the views, wires the click
 * handlers, then creates and initializes a BillingProcessor. That processor is kept in a static
 * field so getBillingProcess, restoreIAP and onDestroyRewardedAds can reach it. Billing callbacks
 * write remove-ads ownership to preferences, and a completed purchase restarts the app. The watch
 * button picks an ad network from the shared RewardedAdsConfigs singleton and falls back to the
 * other network when the preferred one has no loaded ad.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.rewarded_ads.RewardedAdsConfigs;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class DialogRewardedAds extends Dialog {
    /**
     * Kept as an Activity rather than a plain Context because purchase needs an Activity and the
     * close handler checks isFinishing.
     */
    private Activity mContext;
    private ImageButton btnCloseDialog;
    private RelativeLayout btnWatchAds;
    private RelativeLayout btnRemoveAds;
    private TextView txtDetailRemoveAds;
    /**
     * Static, so all instances share it: each onCreate replaces it with a new processor, and the
     * static methods act on the one from the last dialog created; it is null until the first
     * dialog runs onCreate.
     */
    public static BillingProcessor mBillingProcess;

    public DialogRewardedAds(Activity context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Dismisses only while showing, so calling it on a hidden dialog does nothing.
     */
    public void closeDialogRewardedAds() {
        if (isShowing())  {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The layout id is resolved by name at runtime, so renaming the layout file breaks this
        // without a compile error.
        setContentView(mContext.getResources().getIdentifier("dialog_rewarded_ads", "layout", mContext.getPackageName()));
        // initView must run before actionView, because actionView attaches listeners to the fields
        // that initView fills.
        initView();
        actionView();
        initPurchase();

        // The toast is only a warning; the processor has already been created and initialized
        // either way.
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(
                    mContext,
                    "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }

        // Context.getDrawable(int) exists from API 21, hence the guard; older devices keep the
        // default window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "my_transparent_color")));
        }
    }

    private void initPurchase() {
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Rechecks remove-ads ownership instead of using productId, so the stored flag
                // always reflects that one product whatever purchase fired the callback.
                boolean isPurchaseRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());

                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchaseRemoveAds);
                Log.e("OFFICE_SUB ", "onProductPurchased DialogRewardedAds: " + isPurchaseRemoveAds);

                // Restarts only when ownership is confirmed; the restart ends the process, so
                // nothing after it runs.
                if (isPurchaseRemoveAds) {
                    restartApp();
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB", "onPurchaseHistoryRestored DialogRewardedAds");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.e("OFFICE_SUB", "onBillingError DialogRewardedAds");
            }

            @Override
            public void onBillingInitialized() {
                // Syncs the stored flag with the processor each time a dialog is created; this can
                // also reset it to false. No restart happens here.
                boolean isPurchaseRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                Log.e("OFFICE_SUB ", "onProductPurchased DialogRewardedAds: " + isPurchaseRemoveAds);

                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchaseRemoveAds);
            }
        });
        // initialize starts the billing connection; onBillingInitialized arrives later through the
        // handler.
        mBillingProcess.initialize();
    }

    private void actionView() {
        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing while the Activity is finishing is skipped, and any exception
                    // from dismiss is logged instead of propagated.
                    if (isShowing() && !mContext.isFinishing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("SampleDev: ", "try catch dialog rewarded ads " + e.getMessage());
                }
            }
        });
        btnWatchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionFirebaseLogs.clickUnlockByWatchAds(mContext);
                ActionFirebaseLogs.clickEditShowRewardedAds(mContext);
                // Only the exact value "gg" selects the first branch; any other value prefers the
                // second network. For example, with "gg" and the first video not loaded but the
                // second loaded, the second is shown. When the preferred ad object is null, the
                // click does nothing, not even the Try Again toast.
                if (RewardedAdsConfigs.getInstance().typeRewardedAds.equals("gg")) {
                    if (RewardedAdsConfigs.getInstance().mRewardedVideoAd != null) {
                        if (RewardedAdsConfigs.getInstance().mRewardedVideoAd.isLoaded()) {
                            dismiss();
                            RewardedAdsConfigs.getInstance().mRewardedVideoAd.show();
                            ActionFirebaseLogs.showRewardedAdsAdw(mContext);

                            ActionFirebaseLogs.showAdsRewardedAdmob(mContext);
                        } else {
                            // Logs the preferred network's failure, then tries the other one; a
                            // fallback show logs no show events.
                            ActionFirebaseLogs.loadFailRewardedAdw(mContext);
                            if (RewardedAdsConfigs.getInstance().mRewardedVideoFb != null
                                    && RewardedAdsConfigs.getInstance().mRewardedVideoFb.isAdLoaded()) {
                                dismiss();
                                RewardedAdsConfigs.getInstance().mRewardedVideoFb.show();
                            } else {
                                Toast.makeText(mContext, "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    if (RewardedAdsConfigs.getInstance().mRewardedVideoFb != null) {
                        if (RewardedAdsConfigs.getInstance().mRewardedVideoFb.isAdLoaded()) {
                            RewardedAdsConfigs.getInstance().mRewardedVideoFb.show();
                            dismiss();
                            ActionFirebaseLogs.showRewardedAdsFan(mContext);
                            ActionFirebaseLogs.showAdsRewardedFan(mContext);
                        } else {
                            ActionFirebaseLogs.loadFailRewardedFan(mContext);
                            if (RewardedAdsConfigs.getInstance().mRewardedVideoAd != null
                                    && RewardedAdsConfigs.getInstance().mRewardedVideoAd.isLoaded()) {
                                RewardedAdsConfigs.getInstance().mRewardedVideoAd.show();
                                dismiss();
                            } else {
                                Toast.makeText(mContext, "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        btnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.clickRemoveAdsDialogRewarded(mContext);
                    // Buys only if not already owned; the result comes back through
                    // onProductPurchased.
                    if (!mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        mBillingProcess.purchase(mContext, KeyPurchaseUtils.getIdRemoveAds(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        });
        txtDetailRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remove-ads detail screen and closes the dialog.
                mContext.startActivity(new Intent(mContext, RemoveAdsActivity.class));
                dismiss();
            }
        });
    }

    private void initView() {
        // Each id is resolved by name at runtime, so renaming an id in the layout breaks binding
        // without a compile error.
        btnCloseDialog = findViewById(mContext.getResources().getIdentifier("btn_close_dialog_rewarded_ads", "id", mContext.getPackageName()));
        btnWatchAds = findViewById(mContext.getResources().getIdentifier("btn_watch_ads", "id", mContext.getPackageName()));
        btnRemoveAds = findViewById(mContext.getResources().getIdentifier("btn_removeAdsNow", "id", mContext.getPackageName()));
        txtDetailRemoveAds = findViewById(mContext.getResources().getIdentifier("txt_view_detail_removeAds", "id", mContext.getPackageName()));
    }

    // Schedules a relaunch of the first activity shortly after, then kills the process.
    private void restartApp() {
        Intent mStartActivity = new Intent(mContext, FirstActivity.class);

        // A fixed request code with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
        // this request and replaces it.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext,
                mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set 100 ms ahead and is held by the system, so FirstActivity launches after
        // System.exit has ended the process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Consumes the remove-ads product through the current shared processor so it is no longer
     * owned. The stored preference flag is not changed here.
     */
    public void restoreIAP() {
        if (mBillingProcess != null) {
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());
        }
    }

    /**
     * Returns null until some dialog has run onCreate.
     */
    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Releases the shared processor and swallows any exception; the field keeps its reference
     * afterwards.
     */
    public static void onDestroyRewardedAds() {
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Shows a rewarded ad when the user chooses to watch one. */
    public interface iWatchAds {
        void onShowRewardedAds();
    }
}
