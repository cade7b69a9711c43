/*
 * Shows a subscription paywall in one of three layouts picked from stored preference flags, and
 * runs in-app purchases through the anjlab BillingProcessor. onCreate chooses the layout, binds
 * views in a fixed order, wires clicks and then creates and initializes the processor. The
 * processor's handler callbacks compare owned purchases with PreferencesUtils flags, then open the
 * launcher or restart the process when a subscription is active. Buttons, back presses and feature
 * rows either call subscribe with a product ID chosen by the day-test preference, or open a
 * retention dialog whose dismissal hands off to LeoAction. Purchase results reach the processor
 * through onActivityResult, and onDestroy releases it.
 */
package com.sysafen.sub;

import com.sysafen.sub.document.ui.FirstActivity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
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
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sysafen.document.ActLauncher;
import com.sysafen.sub.action.AllActionDiscount;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.dialog.DialogPurchase;
import com.sysafen.sub.dialog.DialogPurchaseDiscount;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.utils.KeyPurchaseUtils;
import com.sysafen.sub.utils.PreferencesUtils;

/**
 * Activity Purchase
 */
public class PurchaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Buttons of the default layout. The NoFree and Discount groups below belong to the layouts
     * that checkView may show instead. All groups are bound whichever layout is shown, because
     * actionView registers a listener on every one.
     */
    private RelativeLayout mBtnBuyYear, mBtnBuyMonth;
    private RelativeLayout mBtnBuyMonthNoFree, mBtnBuyYearNoFree, mBtnRemoveAdsNoFree;
    private RelativeLayout mBtnBuyMonthDiscount, mBtnBuyYearDiscount, mBtnTrialFreeDiscount;
    private RelativeLayout mBtnTryFree, mBtnRemoveAds;
    private RelativeLayout mBtnRemoveAdsDiscount;
    /**
     * Created in onCreate after the views are bound. The click and dialog paths check it for null
     * before subscribing.
     */
    private BillingProcessor mBillingProcess;
    private ImageButton btnClose, btnCloseDiscount, btnCloseNoFree;
    private LinearLayout lnlContent1, lnlContent2, lnlContent3;
    private TextView txtDayFree, txtDayFreeDiscount, txtStrike;
    private TextView txtStrikeNoFree;

    /**
     * Buttons used only as labels for the hour, minute and second digits that timeCoutDown writes
     * on each tick.
     */
    private Button btnMinuteCountDown, btnSecondCountDown, btnHourCountDown;
    /**
     * Read from the "mainToPurchase" extra. 1 hides the close buttons, disables the feature rows
     * and lets back leave normally. Any other value, 0 by default, makes back and close show a
     * retention dialog.
     */
    private int type = 0;


    /**
     * Set to the running activity in onCreate, so other code can reach it through getInstance.
     */
    public static PurchaseActivity INSTANCE;

    /**
     * Returns the activity stored by onCreate. When none has been stored yet, it stores and
     * returns an object built with the constructor.
     */
    public static PurchaseActivity getInstance(){
        if(INSTANCE == null){
            INSTANCE = new PurchaseActivity();
        }
        return INSTANCE;
    }
    /**
     * Reads the subscription flag that the billing callbacks write with setPurChaseApp.
     */
    public boolean isSub() {
        return PreferencesUtils.isPurchaseApp(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        // The layout is looked up by name at runtime rather than through a generated R constant.
        setContentView(getResources().getIdentifier("activity_purchase_office", "layout", getPackageName()));
        // Needs the content view set first, because it finds the layout containers by ID and makes
        // one of them visible.
        checkView();
        initView();
        // initView2 must run before initView3, because initView3 copies txtStrike's paint flags
        // and txtStrike is bound here.
        initView2();
        initView3();
        // Runs after all three bind steps, because it registers listeners on every view they
        // found.
        actionView();
        Log.e("LeoVirgo","PurchaseActivity");

        ActionFirebaseLogs.activity_Purchase(this);

        type = getIntent().getIntExtra("mainToPurchase", 0);
        if (type == 1){
            btnClose.setVisibility(View.GONE);
            btnCloseDiscount.setVisibility(View.GONE);
            btnCloseNoFree.setVisibility(View.GONE);
            // With type 1 the feature rows get no listener, so tapping them no longer opens the
            // purchase dialog.
            lnlContent1.setOnClickListener(null);
            lnlContent2.setOnClickListener(null);
            lnlContent3.setOnClickListener(null);
        }else {
            lnlContent1.setOnClickListener(this);
            lnlContent2.setOnClickListener(this);
            lnlContent3.setOnClickListener(this);
        }

        // A missing billing service only shows a toast. The processor is still created and
        // initialized below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            Toast.makeText(this, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                    Toast.LENGTH_SHORT).show();
        }
        // The handler receives the processor's callbacks: onBillingInitialized after initialize,
        // and onProductPurchased after a purchase flow completes.
        mBillingProcess = new BillingProcessor(this, KeyPurchaseUtils.getLicenseKey(), new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.e("OFFICE_SUB", "onProductPurchased");
                // A purchase is acted on only when details are present and refreshing owned
                // purchases from Google succeeds. Otherwise no preference changes.
                if (details != null && mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    ActionFirebaseLogs.onProductPurchasedAction(PurchaseActivity.this, mBillingProcess);
                    // Each of these log lines calls loadOwnedPurchasesFromGoogle again, so every
                    // line adds another refresh.
                    Log.e("OFFICE_SUB", "onProductPurchased: RemoveAds " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: TrialFree " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: Month " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onProductPurchased: Year" + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    // Discount bookkeeping is updated from the refreshed purchases before the
                    // subscription test below.
                    AllActionDiscount.setUserUseTrialFree(PurchaseActivity.this, mBillingProcess);
                    AllActionDiscount.setTimeBuyRemoveAds(PurchaseActivity.this, mBillingProcess);
                    // The flag is true when any of the eight subscription IDs is active.
                    // Remove-ads is a one-time product checked with isPurchased, so it is not part
                    // of this test.
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) &&
                            !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()
                    )
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, false);
                    } else {
                        Log.e("OFFICE_SUB", "onProductPurchased +  Sub");
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, true);
                        ActionFirebaseLogs.onProductPurchased(PurchaseActivity.this, mBillingProcess);
                        // restartApp ends the process, so nothing after this call runs.
                        restartApp();
                    }
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e("OFFICE_SUB", "onPurchaseHistoryRestored");
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Billing errors are only sent to analytics. The user sees nothing here.
                ActionFirebaseLogs.onBillingError(PurchaseActivity.this);
                ActionFirebaseLogs.onErrorPurchaseAction(PurchaseActivity.this, errorCode);
            }

            @Override
            public void onBillingInitialized() {
                Log.e("OFFICE_SUB", "onBillingInitialized");
                // Repeats the reconciliation on startup, so a returning user who already owns
                // items leaves the paywall without buying again.
                if (mBillingProcess.loadOwnedPurchasesFromGoogle()) {
                    Log.e("OFFICE_SUB", "onBillingInitialized: RemoveAds " + mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: TrialFree " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: Month " + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    Log.e("OFFICE_SUB", "onBillingInitialized: Year" + mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear()) + "//" + mBillingProcess.loadOwnedPurchasesFromGoogle());
                    AllActionDiscount.setUserUseTrialFree(PurchaseActivity.this, mBillingProcess);
                    AllActionDiscount.setTimeBuyRemoveAds(PurchaseActivity.this, mBillingProcess);
                    // Owning remove-ads stores the flag and goes straight to the launcher.
                    if (mBillingProcess.isPurchased(KeyPurchaseUtils.getIdRemoveAds())) {
                        PreferencesUtils.setPurchaseRemoveAds(PurchaseActivity.this, true);
                        Log.e("OFFICE_SUB", "onBillingInitialized + Intent Remove");
                        startActivity(new Intent(PurchaseActivity.this, ActLauncher.class));
                        finish();
                    } else {
                        PreferencesUtils.setPurchaseRemoveAds(PurchaseActivity.this, false);
                    }
                    // Same eight-ID test as in onProductPurchased. Here an active subscription
                    // opens the launcher instead of restarting the app.
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree()) &&
                            !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()
                    )
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())
                            && !mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, false);
                    } else {
                        PreferencesUtils.setPurChaseApp(PurchaseActivity.this, true);
                        startActivity(new Intent(PurchaseActivity.this, ActLauncher.class));
                        Log.e("OFFICE_SUB", "onBillingInitialized + Intent");
                        finish();
                    }
                }

            }

        });
        // Starts the connection to the billing service. The handler above reacts once it reports
        // back.
        mBillingProcess.initialize();
        // Uses the remove-ads flag as currently stored. INVISIBLE hides the buttons in all three
        // layouts but keeps their space, so the layout does not shift.
        if (PreferencesUtils.isPurchaseRemoveAds(this)) {
            mBtnRemoveAds.setVisibility(View.INVISIBLE);
            mBtnRemoveAdsDiscount.setVisibility(View.INVISIBLE);
            mBtnRemoveAdsNoFree.setVisibility(View.INVISIBLE);
        } else {
            mBtnRemoveAds.setVisibility(View.VISIBLE);
            mBtnRemoveAdsDiscount.setVisibility(View.VISIBLE);
            mBtnRemoveAdsNoFree.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds the views of the no-trial layout.
     */
    private void initView3() {
        mBtnBuyMonthNoFree = findViewById(ToolsAll.findViewId(this, "btn_purchase_no_free_month"));
        mBtnBuyYearNoFree = findViewById(ToolsAll.findViewId(this, "btn_purchase_no_free_year"));
        btnCloseNoFree = findViewById(ToolsAll.findViewId(this, "btn_close_pursechase_no_free"));
        mBtnRemoveAdsNoFree = findViewById(ToolsAll.findViewId(this, "btn_remove_ads_purchase_no_trial_free"));
        txtStrikeNoFree = findViewById(ToolsAll.findViewId(this, "txt_strike_no_free"));
        // The struck-through price is fixed text, not read from the billing service.
        txtStrikeNoFree.setText("$ 36.00");
        // txtStrike's flags, set in initView2, serve as the base here. That is why the bind order
        // in onCreate matters.
        txtStrikeNoFree.setPaintFlags(txtStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Every purchase and close button from all three layouts shares this activity's onClick. The
     * feature rows are wired separately in onCreate, depending on type.
     */
    private void actionView() {
        mBtnBuyMonthDiscount.setOnClickListener(this);
        mBtnBuyYearDiscount.setOnClickListener(this);
        mBtnTrialFreeDiscount.setOnClickListener(this);
        btnCloseDiscount.setOnClickListener(this);
        mBtnRemoveAdsDiscount.setOnClickListener(this);
        mBtnTryFree.setOnClickListener(this);
        mBtnRemoveAds.setOnClickListener(this);
        mBtnBuyMonth.setOnClickListener(this);
        mBtnBuyYear.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        mBtnBuyYearNoFree.setOnClickListener(this);
        mBtnBuyMonthNoFree.setOnClickListener(this);
        btnCloseNoFree.setOnClickListener(this);
        mBtnRemoveAdsNoFree.setOnClickListener(this);
    }

    /**
     * Binds the discount layout, including the three countdown labels, and starts the countdown.
     */
    private void initView2() {
        mBtnBuyMonthDiscount = findViewById(ToolsAll.findViewId(this, "btn_purchase_month_discount"));
        mBtnBuyYearDiscount = findViewById(ToolsAll.findViewId(this, "btn_purchase_year_discount"));
        mBtnTrialFreeDiscount = findViewById(ToolsAll.findViewId(this, "btn_purchase_free_trial_discount"));
        btnCloseDiscount = findViewById(ToolsAll.findViewId(this, "btn_close_discount_purchase"));
        mBtnRemoveAdsDiscount = findViewById(ToolsAll.findViewId(this, "btn_remove_ads_purchase_discount"));

        txtDayFreeDiscount = findViewById(ToolsAll.findViewId(this, "txt_free_trial_day_discount"));
        txtStrike = findViewById(ToolsAll.findViewId(this, "txt_strike"));

        btnMinuteCountDown = findViewById(ToolsAll.findViewId(this,"btn_minute_count_down"));
        btnSecondCountDown = findViewById(ToolsAll.findViewId(this,"btn_second_count_down"));
        btnHourCountDown = findViewById(ToolsAll.findViewId(this,"btn_hour_count_down"));

        txtStrike.setText("$ 36.00");
        txtStrike.setPaintFlags(txtStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Each creation of the activity starts a fresh 2h15m countdown. Nothing is persisted
        // across launches.
        timeCoutDown();
        // A day-test of 3 shows "3 DAY". Any other value shows "7 DAY". initView applies the same
        // rule to the default layout.
        if (PreferencesUtils.getDayTest(this) == 3) {
            txtDayFreeDiscount.setText("3 DAY");

        } else {
            txtDayFreeDiscount.setText("7 DAY");
        }
    }

    /**
     * Picks the layout. The discount layout is shown when the remove-ads-discount or no-action
     * flag is set and the no-purchase-after-trial flag is not. The no-trial layout is shown when
     * the no-purchase-after-trial flag is set. Otherwise the default layout is shown. Example: a
     * no-action user who has not used a trial sees the discount layout. Only the chosen container
     * is changed to VISIBLE; the others keep their XML visibility.
     */
    private void checkView() {
        if ((PreferencesUtils.isActionRemoveAdsDiscount(this)
                || PreferencesUtils.isUserNoAction(this)) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this) ){
            Log.e("checkview","layout_discount");
            ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
            layout_default.setVisibility(View.GONE);
            ConstraintLayout layout_discount = findViewById(ToolsAll.findViewId(this, "layout_discount"));
            layout_discount.setVisibility(View.VISIBLE);
        } else {
           if (PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this)){
               Log.e("checkview","layout_no_trial_free");
               ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
               layout_default.setVisibility(View.GONE);
               ConstraintLayout layout_discount = findViewById(ToolsAll.findViewId(this, "layout_no_trial_free"));
               layout_discount.setVisibility(View.VISIBLE);

           } else {
                ConstraintLayout layout_default = findViewById(ToolsAll.findViewId(this, "layout_purchase_default"));
                layout_default.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drives the three countdown labels with a CountDownTimer running on the main thread.
     */
    private void timeCoutDown() {
        // 2 hours 15 minutes, ticking every second
        new CountDownTimer(2* 60* 60 * 1000+15*60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: at 8,099,000 ms left, 8099 % 60 = 59 seconds, 8,099,000 / 60,000 = 134,
                // and 134 % 60 = 14 minutes.
                int timer = (int) (millisUntilFinished/1000) % 60;
                int minute = (int) (millisUntilFinished /(60 *1000) % 60);
                // Continuing the example, 8,099,000 / 3,600,000 = 2 hours. The timer starts at
                // 2h15m, so the % 24 never changes the result.
                int hour = (int) (millisUntilFinished /(60 *60*1000) % 24);
                Log.e("time_countdown",millisUntilFinished+" ");
                btnMinuteCountDown.setText("" + minute);
                btnSecondCountDown.setText("" + timer);
                btnHourCountDown.setText("" + hour);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void setUpViewPager() {
    }

    /**
     * Binds the default layout. The buttons are resolved with getIdentifier directly, and the
     * feature rows and day label through ToolsAll.
     */
    private void initView() {
        btnClose = findViewById(getResources().getIdentifier("btn_close_pursechase", "id", getPackageName()));
        mBtnBuyYear = findViewById(getResources().getIdentifier("btn_purchase_year", "id", getPackageName()));
        mBtnBuyMonth = findViewById(getResources().getIdentifier("btn_purchase_month", "id", getPackageName()));
        mBtnTryFree = findViewById(getResources().getIdentifier("btn_purchase_free_trial", "id", getPackageName()));
        mBtnRemoveAds = findViewById(getResources().getIdentifier("btn_remove_ads_purchase_activity", "id", getPackageName()));

        lnlContent1 = findViewById(ToolsAll.findViewId(this, "lnl_feature_1"));
        lnlContent2 = findViewById(ToolsAll.findViewId(this, "lnl_feature_2"));
        lnlContent3 = findViewById(ToolsAll.findViewId(this, "lnl_feature_3"));
        txtDayFree = findViewById(ToolsAll.findViewId(this, "txt_free_trial_day"));
        // Same 3-versus-7 day label rule as in initView2.
        if (PreferencesUtils.getDayTest(this) == 3) {
            txtDayFree.setText("3 DAY");
        } else {
            txtDayFree.setText("7 DAY");
        }
    }

    /**
     * Retention dialog for the default layout. Try-now subscribes to the TrialFree3 product when
     * day-test is 3, otherwise to TrialFree, and skips products already subscribed.
     */
    private void showDialogPurchase() {
        DialogPurchase mDialogPurchase = new DialogPurchase(this, new DialogPurchase.iClickTryNow() {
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
        // Called after show, so only outside touches are blocked from cancelling. Back still
        // dismisses the dialog.
        mDialogPurchase.setCanceledOnTouchOutside(false);
        // Any dismissal, whether after try-now or after closing, hands control to
        // LeoAction.actionPurchaseIntentMain.
        mDialogPurchase.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LeoAction.actionPurchaseIntentMain(PurchaseActivity.this);
            }
        });
    }

    /**
     * Discount counterpart of showDialogPurchase. It picks the Discount3 or Discount7 trial
     * product by the same day-test rule and ends the same way on dismiss.
     */
    private void showDialogPurchaseDiscount() {
        DialogPurchaseDiscount dialogPurchaseDiscount = new DialogPurchaseDiscount(this, new DialogPurchaseDiscount.iClickTryNowDiscount() {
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
                LeoAction.actionPurchaseIntentMain(PurchaseActivity.this);
            }
        });
    }

    /**
     * Schedules FirstActivity 100 ms ahead with AlarmManager, then kills the process. The app
     * comes back as a fresh process that reads the newly stored subscription flag.
     * FLAG_CANCEL_CURRENT replaces any pending intent that already uses request code 123456.
     */
    private void restartApp() {
        Intent mStartActivity = new Intent(this, FirstActivity.class);
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. The alarm fires at the wall-clock time 100 ms from now.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Purchase-flow results go to the processor first. Only results it does not handle are logged
     * by code and passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("OFFICE_SUB", "onActivityResult");
        // mBillingProcess is dereferenced without a check. It is assigned in onCreate before any
        // purchase flow can return here.
        if (!mBillingProcess.handleActivityResult(requestCode, resultCode, data)) {
            if (resultCode == Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) {
                Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_USER_CANCELEDonBillingError ");
            } else if (resultCode == Constants.BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE) {
                Log.e("OFFICE_SUB", "BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASEonBillingError ");
            } else if (resultCode == Constants.BILLING_RESPONSE_RESULT_ERROR) {
                Log.e("OFFICE_SUB", "BILLING_RESPONSE_RESULT_ERRORonBillingError ");
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
    * Need call onDestroy of Google Lib
    * */
    @Override
    protected void onDestroy() {
        // Releasing unbinds the processor from the billing service. The null check covers the case
        // where onCreate did not reach the assignment.
        if (mBillingProcess != null) {
            mBillingProcess.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When reached from main with type 1, back leaves normally. Otherwise it never leaves
        // directly and shows a retention dialog instead.
        if (type == 1){
            super.onBackPressed();
        } else {
            // This test ORs all three flags, unlike checkView. Example: with only
            // no-purchase-after-trial set, the no-trial layout is shown and back opens the
            // discount dialog.
            if (PreferencesUtils.isActionRemoveAdsDiscount(this) || PreferencesUtils.isUserNoAction(this) || PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(this)) {
                showDialogPurchaseDiscount();
            } else {
                showDialogPurchase();
            }
        }
    }

    /**
     * Consumes the remove-ads product through the processor, which clears its ownership so it can
     * be bought again.
     */
    public void restoreIAP() {
        if (mBillingProcess != null) {
            mBillingProcess.consumePurchase(KeyPurchaseUtils.getIdRemoveAds());
        }
    }

    /**
     * Pulses a view by scaling it about its center from startScale to endScale over one second,
     * repeating indefinitely.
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
     * Dispatches by view identity. Each view matches exactly one branch, so the order of the
     * branches does not affect the result.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnBuyMonthDiscount){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubYear(this);
                // The isSubscribed check stops a purchase flow from starting for a product that is
                // already active. The same guard appears on every subscribe path.
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())) {
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialMonthDiscount(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == mBtnBuyYearDiscount){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubYear(this);
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdPurchaseYearDiscount(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == mBtnTrialFreeDiscount){
            // The discount trial product is chosen by day-test: 3 selects the Discount3 ID,
            // anything else the Discount7 ID.
            if (PreferencesUtils.getDayTest(this) == 3) {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.purchase_ActionTrialFree(this);
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount3())) {
                        mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialFreeDiscount3(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            } else {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.purchase_ActionTrialFree(this);
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFreeDiscount7())) {
                        mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialFreeDiscount7(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        } else if (v == mBtnRemoveAdsDiscount){
            ActionFirebaseLogs.purchase_ActionRemoveAds(this);
            // The remove-ads purchase is delegated to LeoAction rather than started through the
            // processor here.
            LeoAction.actionPurchasetoRemoveAds(this);
        } else if (v == btnCloseDiscount){
            // Close buttons do not close the activity. They open the retention dialog, and its
            // dismissal moves on through LeoAction.
            showDialogPurchaseDiscount();
        } else if (v == mBtnTryFree){
            // Default-layout trial uses TrialFree3 for a day-test of 3, otherwise TrialFree,
            // matching showDialogPurchase.
            if (PreferencesUtils.getDayTest(this) == 3) {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.purchase_ActionTrialFree(this);
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree3())) {
                        mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialFree3(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            } else {
                if (mBillingProcess != null) {
                    ActionFirebaseLogs.purchase_ActionTrialFree(this);
                    if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialFree())) {
                        mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialFree(), KeyPurchaseUtils.getLicenseKey());
                    }
                }
            }
        } else if (v == mBtnBuyMonth){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubMonth(this);
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseMonth()))
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdPurchaseMonth(), KeyPurchaseUtils.getLicenseKey());
            }
        } else if (v == mBtnBuyYear){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubYear(this);
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYear())) {
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdPurchaseYear(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == btnClose){
            showDialogPurchase();
        }
        else if (v == mBtnRemoveAds) {
            ActionFirebaseLogs.purchase_ActionRemoveAds(this);
            LeoAction.actionPurchasetoRemoveAds(this);
        }
        else if (v == lnlContent1) {
            showDialogPurchase();
        }
        else if (v == lnlContent2) {
            showDialogPurchase();
        }
        else if (v == lnlContent3) {
            showDialogPurchase();
        }
        else if (v == mBtnBuyYearNoFree){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubYear(this);
                // The no-trial layout's year button buys the same PurchaseYearDiscount product as
                // the discount layout's year button.
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdPurchaseYearDiscount())) {
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdPurchaseYearDiscount(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == mBtnRemoveAdsNoFree){
            ActionFirebaseLogs.purchase_ActionRemoveAds(this);
            LeoAction.actionPurchasetoRemoveAds(this);
        } else if (v == mBtnBuyMonthNoFree){
            if (mBillingProcess != null) {
                ActionFirebaseLogs.purchase_ActionSubYear(this);
                // The no-trial layout's month button buys the TrialMonthDiscount product, the same
                // one as the discount layout's month button.
                if (!mBillingProcess.isSubscribed(KeyPurchaseUtils.getIdTrialMonthDiscount())) {
                    mBillingProcess.subscribe(this, KeyPurchaseUtils.getIdTrialMonthDiscount(), KeyPurchaseUtils.getLicenseKey());
                }
            }
        } else if (v == btnCloseNoFree){
            // Like the discount close button, this opens the discount retention dialog rather than
            // closing the activity.
            showDialogPurchaseDiscount();
        }
    }
}
