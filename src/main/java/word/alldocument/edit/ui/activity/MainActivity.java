/*
 * Runs the app's home screen: a four-page ViewPager2 of document, recent, storage and tool
 * fragments with a custom bottom bar, a navigation drawer, and premium entries whose visibility
 * follows the purchase state. bindView sets up the listeners and the pager, registers five
 * broadcast receivers that onDestroy unregisters, schedules a periodic notification worker, and
 * then runs AcceptPolicyAction. That action shows the policy sheet until it is accepted; after
 * that it routes a notification deep link or picks one start-up sale or keep-user dialog. The
 * static instance field points at the live activity between bindView and onDestroy, and
 * ConnectivityReceiver reads and clears the static internetRestoredFlag.
 */
package word.alldocument.edit.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import word.alldocument.edit.base.BaseActivity;
import word.alldocument.edit.base.BaseFragment;
import word.alldocument.edit.ui.dialog.EventBlackFridayDialog;
import word.alldocument.edit.ui.dialog.DialogActionCallback;
import word.alldocument.edit.extension.DialogDismissListener;
import word.alldocument.edit.ui.fragment.DocumentFragment;
import word.alldocument.edit.ui.fragment.ListItemFragment;
import app.common.core.EventTracker;
import word.alldocument.edit.ui.dialog.ExitAppDialog;
import word.alldocument.edit.extension.ActivityExtKt;
import word.alldocument.edit.extension.OnSortChangeListener;
import word.alldocument.edit.ui.dialog.KeepUserFullDialog;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import word.alldocument.edit.ui.dialog.EventNewYearDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import word.alldocument.edit.ui.dialog.EventOneTimeDialog;
import word.office.ads.iap_sub.PurchaseAdLibrary;
import word.alldocument.edit.ui.fragment.RecentFragment;
import word.alldocument.edit.ui.fragment.StorageFragment;
import word.alldocument.edit.ui.fragment.SortViewRunnable;
import word.alldocument.edit.ui.dialog.EventSuperSaleDialog;
import word.alldocument.edit.base.BaseFragmentStateAdapter;
import word.alldocument.edit.ui.fragment.ToolFragment;
import kotlin.Unit;
import word.alldocument.edit.extension.ViewUtilsKt;
import word.alldocument.edit.ui.dialog.EventXmasDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;


import word.alldocument.edit.App;
import word.alldocument.edit.extension.SharedPrefExtKt;
import word.alldocument.edit.ui.dialog.PolicyDialog$$ExternalSyntheticLambda0;
import word.alldocument.edit.ui.fragment.SettingRateKt;
import word.alldocument.edit.utils.UtilsRateApp;
import word.alldocument.edit.model.MyDocument;
import word.alldocument.edit.service.workmanager.FunctionNotifyWorker;
import word.alldocument.edit.service.workmanager.KeepUserNotifyWorker;
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake;
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel;
import word.alldocument.edit.utils.custom_ads.OfficeFeedbackDto;
import word.alldocument.edit.utils.custom_ads.OfficeKeepUserDto;

/**
 * Implements OnSortChangeListener so the sort sheet can report its choice through onConfirmChange.
 */
