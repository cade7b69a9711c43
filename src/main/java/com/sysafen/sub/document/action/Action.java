/*
 * Static helpers that Android activities and views call to set up the document viewer's purchase,
 * ad and navigation controls. Most of them read purchase flags from PreferencesUtils, show or hide
 * a button, menu item or layout, and attach a click listener that opens a billing dialog or starts
 * another activity. Views are found by resource name at run time through ToolsAll.findViewId or
 * getIdentifier, so each name must exist in the layout or menu passed in. The class keeps no state
 * of its own, but it stores a shared RewardedAds in DialogRewardedAds and passes activity results
 * to the billing processors that the dialogs hold statically.
 */
package com.sysafen.sub.document.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.document.OfficeLauncher;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.sub.document.init.Data;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.object.NativeAM;
import com.sysafen.sub.document.object.NativeFan;
import com.sysafen.sub.document.object.RewardedAds;
import com.sysafen.sub.read_all_file.adapter.OfficePagerAdapter;
import com.sysafen.sub.document.receiver.MyReceiver;
import com.sysafen.sub.document.ui.FavoriteActivity;
import com.sysafen.sub.document.ui.PurchaseActivity;
import com.sysafen.sub.document.ui.RecentActivity;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.document.ui.dialog.DialogDiscount;
import com.sysafen.sub.document.ui.dialog.DialogErrorNetwork;
import com.sysafen.sub.document.ui.dialog.DialogRemoveAds;
import com.sysafen.sub.document.ui.dialog.DialogRewardedAds;
import com.sysafen.sub.document.ui.dialog.DialogTrialFree;
import com.sysafen.sub.document.ui.dialog.DialogTrialFreeDiscount;
import com.sysafen.sub.document.ui.dialog.RateDialog;
import com.sysafen.sub.document.utils.NetworkUtil;
import com.sysafen.sub.document.utils.PreferencesUtils;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

public class Action {

