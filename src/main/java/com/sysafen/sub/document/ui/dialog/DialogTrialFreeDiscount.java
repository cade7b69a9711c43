/*
 * Shows a discounted free-trial subscription offer and runs the Google Play purchase through its
 * own static BillingProcessor. Other classes reach that processor through getBillingProcess, and
 * it is released with onDestroyTrialFreeDiscount. onCreate binds the views, then creates and
 * initializes the processor. Its callbacks reload owned purchases, store whether the discounted
 * trial is active and restart the app when it is. A stored trial length of 3 selects the 3-day
 * discount product and label, and any other value selects the 7-day ones. The close, try and
 * details views all go through a single onClick.
 */
package com.sysafen.sub.document.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.action.OfficeTracking;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.DetailInfoSubActivity;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class DialogTrialFreeDiscount extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private RelativeLayout btnTrialFreeDiscount;
    private ImageButton btnCloseTrialFreeDiscount;
    /**
     * Static and separate from DialogTrialFree's field; each onCreate here replaces it, and it
     * stays set until the app replaces it.
     */
    public static BillingProcessor mBillingProcess;
    private String from = "";
    private TextView txtContentTrialFreeDiscount;
    private TextView txtPriceThenFreeDiscountDialog;
    private TextView txtDetailInfoSubDiscount;

    /**
     * The Activity serves as the dialog's context, the host of the purchase flow, the starter of
     * new activities and the one finished on restart.
     */
    public DialogTrialFreeDiscount(Activity c, String from) {
        super(c);
        this.mContext = c;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window feature requests once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_trial_free_discount"));
        // From API 21 the window background is cleared so the layout's own background shows.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only a warning: view binding and billing setup still run after it.
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        // Views must exist before initPurchase, whose delayed runnable writes the price into
        // txtPriceThenFreeDiscountDialog.
        initView();
        initPurchase();
    }

    private void initPurchase() {
        // The callbacks read the static mBillingProcess, so they act on the processor this class
        // created last.
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String s, TransactionDetails transactionDetails) {
                // Both a non-null transaction and a successful reload of owned purchases are
                // required before isSubscribed is consulted.
                if (transactionDetails != null && mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    boolean isPurchaseTrialFree;
                    // The trial length picks between the 3-day and 7-day discount ids, matching
                    // the label and the onClick purchase.
                    if (PreferencesUtils.getDayTest(mContext) == 3) {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3());
                    } else {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7());
                    }
                    Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFree);
                    // The flag is written whether true or false, so a failed check stores false.
                    PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFree);
                    // Only an active discounted trial sends the tracking event and restarts; this
                    // dialog makes no AllActionDiscount call.
                    if (isPurchaseTrialFree) {
                        OfficeTracking.pushEvent(mContext);
                        restartApp();
                    }
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored TrialFree: ");
            }

            @Override
            public void onBillingError(int i, Throwable throwable) {
                // Billing errors are only logged; neither the code nor the throwable is read.
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored onBillingError: ");
            }

            @Override
            public void onBillingInitialized() {
                // When the processor connects, a user who already owns the discounted trial is
                // restarted straight away, without the tracking event.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    boolean isPurchaseTrialFree;
                    if (PreferencesUtils.getDayTest(mContext) == 3) {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3());
                    } else {
                        isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7());
                    }
                    PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFree);
                    Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFree);
                    if (isPurchaseTrialFree) {
                        restartApp();
                    }
                }
            }
        });
        // Starts the asynchronous connection; onBillingInitialized arrives later.
        mBillingProcess.initialize();
        try {
            // The null check and outer try guard only the posting; failures inside the runnable
            // are caught by its own try.
            if (mBillingProcess != null) {
                // After 200 ms the yearly discount listing is read; a listing that is not
                // available yet throws, is caught, and leaves the layout text unchanged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SkuDetails detail_year_discount = mBillingProcess.getSubscriptionListingDetails(KeyPurchaseUtils.getIdPurchaseYearDiscount());
                            String VALUE_PATTERN = "#,###.##";
                            DecimalFormat mDecimalFormat = ((DecimalFormat) NumberFormat.getInstance());
                            DecimalFormatSymbols mDecimalFormatSymbols = new DecimalFormatSymbols();
                            // Fixed separators replace the locale's: with #,###.## a priceValue of
                            // 1500 formats as 1 500 and 49.99 stays 49.99.
                            mDecimalFormatSymbols.setDecimalSeparator('.');
                            mDecimalFormatSymbols.setGroupingSeparator(' ');
                            mDecimalFormat.setDecimalFormatSymbols(mDecimalFormatSymbols);
                            mDecimalFormat.applyPattern(VALUE_PATTERN);
                            // The currency string is appended with no space, so 1500 with EUR
                            // shows as Then 1 500EUR/Year.
                            txtPriceThenFreeDiscountDialog.setText("Then " + mDecimalFormat.format(detail_year_discount.priceValue).concat(detail_year_discount.currency) + "/Year");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Every id is resolved by name through ToolsAll.findViewId.
        btnTrialFreeDiscount = (RelativeLayout) findViewById(ToolsAll.findViewId(mContext, "btn_try_now_discount"));
        btnCloseTrialFreeDiscount = (ImageButton) findViewById(ToolsAll.findViewId(mContext, "btn_close_pursechase_discount"));
        txtContentTrialFreeDiscount = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_content_trial_discount"));
        txtPriceThenFreeDiscountDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_free_trial_day_year_dialog_discount"));
        txtDetailInfoSubDiscount = (TextView) findViewById(ToolsAll.findViewId(mContext, "btn_detail_sub_dialog_purchase_discount"));
        // This class listens for all three views and tells them apart by reference in onClick.
        btnTrialFreeDiscount.setOnClickListener(this);
        btnCloseTrialFreeDiscount.setOnClickListener(this);
        txtDetailInfoSubDiscount.setOnClickListener(this);
        // The labels are fixed English strings; a stored trial length of exactly 3 selects the
        // 3-day one.
        if (PreferencesUtils.getDayTest(mContext) == 3) {
            txtContentTrialFreeDiscount.setText("Get Plus for 3 days trial");
        } else {
            txtContentTrialFreeDiscount.setText("Get Plus for 7 days trial");
        }
    }

    @Override
    public void onClick(View v) {
        // Close always dismisses and, unlike the try path, does not check the processor.
        if (v == btnCloseTrialFreeDiscount) {
            Log.e("TrialDiscountLog", "onClick Close");
            dismiss();
        } else if (v == btnTrialFreeDiscount) {
            // Nothing happens before initPurchase has set the processor; a purchase flow starts
            // only when the chosen discount subscription is not already active.
            if (mBillingProcess != null) {
                Log.e("TrialDiscountLog", "onClick Trial");
                if (PreferencesUtils.getDayTest(mContext) == 3) {
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()))
                        mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFreeDiscount3(), KeyPurchaseUtils.getLicenseKey());
                } else {
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7()))
                        mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFreeDiscount7(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == txtDetailInfoSubDiscount) {
            // Opens the details screen on top and leaves the dialog open.
            mContext.startActivity(new Intent(mContext, DetailInfoSubActivity.class));
        }
    }

    /**
     * Restart Activity is Active for apply Purchase success
     */
    private void restartApp() {
        // Takes the package's own launcher intent, adds CLEAR_TOP and NEW_TASK, starts it and
        // finishes the host Activity.
        Intent i = mContext.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        mContext.finish();
    }

    /**
     * Returns null until an instance of this dialog has run onCreate.
     */
    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Release Google Purchase
     */
    public static void onDestroyTrialFreeDiscount() {
        // The field is not cleared after release; any exception from release is printed and
        // swallowed.
        try {
            if (mBillingProcess != null) {
                mBillingProcess.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
