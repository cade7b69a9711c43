package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.data.UIHomeDialog;
import com.sysafen.document.data.UIHomeDialogQueue;
import com.sysafen.document.dialog.DlgAgreePushReceive;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.newpayment.ActPoDowngradeInfo;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.setting.newpayment.fragment.FmtDowngradeInfoDialog;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.documentConstants;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.autosync.AutoSyncService;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Drives the home screen's popups. Most of them return without showing while the permission prompt
 * is up or an auto-restore file is pending. The reward and coupon-expiry popups are queued instead
 * of shown while a tutorial is showing or about to show.
 */
public class UIHomeController extends IUIController implements
        PermissionManager.PermissionInterface,
        PoLinkLifecycleListener.ApplicationBackgroundStateListener,
        UxSdCardHandler,
        FmtHomeFileBrowser.FmtHomeFileBrowserListener,
        FmtHomeFileBrowser.FmtHomeZipFileListener,
        FmtHomeNavigator.FmtHomeNavigatorListener,
        FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
        FmtHomeScreen.FmtHomeScreenListener,
        ActNHomeActionBarMgr.ActNHomeActionBarListener,
        PoLinkPreloadInfo.PreloadInfoListener,
        PoLinkProductInfo.PoLinkProductInfoListener,
        PoNotificationReceiver.NotificationClickListener,
        PoLinkUserAction.PoLinkUserActionListener,
        RewardedAdFreeController.RewardedAdFreeListener,
        PoLinkUserInfo.PoLinkAdGroupInfoListener,
        PoLinkUserInfo.PoLinkPaymentListener,
        ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult,
        CloudLoginManager.OnLoginNotifyListener,
        PoLinkHttpInterface.OnHttpAnnounceResultListener,
        PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener,
        PoLinkHttpInterface.OnHttpInAppMediaListener,
        PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener,
        PoLinkHttpInterface.OnHttpPaymentResultListener,
        PoLinkHttpInterface.OnHttpSendMailResultListener,
        AutoRestoreUtil.OnRestoreListener, PoRssNewNotice.OnPoRssNoticeResultListener {

    private Dialog mRewardDialog;
    private Dialog mCouponExpireDialog;
    private Dialog mFileOpenConfirmDialog;
    private Dialog mLocalUploadNetworkSetDialog;

    private String mStrClickType = null;
    private String mStrRewardContent = null;

    /**
     * Holds reward and coupon-expiry popups that were held back because a tutorial was showing or
     * about to show, so they are not simply dropped.
     */
    private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();

    private void showFileOpenConfirmDialog(final PODrive drive, final FmFileItem fileItem) {
        // Nothing is shown and the file is not opened while the permission prompt is showing.
        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

        // A null item returns before any dialog is built, so the confirm callback never sees a
        // null file.
        if (fileItem == null) {
            return;
        }

        String title = CommonContext.getApplicationContext().getString(com.privenex.link.R.string.app_name);
        String message = CommonContext.getApplicationContext().getString(R.string.string_message_first_download);
        String okBtnStr = CommonContext.getApplicationContext().getString(R.string.string_common_msg_dialog_title_confirm);
        String chkMessage = CommonContext.getApplicationContext().getString(R.string.doNotShowAgain);

        mFileOpenConfirmDialog = DlgFactory.createDefaultDialog(mActivity,
                title,
                0,
                message,
                okBtnStr,
                chkMessage,
                null, false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isOK, boolean bChecked, boolean isCancel, int selectItem) {

                        // The "do not show again" box only clears fm_setting_first_open in the
                        // "FmSetting" preferences. The file opens whether or not it is ticked.
                        if (bChecked) {
                            SharedPreferences mPrefs = CommonContext.getApplicationContext().getSharedPreferences("FmSetting", 0);
                            SharedPreferences.Editor prefEditor = mPrefs.edit();
                            prefEditor.putBoolean("fm_setting_first_open", false);
                            prefEditor.apply();
                        }
                        // Runs for any button, so closing the dialog still opens the file.
                        excuteFileItem(drive, fileItem);
                    }
                });

        mFileOpenConfirmDialog.show();
    }

    private void showRewardDialog(String clickType, String content, boolean isFirst) {
        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

        // Orange users never get the reward popup, and it is not queued for them either.
        if(PoLinkUserInfo.getInstance().isOrangeUser()) {
            return;
        }
        
        if (hasAutoRestoreFile()) {
            return;
        }

        /** 튜토리얼 실행과 리워드 실행 노출 충돌 방지 */
        if(isTutorialShow() || willTutorialShow()){
            Log.d("JIDOGOON", "showRewardDialog exit");
            Log.d("JIDOGOON", "isTutorialShow = " + isTutorialShow());
            Log.d("JIDOGOON", "isTutorialShow = " + willTutorialShow());

            mHomeDialogQueue.offer(new UIHomeDialog(clickType, content));
            return;
        }

        // clickType must not be null. An UPGRADE_BY_PRELOAD coupon hides the review and no buttons
        // and uses the congratulation icon, leaving only Close.
        boolean isCoupon = clickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString());

        String positiveText = mActivity.getString(R.string.review_ok);
        String negativeText = mActivity.getString(R.string.review_no);
        String titleText = null;
        String neutralText = mActivity.getString(R.string.close);
        String okPositiveText = isCoupon ? null : positiveText;
        String okNegativeText = isCoupon ? null : negativeText;
        // The CHINA build hides both reward buttons for every click type, leaving only Close.
        if (documentConstants.type.equals(DefaultServiceConstants.Type.CHINA)) {
            // 중국은 리워드 버튼 모두 hide.
            okPositiveText = null;
            okNegativeText = null;
        }
        // The two-argument overload passes false, so the title is shown unless the caller marks
        // this as the first popup.
        if (!isFirst) { // 첫 팝업일 때 타이틀 Gone
            titleText = mActivity.getString(R.string.reward_title);
        }

        // If building or showing the dialog throws, the stack trace is printed. The show log and
        // the delete request are then skipped.
        try {
            mRewardDialog = DlgFactory.createCustomDialog(mActivity, titleText,
                    (isCoupon ? R.drawable.img_congratulation : R.drawable.popup_ico_reward),
                    content,okPositiveText
                    ,
                    neutralText,
                    okNegativeText
                    ,
                    true, (isOK, bChecked, isCancel, selectItem) -> {
                            // isOK is the review button, bChecked is logged as Close, and isCancel
                            // is the third button, which opens customer support.
                            if (isOK) {
                                goWriteReview();
                                PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", "CouponUser", "Review");
                            }

                            if (bChecked) {
                                PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", "CouponUser", "Close");
                            }

                            if(isCancel) {
                                PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
                                PoHomeLogMgr.getInstance().recordPopUpActionLog("Review", "CouponUser", "Suggest");
                            }
                                                        
                            // Sent whichever button was pressed, so the user action for this click
                            // type is cleared after any answer.
                            PoLinkUserAction.getInstance().requestDeleteUserAction(clickType);

                            // Drops the pending click type and content once the dialog has been
                            // answered.
                            if (!TextUtils.isEmpty(mStrClickType)) {
                                mStrClickType = null;
                                mStrRewardContent = null;
                            }
                    }
            );

            // A page event is recorded on every dismiss, including after a button press.
            mRewardDialog.setOnDismissListener((dialog) -> PoHomeLogMgr.getInstance().recordPageEvent());

            mRewardDialog.show();

            PoHomeLogMgr.getInstance().recordPopUpShowLog("Review", "CouponUser");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showRewardDialog(String clickType, String content) {
        showRewardDialog(clickType, content, false);
    }

    private void showEmailValidationDialog() {
        DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_notice,
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog),
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog_resend_email),
                mActivity.getString(R.string.close),
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog_change_email),
                false, (isOK, bChecked, isCancel, selectItem) -> {
                   // Resend uses this controller as the mail result listener. The third button
                   // opens the change-email screen with request code 1000, and Close does nothing.
                   if (isOK) {
                       // resend email
                       PoLinkServiceUtil.sendVerifyMail(mActivity, this);
                   } else if (isCancel) {
                       // change email
                       Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
                       mActivity.startActivityForResult(intent, 1000);
                   }
        }).show();
    }

    private void showPartialUploadDialog() {

        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_partialupload_radio, null);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rgPartialUploadGroup);
        // The count from 1 to 4 is applied as soon as a radio button is checked. The dialog has no
        // OK button to confirm it.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rbThreadPool1:
                    PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(1);
                    break;
                case R.id.rbThreadPool2:
                    PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(2);
                    break;
                case R.id.rbThreadPool3:
                    PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(3);
                    break;
                case R.id.rbThreadPool4:
                    PoLinkHttpInterface.getInstance().IHttpDriveFilePartialUploadCount(4);
                    break;
                default:
                    break;
            }
        });

        DlgFactory.createCustomDialogWithView(mActivity
                ,"분할 업로드 socket count 설정", 0, null
                , null, null, null, view, true, null).show();

    }

    private void showCheckNetworkDialog(){

        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_checknetwork_radio, null);

        RadioGroup networkRadioGroup = (RadioGroup) view.findViewById(R.id.rgNetworkGroup);
        RadioButton rbWifiOnlyMode = (RadioButton) view.findViewById(R.id.rbWifiMode);
        RadioButton rbAllNetworkMode = (RadioButton) view.findViewById(R.id.rbAllNetworkMode);

        // The editor is created up front but only applied when OK is pressed, so cancelling leaves
        // both keys untouched.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CommonContext.getApplicationContext());

        SharedPreferences.Editor prefEditor = prefs.edit();
        final boolean isOnlyWifi = prefs.getBoolean("KeyDocLocalUploadWifiOnly", false);

        boolean isAlwaysAutoSync = prefs.getBoolean("KeyDocLocalUploadWifiOnly", true);
        // Wi-Fi only is preselected when either value read above is true. Otherwise all networks
        // is preselected.
        if (isOnlyWifi || isAlwaysAutoSync) {
            rbWifiOnlyMode.setChecked(true);
        } else {
            rbAllNetworkMode.setChecked(true);
        }

        networkRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

        });


        mLocalUploadNetworkSetDialog = DlgFactory.createCustomDialogWithView(mActivity
                , mActivity.getString(R.string.autosync_network_set_popup_title), 0, null
                , mActivity.getString(R.string.string_common_button_ok), null, null, view, false, (isOK, bChecked, isCancel, selectItem) -> {
                    if(isOK){
                        // While the service is under management, only that notice is shown. No
                        // setting is saved and no sync is started.
                        if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
                            DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
                        } else {
                            // The two keys are always written as opposites, so exactly one of
                            // Wi-Fi only and always is true.
                            if(rbWifiOnlyMode.isChecked()){
                                prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", true);
                                prefEditor.putBoolean("KeyDocLocalUploadAlways", false);
                            } else {
                                prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", false);
                                prefEditor.putBoolean("KeyDocLocalUploadAlways", true);
                            }
                            prefEditor.apply();

                            // Both auto-sync flags are set before the service starts, and the
                            // service is started with isStartUpload set.
                            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyFirstUseAutoUpload", true);
                            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", true);

                            Intent intent = new Intent(mActivity, AutoSyncService.class);
                            intent.putExtra("isStartUpload", true);
                            mActivity.startService(intent);
                        }
                    }
                }
        );

        // Cancelling only shows a toast. No preference is changed.
        mLocalUploadNetworkSetDialog.setOnCancelListener(dialog -> Toast.makeText(mActivity, mActivity.getString(R.string.autosync_upload_cancel), Toast.LENGTH_SHORT).show());
        mLocalUploadNetworkSetDialog.show();

    }

    private void showDowngradeInfo(PoAccountResultPremiumExpiryData data) {

        // Tablets get a dialog fragment, and phones get a full activity.
        if(DeviceUtil.isTablet(mActivity)) {
            FmtDowngradeInfoDialog dialog = FmtDowngradeInfoDialog.getInstance();
            dialog.show(mActivity.getSupportFragmentManager(), "FmtDowngradeInfoDialog");
        } else {
            Intent downgradeInfo = new Intent(mActivity, ActPoDowngradeInfo.class);
            mActivity.startActivity(downgradeInfo);
        }

        // Asks the server to hide the recent premium pay info for this function id and type once
        // the downgrade screen has been opened.
        PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(data.functionId, data.type);
    }

    private void showCouponExpireDialog(PoAccountResultPremiumExpiryData data) {
        
        if (hasAutoRestoreFile()) {
            return;
        }

        /** 튜토리얼 실행과 리워드 실행 노출 충돌 방지 */
        if(isTutorialShow() || willTutorialShow()){
            Log.d("JIDOGOON", "showCouponExpireDialog exit");
            Log.d("JIDOGOON", "isTutorialShow = " + isTutorialShow());
            Log.d("JIDOGOON", "isTutorialShow = " + willTutorialShow());

            mHomeDialogQueue.offer(new UIHomeDialog(data));
            return;
        }

        String content;
        String productType = data.PaymentHistoryData.productType;
        String orderId = data.PaymentHistoryData.orderId;
        // The order of checks matters. SMART wins over PROFESSIONAL/PAID1, then the LGPLAN order
        // id, then TEAM/BUSINESS. Any other product returns without a dialog and without a log.
        if (productType.contains("SMART")) {
            content = String.format(mActivity.getString(R.string.smart_coupon_expire_message)
                    , StringUtil.convertSystemDateFormat(data.lastPaymentExpiredTime * 1000L));
        } else if (productType.contains("PROFESSIONAL")
                || productType.contains("PAID1")) {
            content = String.format(mActivity.getString(R.string.pro_coupon_expire_message)
                    , StringUtil.convertSystemDateFormat(data.lastPaymentExpiredTime * 1000L));
        } else if (orderId.contains("LGPLAN")) {
            content = String.format(mActivity.getString(R.string.lg_plan_expire_message)
                    , StringUtil.convertSystemDateFormat(data.lastPaymentExpiredTime * 1000L));
        } else if (productType.contains("TEAM")
                || productType.contains("BUSINESS")) {
            content = mActivity.getString(R.string.home_user_status_team_ended_detail) + "\n"
                    + mActivity.getString(R.string.home_user_status_team_ended_expand_detail);
        } else {
            return;
        }

        // For TEAM/BUSINESS the positive button carries the Close label and there is no negative
        // button. Every other product gets an upgrade button plus Close.
        String positiveText = (productType.contains("TEAM")
                || productType.contains("BUSINESS"))
                ? mActivity.getString(R.string.close)
                : mActivity.getString(R.string.string_info_account_upgrade);

        String negativeText = (productType.contains("TEAM")
                 || productType.contains("BUSINESS"))
                ?null:mActivity.getString(R.string.close);

        mCouponExpireDialog =  DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_notice,
                content,
                positiveText,
                negativeText,
                null,
                true, (isOK, bChecked, isCancel, selectItem) -> {
                    if (isOK) {
                        // payType is 1 for a SMART product or an LGPLAN order id and 2 otherwise.
                        // It is decided separately from which message was chosen above.
                        int payType = (productType.contains("SMART")
                                || orderId.contains("LGPLAN")
                                 )
                                ? 1
                                : 2;
                        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, payType, "UpgradeInfo");
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "CouponExpire", "Payment");
                    } else {
                        // Only the non-OK path asks the server to hide the pay info. The payment
                        // path leaves it in place.
                        PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(data.functionId, data.type);
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "CouponExpire", "Close");
                    }
                    // Dismissed explicitly after either button.
                    mCouponExpireDialog.dismiss();
                }
        );

        // A page event is recorded only on cancel, not when a button dismisses the dialog.
        mCouponExpireDialog.setOnCancelListener(dialog -> PoHomeLogMgr.getInstance().recordPageEvent());

        mCouponExpireDialog.show();

        PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "CouponExpire");
    }

    @Override
    protected void showLoading() {
        getFileBrowser().showLoading();
    }

    @Override
    protected void hideLoading() {
        getFileBrowser().hideLoading();
    }

	/**
	 * Returns true when skipped because of a pending auto-restore file, and false when the dialog
	 * was shown.
	 */
	private boolean showACDRegistDialog(){
        if (hasAutoRestoreFile()) {
            return true;
        }

        Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.pop_amazon_titie)
                , R.drawable.popup_ico_notice
                , mActivity.getString(R.string.pop_amazon_content)
                , mActivity.getString(R.string.pop_amazon_regist)
                , mActivity.getString(R.string.string_doc_close_save_confirm_Title)
                , null
                , true, (isOK, bChecked, isCancel, selectItem) -> {
                    if (isOK) {
                        startACDRegist();
                        PoHomeLogMgr.getInstance().recordPopUpActionLog("AmazonCloudInfo", null, "Regist");
                    } else if (bChecked) {
                        PoHomeLogMgr.getInstance().recordPopUpActionLog("AmazonCloudInfo", null, "Close");
                    }
                });

        dialog.setOnDismissListener((DialogInterface dialog1) -> PoHomeLogMgr.getInstance().recordPageEvent());

        dialog.show();

        PoHomeLogMgr.getInstance().recordPopUpShowLog("AmazonCloudInfo", null);
        return false;
    }

    /**
     * Returns true when skipped because of the permission prompt or an auto-restore file, and
     * false when shown.
     */
    private boolean showOTGGuideDialog(){

        if (PermissionManager.getInstance().isShowing()) {
            return true;
        }

        if (hasAutoRestoreFile()) {
            return true;
        }

        DlgFactory.createCustomDialog(mActivity, null
                , R.drawable.popup_ico_notice
                , mActivity.getString(R.string.otg_guide_popup_content)
                , mActivity.getString(R.string.confirm)
                , null
                , null
                , true, (isOK, bChecked, isCancel, selectItem) -> {
                    if (isOK) {
                        // KEY_SHOW_OTG is set only on confirm, before the storage access flow
                        // starts.
                        PreferencesUtil.setAppPreferencesBool(mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG", true);
                        doSAF();
                    }
                }
        ).show();

        return false;
    }

    private void showCloudDialog() {
        Dialog dialog = DlgFactory.createAddCloudDialog(mActivity, (isOK, bChecked, isCancel, selectItem) -> {

            // Without a network, only a toast is shown and the selection is ignored.
            if (!DeviceUtil.isNetworkEnable(mActivity)) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }

            // The value from WSCloudType is used as an EStorageType ordinal. It must be below
            // EStorageType.values().length, or the lookup throws.
            int storageType = WebStorageAPI.getInstance().WSCloudType.get(selectItem);
            EStorageType cloudType = EStorageType.values()[storageType];
            // An Unknown type is logged with its list position and nothing is opened.
            if (cloudType == EStorageType.Unknown) {
                Log.w("", "Unknown StorageType, see position : " + selectItem);
                return;
            }

            boolean isOverLap = false;

            // Each account type is paired with one cloud type. Any match means an account of that
            // cloud is already connected, so a second one is refused.
            for (Account account: loadAccount()) {
                if (account.getType() == WSDefine.ServiceType.WS_DROPBOX && cloudType == EStorageType.DropBox ||
                        account.getType() == WSDefine.ServiceType.WS_BOXNET && cloudType == EStorageType.Box ||
                        account.getType() == WSDefine.ServiceType.WS_UCLOUD && cloudType == EStorageType.ucloud ||
                        account.getType() == WSDefine.ServiceType.WS_ONEDRIVE && cloudType == EStorageType.OneDrive ||
                        account.getType() == WSDefine.ServiceType.WS_SUGARSYNC && cloudType == EStorageType.SugarSync ||
                        account.getType() == WSDefine.ServiceType.WS_FRONTIA && cloudType == EStorageType.Frontia ||
                        account.getType() == WSDefine.ServiceType.WS_VDISK && cloudType == EStorageType.Vdisk ||
                        account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD && cloudType == EStorageType.AmazonCloud) {
                    isOverLap = true;
                }
            }

            if (!isOverLap) {
                onClickStorage(cloudType, null, true);
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.err_overlap_cloud_connect), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    private void showAgreePushReceiveDialog() {
        DlgAgreePushReceive dlg = new DlgAgreePushReceive(mActivity);
        dlg.createDialog();

        // The dialog is always created but only shown when it reports that it should be.
        if(dlg.isShouldShowDlg()) {
            dlg.show();
        }
    }

}