    /**
     * Starts OfficeLauncher and then finishes the caller, so the calling activity leaves the back
     * stack.
     */
    public static void actionPurchaseIntentMain(Activity activity) {
        Intent intent = new Intent(activity, OfficeLauncher.class);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Registers the given MyReceiver for the action string that registerReceiver broadcasts. The two
     * strings must stay identical or the broadcast is never received.
     */
    public static void updateUI(Activity activity, MyReceiver myReceiver, OfficePagerAdapter officePagerAdapter) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("aaaaaaaaaaaaaaa");
        activity.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Sends an implicit broadcast with the same action string used in updateUI, so it reaches any
     * MyReceiver registered there; this method only sends and registers nothing.
     */
    public static void registerReceiver(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("aaaaaaaaaaaaaaa");
        activity.sendBroadcast(intent);
    }

    public static void showDialogDiscountMain(Context mContext) {
        DialogDiscount dialogDiscount = new DialogDiscount(mContext);
        dialogDiscount.show();
    }

    /**
     * PurchaseActivity receives a mainToPurchase extra of 1 and a from tag naming the control that
     * led there, e.g. btn_premium_view_doc when called from actionBtnPremiumViewDoc. The caller is
     * not finished, so pressing back returns to it.
     */
    public static void actionIntentPurchaseMain(Activity activity, String from) {
        Intent intent = new Intent(activity, PurchaseActivity.class);//Main To Purchase
        intent.putExtra("mainToPurchase", 1);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * The bottom button is shown only to users who have bought neither remove-ads nor the full
     * app, and it is hidden for buyers of either.
     */
    public static void onClickRemoveAdsBottom(View view, Activity activity) {
        ImageButton btnOpenProVersion = view.findViewById(ToolsAll.findViewId(activity, "btn_remove_ads_bottom"));
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            btnOpenProVersion.setVisibility(View.VISIBLE);
            btnOpenProVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plain trial dialog appears only while all three flags are false; if any
                    // one is set (discount action taken, no action, or no purchase after the
                    // trial), the discount variant opens instead. setClickBtnSetting and
                    // clickBtnPreNavDocView make the same choice with their own source tags.
                    if (!PreferencesUtils.isActionRemoveAdsDiscount(activity) && !PreferencesUtils.isUserNoAction(activity) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(activity)) {
                        DialogTrialFree dialogTrialFree = new DialogTrialFree(activity, "btn_trial_free_bottom_readfile");
                        dialogTrialFree.show();
                    } else {
                        DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount(activity, "btn_trial_free_bottom_readfile");
                        dialogTrialFreeDiscount.show();
                    }
                }
            });
        } else {
            btnOpenProVersion.setVisibility(View.GONE);
        }
    }

    /**
     * This button depends only on the full-app purchase, so a user who bought only remove-ads
     * still sees it. The try covers only the setup; the cast of the view's context to Activity
     * inside the click runs later, outside it.
     */
    public static void actionBtnPremiumViewDoc(ImageButton view) {
        try {
            if (!PreferencesUtils.isPurchaseApp(view.getContext())) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionIntentPurchaseMain((Activity) view.getContext(), "btn_premium_view_doc");
                    }
                });
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call puts a fresh RewardedAds into the static DialogRewardedAds field and replaces any
     * earlier instance, so the dialog uses the one created most recently.
     */
    public static void initRewardedAds(Activity activity) {
        DialogRewardedAds.rewardedAdsTotal = new RewardedAds();
        DialogRewardedAds.rewardedAdsTotal.initRewardedAds(activity, new RewardedAds.iEnableEditButton() {
            @Override
            public void EnableEdit() {
                try {
                    // runOnUiThread makes the view change run on the main thread, whichever thread
                    // delivers the callback. It shows the edit-mode control and hides the rewarded
                    // button, the reverse of the unpaid state set by actionControlViewEdit.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
                            activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both views are set in either case: unpaid users get the rewarded-ad button in place of the
     * edit-mode control, and buyers of either product get the edit control. INVISIBLE keeps each
     * view's space, so swapping them does not shift the layout.
     */
    public static void actionControlViewEdit(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
                    activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
                    activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
                    activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Acts only for buyers and leaves both views unchanged for unpaid users, unlike
     * actionControlViewEdit. It changes views directly on the calling thread, so it must be called
     * on the UI thread.
     */
    public static void checkRemoveAdsEdit(Activity activity) {
        if (PreferencesUtils.isPurchaseRemoveAds(activity) || PreferencesUtils.isPurchaseApp(activity)) {
            activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
            activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
        }
    }

    public static void actionBtnRewarded(Activity activity) {
        activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, not when the listener is attached. When
                // offline, only a toast appears and no dialog is created.
                if (ToolsAll.isNetworkConnected(activity)) {
                    try {
                        Log.e("DocViewer", "onClick Btn Rewarded Ads");

                        DialogRewardedAds dialogRewardedAds = new DialogRewardedAds(activity);
                        if (!dialogRewardedAds.isShowing()) {
                            dialogRewardedAds.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "Please Enable Network To Use", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each of the four forwarders passes the result to the billing processor held statically by
     * its own dialog, and does nothing while that dialog has not created one. They are
     * independent, so each processor receives a result only through its own forwarder.
     */
    public static void onActivityResultRemoveAds(int requestCode, int resultCode, Intent data) {
        if (DialogRemoveAds.getBillingProcess() != null) {
            DialogRemoveAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }
    }


    public static void onActivityResultTrialFree(int requestCode, int resultCode, Intent data) {
        if (DialogTrialFree.getBillingProcess() != null) {
            DialogTrialFree.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onActivityResultRewardAds(int requestCode, int resultCode, Intent data) {
        if (DialogRewardedAds.getBillingProcess() != null) {
            DialogRewardedAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onActivityResultTrialFreeDiscount(int requestCode, int resultCode, Intent data) {
        if (DialogTrialFreeDiscount.getBillingProcess() != null) {
            DialogTrialFreeDiscount.getBillingProcess().handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The trial label follows the stored trial length: exactly 3 gives the 3-day text, and any
     * other value, e.g. 7 or 0, gives the 7-day text.
     */
    public static void setClickBtnSetting(View view) {
        TextView txtDayFree = view.findViewById(ToolsAll.findViewId(view.getContext(), "txt_day_free_setting"));
        if (PreferencesUtils.getDayTest(view.getContext()) == 3) {
            txtDayFree.setText("Get Plus for 3 days trial");
        } else {
            txtDayFree.setText("Get Plus for 7 days trial");
        }
        // For full-app buyers, btn_goPro is made GONE but still gets the listener below; it cannot
        // be clicked while it stays GONE.
        if (PreferencesUtils.isPurchaseApp(view.getContext())) {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "btn_goPro")).setVisibility(View.GONE);
        }

        view.findViewById(ToolsAll.findViewId(view.getContext(), "btn_goPro")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The view's context is cast to Activity for every flag check and dialog. The
                    // try prints any failure, such as a failed cast, so the click does not crash.
                    if (!PreferencesUtils.isActionRemoveAdsDiscount((Activity) view.getContext()) && !PreferencesUtils.isUserNoAction((Activity) view.getContext()) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree((Activity) view.getContext())) {
                        DialogTrialFree dialogTrialFree = new DialogTrialFree((Activity) view.getContext(), "btn_trial_free_setting");
                        dialogTrialFree.show();
                    } else {
                        DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount((Activity) view.getContext(), "btn_trial_free_setting");
                        dialogTrialFreeDiscount.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // setting_content and goPurchaseBtn follow only the full-app flag, so a user who bought
        // only remove-ads still sees them.
        if (PreferencesUtils.isPurchaseApp(view.getContext())) {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "setting_content")).setVisibility(View.GONE);
            view.findViewById(ToolsAll.findViewId(view.getContext(), "goPurchaseBtn")).setVisibility(View.GONE);
        } else {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "setting_content")).setVisibility(View.VISIBLE);
            view.findViewById(ToolsAll.findViewId(view.getContext(), "goPurchaseBtn")).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the trial or discount dialog right away instead of binding a listener, using the same
     * three-flag choice and the source tag btn_premium_nav_doc_view.
     */
    public static void clickBtnPreNavDocView(Activity activity) {
        try {
            if (!PreferencesUtils.isActionRemoveAdsDiscount(activity) && !PreferencesUtils.isUserNoAction(activity) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(activity)) {
                DialogTrialFree dialogTrialFree = new DialogTrialFree(activity, "btn_premium_nav_doc_view");
                dialogTrialFree.show();
            } else {
                DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount(activity, "btn_premium_nav_doc_view");
                dialogTrialFreeDiscount.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner is shown to every user without the full-app purchase, including users who bought
     * only remove-ads.
     */
    public static void gonePremiumNav(View view) {
        if (PreferencesUtils.isPurchaseApp(view.getContext())) {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "llIntroduceLevelBanner")).setVisibility(View.GONE);
        } else {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "llIntroduceLevelBanner")).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Codes 1 and 2 follow the same path: a toast, then a single connectivity check after 3500 ms.
     * Any other code does nothing. If the status is still 0 at that check, nothing is retried and
     * the app stays as it is.
     */
    public static void checkStatusInternet(Activity activity, int requestCode) {
        try {
            if (requestCode == 1) {
                Toast.makeText(activity, "The application will restart when network is available!", Toast.LENGTH_SHORT).show();
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the UI thread. The posted Runnable keeps a reference to
                // the activity until it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkUtil.getConnectivityStatusString(activity) != 0) {
                            restartApp(activity);
                        }
                    }
                }, 3500);
            } else if (requestCode == 2) {
                Toast.makeText(activity, "The application will restart when network is available!", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkUtil.getConnectivityStatusString(activity) != 0) {
                            restartApp(activity);
                        }
                    }
                }, 3500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relaunches the package's launch activity with CLEAR_TOP and NEW_TASK, then finishes the
     * current activity.
     */
    public static void restartApp(Activity activity) {
        Intent i = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Reads the path from the key_filename extra of the activity's own intent and passes a File
     * for it to StorageUtils.addRecent. An empty path is only logged. If the extra is absent, the
     * null path makes equals throw, the catch prints the exception, and nothing is added.
     */
    public static void addFileToRecent(Activity activity) {
        try {
            Log.e("DocViewer ", "addFileToRecent");
            StorageUtils storageUtils = new StorageUtils(activity);
            String path = activity.getIntent().getStringExtra("key_filename");
            if (!path.equals("")) {
                File newFile = new File(path);
                storageUtils.addRecent(activity, newFile);
            } else {
                Log.e("DocViewer ", "path null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the settings row in the given view to start ActPOSetting. The row must be present, or
     * setOnClickListener is called on null and throws.
     */
    public static void actionIntentSetting(View view, Activity activity) {
        RelativeLayout btnSettingNav = view.findViewById(activity.getResources().getIdentifier("btn_nav_setting", "id", activity.getPackageName()));
        btnSettingNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ActPOSetting.class));
            }
        });
    }

    /**
     * Like the bottom button, the nav row is shown only when neither product has been bought, and
     * its click opens DialogRemoveAds tagged click_btn_remove_ads_nav.
     */
    public static void actionRemoveAdsNav(View view, Activity activity) {
        RelativeLayout btnRemoveAds = view.findViewById(ToolsAll.findViewId(activity, "btn_nav_remove_ads"));
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            btnRemoveAds.setVisibility(View.VISIBLE);
            btnRemoveAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogRemoveAds dialogRemoveAds = new DialogRemoveAds(activity, "click_btn_remove_ads_nav");
                    dialogRemoveAds.show();
                }
            });
        } else {
            btnRemoveAds.setVisibility(View.GONE);
        }
    }

    public static void actionRate(View view, Activity activity) {

        RelativeLayout btnSettingNav = view.findViewById(activity.getResources().getIdentifier("btn_nav_rateUS", "id", activity.getPackageName()));
        btnSettingNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.showDialogRate(activity, false);
            }
        });
    }

    public static void intentFavorite(View view, Activity activity) {
        view.findViewById(ToolsAll.findViewId(activity, "btn_nav_favorite")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, FavoriteActivity.class));
            }
        });
    }

    public static void intentRecent(View view, Activity activity) {
        view.findViewById(ToolsAll.findViewId(activity, "btn_nav_recent")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RecentActivity.class));
            }
        });
    }


    /**
     * For buyers the floating button becomes INVISIBLE, not GONE, so it keeps its space in the
     * layout. For other users, each click creates a new DialogRemoveAds and, after showing it,
     * stops touches outside the dialog from closing it.
     */
    public static void showDialogRemoveAds(View view, Activity activity) {
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            ImageButton imgRemoveAds = view.findViewById(activity.getResources().getIdentifier("btn_removeAds", "id", activity.getPackageName()));
            imgRemoveAds.setVisibility(View.VISIBLE);
            imgRemoveAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogRemoveAds mDialogRemoveAds = new DialogRemoveAds(activity, "click_floating_remove_ads_main");
                    mDialogRemoveAds.show();
                    mDialogRemoveAds.setCanceledOnTouchOutside(false);
                }
            });
        } else {
            view.findViewById(activity.getResources().getIdentifier("btn_removeAds", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Three items follow two rules: menu_load_ads is visible only when neither product has been
     * bought, while share and premium are hidden only for full-app buyers, so a user who bought
     * only remove-ads still sees them. The menu must contain all three ids, or setVisible is
     * called on null and throws.
     */
    public static void hideMenuAds(Activity activity, Menu menu) {
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            menu.findItem(ToolsAll.findViewId(activity, "menu_load_ads")).setVisible(true);
        } else {
            menu.findItem(ToolsAll.findViewId(activity, "menu_load_ads")).setVisible(false);
        }

        if (PreferencesUtils.isPurchaseApp(activity)) {
            menu.findItem(ToolsAll.findViewId(activity, "share")).setVisible(false);
        } else {
            menu.findItem(ToolsAll.findViewId(activity, "share")).setVisible(true);
        }
        if (PreferencesUtils.isPurchaseApp(activity)) {
            menu.findItem(ToolsAll.findViewId(activity, "premium")).setVisible(false);
        } else {
            menu.findItem(ToolsAll.findViewId(activity, "premium")).setVisible(true);
        }

    }

    /**
     * Compares the selected item's id with the id looked up by name at run time. Only
     * menu_load_ads loads and shows an ad through Data; any other id is ignored.
     */
    public static void acctionButtonLoadAdsMenuMain(int idMenu, Activity activity) {
        if (idMenu == activity.getResources().getIdentifier("menu_load_ads", "id", activity.getPackageName())) {
            Data.loadShowAds(activity, "ads_button_menu_main");
        }
    }

    /**
     * Both overloads log at error level under the tag AppLog: ; the int version converts the
     * number to text, e.g. 42 becomes "42".
     */
    public static void LeoLog(String meseage) {
        Log.e("AppLog: ", meseage);
    }

    public static void LeoLog(int i) {
        Log.e("AppLog: ", i + "");
    }

    /**
     * Shows DialogErrorNetwork only when the connectivity status is 0, the value that
     * checkStatusInternet must see change before it restarts. Any exception is printed and no
     * dialog appears.
     */
    public static void showDialogErrorNetwork(Activity activity){
        try {
            if (NetworkUtil.getConnectivityStatusString(activity) == 0) {
                DialogErrorNetwork dialogErrorNetwork = new DialogErrorNetwork(activity);
                dialogErrorNetwork.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RemoveAdsActivity gets only the from tag, without the mainToPurchase extra that
     * actionIntentPurchaseMain adds.
     */
    public static void actionPurchasetoRemoveAds(Activity activity, String from) {
        Intent mIntent = new Intent(activity, RemoveAdsActivity.class);
        mIntent.putExtra("from", from);
        activity.startActivity(mIntent);
    }

    /**
     * Loads a native exit ad only for users who have bought neither product. A stored ad type of
     * exactly admob selects the AdMob loader, and any other value selects NativeFan.
     */
    public static void loadNativeExitAds(Activity activity) {
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            if (PreferencesUtils.getTypeAds(activity).equals("admob")) {
                NativeAM.initAdMobExitApp(activity);
            } else {
                NativeFan.loadNativeFanForExit(activity);
            }
        }
    }

}
