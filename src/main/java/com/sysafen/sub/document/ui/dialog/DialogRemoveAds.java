/*
 * Shows a remove-ads offer dialog backed by the in-app billing library. onCreate sets up the
 * window, binds views, attaches listeners, and then creates and initializes a BillingProcessor.
 * That processor is stored in a static field, so getBillingProcess and onDestroyRemoveAds act on
 * whichever dialog ran onCreate last. Both the initialization callback and the purchase callback
 * read whether the remove-ads product is owned, store that flag in preferences, record it through
 * AllActionDiscount, and restart the app when it is owned. The close and buy buttons act only when
 * the dialog was opened with a non-empty from value.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.action.AllActionDiscount;
import com.sysafen.sub.document.action.OfficeTracking;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class DialogRemoveAds extends Dialog {

    private Activity mContext;
    private TextView txtViewMoreDetail;
    private RelativeLayout mBtnRemoveAds;
    private ImageButton mBtnClose;
    /**
     * Static and shared by all instances; each onCreate overwrites it with a new processor.
     */
    public static BillingProcessor mBillingProcess;
    /**
     * An empty value disables the close and buy buttons. It must not be null, because the buy
     * handler calls equals on it outside any try block.
     */
    private String from = "";

    public DialogRemoveAds(Activity context, String from) {
        super(context);
        this.mContext = context;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mContext.getResources().getIdentifier("dialog_remove_ads","layout", mContext.getPackageName()));
        initView();
        actionView();
        // Runs after the listeners are attached, so a buy tap before this point finds
        // mBillingProcess as left by an earlier dialog, or null.
        initPurchase();
        //google play billing
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext,
                    "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initPurchase() {
        // The handler reads the static field rather than a local, so callbacks query whichever
        // processor the field holds when they fire.
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Ownership is read back from the processor instead of trusting productId, so
                // buying some other product stores whatever the current remove-ads state is, for
                // example false.
                boolean isPurchasedRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchasedRemoveAds);
                Log.e("OFFICE_SUB ", "onProductPurchased RemoveAds: " + isPurchasedRemoveAds);
                AllActionDiscount.setTimeBuyRemoveAds(mContext, mBillingProcess);
                if (isPurchasedRemoveAds) {
                    // The tracking event is pushed only from a completed purchase, never from
                    // initialization.
                    OfficeTracking.pushEvent(mContext);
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
            }
            @Override
            public void onBillingInitialized() {
                // If the product is already owned, the app restarts as soon as billing finishes
                // initializing, every time this dialog is created.
                boolean isPurchasedRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchasedRemoveAds);
                AllActionDiscount.setTimeBuyRemoveAds(mContext, mBillingProcess);
                if (isPurchasedRemoveAds) {
                    restartApp();
                }
            }
        });
        mBillingProcess.initialize();
    }

    /**
     * Consumes the remove-ads purchase, so the product is no longer owned and can be bought again.
     * Does nothing if no processor has been created yet.
     */
    public void restoreIAP(){
        if (mBillingProcess != null){
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());
        }
    }

    private void actionView() {
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With an empty from value, a close tap does nothing at all.
                    if (!from.equals("")) {
                        if (isShowing() && !mContext.isFinishing()) {
                            DialogRemoveAds.this.dismiss();
                        }
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    Log.e("OFFICE_SUB: ", "try catch dialog remove ads " + ex.getMessage());
                }
            }
        });
        txtViewMoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RemoveAdsActivity.class);
                // Passes "dialog_remove_ads" under the "from" extra, then dismisses this dialog
                // once the activity has been launched.
                intent.putExtra("from", "dialog_remove_ads");
                mContext.startActivity(intent);
                DialogRemoveAds.this.dismiss();
            }
        });
        mBtnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBillingProcess != null) {
                    if (!from.equals("")){
                        // Skips the purchase flow when the product is already owned, so a second
                        // tap cannot start a duplicate purchase.
                        if (!mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                            mBillingProcess.purchase(mContext, KeyPurchaseUtils.getIdRemoveAds(), KeyPurchaseUtils.getLicenseKey());
                        }
                    }
                }
            }
        });
    }

    /**
     * Relaunches the package's launcher activity with CLEAR_TOP and NEW_TASK, then finishes the
     * current activity so the app starts fresh with the new purchase flag.
     */
    private void restartApp(){
        Intent i = mContext.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( mContext.getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        mContext.finish();
    }

    private void initView() {
        mBtnRemoveAds = findViewById(mContext.getResources().getIdentifier("btn_removeAdsNow", "id", mContext.getPackageName()));
        mBtnClose = findViewById(mContext.getResources().getIdentifier("btn_close_removeAds", "id", mContext.getPackageName()));
        txtViewMoreDetail = findViewById(mContext.getResources().getIdentifier("txt_view_detail_removeAds","id", mContext.getPackageName()));
    }

    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Releases the shared static processor; any exception from release is caught and only printed.
     */
    public static void onDestroyRemoveAds(){
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
