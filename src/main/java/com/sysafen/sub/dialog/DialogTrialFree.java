/*
 * Shows a dialog offering a free-trial subscription, choosing between a 3-day product and a
 * default product from a stored day count. onCreate binds the views, wires the close and try
 * buttons, then creates and initializes a BillingProcessor kept in a static field. On
 * initialization and after a purchase, the callbacks reload owned purchases and check the matching
 * trial subscription. They store the result as the app-purchase flag and report to the discount
 * and analytics helpers. An active trial restarts the app.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.action.AllActionDiscount;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class DialogTrialFree extends Dialog {

    private ImageButton btnClose;
    private RelativeLayout btnTryNow;
    private TextView txtContentTrialFree;
    private Activity mContext;
    /**
     * Static and shared by all instances of this dialog, separate from the field in
     * DialogRewardedAds; each onCreate replaces it.
     */
    public static BillingProcessor mBillingProcess;

    public DialogTrialFree(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_purchase"));
        initView();
        actionView();

        initPurchase();

        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(
                    mContext,
                    "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initView() {
        btnClose = findViewById(mContext.getResources().getIdentifier("btn_close_pursechase", "id", mContext.getPackageName()));
        btnTryNow = findViewById(mContext.getResources().getIdentifier("btn_try_now", "id", mContext.getPackageName()));
        txtContentTrialFree = findViewById(ToolsAll.findViewId(mContext, "txt_content_btn_trial_free"));
        // Only an exact 3 selects the 3-day text; any other value, including 0, shows the 7-day
        // text. The try button and the billing callbacks use the same test, so the text and the
        // product stay in step.
        int dayTest = PreferencesUtils.getDayTest(mContext);
        if (dayTest == 3) {
            txtContentTrialFree.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFree.setText("Get Plus for 7 days trial");
        }
    }

    private void actionView() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isShowing() && !mContext.isFinishing()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    // When dismissing throws, calls LeoAction.actionPurchaseIntentMain before
                    // logging the error.
                    LeoAction.actionPurchaseIntentMain(mContext);
                    e.printStackTrace();
                    Log.e("OFFICE_SUB: ", "try catch dialog trial free " + e.getMessage());
                }
            }
        });

        btnTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBillingProcess != null) {
                    int dayTest = PreferencesUtils.getDayTest(mContext);
                    // Both branches log the same click event; they differ only in which trial
                    // product id is checked and subscribed.
                    if (dayTest == 3) {

                        ActionFirebaseLogs.clickTrialFree(mContext);

                        // Subscribes only if not already subscribed; otherwise the click only
                        // logs.
                        if(!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())){
                            mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFree3(), KeyPurchaseUtils.getLicenseKey());
                        }
                    } else {
                        ActionFirebaseLogs.clickTrialFree(mContext);

                        if(!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())){
                            mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFree(), KeyPurchaseUtils.getLicenseKey());
                        }
                    }
                }
            }
        });
    }

    private void initPurchase() {
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // A null details or a failed loadOwnedPurchasesFromGoogle skips everything,
                // leaving the stored flag as it was.
                if (details != null) {
                    if(mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                        boolean isPurchaseTrialFree = false;
                        int dayTest = PreferencesUtils.getDayTest(mContext);
                        if (dayTest == 3) {
                            isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3());
                        } else {
                            isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree());
                        }

                        Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFree);

                        // Also writes false when not subscribed, so a lapsed trial clears the
                        // flag.
                        PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFree);

                        // Runs whatever the subscription result is.
                        AllActionDiscount.setUserUseTrialFree(mContext, mBillingProcess);

                        ActionFirebaseLogs.onProductPurchasedAction(mContext, mBillingProcess);

                        // Logs the trial event and restarts only when the chosen trial is active.
                        if (isPurchaseTrialFree) {
                            ActionFirebaseLogs.onProductPurchasedTrialFreeDialog(mContext);
                            restartApp();
                        }
                    }
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored TrialFree: ");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored onBillingError: ");

                ActionFirebaseLogs.onBillingErrorTrialFreeDialog(mContext);
                // Forwards errorCode to analytics along with a dialog-specific error event.
                ActionFirebaseLogs.onErrorPurchaseAction(mContext, errorCode);
            }

            @Override
            public void onBillingInitialized() {
                // Runs the same check as onProductPurchased but without the purchase analytics.
                // Because it also restarts when subscribed, a user whose trial is already active
                // triggers a restart once billing initializes.
                if(mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    boolean isPurchaseTrialFree = false;
                    int dayTest = PreferencesUtils.getDayTest(mContext);
                    if (dayTest == 3) {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3());
                    } else {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree());
                    }

                    PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFree);

                    AllActionDiscount.setUserUseTrialFree(mContext, mBillingProcess);

                    Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFree);

                    if (isPurchaseTrialFree) {
                        restartApp();
                    }
                }
            }
        });
        mBillingProcess.initialize();
    }

    // Schedules a relaunch of the first activity shortly after, then kills the process.
    private void restartApp() {
        Intent mStartActivity = new Intent(mContext, FirstActivity.class);

        // A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
        // this request. The 100 ms RTC alarm then relaunches FirstActivity after System.exit.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext,
                mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Releases the shared processor and swallows any exception; the field keeps its reference
     * afterwards.
     */
    public static void onDestroyTrialFree() {
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
