/*
 * Shows a screen that sells a one-time remove-ads product through the anjlab BillingProcessor.
 * onCreate does the following in order: it reads the optional caller tag, records the start time,
 * builds the processor with a handler, starts it, and then wires the two buttons. The initialized
 * and purchased callbacks both reload owned purchases and write into PreferencesUtils whether the
 * remove-ads product is owned, so the stored flag follows the store's answer. A completed purchase
 * also relaunches the app. Purchase results come back through onActivityResult, which offers them
 * to the processor first, and onDestroy releases the processor.
 */
package com.sysafen.sub.document.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

public class RemoveAdsActivity extends Activity {
    private RelativeLayout btnRemoveAds;
    private ImageButton btnBack;
    public BillingProcessor mBillingProcess;
    /**
     * Caller tag from the "from" extra; it stays "" when the extra is missing or empty.
     */
    private String from = "";
    private long timeStart = 0;
    private long timeEnd = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name at runtime; getIdentifier returns 0 when no such layout
        // exists.
        setContentView(getResources().getIdentifier("activity_remove_ads", "layout", getPackageName()));

        trackingFunction();
        timeStart = System.currentTimeMillis();

        // The handler reads mBillingProcess, so initialize is called only after this assignment
        // has completed.
        mBillingProcess = new BillingProcessor(RemoveAdsActivity.this, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.e("OFFICE_SUB_Remove", "onProductPurchased");
                if (details != null) {
                    // When the owned list cannot be refreshed, nothing is written and the stored
                    // flag keeps its previous value.
                    if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                        Log.e("OFFICE_SUB_Remove", "onProductPurchased: " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                        if (mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                            // The flag is stored before restartApp, so the relaunched app already
                            // sees the product as owned.
                            PreferencesUtils.setPurchaseRemoveAds(RemoveAdsActivity.this, true);
                            restartApp();
                        } else {
                            PreferencesUtils.setPurchaseRemoveAds(RemoveAdsActivity.this, false);
                        }
                    }
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB_Remove", "onPurchaseHistoryRestored");

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Log.e("OFFICE_SUB_Remove", "onBillingError");
            }

            @Override
            public void onBillingInitialized() {
                Log.e("OFFICE_SUB_Remove", "onBillingInitialized");
                // Runs each time this screen connects, so the stored flag is corrected either way,
                // including back to false when the product is not owned.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    Log.e("OFFICE_SUB_Remove", "onBillingInitialized: " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    if (mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        PreferencesUtils.setPurchaseRemoveAds(RemoveAdsActivity.this, true);
                    } else {
                        PreferencesUtils.setPurchaseRemoveAds(RemoveAdsActivity.this, false);
                    }

                }

            }
        });
        mBillingProcess.initialize();

        // initView must run before actionView, because actionView sets listeners on the views that
        // initView finds.
        initView();
        actionView();
    }

    /**
     * A null extra and an empty extra both leave from at its default "".
     */
    public void trackingFunction() {
        if (getIntent().getStringExtra("from") == null) {

        } else if (getIntent().getStringExtra("from").equals("")) {


        } else {
            from = getIntent().getStringExtra("from");
        }
    }

    /**
     * Consumes the remove-ads product through the processor, and does nothing when the processor
     * is null.
     */
    public void restoreIAP() {
        Log.e("AAAAAA", "CCCCC");
        if (mBillingProcess != null) {
            Log.e("AAAAAA", "BBBBB");
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());

        }
    }

    private void actionView() {
        btnRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBillingProcess != null) {
                    // Starts the purchase flow only while the processor does not report the
                    // product as owned, so a tap after ownership does nothing.
                    if (!mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        mBillingProcess.purchase(RemoveAdsActivity.this, KeyPurchaseUtils.getIdRemoveAds(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        btnRemoveAds = findViewById(getResources().getIdentifier("btn_remove_ads_now", "id", this.getPackageName()));
        btnBack = findViewById(ToolsAll.findViewId(this, "btn_back"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores the elapsed milliseconds, not a timestamp; for example, a start of 1000 and a
        // stop of 6000 give 5000.
        timeEnd = System.currentTimeMillis() - timeStart;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mBillingProcess != null) {
            // Releases the billing connection before the activity is destroyed.
            mBillingProcess.release();
        }
        super.onDestroy();
    }

    private void restartApp() {
        // Builds the app's own launch intent; CLEAR_TOP together with NEW_TASK restarts from the
        // launcher activity, and finish then closes this screen.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("OFFICE_SUB_Remove", "onActivityResult");
        // handleActivityResult returns true when the result belongs to the billing flow; only
        // other results reach the superclass.
        if (!mBillingProcess.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            Log.e("OFFICE_SUB_Remove", "onActivityResult111");

        }
    }
}
