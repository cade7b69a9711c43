package com.sysafen.document.controller;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.dialog.DlgPasswordSet;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.ActPOSettingADOption;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.officedocument.word.docx.document.viewer.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UIHomeController extends IUIController
        implements PermissionManager.PermissionInterface,
        PoLinkLifecycleListener.ApplicationBackgroundStateListener,
        UxSdCardHandler,
        PoLinkPreloadInfo.PreloadInfoListener,
        PoLinkProductInfo.PoLinkProductInfoListener,
        PoLinkUserAction.PoLinkUserActionListener,
        PoLinkUserInfo.PoLinkAdGroupInfoListener,
        PoLinkUserInfo.PoLinkPaymentListener,
        ITeamPlanResultListener,
        PoLinkMessageManager.PoLinkNewMsgCountResult,
        CloudLoginManager.OnLoginNotifyListener,
        PoLinkHttpInterface.OnHttpAnnounceResultListener,
        PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener,
        PoLinkHttpInterface.OnHttpInAppMediaListener,
        PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener,
        PoLinkHttpInterface.OnHttpPaymentResultListener,
        PoLinkHttpInterface.OnHttpSendMailResultListener,
        PoNotificationReceiver.NotificationClickListener,
        RewardedAdFreeController.RewardedAdFreeListener,
        FmtHomeFileBrowser.FmtHomeFileBrowserListener,
        FmtHomeFileBrowser.FmtHomeZipFileListener,
        FmtHomeNavigator.FmtHomeNavigatorListener,
        FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
        FmtHomeScreen.FmtHomeScreenListener,
        ActNHomeActionBarMgr.ActNHomeActionBarListener,
        PoRssNewNotice.OnPoRssNoticeResultListener,
        AutoRestoreUtil.OnRestoreListener {

    private UIOuterAppData mOuterAppData;
    private String mStrClickType = null;
    private int mPushType = 0;

    private Dialog mUCloudNotiDialog;
    private boolean mIsShowUCloudPopup = false;

    @Override
    public void onClickCategory(){
        String title;
        String text;
        String positive;
        String negative;

        // Premium users get no upgrade button, only a close button.
        if(PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            title = mActivity.getString(R.string.importcloud_premium_title);
            text = mActivity.getString(R.string.importcloud_premium_message);
            positive = null;
            negative = mActivity.getString(R.string.close);
        } else {
            title = mActivity.getString(R.string.string_premium_update_dialog_title);
            text = mActivity.getString(R.string.importcloud_message);
            positive = mActivity.getString(R.string.string_info_account_upgrade);
            negative = mActivity.getString(R.string.string_doc_close_save_confirm_Title);
        }

        PoHomeLogMgr.getInstance().recordPopUpShowLog(
                "UpgradeInfo",
                "CloudImportHelp" );

        final Dialog dialog = DlgFactory.createCustomDialog(mActivity, title, R.drawable.pop_special_ico_star ,
                text , positive, negative, null,true, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNatural, int nWhichButton) {
                if(bPositive){
                    PoHomeLogMgr.getInstance().recordPopUpActionLog( "UpgradeInfo",
                            "Menu", "Payment");
                    PaymentActivityLauncher.startPaymentActivity(mActivity, 0, 2, "FileBrowser");
                    PoHomeLogMgr.getInstance().recordPaymentEventLog(
                            "Menu",
                            null,
                            "CloudImportHelp");
                }
                else if(bNegative) {
                    PoHomeLogMgr.getInstance().recordPopUpActionLog( "UpgradeInfo",
                            "Menu", "Close");
                }
            }
        });
        // Cancelling with back or an outside tap records a page event. Button clicks are logged by
        // the listener above.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });
        dialog.show();
    }

    @Override
    public void onClickAddCloud()
    {

        // The MegaStudy app check comes before the network check, so the toast appears even when
        // offline.
        if(DeviceUtil.isExistMegaStudyApp(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString( R.string.mega_study_add_cloud_toast ), Toast.LENGTH_SHORT).show();
            return;
        }

        if ( DeviceUtil.isNetworkEnable(mActivity) == false )
        {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        showCloudDialog();
    }

    @Override
    public void onClickLoginInduce() {
        PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
    }

    /**
     * Returns true once today is on or after the fixed cutoff day. Both dates go through the same
     * "yyyy-MM-dd" format in the default time zone, so they are compared by calendar day. A parse
     * failure returns false, which selects the before-cutoff case.
     */
    private boolean isEndDateUCloud() {

        boolean bEndDateUCloud = false;
        String date_before_str = "2018-04-15";

        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
        String current_date_str = dtFormat.format(new Date());

        Date date_before = null;
        Date current_date = null;

        try {
            date_before = dtFormat.parse(date_before_str);
            current_date = dtFormat.parse(current_date_str);
        } catch (ParseException e) {
            Log.e("ParseException", "" + e);
            return false;
        }

        /*
         * 현재 날짜 갖고와서 데이트 포맷 변환 후 비교하여
         * 종료시점을 넘겼으면 return true;
         * 아직 종료 전이면 return false;
         */

        if(current_date.compareTo(date_before) >= 0)
            bEndDateUCloud = true;
        else
            bEndDateUCloud = false;


        return bEndDateUCloud;
    }

    /**
     * Shows at most one notice per controller. mIsShowUCloudPopup is set only after a dialog has
     * actually been shown. A request that fits neither case, or whose notice was muted with "do
     * not show again", leaves later requests free to show one. An entered id after the cutoff
     * shows the NOTI2 notice; no id before the cutoff shows the NOTI1 notice; the other two
     * combinations show nothing.
     */
    @Override
    public void showUCloudNoti(boolean isUCloudInputId) {

        boolean isEndDateUCloud = isEndDateUCloud();

        // 이미 팝업을 보여줬으면, 팝업 요청 무시
        if( mIsShowUCloudPopup ) {
            return;
        }

        // UCloudId 입력, 4/15 이후
        if( isUCloudInputId && isEndDateUCloud ) {

            boolean bShowDiagAgain = false;
            // Each notice keeps its own "do not show again" flag under a separate preference name,
            // so muting one does not mute the other.
            bShowDiagAgain = PreferencesUtil.getAppPreferencesBool(mActivity,
                    "POLink_UCLOID_NOTI2_pref", "DO_NOT_SHOW_AGAIN", false);

            if (bShowDiagAgain) {
                return;
            }

            mUCloudNotiDialog = DlgFactory.createCustomDialog( mActivity,
                    mActivity.getString(R.string.string_ucloud_noti_title),
                    R.drawable.popup_ico_warning,
                    mActivity.getString(R.string.string_ucloud_noti2_desc),
                    mActivity.getString(R.string.string_gyeonggi_edu_dlg_confirm),
                    mActivity.getString(R.string.string_do_not_show_again),
                    null, false,
                    (positive, negative, bNatural, nWhichButton) -> {
                        // In this notice the confirm button also opens the home screen. In the
                        // before-cutoff notice it only closes the dialog.
                        if(positive) {
                            onClickHomeScreen();
                        }
                        else if(negative) {
                            PreferencesUtil.setAppPreferencesBool(mActivity,
                                    "POLink_UCLOID_NOTI2_pref", "DO_NOT_SHOW_AGAIN", true);
                        }
                    }
            );
            mUCloudNotiDialog.show();

        }
        // 4/15 이전인 상황에서 isUCloudInputId 미입력
        else if( false == isUCloudInputId && isEndDateUCloud == false ) {

            boolean bShowDiagAgain = false;
            bShowDiagAgain = PreferencesUtil.getAppPreferencesBool(mActivity,
                    "POLink_UCLOID_NOTI1_pref", "DO_NOT_SHOW_AGAIN", false);

            if (bShowDiagAgain) {
                return;
            }

            mUCloudNotiDialog = DlgFactory.createCustomDialog( mActivity,
                    mActivity.getString(R.string.string_ucloud_noti_title),
                    R.drawable.popup_ico_warning,
                    mActivity.getString(R.string.string_ucloud_noti_desc),
                    mActivity.getString(R.string.string_gyeonggi_edu_dlg_confirm),
                    mActivity.getString(R.string.string_do_not_show_again),
                    null, false,
                    (positive, negative, bNatural, nWhichButton) -> {
                        // 다시보지 않기
                        if(negative) {
                                PreferencesUtil.setAppPreferencesBool(mActivity,
                                        "POLink_UCLOID_NOTI1_pref", "DO_NOT_SHOW_AGAIN", true);
                        }
                    }
            );
            mUCloudNotiDialog.show();
        }
        else {
            return;
        }

        // Reached only from the two branches that called show().
        mIsShowUCloudPopup = true;
    }

    @Override
    public void onClickPremium() {
        AppCompatActivity activity = mActivity;
        LeoAction.actionIntentPurchaseMain(activity);
        ActionFirebaseLogs.clickBtnMenuUpPre(activity);
    }

    /**
     * True only for Google Drive, SD card, external SD card, folder chooser and USB. These are the
     * storage types that trigger a permission request.
     */
    private boolean checkStoragePermission(EStorageType type)
    {
        boolean bRet = false;
        if( EStorageType.GoogleDrive == type
                || EStorageType.SDCard == type
                || EStorageType.ExtSdcard == type
                || EStorageType.SdcardFolderChooser == type
                ||  EStorageType.USB == type)
        {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Returns true so the caller proceeds when the storage type needs no runtime permission.
     * Otherwise it returns the result of the request.
     */
    private boolean checkPermission(PermissionInfo permissionInfo, EStorageType eStorageType)
    {
        if( checkStoragePermission(eStorageType) == false )
        {
            return true;
        }
        return checkPermission(permissionInfo);
    }

    /**
     * If auto-restore files are pending, no permission is requested and false is returned, so the
     * restore runs before any permission prompt. Google Drive asks for GET_ACCOUNTS. Every other
     * type, including a null storageType, asks for WRITE_EXTERNAL_STORAGE. The result comes from
     * PermissionManager, with this controller as the callback.
     */
    private boolean checkPermission(PermissionInfo permissionInfo)
    {
        String permission;
        if( AutoRestoreUtil.hasRestoreFiles(mActivity)) {
            return false;
        }

        if( permissionInfo.storageType != null
                && permissionInfo.storageType == EStorageType.GoogleDrive) {
            permission = Manifest.permission.GET_ACCOUNTS;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return PermissionManager.getInstance().requestPermission(permissionInfo, mActivity, permission, this);
    }

    private DlgPasswordSet mDlgPwSet;

    private void showSetPwDlg(String strPW)
    {
        // No password dialog while restore files are pending. A BadTokenException from showing on
        // a window that is no longer valid is caught and only logged.
        if( hasAutoRestoreFile() ) {
            return;
        }

        try {
            mDlgPwSet = new DlgPasswordSet(mActivity);
            mDlgPwSet.setPassword(strPW);
            mDlgPwSet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    PoHomeLogMgr.getInstance().recordPageEvent();
                }
            });

            PoHomeLogMgr.getInstance().recordPopUpShowLog("SetPassword",
                    "SetPasswordPopup");
            mDlgPwSet.show();
        } catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The startup permission request always runs when there is no outer app data. It is skipped
     * when the outer action is 1, 2, 3 or 11.
     */
    private void inItCheckPermission()
    {

        if (mOuterAppData == null
                || (mOuterAppData != null && mOuterAppData.getAction() != 11 && mOuterAppData.getAction() != 1
                        && mOuterAppData.getAction() != 2 && mOuterAppData.getAction() != 3
                        && mOuterAppData.getAction() != 11)) {

            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.what = 0;
            checkPermission(permissionInfo);
        }
    }

    @Override
    public void onClickZipExtract()
    {
        // The command is reset and the selection cleared before ZIPEXTRACT is set, so files picked
        // under an earlier command are not carried into extraction.
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(EFileCommand.ZIPEXTRACT);
        openFolderChooser(null, EFileCommand.ZIPEXTRACT);
    }

    @Override
    public void onZipEncodingChanged(int nEncodingIndex)
    {
        // The loading progress is shown only when the zip drive reports that the encoding was
        // changed.
        if(mHelper.getDrive(EStorageType.Zip).changeZipEncodingType(nEncodingIndex))
        {
            showLoadingProgress();
        }
    }

    @Override
    public void onClickChromcast()
    {
        PoHomeLogMgr.getInstance().recordChromcast();
    }

    @Override
    public void onClickPartialUploadSetting() {
        showPartialUploadDialog();
    }

    @Override
    public void onClickAdOptionSetting() {
        Intent intent = new Intent( mActivity, ActPOSettingADOption.class );
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickHome()
    {
        onBackPressed();
    }

    @Override
    public void onChromecastExcuteFileItem(FmFileItem fileItem)
    {
        if(getFileBrowser() != null) {
            excuteFileItem(null, fileItem);
        }
    }

    @Override
    public void onChromecastStatusChanged(boolean bConnected)
    {
        if(bConnected) {
            if(getFileBrowser() != null) {
                getFileBrowser().showChromeCastGuide();
            }
        }
    }

    ////////////////////////////////////////////////////////////// UserInfo
    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userinfo) {
        // First-login setup runs only once, guarded by the user-info check flag. OnHttpFail sets
        // the same flag for request 14, so a failed user-info request still leads to one
        // permission check. The navigator refresh, error handling and updateHomeUserData below run
        // on every result, failures included.
        if (userinfo.resultCode == 0 && getUIStatus().isUserinfoCheck() != true) {

            getUIStatus().setUserinfocheck(true);

            // 복원받을 파일이 있으면, 비밀번호 설정 팝업을 안띄우구 우선 복원받자.
            if( !hasAutoRestoreFile() ) {
                // set Password Dialog...
                if (userinfo.androidStart) {
                    // An androidStart account gets the password dialog instead of the permission
                    // check and announcement requests.
                    showSetPwDlg(null);
                } else {

                    inItCheckPermission();

                    boolean bNeedRequestDeepLinkId = false;
                    int nAnnounceId = 0;
                    if (mOuterAppData != null) {
                        // Landing ids 5 and 23 need a deep-link announcement request. The landing
                        // id is stored as mPushType whatever its value.
                        if (mOuterAppData.getLandingId() == 5
                                || mOuterAppData.getLandingId() == 23) {
                            bNeedRequestDeepLinkId = true;
                        }
                        mPushType = mOuterAppData.getLandingId();
                        nAnnounceId = mOuterAppData.getAnnounceId();
                    }

                    requestAnnounceList(bNeedRequestDeepLinkId, nAnnounceId);
                    // Last payment info is requested only for user levels 1 and 3.
                    if (userinfo.level == 1 || userinfo.level == 3)
                        requestLastPaymentInfo();
                }
            }

            updateHomeInAppData();

            // For Email Save Field
            if(!PoLinkUserInfo.getInstance().isGuestUser()) {
                // Only a non-guest account's email is stored. It also records that the last login
                // was not a guest.
                PreferencesUtil.setAppPreferencesString(mActivity, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK", PoLinkUserInfo.getInstance().getUserData().getEmail());
            }
            if(!PoLinkUserInfo.getInstance().isGuestUser()) {
                PreferencesUtil.setAppPreferencesBool(mActivity, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
            }
        }

        if(getNavigator() != null) {
            getNavigator().setUserInfoProfile();
            getNavigator().setDeviceInfo();
            getNavigator().setSyncInfo();

            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), userinfo.resultCode);
        }

        updateHomeUserData();
    }

    @Override
    public void OnAccountResult(PoAccountResultData result) {
        // Only the updatepushid response is handled. On success the re-register flag is cleared so
        // the push id is not sent again.
        if (result.requestSubCategory.equals("updatepushid")) {
            if (result.resultCode == 0)
                PushNotificationManager.getInstance().setIsNeedToRegisterPushId(CommonContext.getApplicationContext(), false);
        }
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData device)
    {
        if(device.deviceList == null)
        {
            return;
        }

    }

    @Override
    public void OnAccountResultDownLoadComplete() {
        if(getNavigator() != null)
            getNavigator().setUserInfoPortrait();
    }
    @Override
    public void OnAccountCreateOneTimeLogin(final String onetimeid) {
        super.OnAccountCreateOneTimeLogin(onetimeid);
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo( PoAccountResultPremiumExpiryData data )
    {
        // Downgrade info is shown only for a successful request 36 whose premium has expired and
        // is not marked hidden.
        if( data.resultCode == 0 &&
                data.requestData.subCategoryCode == 36 &&
                data.hide == false &&
                data.expired == true )
        {
            showDowngradeInfo( data );
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nReturn, String strResult)
    {
        // Counterpart of the success path in OnAccountResultUserInfo. It makes sure the startup
        // permission check still runs once when the user-info request fails.
        if( requestData.subCategoryCode == 14 && getUIStatus().isUserinfoCheck() != true )
        {
            getUIStatus().setUserinfocheck(true);
            inItCheckPermission();
        }
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo( PoAccountResultCurrentDeviceData device )
    {

        // divice info. 가 정상적으로 받아졌다면,
        if( device != null )
        {
            // 단말정보의 푸쉬아이디 등록
            if(TextUtils.isEmpty(device.pushId) || device.pushId.equals("null")) {
                PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(PushNotificationManager.getInstance().getRegistrationPushId(CommonContext.getApplicationContext()));
            }
            // An empty or generic default device name is replaced with the phone's Build.MODEL.
            if(TextUtils.isEmpty(device.deviceName)|| device.deviceName.equalsIgnoreCase("POLARIS for androidphone") || device.deviceName.equalsIgnoreCase("POLARIS for androidpad"))
            {
                PoLinkHttpInterface.getInstance().IHttpAccountUpdateDeviceName(Build.MODEL);
            }

            // 단말정보의 디바이스아이디 보정
            if ( !TextUtils.isEmpty(device.deviceId) )
            {
                String strDeviceIdMD5 = PoEncoder.makeMD5(PoLinkServiceUtil.getOldDeviceId()); //레거시 단말 ID
                String strDevice_Id = PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(mActivity));			//현재 단말 ID
                String strAndroid_DEFAULT_SERIAL_MD5 = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL);
                String strAndroid_DEFAULT_SERIAL_UNKNOWN_MD5 = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL_UNKNOWN);

                // Correction applies only when the legacy id hashes to one of the default serial
                // values. The current id's hash is then sent in two cases: the server holds the
                // legacy hash, or it holds anything other than the current hash. Both comparisons
                // ignore case.
                if(strDeviceIdMD5.equals(strAndroid_DEFAULT_SERIAL_MD5) || strDeviceIdMD5.equals(strAndroid_DEFAULT_SERIAL_UNKNOWN_MD5))
                {
                    // 레거시 단말 ID  == 서버 단말 ID => 현재 단말 ID로 변경
                    if(device.deviceId.equalsIgnoreCase(strDeviceIdMD5)) {
                        PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(strDevice_Id);
                    }
                    // 서버 단말 ID != 현재 단말 ID
                    else if(!device.deviceId.equalsIgnoreCase(strDevice_Id)) {
                        PoLinkHttpInterface.getInstance().IHttpAccountChangeDeviceId(strDevice_Id);
                    }
                }
            }
        }
    }

    @Override
    public void OnAccountResultUserAction(PoAccountResultUserActionData data) {

        // Only a successful request 1 is examined. The first upgrade-by-payment or
        // upgrade-by-coupon click set stops the scan. The listener is registered before the
        // history request so its result reaches this controller, and the click type is kept for
        // that handler.
        if( data.requestData.subCategoryCode == 1
                && data.resultCode == 0 )
        {
            if( data.clickSetList != null )
            {
                for( String clickset : data.clickSetList )
                {
                    if( clickset.equalsIgnoreCase( PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString() )
                            || clickset.equalsIgnoreCase( PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString() ) )
                    {
                        PoLinkHttpInterface.getInstance().setOnPaymentResultListener( this );
                        PoLinkHttpInterface.getInstance().IHttpPaymentHistory();
                        mStrClickType = clickset;
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onAccountUserInfoModified( PoLinkUserInfoData previousData, PoLinkUserInfoData changedData ) {
        // The share drives are reloaded only while one of them is open and the user status
        // actually changed. The welcome-premium check runs on every modification.
        if( (   getUIStatus().getStorageType().equals( EStorageType.NewShare ) ||
                getUIStatus().getStorageType().equals( EStorageType.CoworkShare ) ) && !previousData.userStatus.equals( changedData.userStatus ) ) {
            loadDrive( getUIStatus().getStorageType() );
            openFileBrowser( false );
        }
        showWelcomePremiumPage();
    }

    @Override
    public void OnHttpSendMailResult(PoResultSendMailData data) {
        // Only "pcoffice" mail results are handled. On success the user's email is formatted into
        // the toast; any other code goes to the shared error handler.
        if( "pcoffice".equals(data.requestSubCategory) ) {
            if( data.resultCode == 0 ) {
                String strSendToHisEmail = String.format( mActivity.getString(R.string.pc_office_send_mail_success), PoLinkUserInfo.getInstance().getUserEmail() );
                Toast.makeText(mActivity, strSendToHisEmail, Toast.LENGTH_LONG).show();
            }
            else {
                PoLinkResponseErrorHandler.getInstance().handleResponseError(mActivity, data.resultCode);
            }
        }
    }
}
