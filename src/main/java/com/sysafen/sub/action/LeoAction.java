/*
 * Static helpers that adjust ad and purchase UI according to two stored purchase flags, full-app
 * purchase and remove-ads purchase. They wire click listeners that open screens or show the trial,
 * discount, remove-ads and rewarded-ads dialogs, and they start full-screen ads. They also forward
 * billing activity results to those dialogs. Views and menu items are found by resource name at
 * runtime, through getIdentifier or ToolsAll.findViewId, so each named id must exist in the layout
 * or menu passed in. Several entry points pick between the trial-free and discount dialogs with
 * the same three-flag test.
 */
package com.sysafen.sub.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.document.ActLauncher;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.sub.PurchaseActivity;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.ads.FullAdsMediation;
import com.sysafen.sub.dialog.DialogDiscount;
import com.sysafen.sub.dialog.DialogRemoveAds;
import com.sysafen.sub.dialog.DialogRewardedAds;
import com.sysafen.sub.dialog.DialogTrialFree;
import com.sysafen.sub.dialog.DialogTrialFreeDiscount;
import com.sysafen.sub.favorites.FavoriteActivity;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.sysafen.sub.init.AdsUtilV3;
import com.sysafen.sub.init.LeoVirgo;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.native_banner.AdsConfig;
import com.sysafen.sub.document.ui.dialog.RateDialog;
import com.sysafen.sub.recent.RecentActivity;
import com.sysafen.sub.rewarded_ads.RewardedAdsConfigs;
import com.sysafen.sub.utils.PreferencesUtils;
import com.sysafen.sub.document.utils.StorageUtils;

import java.io.File;

public class LeoAction {
    /**
     * Opens the purchase screen and finishes the caller, so pressing back from purchase does not
     * return to it.
     */
    public static void actionIntentPurchase(Activity activity) {
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
        activity.finish();
    }

