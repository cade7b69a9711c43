/*
 * Shows a subscription paywall in one of three layouts, chosen from stored user-state flags, fills
 * its price labels from store listing data, and starts subscription or remove-ads purchases when
 * its buttons are tapped. onCreate builds the screen in a fixed order: layout choice, view lookup,
 * listener wiring, then a BillingProcessor. That processor's callbacks reload owned purchases,
 * write the purchase flags to PreferencesUtils and leave the screen once any known subscription is
 * active. Price labels are filled 300 ms after start. Every click goes through the single onClick.
 * Unless the mainToPurchase extra is 1, closing goes through a purchase dialog whose dismissal
 * calls Action.actionPurchaseIntentMain.
 */
package com.sysafen.sub.document.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.sub.document.action.Action;
import com.sysafen.sub.document.action.AllActionDiscount;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.dialog.DialogPurchase;
import com.sysafen.sub.document.ui.dialog.DialogPurchaseDiscount;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.document.utils.PreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class PurchaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in onCreate and released in onDestroy. Every purchase path null-checks it before
     * subscribing, and onActivityResult offers results to it first.
     */
    private BillingProcessor mBillingProcess;
    /**
     * Purchase buttons of the three layouts: the plain ones belong to the default layout, the
     * Discount ones to layout_discount and the NoFree ones to layout_no_trial_free. All are looked
     * up by resource name, so every name must exist in the inflated layout for actionView to wire
     * them.
     */
    private RelativeLayout mBtnBuyYear, mBtnBuyMonth, mBtnTryFree, mBtnRemoveAds, mBtnBuyMonthDiscount,
            mBtnBuyYearDiscount, mBtnTrialFreeDiscount, mBtnRemoveAdsDiscount, mBtnBuyMonthNoFree,
            mBtnBuyYearNoFree, mBtnRemoveAdsNoFree;
    /**
     * Price and trial labels. The price labels are written only by the delayed runnable in
     * onCreate, so they show the layout's own text until it runs.
     */
    private TextView txtDayFree, txtPriceMonth, txtPriceYear, txtDetailSub, txtDayFreeMonth, txtDayFreYear, txtDayFreeDiscount, txtStrike
            , txtPriceMonthDiscount, txtPriceYearDiscount, txtTrialFreeMonthDiscount,
            txtTrialFreeYearDiscount, txtDetailSubDisscount, txtStrikeNoFree, txtPriceMonthNoFree, txtPriceYearNoFree;
    /**
     * Show the hours, minutes and seconds of the countdown started from initView2.
     */
    private Button btnMinuteCountDown, btnSecondCountDown, btnHourCountDown;
    private ImageButton btnClose, btnCloseDiscount, btnCloseNoFree;
    private LinearLayout lnlContent1, lnlContent2, lnlContent3;
    /**
     * Read from the mainToPurchase extra, which is 0 when absent. A value of 1 hides every close
     * button, makes the feature rows inert and lets back leave normally. Any other value routes
     * close and back to a dialog.
     */
    private int type = 0;
    /**
     * timeStart is taken in onCreate, and onStop sets timeEnd to the milliseconds elapsed since
     * then; an onStop 4500 ms after onCreate gives 4500.
     */
    private long timeStart = 0, timeEnd = 0;
    private String from = "";
    /**
     * Assigned the live activity in onCreate, so getInstance returns the screen currently built
     * once one has been created.
     */
    public static PurchaseActivity INSTANCE;

    public static PurchaseActivity getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PurchaseActivity();
        }
        return INSTANCE;
    }

    /**
     * Reports the stored subscribed flag, which the billing callbacks below set or clear; it does
     * not query the billing service itself.
     */
    public boolean isSub() {
        if (PreferencesUtils.isPurchaseApp(this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        timeStart = System.currentTimeMillis();
        // The layout is resolved by name at runtime and must be set before checkView and the
        // initView methods, which all look up views inside it.
        setContentView(getResources().getIdentifier("activity_purchase_office", "layout", getPackageName()));
        // checkView runs first so the right layout is visible before its buttons are wired.
        // initView2 also starts the countdown, so the timer begins with the screen.
        checkView();
        initView();
        initView2();
        initView3();
        actionView();
        // The extras are read after the views exist because the branch below changes those views'
        // visibility and listeners.
        type = (getIntent().getIntExtra("mainToPurchase", 0));
        from = (getIntent().getStringExtra("from"));
        if (type == 1) {
            btnClose.setVisibility(View.GONE);
            btnCloseDiscount.setVisibility(View.GONE);
            btnCloseNoFree.setVisibility(View.GONE);
            // The feature rows get a listener only in the else branch, not in actionView, so with
            // type 1 tapping them does nothing.
            lnlContent1.setOnClickListener(null);
            lnlContent2.setOnClickListener(null);
        } else {
            lnlContent1.setOnClickListener(this);
            lnlContent2.setOnClickListener(this);
        }
        // Only a toast is shown here. Setup continues regardless, and the BillingProcessor is
        // still created and initialized.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }
        // Both success callbacks first reload owned purchases from the store and act only if that
        // reload returns true. A failed reload leaves every stored flag as it was.
        mBillingProcess = new BillingProcessor(this, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {

                Log.e("OFFICE_SUB", "onProductPurchased");
                // Needs non-null transaction details and a successful reload. The Log lines below
                // reload again only to print that result next to each ownership check.
                if (details != null && mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    Log.e("OFFICE_SUB", "onProductPurchased: RemoveAds " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: TrialFree " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: Month " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: Year" + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());

                    // Trial use and remove-ads purchase time are recorded through
                    // AllActionDiscount before the subscription check, so they are updated even
                    // when no subscription turns out active.
                    AllActionDiscount.setUserUseTrialFree(PurchaseActivity.this, mBillingProcess);
                    AllActionDiscount.setTimeBuyRemoveAds(PurchaseActivity.this, mBillingProcess);
                    // The same eight ids are checked in onBillingInitialized: getIdTrialFree,
                    // getIdPurchaseYear, getIdPurchaseMonth, getIdTrialFree3,
                    // getIdTrialMonthDiscount, getIdTrialFreeDiscount7, getIdTrialFreeDiscount3
                    // and getIdPurchaseYearDiscount. If any one is active, the flag is set and the
                    // app restarts; if none is, the flag is cleared.
                    if (mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                        Log.e("OFFICE_SUB", "onProductPurchased +  Sub");
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, true);
                        // restartApp finishes this activity, so after a successful subscription
                        // the user never returns to this paywall instance.
                        restartApp();
                    } else {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, false);
                    }
                }

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                Log.e("OFFICE_SUB", "onBillingInitialized");
                // On startup the same reload decides both flags. Remove-ads is checked with
                // isPurchased because it is a one-time product, and the subscription flag uses the
                // eight-id check.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    Log.e("OFFICE_SUB", "onBillingInitialized: RemoveAds " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: TrialFree " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: Month " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: Year" + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());

                    AllActionDiscount.setUserUseTrialFree(PurchaseActivity.this, mBillingProcess);
                    AllActionDiscount.setTimeBuyRemoveAds(PurchaseActivity.this, mBillingProcess);

                    // Owning remove-ads alone is enough to open FirstActivity and finish. The
                    // subscription check below still runs afterwards and sets its own flag.
                    if (mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        PreferencesUtils.setPurchaseRemoveAds(PurchaseActivity.this, true);
                        Log.e("OFFICE_SUB", "onBillingInitialized + Intent Remove");
                        startActivity(new Intent(PurchaseActivity.this, FirstActivity.class));
                        finish();
                    } else {
                        PreferencesUtils.setPurchaseRemoveAds(PurchaseActivity.this, false);
                    }

                    if (mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())
                            || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3()) || mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, true);
                        startActivity(new Intent(PurchaseActivity.this, FirstActivity.class));
                        Log.e("OFFICE_SUB", "onBillingInitialized + Intent");
                        finish();
                    } else {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, false);
                    }
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB", "onPurchaseHistoryRestored");
            }
        });
        // The processor starts binding to the billing service here. onBillingInitialized above is
        // called once the service is ready, not during this call.
        mBillingProcess.initialize();
        // The remove-ads buttons in all three layouts follow the flag as stored at this moment.
        // INVISIBLE, unlike GONE, keeps their space so the other buttons do not shift.
        if (PreferencesUtils.isPurchaseRemoveAds(this)) {
            mBtnRemoveAds.setVisibility(View.INVISIBLE);
            mBtnRemoveAdsDiscount.setVisibility(View.INVISIBLE);
            mBtnRemoveAdsNoFree.setVisibility(View.INVISIBLE);
        } else {
            mBtnRemoveAds.setVisibility(View.VISIBLE);
            mBtnRemoveAdsDiscount.setVisibility(View.VISIBLE);
            mBtnRemoveAdsNoFree.setVisibility(View.VISIBLE);
        }
        if (mBillingProcess != null) {
            // Prices are read 300 ms later on the main thread, giving the service time to connect.
            // This runs once, so listing details that are not ready by then are not fetched again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Labels are written in order. If reading or formatting throws, for instance
                    // on a null listing detail, the exception is printed; labels set before that
                    // keep their new text and the rest keep the layout text.
                    try {
                        SkuDetails detail_month = mBillingProcess.getSubscriptionListingDetails(KeyPurchaseUtils.getIdPurchaseMonth());
                        SkuDetails detail_year = mBillingProcess.getSubscriptionListingDetails(KeyPurchaseUtils.getIdPurchaseYear());
                        SkuDetails detail_year_discount = mBillingProcess.getSubscriptionListingDetails(KeyPurchaseUtils.getIdPurchaseYearDiscount());
                        mBillingProcess.getPurchaseListingDetails(KeyPurchaseUtils.getIdRemoveAds());
                        // Uses '.' as the decimal point and a space for grouping, with at most two
                        // decimals and no trailing zeros. For example, 1234.5 becomes "1 234.5"
                        // and 4.0 becomes "4".
                        String VALUE_PATTERN = "#,###.##";
                        NumberFormat formatter = NumberFormat.getInstance();
                        DecimalFormat mDecimalFormat = (DecimalFormat) formatter;
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                        symbols.setDecimalSeparator('.');
                        symbols.setGroupingSeparator(' ');
                        mDecimalFormat.setDecimalFormatSymbols(symbols);
                        mDecimalFormat.applyPattern(VALUE_PATTERN);
                        txtPriceMonth.setText(mDecimalFormat.format(detail_month.priceValue).concat(" " + detail_month.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")));
                        txtPriceYear.setText(mDecimalFormat.format(detail_year.priceValue).concat(" " + detail_year.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_year")));
                        // The yearly trial label also shows a per-month figure, priceValue / 12,
                        // after "~". A yearly price of 120.5 gives 10.0416..., which is printed as
                        // "10.04".
                        txtDayFreYear.setText(mDecimalFormat.format(detail_year.priceValue).concat(" " + detail_year.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_year"))
                                + " " + getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_after_trial_ends")) + " (~" +
                                mDecimalFormat.format(detail_year.priceValue / 12).concat(" " + detail_month.currency
                                        + "/" + getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")) + ")"));
                        txtDayFreeMonth.setText(mDecimalFormat.format(detail_month.priceValue).concat(" " + detail_month.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")));
                        // The discount layout shows the discounted yearly price without a period
                        // suffix. The regular yearly price goes into the struck-through txtStrike
                        // label below for comparison.
                        txtPriceYearDiscount.setText(mDecimalFormat.format(detail_year_discount.priceValue).concat(" " + detail_year_discount.currency));
                        String price_yearDscount = mDecimalFormat.format(detail_year_discount.priceValue).concat(" " + detail_year_discount.currency);
                        SpannableString spanString = new SpannableString(price_yearDscount);
                        spanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanString.length(), 0);
                        txtPriceMonthDiscount.setText(mDecimalFormat.format(detail_month.priceValue).concat(" ").concat(" " + detail_month.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")));
                        // Same shape as the default yearly trial label, but built from the
                        // discounted yearly listing, including its own twelfth for the "~" monthly
                        // figure.
                        txtTrialFreeYearDiscount.setText(mDecimalFormat.format(detail_year_discount.priceValue).concat(" " + detail_year_discount.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_year"))
                                + " " + getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_after_trial_ends")) + " (~" +
                                mDecimalFormat.format(detail_year_discount.priceValue / 12).concat(" " + detail_year_discount.currency) + "/"
                                + getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")) + ")");
                        // STRIKE_THRU_TEXT_FLAG is ORed into the existing paint flags, so the
                        // label keeps its other flags while a line is drawn through the regular
                        // yearly price.
                        txtStrike.setText(mDecimalFormat.format(detail_year.priceValue).concat(" " + detail_year.currency));
                        txtStrike.setPaintFlags(txtStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        txtPriceMonthNoFree.setText(mDecimalFormat.format(detail_month.priceValue).concat(" " + detail_month.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_month")));
                        // The no-trial layout's year button buys getIdPurchaseYearDiscount (see
                        // onClick), so this label shows that listing's price next to the struck
                        // regular one.
                        txtPriceYearNoFree.setText(mDecimalFormat.format(detail_year_discount.priceValue).concat(" " + detail_year_discount.currency) + "/" +
                                getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_year")));
                        txtStrikeNoFree.setText(mDecimalFormat.format(detail_year.priceValue).concat(" " + detail_year.currency));
                        txtStrikeNoFree.setPaintFlags(txtStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    /**
     * Binds the default layout's views. Some ids are resolved directly with getIdentifier and
     * others through ToolsAll.findViewId, both by resource name. The trial title shows the 3-day
     * text only when PreferencesUtils.getDayTest is exactly 3, and the 7-day text for any other
     * value.
     */
    private void initView() {
        btnClose = findViewById(getResources().getIdentifier("btn_close_pursechase", "id", getPackageName()));
        mBtnBuyYear = findViewById(getResources().getIdentifier("btn_purchase_year", "id", getPackageName()));
        mBtnBuyMonth = findViewById(getResources().getIdentifier("btn_purchase_month", "id", getPackageName()));
        mBtnTryFree = findViewById(getResources().getIdentifier("btn_purchase_free_trial", "id", getPackageName()));
        txtPriceMonth = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "txt_price_moth"));
        txtPriceYear = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "txt_price_year"));
        txtDayFreeMonth = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "txt_free_trial_day_month"));
        txtDayFreYear = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "txt_free_trial_day_year"));
        txtDetailSub = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "detail_info_subscription"));
        mBtnRemoveAds = findViewById(getResources().getIdentifier("btn_remove_ads_purchase_activity", "id", getPackageName()));
        lnlContent1 = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "lnl_feature_1"));
        lnlContent2 = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "lnl_feature_2"));
        txtDayFree = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "txt_free_trial_title"));
        if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
            txtDayFree.setText(getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_trial_free3")));
        } else {
            txtDayFree.setText(getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_trial_free7")));
        }
    }

    /**
     * Binds the discount layout's views and sets its trial title by the same day-test rule as
     * initView. It then starts the countdown, which writes to the three countdown buttons found
     * just above.
     */
    private void initView2() {
        mBtnBuyMonthDiscount = findViewById(ToolsAll.findViewId(PurchaseActivity.this, "btn_purchase_month_discount"));
        mBtnBuyYearDiscount = findViewById(ToolsAll.findViewId(this, "btn_purchase_year_discount"));
        mBtnTrialFreeDiscount = findViewById(ToolsAll.findViewId(this, "btn_purchase_free_trial_discount"));
        btnCloseDiscount = findViewById(ToolsAll.findViewId(this, "btn_close_discount_purchase"));
        mBtnRemoveAdsDiscount = findViewById(ToolsAll.findViewId(this, "btn_remove_ads_purchase_discount"));
        txtDayFreeDiscount = findViewById(ToolsAll.findViewId(this, "txt_free_trial_day_discount"));
        txtStrike = findViewById(ToolsAll.findViewId(this, "txt_strike"));
        btnMinuteCountDown = findViewById(ToolsAll.findViewId(this, "btn_minute_count_down"));
        btnSecondCountDown = findViewById(ToolsAll.findViewId(this, "btn_second_count_down"));
        btnHourCountDown = findViewById(ToolsAll.findViewId(this, "btn_hour_count_down"));
        txtPriceMonthDiscount = findViewById(ToolsAll.findViewId(this, "txt_price_month_discount_number"));
        txtPriceYearDiscount = findViewById(ToolsAll.findViewId(this, "txt_price_year_discount_number"));
        txtTrialFreeMonthDiscount = findViewById(ToolsAll.findViewId(this, "txt_trial_free_right_then"));
        txtTrialFreeYearDiscount = findViewById(ToolsAll.findViewId(this, "txt_trial_free_then"));
        txtDetailSubDisscount = findViewById(ToolsAll.findViewId(this, "detail_info_subscription_disscount"));
        if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
            txtDayFreeDiscount.setText(getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_trial_free3")));
        } else {
            txtDayFreeDiscount.setText(getResources().getString(ToolsAll.getIdString(PurchaseActivity.this, "txt_trial_free7")));
        }
        timeCoutDown();
    }

    /**
     * Binds the no-trial layout's views; its price and strike labels are filled later by the
     * delayed runnable in onCreate.
     */
    private void initView3() {
        mBtnBuyMonthNoFree = findViewById(ToolsAll.findViewId(this, "btn_purchase_no_free_month"));
        mBtnBuyYearNoFree = findViewById(ToolsAll.findViewId(this, "btn_purchase_no_free_year"));
        btnCloseNoFree = findViewById(ToolsAll.findViewId(this, "btn_close_pursechase_no_free"));
        mBtnRemoveAdsNoFree = findViewById(ToolsAll.findViewId(this, "btn_remove_ads_purchase_no_trial_free"));
        txtStrikeNoFree = findViewById(ToolsAll.findViewId(this, "txt_strike_no_free"));
        txtPriceMonthNoFree = findViewById(ToolsAll.findViewId(this, "txt_price_month_not_trial_free_number"));
        txtPriceYearNoFree = findViewById(ToolsAll.findViewId(this, "txt_price_year_not_trial_free_number"));
    }

    /**
     * Routes the buttons of all three layouts to onClick. It must run after the three initView
     * methods because it dereferences the views they found.
     */
    private void actionView() {
        mBtnBuyMonthDiscount.setOnClickListener(this);
        mBtnBuyYearDiscount.setOnClickListener(this);
        mBtnTrialFreeDiscount.setOnClickListener(this);
        btnCloseDiscount.setOnClickListener(this);
        mBtnRemoveAdsDiscount.setOnClickListener(this);
        txtDetailSubDisscount.setOnClickListener(this);
        mBtnTryFree.setOnClickListener(this);
        mBtnRemoveAds.setOnClickListener(this);
        mBtnBuyMonth.setOnClickListener(this);
        mBtnBuyYear.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        txtDetailSub.setOnClickListener(this);
        mBtnBuyYearNoFree.setOnClickListener(this);
        mBtnBuyMonthNoFree.setOnClickListener(this);
        btnCloseNoFree.setOnClickListener(this);
        mBtnRemoveAdsNoFree.setOnClickListener(this);

    }

    private void timeCoutDown() {
        // The countdown lasts 8,100,000 ms, which is 2 h 15 min, and ticks every second. It reads
        // no stored state, so each new instance of this screen starts again from the full length.
        new CountDownTimer(8100000, 1000) {

            public void onTick(long millisUntilFinished) {
                // With 8,099,000 ms left, seconds are 8099 % 60 = 59, minutes are 134 % 60 = 14
                // and hours are 2 % 24 = 2, so the buttons read 2, 14, 59.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                Log.e("time_countdown", millisUntilFinished + " ");
                btnMinuteCountDown.setText("" + minutes);
                btnSecondCountDown.setText("" + seconds);
                btnHourCountDown.setText("" + hours);
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Chooses the layout from three stored flags. Java groups the condition as (not
     * isActionRemoveAdsDiscount and not isUserNoAction) or isUserNoPurchaseAfterUseTrialFree. When
     * the last flag is set, the no-trial layout replaces the default whatever the others say.
     * Otherwise, the default layout shows when both other flags are clear, and the discount layout
     * shows when either is set.
     */
    private void checkView() {
        if (!PreferencesUtils.isActionRemoveAdsDiscount(this) && !PreferencesUtils.isUserNoAction(this) || PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this)) {
            if (PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this)) {
                Log.e("checkview", "layout_no_trial_free");
                ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
                layout_default.setVisibility(View.GONE);
                ConstraintLayout layout_discount = findViewById(ToolsAll.findViewId(this, "layout_no_trial_free"));
                layout_discount.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
                layout_default.setVisibility(View.VISIBLE);
                ConstraintLayout layout_discount = findViewById(ToolsAll.findViewId(this, "layout_discount"));
                layout_discount.setVisibility(View.GONE);
            }
        } else {
            Log.e("checkview", "layout_discount");
            ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
            layout_default.setVisibility(View.GONE);
            ConstraintLayout layout_discount = findViewById(ToolsAll.findViewId(this, "layout_discount"));
            layout_discount.setVisibility(View.VISIBLE);
        }
    }

    private void setUpViewPager() {

    }

    /**
     * Exit dialog for the default layout. "Try now" subscribes to getIdTrialFree3 when the day
     * test is 3 and to getIdTrialFree otherwise, skipping the call if already subscribed. Touching
     * outside does not cancel it, and any dismissal, whether or not a purchase started, calls
     * Action.actionPurchaseIntentMain.
     */
    private void showDialogPurchase() {
        DialogPurchase mDialogPurchase = new DialogPurchase(PurchaseActivity.this, new DialogPurchase.iClickTryNow() {
            @Override
            public void onClickTryNow() {
                if (mBillingProcess != null) {
                    if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())) {
                            mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFree3(), KeyPurchaseUtils.getLicenseKey());
                        }
                    } else {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {
                            mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFree(), KeyPurchaseUtils.getLicenseKey());
                        }
                    }
                }
            }
        });
        mDialogPurchase.show();
        mDialogPurchase.setCanceledOnTouchOutside(false);
        mDialogPurchase.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Action.actionPurchaseIntentMain(PurchaseActivity.this);
            }
        });
    }

    /**
     * Same flow for the discount and no-trial layouts, using the discounted trial ids:
     * getIdTrialFreeDiscount3 when the day test is 3, and getIdTrialFreeDiscount7 otherwise.
     */
    private void showDialogPurchaseDiscount() {
        final DialogPurchaseDiscount dialogPurchaseDiscount = new DialogPurchaseDiscount(PurchaseActivity.this, new DialogPurchaseDiscount.iClickTryNowDiscount() {
            @Override
            public void onClickTryNowDiscount() {
                if (mBillingProcess != null) {
                    if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {
                            mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFreeDiscount3(), KeyPurchaseUtils.getLicenseKey());
                        }
                    } else {
                        if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
                            mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFreeDiscount7(), KeyPurchaseUtils.getLicenseKey());
                        }
                    }
                }
            }
        });
        dialogPurchaseDiscount.show();
        dialogPurchaseDiscount.setCanceledOnTouchOutside(false);
        dialogPurchaseDiscount.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Action.actionPurchaseIntentMain(PurchaseActivity.this);
            }
        });
    }

    /**
     * Starts this package's launcher activity with CLEAR_TOP and NEW_TASK. An existing launcher
     * instance then has the activities above it removed, and the start works from this context.
     * Finally this screen finishes.
     */
    private void restartApp() {
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * The billing processor claims results of its own purchase requests. Only results it does not
     * claim are logged by result code (1, 101 and 6 carry the labels in the messages) and passed
     * on to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("OFFICE_SUB", "onActivityResult");
        if (!mBillingProcess.handleActivityResult(requestCode, resultCode, data)) {
            if (resultCode == 1) {
                Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_USER_CANCELEDonBillingError ");
            } else if (resultCode == 101) {
                Log.e("OFFICE_SUB", "BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASEonBillingError ");
            } else if (resultCode == 6) {
                Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ERRORonBillingError ");
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The service is released before the activity is torn down; the null check keeps a destroy
        // without a created processor from failing.
        if (mBillingProcess != null) {
            mBillingProcess.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // timeStart is set only in onCreate, so each onStop reports the total time since creation,
        // not the time since the screen last came back.
        timeEnd = System.currentTimeMillis() - timeStart;
    }

    /**
     * With type 1, back behaves normally. Otherwise back never closes the screen directly. It
     * opens the standard dialog only when all three checkView flags are clear, which is exactly
     * when the default layout is showing, and the discount dialog in every other case.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            super.onBackPressed();
        } else {
            if (!PreferencesUtils.isActionRemoveAdsDiscount(this) && !PreferencesUtils.isUserNoAction(this) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this)) {
                showDialogPurchase();
            } else {
                showDialogPurchaseDiscount();
            }
        }
    }

    /**
     * Consumes the remove-ads product through the billing processor, which in Play billing lets it
     * be bought again. The stored remove-ads flag is not changed here.
     */
    public void restoreIAP() {
        if (mBillingProcess != null) {
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());

        }
    }

    /**
     * Scales v about its own centre from startScale to endScale over one second. The animation
     * repeats without end until it is cleared or replaced.
     */
    public void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                startScale, endScale, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(anim);
    }

    /**
     * Dispatches by view identity. Each subscribe call is skipped when the processor reports that
     * id already subscribed, so tapping a plan the user already owns does nothing. The month
     * buttons of the discount and no-trial layouts both buy getIdTrialMonthDiscount, and their
     * year buttons both buy getIdPurchaseYearDiscount.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnBuyMonthDiscount) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialMonthDiscount(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == mBtnBuyYearDiscount) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdPurchaseYearDiscount(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == mBtnTrialFreeDiscount) {
            // The discounted trial follows the same day-test rule as the dialogs: exactly 3 picks
            // the 3-day id, and any other value picks the 7-day id.
            if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
                if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {
                    mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFreeDiscount3(), KeyPurchaseUtils.getLicenseKey());
                }
            } else {
                if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
                    mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFreeDiscount7(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == mBtnRemoveAdsDiscount) {
            // Remove-ads purchases go through Action with a tag naming the layout they came from:
            // purchase_activity_discount, purchase_activity_default or
            // purchase_activity_noTrialFree.
            Action.actionPurchasetoRemoveAds(PurchaseActivity.this, "purchase_activity_discount");
        } else if (v == btnCloseDiscount) {
            // Close buttons never finish the screen directly. They open the same dialog that back
            // shows for the layout they belong to.
            showDialogPurchaseDiscount();
        } else if (v == mBtnTryFree) {
            // The default trial button picks getIdTrialFree3 or getIdTrialFree by the same
            // day-test value as the title set in initView.
            if (PreferencesUtils.getDayTest(PurchaseActivity.this) == 3) {
                if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())) {
                    mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFree3(), KeyPurchaseUtils.getLicenseKey());
                }
            } else {
                if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {
                    mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialFree(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == mBtnBuyMonth) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdPurchaseMonth(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == mBtnBuyYear) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdPurchaseYear(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == btnClose) {
            showDialogPurchase();
        } else if (v == mBtnRemoveAds) {
            Action.actionPurchasetoRemoveAds(PurchaseActivity.this, "purchase_activity_default");
        } else if (v == lnlContent1) {
            // The feature rows reach here only when type is not 1, because onCreate attaches their
            // listener only in that case.
            showDialogPurchase();
        } else if (v == lnlContent2) {
            showDialogPurchase();
        } else if (v == mBtnBuyYearNoFree) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdPurchaseYearDiscount(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == mBtnRemoveAdsNoFree) {
            Action.actionPurchasetoRemoveAds(PurchaseActivity.this, "purchase_activity_noTrialFree");
        } else if (v == mBtnBuyMonthNoFree) {
            if (mBillingProcess != null && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())) {
                mBillingProcess.subscribe(PurchaseActivity.this, KeyPurchaseUtils.getIdTrialMonthDiscount(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == btnCloseNoFree) {
            showDialogPurchaseDiscount();
        } else if (v == txtDetailSub || v == txtDetailSubDisscount) {
            // Both detail labels open DetailInfoSubActivity on top of this screen without
            // finishing it, so back returns here.
            startActivity(new Intent(PurchaseActivity.this, DetailInfoSubActivity.class));
        }
    }
}
