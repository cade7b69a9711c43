/*
 * Shows a dialog that offers either watching a rewarded video or buying the remove-ads product.
 * onCreate prepares the window, calls Action.initRewardedAds, binds views, attaches listeners, and
 * then creates and initializes a BillingProcessor. That processor is kept in a static field, which
 * getBillingProcess exposes and onDestroyRewardedAds releases. The watch button tries an
 * IronSource rewarded video first, then the two videos held in the static rewardedAdsTotal.
 * Billing callbacks store whether remove-ads is owned in preferences; only a completed purchase
 * restarts the app.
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
import com.ironsource.mediationsdk.IronSource;
import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.object.RewardedAds;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class DialogRewardedAds extends Dialog {

    private Activity mContext;
    /**
     * Static holder that the watch handler reads; it is not assigned in this class, and when it is
     * null and IronSource has no video ready, a watch tap does nothing.
     */
    public static RewardedAds rewardedAdsTotal;
    private RelativeLayout btnWatchAds;
    private ImageButton btnCloseDialog;
    public static boolean isLoadedRewarded = false;
    private RelativeLayout btnRemoveAds;
    /**
     * A static processor separate from the one in DialogRemoveAds; each onCreate here replaces it.
     */
    public static BillingProcessor mBillingProcess;
    private TextView txtDetailRemoveAds;

    public DialogRewardedAds(Activity context) {
        super(context);
        this.mContext = context;
    }

    //close dialog rewarded ads
    public void closeDialogRewardedAds(){
        // Dismisses only while showing, so code outside the dialog can call this at any time.
        if (isShowing()){
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mContext.getResources().getIdentifier("dialog_rewarded_ads","layout", mContext.getPackageName()));
        // Runs before the views are bound, so rewarded-ad setup starts as soon as the dialog is
        // created.
        Action.initRewardedAds(mContext);
        initView();
        actionView();
        initPurchase();
        //google play billing
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext,
                    "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) needs API 21, hence the version guard.
            this.getWindow().setBackgroundDrawable(mContext.getDrawable(ToolsAll.getIdColor(mContext, "transparent_color")));
        }
    }

    private void initPurchase() {
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Reads ownership back from the processor rather than relying on productId, so any
                // completed purchase stores the current remove-ads state.
                boolean isPurchasedRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchasedRemoveAds);
                Log.e("OFFICE_SUB ", "onProductPurchased DialogRewardedAds: " + isPurchasedRemoveAds);
                // Restarts only after a purchase that leaves remove-ads owned, so the app comes
                // back up with the new flag.
                if (isPurchasedRemoveAds) {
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
                boolean isPurchasedRemoveAds = mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds());
                Log.e("OFFICE_SUB ", "onProductPurchased DialogRewardedAds: " + isPurchasedRemoveAds);
                PreferencesUtils.setPurchaseRemoveAds(mContext, isPurchasedRemoveAds);
            }
        });
        mBillingProcess.initialize();
    }

    private void actionView() {
        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Dismisses only while showing and while the activity is not finishing; any
                    // exception is logged instead of being raised.
                    if (isShowing() && !mContext.isFinishing()) {
                        DialogRewardedAds.this.dismiss();
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    Log.e("SampleDev: ", "try catch dialog rewarded ads " + ex.getMessage());
                }
            }
        });
        btnWatchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // IronSource is checked first, and the two videos in rewardedAdsTotal are
                    // tried only when no IronSource video is available.
                    if (IronSource.isRewardedVideoAvailable()){
                        IronSource.showRewardedVideo("rewared_iron");
                        // For IronSource the dialog is dismissed after the show call; for the
                        // other two videos it is dismissed before show.
                        DialogRewardedAds.this.dismiss();
                    } else if (rewardedAdsTotal != null) {
                        // Each video is used only when it exists and reports itself loaded; the
                        // first is checked before the second.
                        if (rewardedAdsTotal.mRewardedVideoAd != null && rewardedAdsTotal.mRewardedVideoAd.isLoaded()) {
                            Log.e("rewarded: ", "show ads rewarded admob");
                            DialogRewardedAds.this.dismiss();
                            rewardedAdsTotal.mRewardedVideoAd.show();
                        } else if (rewardedAdsTotal.mRewardedVideoFb != null && rewardedAdsTotal.mRewardedVideoFb.isAdLoaded()){
                            DialogRewardedAds.this.dismiss();
                            Log.e("rewarded: ", "show ads rewarded fan");
                            rewardedAdsTotal.mRewardedVideoFb.show();
                        } else {
                            // Reached when rewardedAdsTotal exists but neither of its videos is
                            // loaded.
                            Toast.makeText(mContext, "Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    Log.e("SampleDev", "Exception show rewareded ads: " + ex.getMessage());
                    Toast.makeText(mContext,"Try Again",Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBillingProcess != null) {
                    // Starts the purchase only when the product is not already owned. Unlike
                    // DialogRemoveAds, there is no from guard here.
                    if (!mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        mBillingProcess.purchase(mContext, KeyPurchaseUtils.getIdRemoveAds(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        });
        txtDetailRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RemoveAdsActivity.class);
                // Passes "dialog_rewarded_ads" under the "from" extra before launching, then
                // dismisses this dialog.
                intent.putExtra("from", "dialog_rewarded_ads");
                mContext.startActivity(intent);
                DialogRewardedAds.this.dismiss();
            }
        });
    }

    private void initView() {
        btnCloseDialog = (ImageButton) findViewById(mContext.getResources().getIdentifier("btn_close_dialog_rewarded_ads", "id", mContext.getPackageName()));
        btnWatchAds = (RelativeLayout) findViewById(mContext.getResources().getIdentifier("btn_watch_ads", "id", mContext.getPackageName()));
        btnRemoveAds = findViewById(mContext.getResources().getIdentifier("btn_removeAdsNow", "id", mContext.getPackageName()));
        txtDetailRemoveAds = findViewById(mContext.getResources().getIdentifier("txt_view_detail_removeAds", "id", mContext.getPackageName()));
    }

    /**
     * Relaunches the package's launcher activity with CLEAR_TOP and NEW_TASK, then finishes the
     * current activity.
     */
    private void restartApp(){
        Intent i = mContext.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( mContext.getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        mContext.finish();
    }

    /**
     * Consumes the remove-ads purchase on the current static processor so it is no longer owned;
     * does nothing before any processor exists.
     */
    public void restoreIAP(){
        if (mBillingProcess != null){
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());
        }
    }

    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Releases the shared processor and swallows any exception after printing it.
     */
    public static void onDestroyRewardedAds(){
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