public final class MainActivity extends BaseActivity implements LifecycleObserver, OnSortChangeListener {
    /**
     * View cache for _$_findCachedViewById: each id costs one findViewById while the activity
     * lives, and _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> viewCache;
    public MainActivity() {
        super(R.layout.activity_main);
        this.viewCache = new LinkedHashMap<>();
        // Tab positions in vp_main follow the order in which bindView adds the fragments: 0
        // document, 1 recent, 2 storage, 3 tool. updateTabSelection, TabPageChangeCallback and
        // onBackPressed all depend on this order.
        this.recentTabIndex = 1;
        this.storageTabIndex = 2;
        this.toolTabIndex = 3;
        // The four fragments are created once per activity and reused by the pager adapter, the
        // permission reload in onRequestPermissionsResult and onResume, and onConfirmChange.
        this.documentFragment = new DocumentFragment();
        this.recentFragment = new RecentFragment();
        this.storageFragment = new StorageFragment();
        this.toolFragment = new ToolFragment();
        // ViewModelLazy creates the CloudViewModelRemake on the first getValue call and returns
        // that same instance afterwards, so observeData and cloudLoginReceiver share one view
        // model.
        this.cloudViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CloudViewModelRemake.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        // One request code serves both the all-files-access settings screen and the runtime
        // storage permission request.
        this.manageStorageRequestCode = 1997;
        // Starting value until observeData rerolls it; onBackPressed compares it with 10 to choose
        // the exit path.
        this.randomAdRoll = 1;
        // Handles the show_rate broadcast. With a feedback config in remote config it may offer
        // the rating flow. Without one it may show a one-time sale dialog to users who have no
        // subscription.
        this.rateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                Context context = MainActivity.this;
                SharedPreferences sp = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
                // WAS_RATE holds the last rating time in epoch milliseconds. A user who never
                // rated gets the fixed default instant, so they count as many days since rating.
                long wasRate = sp.getLong("WAS_RATE", 1611643959000L);
                Calendar wasRateCalendar = Calendar.getInstance();
                wasRateCalendar.setTimeInMillis(wasRate);
                // Whole days since the last rating, rounded down: a gap of 36 hours is 129600000
                // ms, and 129600000 / 86400000 gives 1.
                long diff = Calendar.getInstance().getTimeInMillis() - wasRateCalendar.getTimeInMillis();
                long dateDiff = diff / (24 * 60 * 60 * 1000);
                OfficeConfigAds remoteConfig = OfficeConfigAds.getInstance();

                if (remoteConfig.getFeedbackConfig() != null) {
                    OfficeFeedbackDto feedbackConfig = remoteConfig.getFeedbackConfig();
                    // dateRange is the minimum gap in days between rating prompts. The test is
                    // strictly greater, so with a dateRange of 7 a prompt needs at least 8 whole
                    // days since WAS_RATE.
                    long dateRange = feedbackConfig != null ? feedbackConfig.getDateRange() : 0L;
                    if (dateDiff > dateRange) {
                        Context context2 = MainActivity.this;
                        SharedPreferences sp2 = context2.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE);
                        long count = sp2.getLong("openFileSuccessCount", 0L);
                        // Users with 100 or more counted successful opens are skipped.
                        // RateFeedbackCallback writes 101 after any rating outside 1 to 4, which
                        // stops these prompts.
                        if (count < 100L) {
                            Random r = new Random();
                            // nextInt(10) returns 0 to 9, so only 0 and 1 pass: about a 20% chance
                            // on each broadcast that meets the conditions above.
                            if (r.nextInt(10) < 2) {
                                // RateFeedbackCallback receives the star value the user picks and
                                // chooses between the feedback dialog and the store review flow.
                                SettingRateKt.ratingApp(MainActivity.this, "main", MainActivity.this.findViewById(android.R.id.content), new RateFeedbackCallback(MainActivity.this));
                            }
                        }
                    }
                } else {
                    // Without a feedback config, subscribers never see the sale dialog.
                    if (PurchaseAdLibrary.isEnableSub(MainActivity.this)) {
                        return;
                    }
                    Random r = new Random();
                    // Rolls of 4 to 9 return, so only 0 to 3 go on: about a 40% chance of showing
                    // the dialog.
                    if (r.nextInt(10) > 3) {
                        return;
                    }
                    // The price text is filled in later by the queryProduct callback. The last
                    // listener argument tells close (0) apart from purchase (1).
                    // EventOneTimeDialog fills in its prices and purchase buttons itself.
                    new EventOneTimeDialog("back").createDialog(MainActivity.this, null).show();
                }
            }
        };
        this.downloadReceiver = new DownloadCompleteReceiver();
        // On billing_success it hides premium entries: all four with a subscription, or only
        // ln_remove_ads when only isEnableRM holds. It never shows anything; only bindView's
        // no-purchase branch makes the entries visible.
        this.premiumReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PurchaseAdLibrary.isEnableSub(context)) {
                    LinearLayout ln_premium = (LinearLayout) MainActivity.this._$_findCachedViewById(R.id.ln_premium);
                    ViewUtilsKt.gone(ln_premium);
                    LottieAnimationView iv_premium = (LottieAnimationView) MainActivity.this._$_findCachedViewById(R.id.iv_premium);
                    ViewUtilsKt.gone(iv_premium);
                    LinearLayout ln_remove_ads = (LinearLayout) MainActivity.this._$_findCachedViewById(R.id.ln_remove_ads);
                    ViewUtilsKt.gone(ln_remove_ads);
                    LinearLayout ln_premium_slide = (LinearLayout) MainActivity.this._$_findCachedViewById(R.id.ln_premium_slide);
                    ViewUtilsKt.gone(ln_premium_slide);
                } else if (PurchaseAdLibrary.isEnableRM(context)) {
                    LinearLayout ln_remove_ads = (LinearLayout) MainActivity.this._$_findCachedViewById(R.id.ln_remove_ads);
                    ViewUtilsKt.gone(ln_remove_ads);
                }
            }
        };

        // On cloud_login_event it observes the account LiveData with a new AccountObserver, owned
        // by this activity's lifecycle, and refreshes the storage tab's cloud state when that
        // fragment is attached.
        this.cloudLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MainActivity activity = MainActivity.this;
                ((CloudViewModelRemake) activity.cloudViewModel.getValue()).getMAccountLiveData()
                        .observe(activity, new AccountObserver<>(activity, context));
                if (MainActivity.this.storageFragment.isAdded()) {
                    MainActivity.this.storageFragment.refreshCloudState();
                }
            }
        };

        // ConnectivityReceiver only acts after showWifiSettingsPrompt has set
        // internetRestoredFlag.
        this.connectivityReceiver = new ConnectivityReceiver();

        // The bottom bar starts out shown. updateBottomBarOnScroll uses this flag so a run of
        // downward scroll events hides the bar only once.
        this.bottomBarVisible = true;
    }
    /**
     * Set in bindView and cleared in onDestroy; null at any time when no MainActivity sits between
     * those two calls.
     */
    public static MainActivity instance;
    public final int recentTabIndex;
    public final int storageTabIndex;
    public final int toolTabIndex;
    public final DocumentFragment documentFragment;
    public final RecentFragment recentFragment;
    public final StorageFragment storageFragment;
    public final ToolFragment toolFragment;
    public final Lazy cloudViewModel;
    /**
     * Set when requestFileAccessPermission sends the user to a settings screen, so that onResume
     * reloads the fragments. It stays true afterwards, so each later onResume reloads as well.
     */
    public boolean returnedFromSettings;
    public final int manageStorageRequestCode;
    public int randomAdRoll;

    public final BroadcastReceiver rateReceiver;
    public final DownloadCompleteReceiver downloadReceiver;
    public final BroadcastReceiver premiumReceiver;
    public final BroadcastReceiver cloudLoginReceiver;
    public final ConnectivityReceiver connectivityReceiver;

