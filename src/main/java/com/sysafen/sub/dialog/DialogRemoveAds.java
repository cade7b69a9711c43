/*
 * Offers a one-off remove-ads purchase through a BillingProcessor that onCreate builds and
 * initializes each time the dialog is created. The processor is kept in a static field that other
 * code reaches through getBillingProcess and onDestroyRemoveAds. Both the purchase callback and
 * the initialization callback check whether the remove-ads product is owned, save that flag to
 * preferences and record the purchase time through AllActionDiscount. When the product is owned,
 * they restart the app. The dialog's buttons close it, open RemoveAdsActivity for details, or
 * start the purchase if the product is not already owned.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bz.ip.qz.FB;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.action.AllActionDiscount;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

public class DialogRemoveAds extends Dialog {

    /**
     * Static, so it outlives this dialog. Each onCreate assigns a fresh instance, and releasing
     * the current one is left to onDestroyRemoveAds.
     */
    public static BillingProcessor mBillingProcess;
    private Activity mContext;
    private ImageButton mBtnClose;
    private RelativeLayout mBtnRemoveAds;
    private TextView txtViewMoreDetail;

    public DialogRemoveAds(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mContext.getResources()
                .getIdentifier("dialog_remove_ads", "layout", mContext.getPackageName()));
        // initView must run first, because actionView adds listeners to the views it finds.
        initView();
        actionView();
        // Billing callbacks can arrive later, while the dialog is still open, and may restart the
        // whole app from there.
        _initPurchase();

        // Only a warning: the dialog still shows, and the purchase button still tries to buy.
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "my_transparent_color")));
        }
    }

    private void _initPurchase() {
        mBillingProcess = new BillingProcessor(this.mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Ownership is read from the processor rather than from productId, and the result
                // is saved even when false, which clears the stored flag.
                boolean purchaseRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                PreferencesUtils.setPurchaseRemoveAds(mContext, purchaseRemoveAds);
                Log.e("OFFICE_SUB ", "onProductPurchased RemoveAds: " + purchaseRemoveAds);
                FB.logEvent(mContext, "onProductPurchased RemoveAds");
                /**
                 * SET TIME WITH BUY REMOVE ADS
                 */
                AllActionDiscount.setTimeBuyRemoveAds(mContext, mBillingProcess);
                ActionFirebaseLogs.onProductPurchasedAction(mContext, mBillingProcess);
                // Only a confirmed remove-ads ownership restarts the process, so the app starts
                // again from FirstActivity with the new preference.
                if (purchaseRemoveAds) {
                    ActionFirebaseLogs.onProductPurchasedRemoveAdsDialog(mContext);
                    restartApp();
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB", "onPurchaseHistoryRestored RemoveAds");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.e("OFFICE_SUB", "onBillingError RemoveAds");
                ActionFirebaseLogs.onBillingErrorRemoveAdsDialog(mContext);
                // The error code is passed on for logging only; no retry or user message happens
                // here.
                ActionFirebaseLogs.onErrorPurchaseAction(mContext, errorCode);
            }

            @Override
            public void onBillingInitialized() {
                // Runs on every initialization, so a user who already owns the product has the app
                // restarted as soon as this dialog is created.
                boolean purchaseRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                PreferencesUtils.setPurchaseRemoveAds(mContext, purchaseRemoveAds);
                AllActionDiscount.setTimeBuyRemoveAds(mContext, mBillingProcess);
                if (purchaseRemoveAds) {
                    restartApp();
                }
            }
        });
        mBillingProcess.initialize();
    }

    /**
     * Consumes the remove-ads product so it can be bought again; the saved preference is not
     * changed here. It does nothing before any processor exists.
     */
    public void restoreIAP() {
        if (mBillingProcess != null) {
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());
        }
    }

    private void actionView() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skips dismissal when the Activity is finishing, since dismissing a dialog
                    // whose window is gone can throw.
                    if (DialogRemoveAds.this.isShowing() && !DialogRemoveAds.this.mContext.isFinishing()) {
                        DialogRemoveAds.this.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("OFFICE_SUB: ", "try catch dialog remove ads " + e.getMessage());
                }
            }
        });
        txtViewMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionFirebaseLogs.clickDetailRemoveAdsDialog(mContext);
                mContext.startActivity(new Intent(mContext, RemoveAdsActivity.class));
                DialogRemoveAds.this.dismiss();
            }
        });
        mBtnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.clickRemoveAdsDialog(mContext);
                    // Avoids starting a second purchase of an owned product; the third argument
                    // passes the license key as the developer payload.
                    if (!mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        mBillingProcess.purchase(mContext, KeyPurchaseUtils.getIdRemoveAds(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        });
    }

    // schedules FirstActivity to start shortly, then kills the process
    private void restartApp() {
        Intent mStartActivity = new Intent(mContext, FirstActivity.class);
        // A fixed request code with FLAG_CANCEL_CURRENT means a pending restart from an earlier
        // call is cancelled and replaced by this one.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 100 ms later by wall-clock time, while System.exit ends the process
        // right away, so FirstActivity starts in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    private void initView() {
        // Views are found by resource name; an unknown name yields no view, and actionView then
        // throws when adding its listener.
        mBtnRemoveAds = findViewById(mContext.getResources()
                .getIdentifier("btn_removeAdsNow", "id", mContext.getPackageName()));
        mBtnClose = findViewById(mContext.getResources()
                .getIdentifier("btn_close_removeAds", "id", mContext.getPackageName()));
        txtViewMoreDetail = findViewById(mContext.getResources()
                .getIdentifier("txt_view_detail_removeAds", "id", mContext.getPackageName()));
    }

    public static BillingProcessor getBillingProcess() {
        // Returns null until a dialog has been created; after that, it returns the processor from
        // the most recently created dialog.
        return mBillingProcess;
    }

    public static void onDestroyRemoveAds() {
        // The field is not cleared after release, so getBillingProcess can still return the
        // released instance. Errors are printed and swallowed so the caller's teardown continues.
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
