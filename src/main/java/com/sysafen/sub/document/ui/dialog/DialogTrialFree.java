/*
 * Shows a free-trial subscription offer in a dialog over a host Activity and runs the Google Play
 * purchase through a BillingProcessor kept in a static field. Other classes reach that processor
 * through getBillingProcess, and it must be released with onDestroyTrialFree. onCreate binds the
 * views, wires the buttons, then creates and initializes the processor. Its callbacks reload owned
 * purchases, store whether the trial subscription is active and restart the app when it is. A
 * stored trial length of 3 selects the 3-day product and text, and any other value selects the
 * other ones.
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
import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.action.AllActionDiscount;
import com.sysafen.sub.document.action.OfficeTracking;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.DetailInfoSubActivity;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class DialogTrialFree extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private RelativeLayout btnTryNow;
    private ImageButton btnClose;
    private TextView txtContentTrialFree;
    private TextView txtPriceThenFreeDialog;
    /**
     * Shared by every instance of this dialog: each onCreate replaces it with a new processor, and
     * it stays set after the dialog closes, even once onDestroyTrialFree has released it.
     */
    public static BillingProcessor mBillingProcess;
    /**
     * Only its emptiness is ever checked; an empty value makes the close, try-now and details
     * actions do nothing.
     */
    private String from = "";
    private TextView txtDetailInfoSub;

    /**
     * The Activity serves as the dialog's context, the host of the purchase flow, the starter of
     * new activities and the one finished on restart.
     */
    public DialogTrialFree(Activity c, String from) {
        super(c);
        this.mContext = c;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is resolved by resource name through ToolsAll, not through a generated R
        // constant.
        setContentView(ToolsAll.getIdLayout(mContext, "dialog_purchase"));
        // Views are bound first because actionView attaches listeners to them and the delayed
        // price update in initPurchase writes into txtPriceThenFreeDialog.
        initView();
        actionView();
        initPurchase();
        // Only a warning: setup has already run, so the buttons stay wired even when the billing
        // service is missing.
        if (!BillingProcessor.isIabServiceAvailable(mContext)) {
            Toast.makeText(mContext, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        // From API 21 the window background is cleared so the layout's own background shows; older
        // versions keep the default dialog frame.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initView() {
        // These two ids come from Resources.getIdentifier, the rest from ToolsAll.findViewId; both
        // look ids up by name in the app's package.
        btnClose = (ImageButton) findViewById(mContext.getResources().getIdentifier("btn_close_pursechase", "id", mContext.getPackageName()));
        btnTryNow = (RelativeLayout) findViewById(mContext.getResources().getIdentifier("btn_try_now", "id", mContext.getPackageName()));
        txtContentTrialFree = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_content_btn_trial_free"));
        txtPriceThenFreeDialog = (TextView) findViewById(ToolsAll.findViewId(mContext, "txt_free_trial_day_year_dialog"));
        txtDetailInfoSub = (TextView) findViewById(ToolsAll.findViewId(mContext, "btn_detail_sub_dialog_purchase"));
        // The details link is handled by this class's onClick, while the close and try buttons get
        // anonymous listeners in actionView.
        txtDetailInfoSub.setOnClickListener(this);
        // A stored trial length of exactly 3 picks the 3-day text; every other value falls through
        // to the 7-day text.
        if (PreferencesUtils.getDayTest(mContext) == 3) {
            txtContentTrialFree.setText(mContext.getResources().getString(ToolsAll.getIdString(mContext, "txt_get_free_3_day_dialog")));
        } else {
            txtContentTrialFree.setText(mContext.getResources().getString(ToolsAll.getIdString(mContext, "txt_get_free_7_day_dialog")));
        }
    }

    private void actionView() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when opened with a non-empty from, still showing, and with its
                // Activity not finishing; otherwise the tap is ignored.
                try {
                    if (!from.equals("") && isShowing() && !mContext.isFinishing())
                        dismiss();
                } catch (Exception e) {
                    // If dismissing throws, control passes to Action.actionPurchaseIntentMain with
                    // the host Activity before the error is logged.
                    Action.actionPurchaseIntentMain(mContext);
                    e.printStackTrace();
                    Log.e("OFFICE_SUB: ", "try catch dialog trial free " + e.getMessage());
                }
            }
        });
        btnTryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until initPurchase has created the processor, or at all when
                // from is empty.
                if (mBillingProcess != null && !from.equals("")) {
                    // The product id follows the same trial-length rule as the label, and a
                    // purchase flow starts only if that subscription is not already active, so
                    // tapping again after subscribing does nothing.
                    if (PreferencesUtils.getDayTest(mContext) == 3) {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3()))
                            mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFree3(), KeyPurchaseUtils.getLicenseKey());
                    } else {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()))
                            mBillingProcess.subscribe(mContext, KeyPurchaseUtils.getIdTrialFree(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        });
    }

    private void initPurchase() {
        // The callbacks read the static mBillingProcess rather than a local, so they act on
        // whichever processor this class created last.
        mBillingProcess = new BillingProcessor(mContext, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String s, TransactionDetails transactionDetails) {
                // A null transaction records nothing; otherwise owned purchases are reloaded first
                // so isSubscribed reflects the purchase that just finished.
                if (transactionDetails != null) {
                    if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                        boolean isPurchaseTrialFree;
                        if (PreferencesUtils.getDayTest(mContext) == 3) {
                            isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3());
                        } else {
                            isPurchaseTrialFree = mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree());
                        }
                        Log.e("OFFICE_SUB ", "onProductPurchased TrialFree: " + isPurchaseTrialFree);
                        // The flag is written whether true or false, so a failed check stores
                        // false.
                        PreferencesUtils.setPurChaseApp(mContext, isPurchaseTrialFree);
                        // Runs before any restart, so AllActionDiscount sees the processor while
                        // the host Activity is still alive.
                        AllActionDiscount.setUserUseTrialFree(mContext, mBillingProcess);
                        // Only an active trial subscription sends the tracking event and restarts
                        // the app, which finishes the host Activity.
                        if (isPurchaseTrialFree) {
                            OfficeTracking.pushEvent(mContext);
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
            public void onBillingError(int i, Throwable throwable) {
                // Billing errors are only logged; the code and throwable are not inspected and the
                // dialog stays as it is.
                Log.e("OFFICE_SUB ", "onPurchaseHistoryRestored onBillingError: ");
            }

            @Override
            public void onBillingInitialized() {
                // Once the processor connects, a user who already holds the trial has the flag
                // refreshed and the app restarted immediately, without the tracking event that a
                // fresh purchase sends.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    boolean isPurchaseTrialFree;
                    if (PreferencesUtils.getDayTest(mContext) == 3) {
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
        // Starts the asynchronous connection to Google Play; onBillingInitialized is called later,
        // not during this call.
        mBillingProcess.initialize();
        // The yearly price is read after a fixed 200 ms delay rather than from
        // onBillingInitialized; any exception from the lookup or formatting, such as a null
        // listing, is caught and the text keeps its layout value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBillingProcess != null) {
                        SkuDetails detail_year = mBillingProcess.getSubscriptionListingDetails(KeyPurchaseUtils.getIdPurchaseYear());
                        String VALUE_PATTERN = "#,###.##";
                        DecimalFormat mDecimalFormat = ((DecimalFormat) NumberFormat.getInstance());
                        DecimalFormatSymbols mDecimalFormatSymbols = new DecimalFormatSymbols();
                        // These fixed symbols replace the locale's separators: with the pattern
                        // #,###.## a priceValue of 1234.5 becomes 1 234.5, and 9.999 rounds to 10
                        // because at most two decimals are kept.
                        mDecimalFormatSymbols.setDecimalSeparator('.');
                        mDecimalFormatSymbols.setGroupingSeparator(' ');
                        mDecimalFormat.setDecimalFormatSymbols(mDecimalFormatSymbols);
                        mDecimalFormat.applyPattern(VALUE_PATTERN);
                        // The currency string is appended with no space, so 1234.5 with USD shows
                        // as Then 1 234.5USD/Year.
                        txtPriceThenFreeDialog.setText("Then " + mDecimalFormat.format(detail_year.priceValue).concat(detail_year.currency) + "/Year");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    private void restartApp() {
        // Relaunches the package's launcher intent in a new task with CLEAR_TOP, then finishes the
        // host Activity so the app starts again from its entry screen.
        Intent i = mContext.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
        mContext.finish();
    }

    /**
     * Returns null until some instance of this dialog has run onCreate.
     */
    public static BillingProcessor getBillingProcess() {
        return mBillingProcess;
    }

    /**
     * Releases the shared processor without clearing the field; any exception from release is
     * printed and swallowed.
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

    @Override
    public void onClick(View v) {
        // Opens the subscription details screen only when from is non-empty, and leaves the dialog
        // open behind it.
        if (v == txtDetailInfoSub && !from.equals(""))
            mContext.startActivity(new Intent(mContext, DetailInfoSubActivity.class));
    }
}