    /**
     * Restyles the bottom bar for the selected page. Only that tab's label is visible; the others
     * are set invisible, which keeps their space. That tab's icon switches to its filled drawable.
     * The back-to-top button can appear only on the document tab. A position that matches no tab
     * index changes nothing.
     */
    public static final void updateTabSelection(MainActivity activity, int position) {
        if (position == 0) {
            TextView tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_document);
            ViewUtilsKt.visible(tv_document);
            TextView tv_recent = (TextView) activity._$_findCachedViewById(R.id.tv_recent);
            ViewUtilsKt.invisible(tv_recent);
            TextView tv_storage = (TextView) activity._$_findCachedViewById(R.id.tv_storage);
            ViewUtilsKt.invisible(tv_storage);
            TextView tv_tool = (TextView) activity._$_findCachedViewById(R.id.tv_tool);
            ViewUtilsKt.invisible(tv_tool);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_document)).setImageResource(R.drawable.ic_home_fill);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_recent)).setImageResource(R.drawable.ic_recent);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_tool)).setImageResource(R.drawable.ic_tool);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_storage)).setImageResource(R.drawable.ic_document);
            // Walks from the document fragment's view to its vp_document pager, then to the
            // pager's first child page, then to that page's rv_list. Any missing step gives null,
            // and the button is hidden.
            View documentView = activity.documentFragment.getView();
            ViewPager2 vp_document = documentView != null ? (ViewPager2) documentView.findViewById(R.id.vp_document) : null;
            RecyclerView.Adapter adapter = vp_document != null ? vp_document.getAdapter() : null;
            BaseFragmentStateAdapter pagerAdapter = adapter instanceof BaseFragmentStateAdapter ? (BaseFragmentStateAdapter) adapter : null;
            Object page = pagerAdapter != null ? pagerAdapter.getChildAt(0) : null;
            ListItemFragment listFragment = page instanceof ListItemFragment ? (ListItemFragment) page : null;
            RecyclerView rvList = listFragment != null ? (RecyclerView) listFragment.requireView().findViewById(R.id.rv_list) : null;
            // canScrollVertically(-1) is true only when the list is scrolled away from its top, so
            // the button shows only then.
            if (rvList == null || !rvList.canScrollVertically(-1)) {
                ImageView iv_back_to_top = (ImageView) activity._$_findCachedViewById(R.id.iv_back_to_top);
                ViewUtilsKt.gone(iv_back_to_top);
            } else {
                ImageView iv_back_to_top = (ImageView) activity._$_findCachedViewById(R.id.iv_back_to_top);
                ViewUtilsKt.visible(iv_back_to_top);
            }
        } else if (position == activity.recentTabIndex) {
            TextView tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_document);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_recent);
            ViewUtilsKt.visible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_storage);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_tool);
            ViewUtilsKt.invisible(tv_document);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_document)).setImageResource(R.drawable.ic_home);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_recent)).setImageResource(R.drawable.ic_recent_fill);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_tool)).setImageResource(R.drawable.ic_tool);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_storage)).setImageResource(R.drawable.ic_document);
            // The recent, storage and tool tabs always hide back-to-top, whatever their list
            // position.
            ImageView iv_back_to_top = (ImageView) activity._$_findCachedViewById(R.id.iv_back_to_top);
            ViewUtilsKt.gone(iv_back_to_top);
        } else if (position == activity.storageTabIndex) {
            TextView tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_document);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_recent);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_storage);
            ViewUtilsKt.visible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_tool);
            ViewUtilsKt.invisible(tv_document);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_document)).setImageResource(R.drawable.ic_home);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_recent)).setImageResource(R.drawable.ic_recent);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_storage)).setImageResource(R.drawable.ic_document_fill);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_tool)).setImageResource(R.drawable.ic_tool);
            ImageView iv_back_to_top = (ImageView) activity._$_findCachedViewById(R.id.iv_back_to_top);
            ViewUtilsKt.gone(iv_back_to_top);
        } else if (position == activity.toolTabIndex) {
            TextView tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_document);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_recent);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_storage);
            ViewUtilsKt.invisible(tv_document);
            tv_document = (TextView) activity._$_findCachedViewById(R.id.tv_tool);
            ViewUtilsKt.visible(tv_document);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_document)).setImageResource(R.drawable.ic_home);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_recent)).setImageResource(R.drawable.ic_recent);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_storage)).setImageResource(R.drawable.ic_document);
            ((ImageView) activity._$_findCachedViewById(R.id.iv_tool)).setImageResource(R.drawable.ic_tool_fill);
            ImageView iv_back_to_top = (ImageView) activity._$_findCachedViewById(R.id.iv_back_to_top);
            ViewUtilsKt.gone(iv_back_to_top);
        }

    }

    /**
     * Screen setup in a fixed order: analytics and the static instance first, then listeners,
     * premium visibility, the pager, the receivers and the worker, with the policy flow last.
     */
    @Override
    public void bindView() {
        EventTracker.INSTANCE.logAction(this, new Pair<>("action_name", "main"));
        instance = this;
        this.setTheme(R.style.ThemeTextDark);
        App.Companion.getInstance().onMainCreated();
        ((ImageView) this._$_findCachedViewById(R.id.iv_back_to_top)).setOnClickListener(new MainClickActions(this, 1));
        ((LottieAnimationView) this._$_findCachedViewById(R.id.lottie_create)).setOnClickListener(new CreateClickActions(this, 1));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_setting_slide)).setOnClickListener(new SettingClickActions(this, 1));
        ((ImageView) this._$_findCachedViewById(R.id.iv_search)).setOnClickListener(new SearchClickActions(this, 1));
        ((ImageView) this._$_findCachedViewById(R.id.iv_sort)).setOnClickListener(new SortClickActions(this, 1));
        // Only opening the drawer does anything: it logs drawer_open_total. An analytics exception
        // is caught so it cannot break the drawer callback.
        DrawerLayout drawer_list = (DrawerLayout) this._$_findCachedViewById(R.id.drawerList);
        drawer_list.addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                MainActivity activity = MainActivity.this;
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("action_type", "action");
                    bundle.putString("action_name", "drawer_open_total");
                    firebaseAnalytics.logEvent("screen_home_action", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        ((ImageView) _$_findCachedViewById(R.id.iv_menu_drawer)).setOnClickListener(new DrawerClickActions(this, 2));
        // _$_findCachedViewById returns null when the layout has no view with this id, so the
        // listener is set only if the view is found.
        LinearLayout ln_slider = (LinearLayout) this._$_findCachedViewById(R.id.ln_slider);
        if (ln_slider != null) {
            // The drawer header takes its clicks so they don't reach the screen behind it.
            ln_slider.setOnClickListener(v -> { });
        }
        ((LottieAnimationView) this._$_findCachedViewById(R.id.iv_premium)).setOnClickListener(new PremiumClickActions(this, 2));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_premium)).setOnClickListener(new MainClickActions(this, 2));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_remove_ads)).setOnClickListener(new DrawerClickActions(this, 0));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_premium_slide)).setOnClickListener(new PremiumClickActions(this, 0));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_cloud_slide)).setOnClickListener(new MainClickActions(this, 0));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_cloud_slide_banner)).setOnClickListener(new CreateClickActions(this, 0));
        ((ImageView) this._$_findCachedViewById(R.id.iv_to_login)).setOnClickListener(new SettingClickActions(this, 0));
        // The greeting uses the welcome_user format string with the guest string as its argument.
        TextView tvWelcome = (TextView) this._$_findCachedViewById(R.id.tv_welcome);
        if (tvWelcome != null) {
            tvWelcome.setText(this.getString(R.string.welcome_user, this.getString(R.string.guest)));
        }

        // Premium entries follow the purchase state. A subscription hides all four. Remove-ads
        // alone hides only ln_remove_ads. No purchase shows ln_premium, iv_premium and
        // ln_remove_ads. In the last two cases ln_premium_slide is left as the layout set it.
        if (PurchaseAdLibrary.isEnableSub(this)) {
            LinearLayout ln_premium = (LinearLayout) this._$_findCachedViewById(R.id.ln_premium);
            ViewUtilsKt.gone(ln_premium);
            LottieAnimationView iv_premium = (LottieAnimationView) this._$_findCachedViewById(R.id.iv_premium);
            ViewUtilsKt.gone(iv_premium);
            LinearLayout ln_remove_ads = (LinearLayout) this._$_findCachedViewById(R.id.ln_remove_ads);
            ViewUtilsKt.gone(ln_remove_ads);
            LinearLayout ln_premium_slide = (LinearLayout) this._$_findCachedViewById(R.id.ln_premium_slide);
            ViewUtilsKt.gone(ln_premium_slide);
        } else if (PurchaseAdLibrary.isEnableRM(this)) {
            LinearLayout ln_remove_ads = (LinearLayout) this._$_findCachedViewById(R.id.ln_remove_ads);
            ViewUtilsKt.gone(ln_remove_ads);
        } else {
            LinearLayout ln_premium = (LinearLayout) this._$_findCachedViewById(R.id.ln_premium);
            ViewUtilsKt.visible(ln_premium);
            LottieAnimationView iv_premium = (LottieAnimationView) this._$_findCachedViewById(R.id.iv_premium);
            ViewUtilsKt.visible(iv_premium);
            LinearLayout ln_remove_ads = (LinearLayout) this._$_findCachedViewById(R.id.ln_remove_ads);
            ViewUtilsKt.visible(ln_remove_ads);
        }

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Lifecycle lifecycle = this.getLifecycle();
        // Adding order sets the page positions 0 to 3. Those positions must stay in line with
        // recentTabIndex, storageTabIndex and toolTabIndex, and with the getCurrentItem() == 2
        // check in onBackPressed.
        BaseFragmentStateAdapter<BaseFragment> adapter = new BaseFragmentStateAdapter<>(supportFragmentManager, lifecycle);
        adapter.addFragment(1L, this.documentFragment, "");
        adapter.addFragment(2L, this.recentFragment, "");
        adapter.addFragment(3L, this.storageFragment, "");
        adapter.addFragment(4L, this.toolFragment, "");
        ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).setUserInputEnabled(false);
        ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).setOffscreenPageLimit(4);
        ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).setAdapter(adapter);
        ((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).registerOnPageChangeCallback(new TabPageChangeCallback(adapter, this));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_doc)).setOnClickListener(new SearchClickActions(this, 0));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_recent)).setOnClickListener(new SortClickActions(this, 0));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_storage)).setOnClickListener(new DrawerClickActions(this, 1));
        ((LinearLayout) this._$_findCachedViewById(R.id.ln_tool)).setOnClickListener(new PremiumClickActions(this, 1));
        ((ImageView) this._$_findCachedViewById(R.id.iv_bottom_filter)).setOnClickListener(new SortClickActions(this, 1));
        ((ProgressBar) this._$_findCachedViewById(R.id.loading_view)).setOnClickListener(v -> { });
        // Each receiver registered here is unregistered in onDestroy. A new receiver needs its own
        // unregister call there, or it stays registered against a destroyed activity.
        this.registerReceiver(this.rateReceiver, new IntentFilter("show_rate"));
        this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        this.registerReceiver(this.premiumReceiver, new IntentFilter("billing_success"));
        this.registerReceiver(this.cloudLoginReceiver, new IntentFilter("cloud_login_event"));
        // UtilsRateApp is a lazily created singleton; RateFeedbackCallback makes the same null
        // check before it uses it.
        if (UtilsRateApp.getUtilsRateApp() == null) {
            UtilsRateApp.setUtilsRateApp(new UtilsRateApp());
        }

        // A unique periodic job that runs every 3 hours, first after a 2-hour delay. KEEP leaves a
        // job already scheduled under the class name unchanged, so repeated launches do not reset
        // its timer. Scheduling errors are printed and ignored.
        try {
            Data data = new Data.Builder().build();
            TimeUnit unit = TimeUnit.HOURS;
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FunctionNotifyWorker.class, 3L, unit)
                    .setInputData(data)
                    .setInitialDelay(2L, unit)
                    .build();
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(FunctionNotifyWorker.class.getName(), ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No ad consent form is needed here (the ad SDK stands in), so AcceptPolicyAction gets false:
        // the policy sheet until it is accepted, then the start dialogs.
        new AcceptPolicyAction().invoke(Boolean.FALSE);
    }

    /**
     * On API 30 and above it opens the all-files-access settings page for this package. Below that
     * it either opens the app details screen or asks for the runtime storage permissions. Any
     * result is picked up by onResume or onRequestPermissionsResult.
     */
    public final void requestFileAccessPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            int requestCode = this.manageStorageRequestCode;
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                String format = "package:%s";
                Object[] args = new Object[]{this.getPackageName()};
                // Builds a package:<name> URI, so the settings page opens on this app's own entry.
                String formatted = String.format(format, Arrays.copyOf(args, args.length));
                intent.setData(Uri.parse(formatted));
                this.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // If no screen handles the per-app intent, the general all-files-access list opens
                // instead, with the same request code.
                Intent fallback = new Intent();
                fallback.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                this.startActivityForResult(fallback, requestCode);
            }

            // Set whether or not access ends up granted; onResume reloads the fragments
            // regardless.
            this.returnedFromSettings = true;
        } else {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a permanent denial, so any permission without a rationale is collected
                // here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    deniedList.add(permission);
                }
            }

            // If either permission is in the list, the user is sent to the app details screen.
            // Only when both can show a rationale is the in-app request made, with the shared
            // request code.
            if (!deniedList.isEmpty()) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                this.returnedFromSettings = true;
            } else {
                ActivityCompat.requestPermissions(this, permissions, this.manageStorageRequestCode);
            }
        }

    }

    /**
     * Opens the file only when the path names an existing regular file. A directory or a missing
     * path shows the file_no_exist toast instead.
     */
    public final void openFileAtPath(String pathFile, int type, boolean canEdit, String from) {
        File input = new File(pathFile);
        if (input.exists() && input.isFile()) {
            ActivityExtKt.openFile(this, pathFile, type, canEdit, from, false, "", false);
        } else {
            Toast.makeText(this, this.getString(R.string.file_no_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deleting or opening for edit needs the file's folder to be writable, which a removable SD
     * card refuses without its own grant.
     */
    public final boolean canWriteSDCard(String path) {
        File parent = new File(path).getParentFile();
        // A path with no parent counts as writable; for example, new File("a.txt").getParentFile()
        // is null. Otherwise the parent's canWrite decides.
        return parent == null || parent.canWrite();
    }

    public final void dismissLoading() {
        // Hides the shared loading spinner, which onBackPressed shows before loading a storage
        // folder with more than 20 entries.
        ViewUtilsKt.gone(this._$_findCachedViewById(R.id.loading_view));
    }

    /** Whether this screen is on show, so work that touches its views may start. */
    public final boolean isCompatActivityVisible() {
        // STARTED or RESUMED counts as visible; CREATED, before onStart or after onStop, does not.
        return this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final void showWifiSettingsPrompt() {
        // The flag is set before leaving, so ConnectivityReceiver logs a restore event on the
        // first connectivity broadcast that follows.
        internetRestoredFlag = true;
        MainActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Static so that the separately created ConnectivityReceiver can read it; that receiver clears
     * it on the first broadcast it handles while the flag is set.
     */
    public static boolean internetRestoredFlag;

    /**
     * Takes a Boolean, and only false does anything. With no stored acceptance it shows the policy
     * sheet. With one, non-subscribers are routed to a deep-link screen or shown one start-up
     * dialog.
     */
    public final class AcceptPolicyAction extends Lambda implements Function1 {
        public AcceptPolicyAction() {
            super(1);
        }

        @Override
        public Object invoke(Object oke) {
            try {
                if (!(Boolean) oke) {
                    boolean hasAcceptPolicy = MainActivity.this.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                            .getBoolean("hasAcceptPolicy", false);
                    if (!hasAcceptPolicy) {
                        // The sheet is built only while the activity is neither finishing nor
                        // destroyed; otherwise nothing is shown.
                        if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                            MainActivity activity = MainActivity.this;
                            final BottomSheetDialog botSheet = new BottomSheetDialog(activity, R.style.BotSheetNoBackgroundStyle);
                            botSheet.setContentView(R.layout.dialog_policy);
                            ((CheckBox) botSheet.findViewById(R.id.cb_agree)).setChecked(true);
                            ((CheckBox) botSheet.findViewById(R.id.cb_agree)).setOnCheckedChangeListener(new PolicyDialog$$ExternalSyntheticLambda0(botSheet));
                            ((TextView) botSheet.findViewById(R.id.tv_term)).setOnClickListener(v -> SettingRateKt.openLink(activity, activity.getString(R.string.link_terms_of_use), "policy"));
                            ((TextView) botSheet.findViewById(R.id.tv_term)).setPaintFlags(((TextView) botSheet.findViewById(R.id.tv_term)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            ((TextView) botSheet.findViewById(R.id.tv_policy)).setOnClickListener(v -> SettingRateKt.openLink(activity, activity.getString(R.string.link_privacy_policy), "policy"));
                            ((TextView) botSheet.findViewById(R.id.tv_policy)).setPaintFlags(((TextView) botSheet.findViewById(R.id.tv_policy)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            // Accepting is stored; once the sheet closes the start dialogs follow.
                            ((TextView) botSheet.findViewById(R.id.tv_confirm)).setOnClickListener(v -> {
                                activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("hasAcceptPolicy", true).apply();
                                botSheet.dismiss();
                            });
                            // The stored flag is checked again on dismissal. A dismissal without
                            // acceptance shows nothing more; after acceptance, the nested call
                            // takes the accepted branch.
                            botSheet.setOnDismissListener(d -> {
                                if (activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getBoolean("hasAcceptPolicy", false)) {
                                    new AcceptPolicyAction().invoke(Boolean.FALSE);
                                }
                            });
                            // Not cancelable, so back presses and outside taps leave the sheet
                            // open.
                            botSheet.setCancelable(false);
                            botSheet.show();
                        }
                    } else {
                        MainActivity activity = MainActivity.this;
                        // Subscribers skip both the deep-link routing and the start-up dialogs.
                        if (!PurchaseAdLibrary.isEnableSub(activity)) {
                            String notify = null;
                            Intent intent = activity.getIntent();
                            // The notify value comes from a bundle extra named "bundle" on the
                            // launching intent. A missing intent, bundle or key leaves it null,
                            // and Objects.equals handles null.
                            Bundle bundleExtra = intent != null ? intent.getBundleExtra("bundle") : null;
                            if (bundleExtra != null) {
                                notify = bundleExtra.getString("notify");
                            }

                            // Each recognised notify value opens one screen and shows no start-up
                            // dialog; only an absent or unknown value reaches the dialog choice
                            // below.
                            if (Objects.equals(notify, "SHOW_CLOUD")) {
                                activity.startActivity(new Intent(activity, CloudActivity.class));
                            } else {
                                Intent secondaryIntent;
                                if (Objects.equals(notify, "SHOW_FTP")) {
                                    secondaryIntent = new Intent(activity, SecondaryActivity.class);
                                    secondaryIntent.putExtra("fragment_flag", 7);
                                    activity.startActivity(secondaryIntent);
                                } else if (Objects.equals(notify, "SHOW_FILE_TO_PDF")) {
                                    secondaryIntent = new Intent(activity, SecondaryActivity.class);
                                    secondaryIntent.putExtra("fragment_flag", 8);
                                    activity.startActivity(secondaryIntent);
                                } else if (Objects.equals(notify, "SHOW_IMAGE_TO_PDF")) {
                                    secondaryIntent = new Intent(activity, SecondaryActivity.class);
                                    secondaryIntent.putExtra("fragment_flag", 5);
                                    activity.startActivity(secondaryIntent);
                                } else if (Objects.equals(notify, "SHOW_SCANNER")) {
                                    activity.startActivity(new Intent(activity, OCRActivity.class).putExtra("type", "type_scanner"));
                                } else if (Objects.equals(notify, "SHOW_OCR")) {
                                    activity.startActivity(new Intent(activity, OCRActivity.class).putExtra("type", "type_ocr"));
                                } else {
                                    // A plain "from" string extra can also open the cloud screen,
                                    // and unlike the notify cases the start-up dialog still
                                    // follows.
                                    if (Objects.equals(activity.getIntent().getStringExtra("from"), "SHOW_CLOUD")) {
                                        activity.startActivity(new Intent(activity, CloudActivity.class));
                                    }

                                    // The sale on in remote config picks the start dialog.
                                    OfficeConfigAds saleConfig = OfficeConfigAds.getInstance();
                                    // The first configured sale wins, in the order super sale,
                                    // black6, xmas, new year. For example, with only the xmas and
                                    // new year configs set, dialogCase is 3. -1 means no sale is
                                    // configured.
                                    int dialogCase = saleConfig.getSuperSaleDto() != null ? 1 : saleConfig.getBlack6SaleDto() != null ? 2
                                            : saleConfig.getXmasSaleDto() != null ? 3 : saleConfig.getNewYearSaleDto() != null ? 4 : -1;
                                    switch (dialogCase) {
                                        case 1:
                                            new EventSuperSaleDialog("super_sale_start_app").createDialog(activity, null).show();
                                            break;
                                        case 2:
                                            new EventBlackFridayDialog("black_6_start_app").createDialog(activity, null).show();
                                            break;
                                        case 3:
                                            new EventXmasDialog("xmas_start_app").createDialog(activity, null).show();
                                            break;
                                        case 4:
                                            new EventNewYearDialog("new_year_start_app").createDialog(activity, null).show();
                                            break;
                                        default:
                                            // With no sale, the keep-user dialog is chosen when it
                                            // is enabled and the user has opened the app often
                                            // enough, bought nothing and first opened it long
                                            // enough ago; otherwise the one-time dialog shows.
                                            OfficeConfigAds remoteConfig = OfficeConfigAds.getInstance();
                                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                                // The first-open date is stored as dd/MM/yyyy text.
                                                // parse throws ParseException on text it can't read,
                                                // and that exception leaves invoke through
                                                // sneakyThrow.
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                Date parsed = sdf.parse(SharedPrefExtKt.getFirstDayOpenApp(activity));
                                                Date firstDate = parsed == null ? new Date() : parsed;
                                                long timeDiff = System.currentTimeMillis() - firstDate.getTime();
                                                // Whole days since the first open, rounded down: 2
                                                // days and 23 hours converts to 2.
                                                long daysDiff = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
                                                OfficeKeepUserDto keepUser = remoteConfig.getKeepUserConfig();
                                                if (keepUser != null && keepUser.getEnable()) {
                                                    // UserOpenApp is stored as an int and widened to
                                                    // long for the comparison.
                                                    long currentOpenCount = activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getInt("UserOpenApp", 0);
                                                    OfficeKeepUserDto keepUserOpen = remoteConfig.getKeepUserConfig();
                                                    // Example: with openAppCount 5 and dayKeepApp 3, a
                                                    // user with 5 opens, no purchase and a first open 3
                                                    // days ago gets the keep-user dialog. With 4 opens
                                                    // they get the one-time dialog. The 5 and 3
                                                    // fallbacks apply only when the getter returns null.
                                                    if (currentOpenCount >= (keepUserOpen != null ? keepUserOpen.getOpenAppCount() : 5L)
                                                            && !activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getBoolean("UserBuyAnything", false)) {
                                                        OfficeKeepUserDto keepUserDays = remoteConfig.getKeepUserConfig();
                                                        if (daysDiff >= (keepUserDays != null ? keepUserDays.getDayKeepApp() : 3L)) {
                                                            try {
                                                                Data data = new Data.Builder().build();
                                                                TimeUnit unit = TimeUnit.HOURS;
                                                                // Same scheduling pattern as the function worker in
                                                                // bindView, but with a 3-hour initial delay; KEEP
                                                                // leaves an existing schedule untouched.
                                                                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(KeepUserNotifyWorker.class, 3L, unit)
                                                                        .setInputData(data)
                                                                        .setInitialDelay(3L, unit)
                                                                        .build();
                                                                WorkManager.getInstance(activity).enqueueUniquePeriodicWork(KeepUserNotifyWorker.class.getName(), ExistingPeriodicWorkPolicy.KEEP, request);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            new KeepUserFullDialog().createDialog(activity).show();
                                                            // Returns early so the keep-user dialog is the only
                                                            // start-up dialog and the worker is not cancelled
                                                            // below.
                                                            return Unit.INSTANCE;
                                                        }
                                                    }
                                                }

                                                // Each path here that did not show the keep-user
                                                // dialog cancels that dialog's periodic reminders.
                                                WorkManager.getInstance(activity).cancelUniqueWork(KeepUserNotifyWorker.class.getName());
                                                new EventOneTimeDialog("normal_start_app").createDialog(activity, null).show();
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Passes checked exceptions (such as date parsing failures) on unchanged.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the compiler treats this as an
            // unchecked throw while the original exception object is thrown; no RuntimeException
            // is ever returned.
            throw (T) thrown;
        }
    }

    /**
     * dy is the scroll delta. Zero or upward shows the bar and the create button, and soon after
     * sets back-to-top by whether the list can still scroll up. Downward hides the bar and the
     * create button, and schedules a recheck one second later.
     */
    public final void updateBottomBarOnScroll(RecyclerView v, int dy) {
        if (dy <= 0) {
            bottomBarVisible = true;
            LinearLayout ln_bottom_bar = (LinearLayout) this._$_findCachedViewById(R.id.ln_bottom_bar);
            ViewUtilsKt.visible(ln_bottom_bar);
            LottieAnimationView lottie_create = (LottieAnimationView) this._$_findCachedViewById(R.id.lottie_create);
            ViewUtilsKt.visible(lottie_create);
            ImageView iv_back_to_top = (ImageView) _$_findCachedViewById(R.id.iv_back_to_top);
            if (iv_back_to_top != null) {
                // Posting defers the canScrollVertically(-1) check until after the current scroll
                // callback has returned.
                iv_back_to_top.postDelayed(() -> ViewUtilsKt.setVisible(iv_back_to_top, v.canScrollVertically(-1)), 1L);
            }
        } else {
            if (bottomBarVisible) {
                // Each downward event still posts a delayed check, but only the first one in a run
                // hides the views.
                bottomBarVisible = false;
                LinearLayout ln_bottom_bar = (LinearLayout) this._$_findCachedViewById(R.id.ln_bottom_bar);
                ViewUtilsKt.gone(ln_bottom_bar);
                LottieAnimationView lottie_create = (LottieAnimationView) this._$_findCachedViewById(R.id.lottie_create);
                ViewUtilsKt.gone(lottie_create);
            }
            // Once the list stops, the bar comes back.
            ((ImageView) _$_findCachedViewById(R.id.iv_back_to_top)).postDelayed(() -> {
                // A list that is still moving when the 1000 ms check runs leaves the bar hidden
                // until a later check finds it idle. An idle list reruns this method with dy 0.
                if (v.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) updateBottomBarOnScroll(v, 0);
            }, 1000L);
        }

    }

    public boolean bottomBarVisible;

    @Override
    public void observeData() {

        // Account observation starts here only after the policy has been accepted; the only other
        // place in this class that observes the account is cloudLoginReceiver.
        if (getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getBoolean("hasAcceptPolicy", false)) {
            ((CloudViewModelRemake) this.cloudViewModel.getValue()).getMAccountLiveData().observe(this, new AccountObserver<>(this, this));
        }

        // nextInt(10) gives a value from 0 to 9, which replaces the starting value of 1.
        this.randomAdRoll = new Random().nextInt(10);

    }

    /**
     * Back first closes an open drawer. On the storage page it goes up one folder, or offers to
     * exit at the root. Elsewhere it logs the event and leaves through the exit dialog or a
     * full-screen ad that opens ExitActivity.
     */
    @Override
    public void onBackPressed() {
        if (((DrawerLayout) this._$_findCachedViewById(R.id.drawerList)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) _$_findCachedViewById(R.id.drawerList)).closeDrawer(GravityCompat.START);
        } else if (((ViewPager2) this._$_findCachedViewById(R.id.vp_main)).getCurrentItem() == 2) {
            // Page 2 is storageTabIndex; this literal has to change if the adapter order changes.
            StorageFragment storage = this.storageFragment;
            // The labelled block lets a match against a storage root skip the parent navigation,
            // while the analytics log after the block still runs.
            backNavigation:
            {
                if (storage.isRoot()) {
                    new ExitAppDialog().createDialog(this, new ExitConfirmCallback(this)).show();
                } else {
                    File item = storage.getCurrentFile();
                    if (item != null) {
                        String path = item.getPath();
                        // The parent path is everything before the last '/': /a/b/c gives /a/b. A
                        // path with no '/' makes lastIndexOf return -1, and substring then throws.
                        String parentPath = path.substring(0, item.getPath().lastIndexOf("/"));
                        List rootList = (List) storage.getDocumentViewModel().getRootStorageLiveData().getValue();
                        if (rootList != null) {
                            Iterator iterator = rootList.iterator();
                            while (iterator.hasNext()) {
                                MyDocument document = (MyDocument) iterator.next();
                                // If the current folder is one of the root storage entries, back
                                // returns to the root list: the breadcrumb row is cleared and the
                                // roots are reloaded.
                                if (Objects.equals(document.getPath(), item.getPath())) {
                                    storage.setRoot(true);
                                    ((LinearLayout) storage.requireView().findViewById(R.id.ln_path)).removeAllViews();
                                    MyDocumentViewModel viewModel = storage.getDocumentViewModel();
                                    Context context = storage.requireContext();
                                    viewModel.getRootStorage(context);
                                    break backNavigation;
                                }
                            }
                        }

                        ((LinearLayout) storage.requireView().findViewById(R.id.ln_path)).removeViewAt(((LinearLayout) storage.requireView().findViewById(R.id.ln_path)).getChildCount() - 1);
                        // The last breadcrumb has just been removed. listFiles returns null for a
                        // path that is unreadable or not a directory, and then the spinner is
                        // skipped.
                        File[] children = new File(parentPath).listFiles();
                        // The spinner is shown only for parents with more than 20 entries, so a
                        // folder with 21 entries shows it and one with 20 does not.
                        if (children != null && children.length > 20) {
                            Activity hostActivity = storage.getActivity();
                            if (hostActivity != null) {
                                ProgressBar loading = (ProgressBar) hostActivity.findViewById(R.id.loading_view);
                                if (loading != null) {
                                    ViewUtilsKt.visible(loading);
                                }
                            }
                        }

                        storage.loadSpecificStorage(new MyDocument(parentPath, false, null, null), true);
                    }
                }
            }

            // The storage back event is logged whichever branch ran, including the exit dialog at
            // the root.
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString("screen", "main_storage_back");
                firebaseAnalytics.logEvent("ev_flow_app", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString("screen", "main_back");
                firebaseAnalytics.logEvent("ev_flow_app", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A roll above 10 shows the exit confirmation dialog directly; any other roll goes
            // through the back_app full-screen ad.
            if (this.randomAdRoll > 10) {
                new ExitAppDialog().createDialog(this, new ExitConfirmCallback(this)).show();
            } else {
                // Local Function0 that opens ExitActivity and finishes this activity, so back ends
                // the main screen.
                final class OpenExitScreenAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, ExitActivity.class));
                        MainActivity.this.finish();
                        return Unit.INSTANCE;
                    }

                    public OpenExitScreenAction() {
                        super(0);
                    }
                }
                // The full-screen ad hands on to the exit screen once it closes.
                OpenExitScreenAction openExitScreen = new OpenExitScreenAction();
                // The dismiss handler is set before showFullAds, so it is already in place when
                // the ad closes; the value passed to the handler is ignored.
                OfficeConfigAds.getInstance().setOnFullAdsDismiss(new CommonAdsAction(ignoreBreach -> { openExitScreen.invoke(); return Unit.INSTANCE; }));
                OfficeConfigAds.getInstance().showFullAds(this, "back_app", "back_app");
            }

        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these five calls rely on bindView having registered each one.
        this.unregisterReceiver(this.rateReceiver);
        this.unregisterReceiver(this.downloadReceiver);
        this.unregisterReceiver(this.premiumReceiver);
        this.unregisterReceiver(this.cloudLoginReceiver);
        this.unregisterReceiver(this.connectivityReceiver);
        super.onDestroy();
        // instance is cleared only after super.onDestroy, so it stays set while the base class
        // tears down.
        instance = null;
    }

    /** The sort sheet's choice is stored; the document lists are sorted by it (MyDocumentViewModel.changeSortType) and show its view type. */
    @Override
    public void onConfirmChange(int sort, int itemOrder, int itemViewType) {
        // Only the document tab is re-sorted. The sort view state is updated first, and then the
        // current list is sorted and written back into the same LiveData.
        if (this.documentFragment.isAdded()) {
            new SortViewRunnable(this.documentFragment, sort, itemOrder, itemViewType).run();
            MutableLiveData<List<MyDocument>> documents = this.documentFragment.getDocumentViewModel().getAllDocList();
            // An empty list that has loaded is still sorted; a null value, meaning nothing has
            // loaded yet, skips sorting.
            if (documents.getValue() != null) {
                // Each sort change observes a new LiveData with this activity as lifecycle owner;
                // its result replaces the document list.
                this.documentFragment.getDocumentViewModel().changeSortType(documents.getValue(), sort, itemOrder).observe(this, documents::setValue);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result reloads the three fragments, whether granted or denied and whatever
        // the request code. An empty array means the request was interrupted, and nothing is
        // reloaded.
        if (!(grantResults.length == 0)) {
            this.documentFragment.loadDataOnPermissionGrant(this);
            this.storageFragment.loadPermissionData(this);
            this.toolFragment.startAction(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a settings visit from requestFileAccessPermission, and only for
        // fragments the pager has attached.
        if (!this.isDestroyed() && !this.isFinishing() && this.returnedFromSettings) {
            if (this.documentFragment.isAdded()) {
                this.documentFragment.loadDataOnPermissionGrant(this);
            }

            if (this.storageFragment.isAdded()) {
                this.storageFragment.loadPermissionData(this);
            }

            if (this.toolFragment.isAdded()) {
                this.toolFragment.startAction(this);
            }
        }

    }

    public void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup for each id calls findViewById again.
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or looks it up and caches it. An id with no view returns null and
     * is not cached, so it is searched for again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