    /**
     * Unlike actionIntentPurchase, the caller stays alive, and the intent carries the integer
     * extra mainToPurchase set to 1.
     */
    public static void actionIntentPurchaseMain(Activity activity) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra("mainToPurchase", 1);
        activity.startActivity(intent);
    }

    /**
     * Hides btn_ads only for full-app purchasers and otherwise leaves its visibility as the layout
     * set it. If the current content has no view with that name, findViewById returns null and
     * setVisibility throws a NullPointerException.
     */
    public static void actionGoneButtonAds(Activity activity) {
        if (PreferencesUtils.isPurchaseApp(activity)) {
            ((ImageView) activity.findViewById(activity.getResources().getIdentifier("btn_ads", "id", activity.getPackageName()))).setVisibility(View.GONE);
        }
    }


    /**
     * Same rule as actionGoneButtonAds, but the search starts from the given fragment root view.
     * The activity is used only to resolve the id name.
     */
    public static void actionGoneButtonAdsFragment(View view, final Activity activity) {
        if (PreferencesUtils.isPurchaseApp(activity)) {
            ((ImageView) view.findViewById(activity.getResources().getIdentifier("btn_ads", "id", activity.getPackageName()))).setVisibility(View.GONE);
        }
    }

    /**
     * Same rule applied to the mainscreen_store_button image button.
     */
    public static void actionGoneButtonStorePurchaseActivity(Activity activity) {
        if (PreferencesUtils.isPurchaseApp(activity)) {
            ((ImageButton) activity.findViewById(activity.getResources().getIdentifier("mainscreen_store_button", "id", activity.getPackageName()))).setVisibility(View.GONE);
        }
    }

    /**
     * Returns to ActLauncher and finishes the current screen.
     */
    public static void actionPurchaseIntentMain(Activity activity) {
        activity.startActivity(new Intent(activity, ActLauncher.class));
        activity.finish();
    }

    /**
     * Only registers the listener. Each tap starts a new settings activity on top of the caller.
     */
    public static void actionIntentSetting(View view, final Activity activity) {
        RelativeLayout btnSettingNav = ((RelativeLayout) view.findViewById(activity.getResources().getIdentifier("btn_nav_setting", "id", activity.getPackageName())));
        btnSettingNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ActPOSetting.class));
            }
        });
    }

    public static void actionRate(View view, final Activity activity) {
        RelativeLayout btnSettingNav = ((RelativeLayout) view.findViewById(activity.getResources().getIdentifier("btn_nav_rateUS", "id", activity.getPackageName())));

        // The listener goes on the btn_nav_rateUS row and shows the rate dialog on every tap.
        btnSettingNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.showDialogRate(activity, false);
            }
        });
    }

    public static void actionBtnPremiumViewDoc(final ImageButton view) {
        // The view's context is cast to Activity. If the context is not one, the
        // ClassCastException is caught below and printed, and the button is left unchanged.
        try {
            if (!PreferencesUtils.isPurchaseApp(view.getContext())) {
                ActionFirebaseLogs.clickBtnPremiumDetail(((Activity) view.getContext()));
                // Non-purchasers get a visible button that opens the purchase screen without
                // finishing the current one. Purchasers get it removed from layout with GONE.
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionIntentPurchaseMain((Activity) view.getContext());
                    }
                });
            } else {
                view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //TabLet
    public static void actionBtnPremiumTabLet(final View view) {
        view.findViewById(ToolsAll.findViewId(view.getContext(), "beta"));
        // The listener is attached to the passed view itself and opens the purchase screen on
        // every tap. No purchase state is checked here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionIntentPurchaseMain((Activity) view.getContext());
            }
        });
    }

    public static void showDialogRemoveAds(View view, final Activity activity) {
        // The button is shown only when neither product is owned. Otherwise it becomes INVISIBLE,
        // not GONE, so it still takes its layout space.
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            ImageButton imgRemoveAds = (ImageButton) view.findViewById(activity.getResources().getIdentifier("btn_removeAds", "id", activity.getPackageName()));
            imgRemoveAds.setVisibility(View.VISIBLE);
            imgRemoveAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionFirebaseLogs.clickBtnShowDialogRemoveAds(activity);
                    DialogRemoveAds mDialogRemoveAds = new DialogRemoveAds(activity);
                    mDialogRemoveAds.show();
                    // Called after show, so taps outside the dialog do not dismiss it.
                    mDialogRemoveAds.setCanceledOnTouchOutside(false);
                }
            });

        } else {
            view.findViewById(activity.getResources().getIdentifier("btn_removeAds", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
        }
    }

    public static void acctionButtonLoadAdsMenuMain(int idMenu, Activity activity) {
        // The click is logged for any menu id before the id is checked. Only menu_load_ads loads
        // and runs an ad, tagged "ads_button_menu_main".
        ActionFirebaseLogs.clickBtnMenuFullAds(activity);
        if (idMenu == activity.getResources().getIdentifier("menu_load_ads", "id", activity.getPackageName())) {
            AdsUtilV3.loadAndRunads(activity, "ads_button_menu_main");
        }
    }

    public static void actionPurchasetoRemoveAds(Activity activity) {
        // The caller is not finished, so back returns to it.
        activity.startActivity(new Intent(activity, RemoveAdsActivity.class));

    }

    public static void showDialogRemoveAdsPDF(Activity activity) {
        // Same ownership gate as showDialogRemoveAds, but the dialog appears at once instead of
        // being bound to a button.
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            DialogRemoveAds mDialogRemoveAds = new DialogRemoveAds(activity);
            mDialogRemoveAds.show();
            mDialogRemoveAds.setCanceledOnTouchOutside(false);

        }
    }

    public boolean isPurchase() {
        // Instance method, unlike the rest. It asks the PurchaseActivity singleton whether a
        // subscription is active.
        return PurchaseActivity.getInstance().isSub();
    }

    public static void initRewardedAds(final Activity activity) {
        // When the rewarded-ads config fires its callback, the views swap into edit mode:
        // change_edit_mode is shown and rewarded_ads_edit is hidden. That is the same state
        // actionControlViewEdit gives purchasers. Both views must still exist in the activity when
        // the callback runs.
        RewardedAdsConfigs.getInstance().initRewardedAds(activity, new RewardedAdsConfigs.iEnableEditButton() {
            @Override
            public void EnableEdit() {
                Log.e("LeoVirgo Rewarded", "call back");
                activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
                activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void actionControlViewEdit(Activity activity) {
        // The two views are kept mutually exclusive. Users who own neither product see the
        // rewarded_ads_edit entry. Owners of either product get change_edit_mode directly.
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
            activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
            activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
        }
    }

    public static void actionBtnRewarded(final Activity activity) {
        activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionFirebaseLogs.clickBtnEdit(activity);
                // A tap while offline logs a separate event and shows a toast instead of the
                // dialog. Online taps build a new DialogRewardedAds each time, and any exception
                // from it is printed and swallowed.
                if (LeoVirgo.isNetworkConnected(activity)) {
                    try {
                        Log.e("LeoVirgo", "onClick Btn Rewarded Ads");
                        DialogRewardedAds dialogRewardedAds = new DialogRewardedAds(activity);
                        if (!dialogRewardedAds.isShowing()) {
                            dialogRewardedAds.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ActionFirebaseLogs.clickEditNoInternet(activity);
                    Toast.makeText(activity, "Please Enable Network To Use", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    public static void checkRemoveAdsEdit(Activity activity) {
        // Only moves views into edit mode for purchasers and never touches them otherwise. Call
        // actionControlViewEdit when both states must be set.
        if (PreferencesUtils.isPurchaseRemoveAds(activity) || PreferencesUtils.isPurchaseApp(activity)) {
            activity.findViewById(activity.getResources().getIdentifier("change_edit_mode", "id", activity.getPackageName())).setVisibility(View.VISIBLE);
            activity.findViewById(activity.getResources().getIdentifier("rewarded_ads_edit", "id", activity.getPackageName())).setVisibility(View.INVISIBLE);
        }
    }


    public static void onActivityResultRemoveAds(int requestCode, int resultCode, Intent data) {
        // Each onActivityResult method passes the result to the billing process that its dialog
        // class holds statically. When the getter returns null, for example because that dialog
        // was never opened, the result goes nowhere.
        if (DialogRemoveAds.getBillingProcess() != null) {
            if (!DialogRemoveAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
            }
        }
    }

    public static void onActivityResultTrialFree(int requestCode, int resultCode, Intent data) {
        // Same forwarding, for the trial-free dialog's billing process.
        if (DialogTrialFree.getBillingProcess() != null) {
            if (!DialogTrialFree.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
            }

        }
    }

    public static void onActivityResultTrialFreeDiscount(int requestCode, int resultCode, Intent data) {
        // Same forwarding, for the discount trial dialog's billing process.
        if (DialogTrialFreeDiscount.getBillingProcess() != null) {
            if (!DialogTrialFreeDiscount.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
            }
        }
    }

    public static void onActivityResultRewardAds(int requestCode, int resultCode, Intent data) {
        // Same forwarding, for the rewarded-ads dialog's billing process.
        if (DialogRewardedAds.getBillingProcess() != null) {
            if (!DialogRewardedAds.getBillingProcess().handleActivityResult(requestCode, resultCode, data)) {
            }
        }
    }

    public static void setClickBtnSetting(final View view) {
        TextView txtDayFree = (TextView) view.findViewById(ToolsAll.findViewId(view.getContext(), "txt_day_free_setting"));
        // Only a stored value of exactly 3 gives the 3-day label. Any other value, including 0 for
        // an unset preference, shows 7 days.
        if (PreferencesUtils.getDayTest(view.getContext()) == 3) {
            txtDayFree.setText("Get Plus for 3 days trial");
        } else {
            txtDayFree.setText("Get Plus for 7 days trial");
        }

        view.findViewById(ToolsAll.findViewId(view.getContext(), "btn_goPro")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActionFirebaseLogs.clickGetTrialFreeSetting((Activity) view.getContext());
                    // The trial-free dialog opens only when all three flags are false:
                    // isActionRemoveAdsDiscount, isUserNoAction and
                    // isUserNoPurchaseAfterUseTrialFree. Any single true flag routes to the
                    // discount dialog. For example, a user who finished the trial without buying
                    // gets the discount dialog.
                    if (!PreferencesUtils.isActionRemoveAdsDiscount((Activity) view.getContext()) && !PreferencesUtils.isUserNoAction((Activity) view.getContext()) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree((Activity) view.getContext())) {
                        DialogTrialFree dialogTrialFree = new DialogTrialFree((Activity) view.getContext());
                        dialogTrialFree.show();
                    } else {
                        DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount((Activity) view.getContext());
                        dialogTrialFreeDiscount.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only the full-app flag is checked here, so users who bought only remove-ads still see
        // the setting content and purchase button.
        if (PreferencesUtils.isPurchaseApp(view.getContext())) {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "setting_content")).setVisibility(View.GONE);

            view.findViewById(ToolsAll.findViewId(view.getContext(), "goPurchaseBtn")).setVisibility(View.GONE);
        } else {
            view.findViewById(ToolsAll.findViewId(view.getContext(), "setting_content")).setVisibility(View.VISIBLE);
            view.findViewById(ToolsAll.findViewId(view.getContext(), "goPurchaseBtn")).setVisibility(View.VISIBLE);
        }


    }


    public static void clickBtnPreNavDocView(final Activity activity) {
        try {
            // Logs the drawer event, then makes the same trial versus discount choice as
            // setClickBtnSetting and shows it immediately. Any exception is printed.
            ActionFirebaseLogs.clickBtnPremiumDrawerDetail(activity);
            if (!PreferencesUtils.isActionRemoveAdsDiscount(activity) && !PreferencesUtils.isUserNoAction(activity) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(activity)) {
                DialogTrialFree dialogTrialFree = new DialogTrialFree(activity);
                dialogTrialFree.show();
            } else {
                DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount(activity);
                dialogTrialFreeDiscount.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void LeoLog(String meseage) {
        // Both overloads log at error level under the tag "LeoLog: ".
        Log.e("LeoLog: ", meseage);
    }

    public static void LeoLog(int i) {
        // The int is turned into text by string concatenation.
        Log.e("LeoLog: ", i + "");
    }

    public static void actionRemoveAdsNav(View view, final Activity activity) {
        final RelativeLayout btnRemoveAds = view.findViewById((ToolsAll.findViewId(activity, "btn_nav_remove_ads")));
        // The navigation remove-ads row is hidden when either product is owned. Otherwise its
        // dialog opens on tap, without the outside-touch lock that showDialogRemoveAds applies.
        if (PreferencesUtils.isPurchaseRemoveAds(activity) || PreferencesUtils.isPurchaseApp(activity)) {
            btnRemoveAds.setVisibility(View.GONE);
        } else {
            btnRemoveAds.setVisibility(View.VISIBLE);
            btnRemoveAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogRemoveAds dialogRemoveAds = new DialogRemoveAds(activity);
                    dialogRemoveAds.show();
                }
            });
        }
    }

    public static void hideMenuAds(final Activity activity, final Menu menu) {
        // Each menu item is decided separately: owning either product hides menu_load_ads, while
        // share and premium are hidden only by a full-app purchase. Every one of these items must
        // be in the menu, or findItem returns null and setVisible throws.
        if (PreferencesUtils.isPurchaseRemoveAds(activity) || PreferencesUtils.isPurchaseApp(activity)) {
            menu.findItem(ToolsAll.findViewId(activity, "menu_load_ads")).setVisible(false);
        } else {
            menu.findItem(ToolsAll.findViewId(activity, "menu_load_ads")).setVisible(true);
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


    public static void setNativeBanner(View view, Activity activity) {
        // Banner overload that hands both the activity and the target view to AdsUtilV3.
        AdsUtilV3.setBanner(activity, view);
    }

    public static void onClickRemoveAdsBottom(View view, final Activity activity) {

        final ImageButton button = view.findViewById(ToolsAll.findViewId(activity, "btn_remove_ads_bottom"));
        // Owning either product removes the button. Otherwise the trial-detail event is logged
        // each time this method runs, when the button is shown and not when it is tapped.
        if (PreferencesUtils.isPurchaseRemoveAds(activity) || PreferencesUtils.isPurchaseApp(activity)) {
            button.setVisibility(View.GONE);

        } else {
            ActionFirebaseLogs.clickBtnTrialFreeDetail(activity);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same three-flag choice between the trial-free and discount dialogs, checked
                    // again at tap time so the latest preferences are used.
                    if (!PreferencesUtils.isActionRemoveAdsDiscount(activity) && !PreferencesUtils.isUserNoAction(activity) && !PreferencesUtils.isUserNoPurchaseAfterUseTrialFree(activity)) {
                        DialogTrialFree dialogTrialFree = new DialogTrialFree(activity);
                        dialogTrialFree.show();
                    } else {
                        DialogTrialFreeDiscount dialogTrialFreeDiscount = new DialogTrialFreeDiscount(activity);
                        dialogTrialFreeDiscount.show();
                    }
                }
            });


        }
    }

    public static void setNativeBanner(View view) {
        // The view's context must be an Activity for this cast. The native_banner container found
        // inside the view is passed to AdsConfig.
        RelativeLayout relativeLayout = view.findViewById(ToolsAll.findViewId((Activity) view.getContext(), "native_banner"));
        AdsConfig.setNativeBanner(relativeLayout);
    }

    public static void setNativeBanner(Activity activity) {
        // Banner overload that passes only the activity to AdsUtilV3.
        AdsUtilV3.setBanner(activity);
    }

    public static void intentFavorite(View view, final Activity activity) {
        // Each tap starts a new FavoriteActivity on top of the caller.
        view.findViewById(ToolsAll.findViewId(activity, "btn_nav_favorite")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, FavoriteActivity.class));
            }
        });
    }

    public static void intentRecent(View view, final Activity activity) {
        // Each tap starts a new RecentActivity on top of the caller.
        view.findViewById(ToolsAll.findViewId(activity, "btn_nav_recent")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RecentActivity.class));
            }
        });
    }


    public static void startAds(Activity activity, String param) {
        // Owners of either product never reach FullAdsMediation. Others start it with the caller's
        // tag in the "param" extra and with the open animation turned off.
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            Intent intent = new Intent(activity, FullAdsMediation.class);
            intent.putExtra("param", param);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }

    }

    public static void startAdsLaS(Activity activity, String param) {
        // Same ownership gate as startAds, but loading and showing are handed to
        // LeoVirgo.loadAndShow.
        if (!PreferencesUtils.isPurchaseRemoveAds(activity) && !PreferencesUtils.isPurchaseApp(activity)) {
            LeoVirgo.loadAndShow(activity, param);
        }
    }

    public static void showDialogDiscountMain(Context mContext) {

        // No purchase check is made here, and any Context is accepted.
        DialogDiscount dialogDiscount = new DialogDiscount(mContext);
        dialogDiscount.show();
    }

    public static void addFileToRecent(Activity activity) {
        try {
            Log.e("LeoVirgo ", "addFileToRecent");
            StorageUtils storageUtils = new StorageUtils(activity);

            // The path comes from the key_filename extra of the intent that launched the activity.
            // A missing or empty value is only logged.
            String path = activity.getIntent().getStringExtra("key_filename");
            if (path != null && !path.equals("")) {
                File newFile = new File(path);
                // Any exception, including one from the StorageUtils constructor, is printed and
                // swallowed, so the caller never fails because of the recents update.
                storageUtils.addRecent(activity, newFile);
            } else {
                Log.e("LeoVirgo ", "path null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
