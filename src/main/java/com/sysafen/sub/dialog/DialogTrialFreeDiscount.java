/*
 * Shows a trial-offer dialog and runs a subscription purchase for one of two products, chosen by
 * the stored day-test value: 3 picks the 3-day product and any other value picks the 7-day one.
 * onCreate builds the layout and wires the views, then creates a BillingProcessor. Its handler
 * checks ownership when billing initializes and again after a purchase. The processor sits in a
 * static field, so other code can fetch it with getBillingProcess and release it with
 * onDestroyTrialFreeDiscount. Once the chosen product is found subscribed, the purchase flag is
 * saved to preferences and the app process is restarted.
 */
package com.sysafen.sub.dialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bz.ip.qz.FB;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class DialogTrialFreeDiscount extends Dialog implements View.OnClickListener {

    /**
     * Static, so it outlives the dialog instance; each onCreate assigns a new processor here,
     * replacing whatever another dialog left behind.
     */
    public static BillingProcessor mBillingProcess;
    /**
     * Kept as an Activity rather than a plain Context because BillingProcessor.subscribe needs an
     * Activity to launch the purchase flow.
     */
    private Activity mContext;
    private RelativeLayout btnTrialFreeDiscount;
    private ImageButton btnCloseTrialFreeDiscount;
    private TextView txtContentTrialFreeDiscount;

    public DialogTrialFreeDiscount(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is looked up by its resource name through ToolsAll, not by a compile-time
        // constant.
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_trial_free_discount"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transparent window background lets the layout's own shape show through; it is
            // applied only on API 21 and above.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // This is only a warning: the views and the billing processor are still set up when the
        // service is missing.
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }

        initView();
        initPurchase();
    }

    private void initPurchase() {
        // None of these callbacks run until initialize() is called below.
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Null details means there is no transaction to confirm, so nothing is stored.
                if (details != null) {

                    // The ownership check runs only when reloading owned purchases returns true;
                    // on a false return the stored flag is left as it was.
                    if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {

                        boolean isPurchaseTrialFreeDiscount;
                        // This is the same 3-versus-other test used in initView and onClick, so
                        // the product checked here is the one that was offered. For example, a
                        // day-test value of 7 or 0 checks the 7-day product.
                        if (PreferencesUtils.getDayTest(mContext) == 3) {
                            isPurchaseTrialFreeDiscount = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3());
                        } else {
                            isPurchaseTrialFreeDiscount = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7());
                        }

                        Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFreeDiscount);
                        // The stored flag is overwritten with the result, so a false result clears
                        // any earlier true.
                        PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFreeDiscount);

                        ActionFirebaseLogs.onProductPurchasedAction(mContext, mBillingProcess);

                        FB.logEvent(mContext, "onProductPurchased RemoveAds");

                        // Only a confirmed subscription triggers the restart; otherwise the dialog
                        // stays open.
                        if (isPurchaseTrialFreeDiscount) {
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
                // Every error is logged first. Codes 1 to 8 then each get their own event name,
                // and any other code falls through to "Error Different".
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored onBillingError: ");
                ActionFirebaseLogs.onBillingErrorTrialFreeDialog(mContext);
                // Exceptions from the logging calls are caught and printed, so they do not
                // propagate out of the billing callback.
                try {
                    FB.logEvent(mContext, "onBillingError");
                    Log.e("OFFICE_SUB", "Error code " + errorCode);
                    if (errorCode == 1) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_USER_CANCELED");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_USER_CANCELED onBillingError ");
                    } else if (errorCode == 2) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE onBillingError ");
                    } else if (errorCode == 3) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE onBillingError ");
                    } else if (errorCode == 4) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE onBillingError ");
                    } else if (errorCode == 5) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR onBillingError ");
                    } else if (errorCode == 6) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_ERROR");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ERROR onBillingError ");
                    } else if (errorCode == 7) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED onBillingError ");
                    } else if (errorCode == 8) {
                        FB.logEvent(mContext, "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                        Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED onBillingError ");
                    } else {
                        FB.logEvent(mContext, "Error Different");
                        Log.e("OFFICE_SUB", "Error Different onBillingError ");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


            @Override
            public void onBillingInitialized() {
                // This runs on every initialization, so opening the dialog while already
                // subscribed saves the flag and restarts the app straight away.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {

                    boolean isPurchaseTrialFreeDiscount;
                    if (PreferencesUtils.getDayTest(mContext) == 3) {
                        isPurchaseTrialFreeDiscount = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3());
                    } else {
                        isPurchaseTrialFreeDiscount = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7());
                    }
                    PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFreeDiscount);
                    Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFreeDiscount);

                    if (isPurchaseTrialFreeDiscount) {
                        restartApp();
                    }
                }
            }
        });
        // Starts the connection to the billing service; the handler callbacks above fire only
        // after this call.
        mBillingProcess.initialize();
    }

    private void initView() {
        btnTrialFreeDiscount = findViewById(ToolsAll.findViewId(mContext, "btn_try_now_discount"));
        btnCloseTrialFreeDiscount = findViewById(ToolsAll.findViewId(mContext, "btn_close_pursechase_discount"));
        txtContentTrialFreeDiscount = findViewById(ToolsAll.findViewId(mContext, "txt_content_trial_discount"));

        btnTrialFreeDiscount.setOnClickListener(this);
        btnCloseTrialFreeDiscount.setOnClickListener(this);
        // The text uses the same day-test value that picks the product id, so the offer shown
        // matches the product bought.
        if (PreferencesUtils.getDayTest(mContext) == 3) {
            txtContentTrialFreeDiscount.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFreeDiscount.setText("Get Plus for 7 days trial");
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored references; clicks from any other view
        // do nothing.
        if(v == btnCloseTrialFreeDiscount) {
            Log.e("LeooVirgo", "onClick Close");
            dismiss();
        } else if(v == btnTrialFreeDiscount) {
            // Trial taps are ignored while no processor has been assigned.
            if (mBillingProcess != null) {
                Log.e("LeooVirgo", "onClick Trial");
                ActionFirebaseLogs.clickTrialFree(mContext);
                if (PreferencesUtils.getDayTest(mContext) == 3) {
                    // subscribe is skipped when the product is already owned, so tapping the
                    // button again after a purchase does nothing.
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {
                        mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFreeDiscount3(), KeyPurchaseUtils.getLicenseKey());
                    }
                } else {
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
                        mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFreeDiscount7(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        }
    }

    /**
     * Schedules FirstActivity to start 100 ms from now through AlarmManager, then ends the
     * process, so the app starts fresh and reads the saved purchase flag. FLAG_CANCEL_CURRENT
     * replaces any pending intent that has the same request code.
     */
    private void restartApp() {
        Intent mStartActivity = new Intent(mContext, FirstActivity.class);
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // This exit must come after the alarm is set: the alarm is held by the system and
        // relaunches the app after this process is gone.
        System.exit(0);
    }

    /**
     * Returns null until initPurchase has run in some dialog.
     */
    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Can be called even if no dialog was ever created: a null processor is skipped, and any
     * exception from release is only printed.
     */
    public static void onDestroyTrialFreeDiscount() {
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
