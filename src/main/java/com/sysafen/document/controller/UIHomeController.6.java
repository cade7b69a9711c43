package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtFileInfo;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeFolderChooser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.mgr.ActNHomeDrawerMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UIHomeController extends IUIController implements
        PermissionManager.PermissionInterface, PoLinkLifecycleListener.ApplicationBackgroundStateListener,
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

    protected FrameLayout mNavigator;

    private final CloudLoginManager mCloudLoginManager;
    private FrameLayout mMessage;
    private FrameLayout mContent;
    private CustomDrawerLayout mDrawerLayout;
    private ActNHomeDrawerMgr mDrawerHelper;
    private ActNHomeActionBarMgr mActionBarMgr;
    private Dialog mRewardDialog;
    private Dialog mReviewDialog;
    private Dialog mCouponExpireDialog;
    private USBStorageScanner mUSBStorageScanner = null;

    /**
     * When a drawer helper exists it owns the left drawer; otherwise the layout's START drawer is
     * used. The right drawer always goes through the layout.
     */
    protected boolean isDrawerOpened() {
        if (mDrawerHelper != null) {
            return mDrawerHelper.isDrawerOpened();
        } else {
            return mDrawerLayout.isDrawerOpen(Gravity.START);
        }
    }

    protected boolean isRightDrawerOpened() {
        return mDrawerLayout.isDrawerOpen(Gravity.END);
    }

    protected void openDrawer() {
        if (mDrawerHelper != null) {
            mDrawerHelper.openDrawer();
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    protected void closeDrawer() {
        if (mDrawerHelper != null) {
            mDrawerHelper.closeDrawer();
        } else {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    protected void closeRightDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * The content follows the left drawer by navigator width times offset; for example 300 px at
     * offset 0.5 shifts it 150 px. The fragment binder is told about every slide, even when the
     * content does not move.
     */
    protected void onDrawerSlide(float nSlideOffset) {
        if (mDrawerLayout.isEnableTouch() && mDrawerLayout.isDrawerVisible(Gravity.START)) {
            float fTranslation = mNavigator.getWidth() * nSlideOffset;
            mContent.setTranslationX(fTranslation);
        }
        mFragmentBinder.onNavigatorSlide(nSlideOffset);
    }

    protected void onDrawerOpened(View v) {
        // Opening the right panel skips the keyboard hide and the navigator notifications. Closing
        // has no such check, so onDrawerClosed runs for both drawers.
        if (!v.equals(mRightPanel)) {
            DeviceUtil.hideSoftKeyboard(mActivity);
            mActionBarMgr.onNavigatorOpened();
            mFragmentBinder.onNavigatorOpened();
        }
    }

    protected void onDrawerClosed(View v) {
        DeviceUtil.hideSoftKeyboard(mActivity);
        mActionBarMgr.onNavigatorClosed();
        mFragmentBinder.onNavigatorClosed();
    }

    //--------------------------------------------------------------------------------------------
    //
    //	Fragment Binder
    //
    //--------------------------------------------------------------------------------------------
    @Override
    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        // The fragment is bound before its listener is set. Tags not listed here are bound with no
        // listener.
        mFragmentBinder.bindFragment(tag, fragment);

        if (tag.equals(FmtHomeNavigator.TAG)) {
            ((FmtHomeNavigator)fragment).setFmtHomeNavigatorListener(this);
        }
        else if (tag.equals(FmtHomeNavigatorMini.TAG)) {
            ((FmtHomeNavigatorMini)fragment).setFmtHomeNavigatorMiniListener(this);
        }
        else if (tag.equals(FmtHomeFileBrowser.TAG)) {
            ((FmtHomeFileBrowser)fragment).setFmtHomeFileBrowserListener(this);
        }
        else if (tag.equals(FmtHomeFolderChooser.TAG)) {
            ((FmtHomeFolderChooser)fragment).setFmtHomeFolderChooserListener(this);
        }
        else if (tag.equals(FmtFileInfo.TAG)) {
            ((FmtFileInfo)fragment).setFmtFileInfoListener(this);
        }
        else if (tag.equals(FmtHomeScreen.TAG)) {
            ((FmtHomeScreen)fragment).setFmtHomeScreenListener(this);
            updateToolbar();
        }
        return this;
    }

    @Override
    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        mFragmentBinder.unbindFragment(tag, fragment);

        // Closing the folder chooser reopens the file info it was started from. Clearing the item
        // afterwards makes this happen only once.
        if (tag.equals(FmtHomeFolderChooser.TAG) && mStatus.getReturnToFileInfoItem() != null) {
            openFileInfo(mStatus.getReturnToFileInfoItem());
            mStatus.setReturnToFileInfoItem(null);
        }
    }

    @Override
    public UIHomeStatus getUIStatus() {
        return mStatus;
    }

    @Override
    public boolean isNavigationShow() {
        return isDrawerOpened();
    }
    @Override
    public boolean isRightPanelShow() {
        return isRightDrawerOpened();
    }
    @Override
    public boolean isActionMode() {
        return getFileBrowser() != null ? getFileBrowser().isActionMode() : false;
    }
    @Override
    public void onActionModeAttached() {
        mActionBarMgr.onActionModeAttached();
    }
    @Override
    public void onActionModeDetached() {
        mActionBarMgr.onActionModeDetached();
    }

    @Override
    public boolean isMessageShow() {
        return mMessage.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isMessagePanelFullMode() {
        // The message panel's tag must be set; "FULL" marks full mode.
        return  mMessage.getTag().toString().equals("FULL");
    }

    @Override
    public boolean isTutorialShow() {
        // Permission UI and the reward, review and coupon-expiry dialogs all count as a tutorial
        // showing, in addition to the file browser's own tutorial.
        if (PermissionManager.getInstance().isShowing())
            return true;
        if (mRewardDialog != null && mRewardDialog.isShowing())
            return true;
        if (mReviewDialog != null && mReviewDialog.isShowing())
            return true;
        if (mCouponExpireDialog != null && mCouponExpireDialog.isShowing())
            return true;
        return getFileBrowser() != null ? getFileBrowser().isTutorialShow() : false;
    }

    @Override
    public boolean willTutorialShow() {
        if (getFileBrowser() == null)
            return false;
        return getFileBrowser().willTutorialShow();
    }

    @Override
    public boolean isChromeCastActivated() {
        return mActionBarMgr.isChromeCastActivated();
    }

    //--------------------------------------------------------------------------------------------
    //
    //	Logic
    //
    //--------------------------------------------------------------------------------------------
    @Override
    public PoLinkFileProperty getDriveProperty() {
        return mHelper.getDrive(EStorageType.FileBrowser).getDriveProperty();
    }

    @Override
    public void refreshCurrentStorage(boolean force) {
        // Nothing is refreshed before a storage type has been chosen.
        if (mStatus == null || mStatus.getStorageType().equals(EStorageType.Unknown))
            return;

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        if (drive == null) {
            Log.w("KJS", "[UIHomeController] refresh storage fail, current storage is " + mStatus.getStorageType());
            return;
        }

        // Result 0 means the list is ready and is sent at once. Result 3 takes the offline and
        // server-management path below. Any other value goes to errorResult.
        int result;
        ArrayList<FmFileItem> stackList = getUIStatus().getStorageStack();
        // A forced call, or a drive with no data yet, does a full refresh after syncing starred
        // times. Otherwise the drive only lists the folder on top of the stack; an empty stack
        // lists the root (null).
        if (force || drive.isFileDataLoaded() == false) {
            // Update Starred Time...
            syncStarredTime();

            result = drive.requestRefresh(mActivity);
        } else {
            // 스토리지 리스트 갱신.
            if (stackList.isEmpty()) {
                result = drive.requestFileList(null);
            } else {
                FmFileItem item = stackList.get(stackList.size()-1);
                result = drive.requestFileList(item);
            }
        }

        if (result == 0) {
            sendFileList(drive, drive.getFileList());
        } else if (result == 3) {

            String strProgressMsg;
            // When offline, the list the drive already has is reloaded from the root and shown,
            // along with a network error toast.
            if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
                drive.requestFileList(null);
                sendFileList(drive, drive.getFileList());
                strProgressMsg = mActivity.getResources().getString(R.string.err_network_connect);
                Toast.makeText(mActivity, strProgressMsg, Toast.LENGTH_SHORT).show();
                return;
            }

            boolean bManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
            if (bManagement) {
                // 서버 점검 중에는 기존 데이터를 그대로 뿌려준다.
                drive.requestFileList(null);
                sendFileList(drive, drive.getFileList());
            } else {
                // The loading view appears only when nothing has been loaded, so an existing list
                // stays visible during a background refresh.
                if (getFileBrowser() != null && drive.isFileDataLoaded() == false) {
                    getFileBrowser().showLoading();
                }
            }

        } else {
            errorResult(result);
        }
    }

    @Override
    public PODrive getDrive(EStorageType storageType) {
        return mHelper.getDrive(storageType);
    }

    @Override
    public void requestPoAccountInfo() {
        // No account requests are sent while the server is under management.
        boolean bManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
        if (bManagement) {
            return;
        }

        PoLinkUserInfo.getInstance().requestUserInfo();
        PoLinkUserInfo.getInstance().requestUserPortrait();       // Portrait 갱신

        PoLinkUserInfo.getInstance().requestLandingType();
        // Non-consumable purchase info is requested only for users who are still shown ads.
        if (PoLinkUserInfo.getInstance().isAdDoNotShowUser() == false) {

            PoLinkUserInfo.getInstance().requestNonConsumableInfo();
        }
    }

    private void requestLastPaymentInfo() {
        boolean bManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
        if (bManagement) {
            return;
        }
        PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
    }

    private void restorePushId() {
        // Needs network and no server management. The push id is re-registered when required;
        // otherwise only the current device info is sent.
        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() == false) {
            if (PushNotificationManager.getInstance().isNeedToRegisterPushId(mActivity)) {
                String strPushId = PushNotificationManager.getInstance().getRegistrationPushId(CommonContext.getApplicationContext());
                PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(strPushId);
            } else {
                PoLinkHttpInterface.getInstance().IHttpAccountCurrentDeviceInfo();
            }
        }
    }

    private void checkNewNoticeInEachBlog() {
        // RSS News
        new PoRssNewNotice(mActivity, this); // 블로그 신규글 체크
    }

    private void checkAutoSyncOptionSended() {
        boolean bSended = PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref",
                "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED");
        // The auto-sync option is sent once. The flag is set only after the request goes out, so
        // an offline start tries again later.
        if (!bSended) {
            if (DeviceUtil.isNetworkEnable(mActivity) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                boolean bEnable = pref.getBoolean("KeyUseAutoInBoxSynchronize", false);

                PoLinkHttpInterface.getInstance().IHttpAccountSettingAutoSync(bEnable);
                PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED", true);
            }
        }
    }

    private void requestAnnounceList (boolean isPush, int nAnounceId) {
        if(DeviceUtil.isExistMegaStudyApp(mActivity))
            return;

        PoRequestAnnounceData announceData = new PoRequestAnnounceData();

        // Produces local time as eight date digits, a literal T, then hours and minutes (for
        // example 0945 for a quarter to ten).
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmm");
        String date = dateFormat.format(new Date());
        String language ;
        Locale locale = mActivity.getResources().getConfiguration().locale;
        // The explicit branches fix the codes the announce request uses; the key case is Chinese,
        // split into zhCN and zhTW. Order matters: the PRC/isLocaleChina test runs before the
        // Taiwan test. Spanish, Russian, Hebrew ("iw"), Arabic and Portuguese match on language
        // alone, so every country variant maps to the same code.
        if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
            language = "ko";

        } else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            language = "ja";
        } else if (locale.equals(Locale.PRC) || DeviceUtil.isLocaleChina(mActivity)) {
            language = "zhCN";
        } else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
            language = "zhTW";
        } else if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
            language = "de";
        } else if (locale.getLanguage().equals("es")) {
            language = "es";
        } else if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
            language = "fr";
        } else if (locale.getLanguage().equals("ru")) {
            language = "ru";
        } else if (locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY)) {
            language = "it";
        } else if (locale.getLanguage().equals("iw")) {
            language = "iw";
        }  else if (locale.getLanguage().equals("ar")) {
        language = "ar";
        }  else if (locale.getLanguage().equals("pt")) {
            language = "pt";
        }

        else if (locale.getLanguage().equals("en")) {
            language = "en";
        }
        else {
            // Any other locale sends its bare language code.
            language = locale.getLanguage();
        }



        int version = 0;
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            // Assumes versionName has at least three dot-separated numeric parts.
            String name = packageInfo.versionName; //ex: 6.4.0, 6.4.1...

            // Packs major.minor.patch into one int as major*1000000 + minor*1000 + patch, so
            // "6.4.1" becomes 6004001. Minor and patch must stay below 1000 for the ordering to
            // hold.
            String[] strArray = name.split("\\.");
            // 메이저 버전
            version = Integer.parseInt (strArray[0]) * 1000000;
            // 마이너 버전
            version += Integer.parseInt (strArray[1]) * 1000;
            // 패치 버전
            version += Integer.parseInt (strArray[2]);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = 0;
        }

        announceData.date = date;
        announceData.language = language;
        announceData.version = version;
        announceData.clientType = "PO5";
        announceData.osType = "android";
        announceData.isPush = isPush;
        announceData.announceId = nAnounceId;

        // The listener is set before either request is sent, so the result comes back to this
        // controller.
        PoLinkHttpInterface.getInstance().setOnHttpAnnounceResultListener(this);
        // Only a push with a positive id fetches that single announcement; every other call
        // fetches the full list.
        if (isPush && nAnounceId > 0) {
            PoLinkHttpInterface.getInstance().IHttpAnnouncementGet(announceData);
        }

        else {
            PoLinkHttpInterface.getInstance().IHttpAnnouncementList(announceData);
        }
        // Announce 요청 플래그 초기화
        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        // The pending-announcement flags are cleared as soon as the request is sent, whatever its
        // result, so a later start does not ask again.
        PreferencesUtil.setAppPreferencesInt (mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
        PreferencesUtil.setAppPreferencesInt (mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);



    }

    @Override
    public void onCurrentStorageChanged(UIHomeStatus prevStatus) {
        // update select state.
        if (getNavigator() != null) {
            getNavigator().updateStorageSelectState();
        }
        if (getNavigatorMini() != null) {
            getNavigatorMini().updateSelectState();
        }
    }

    	//--------------------------------------------------------------------------------------------
	//
	//	Common Listener...
	//
	//--------------------------------------------------------------------------------------------

    @Override
    public void onClickHomeScreen() {
        // When the MegaStudy app is installed, only a toast is shown and the home screen stays
        // closed.
        if(DeviceUtil.isExistMegaStudyApp(mActivity)) {
            String strAddCloud = mActivity.getString(R.string.mega_study_add_cloud_toast);
            Toast.makeText(mActivity, strAddCloud, Toast.LENGTH_SHORT).show();
            return;
        }

        closeDrawer();
        closeRightDrawer();

        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);

        // The storage type and an empty stack must be in place before openHomeScreen reads the
        // status.
        EStorageType.setLastAccessStorage(EStorageType.Home);
        mStatus.setStorageType(EStorageType.Home);
        mStatus.clearStorageStack();

        openHomeScreen();

        PoHomeLogMgr.getInstance().recordPageEvent("Home");
    }

    @Override
    public void onClickStorage(EStorageType type, Account account, boolean bShowImportMsg) {

        PermissionInfo permissionInfo = new PermissionInfo();
        permissionInfo.what = 2;
        permissionInfo.storageType = type;
        permissionInfo.obj1 = account;
        permissionInfo.bArg1 = bShowImportMsg;
        permissionInfo.bUseCustomDlg = false;
        // The permission check comes first. When it fails, the request stops here, and the
        // permission info holds the type, account and import flag.
        if (checkPermission(permissionInfo, type) == false) {
            return;
        }

        // Mega Study 분기.
        if(DeviceUtil.isExistMegaStudyApp(mActivity) && !type.equals(EStorageType.SDCard)){
            String strAddCloud = mActivity.getString(R.string.mega_study_add_cloud_toast);
            Toast.makeText(mActivity, strAddCloud, Toast.LENGTH_SHORT).show();
            return;
        }

        // 클라우드 스토리지인 경우 파일리스트 갱신하는 중인 경우 토스트 팝업.
        if (type.isCloudDriveType() && getFileBrowser() != null && getFileBrowser().isLoading()) {
            String strAddCloud = mActivity.getString(R.string.string_progress_pleasewait);
            Toast.makeText(mActivity, strAddCloud, Toast.LENGTH_SHORT).show();
            return;
        }

        if(type.equals(EStorageType.ucloud))
        {
            //- ucloud 양해 메시지
            showUCloudNoti ( true );
            return;
        }

        boolean bCloudLogin = false;
        recordStoragePageEvent(type, bShowImportMsg);
        if (type.isCloudDriveType()) {
            // check ID/PW
            bCloudLogin = !mCloudLoginManager.checkAccount(type.toString(), account, bShowImportMsg);
            type.setCloudAccount(account);
        }

        // Opening a storage only to import does not change the last-accessed storage.
        if(!bShowImportMsg)
            EStorageType.setLastAccessStorage(type);

        // On Android M and later, USB goes through the storage access framework and returns before
        // the storage type changes. The OTG guide is shown until KEY_SHOW_OTG is set.
        if(type.equals(EStorageType.USB) && DeviceUtil.checkEnableVersion(Build.VERSION_CODES.M)) { // SAF
            if (PreferencesUtil.getAppPreferencesBool( mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG" , false)) {
                doSAF();
            } else {
                showOTGGuideDialog();
            }
            return;
        }

        // Status is set before loadDrive, because loadDrive looks up its drive from the current
        // status.
        if (bCloudLogin == false) {
            mStatus.setStorageType(type);
            loadDrive(type);
            openFileBrowser(bCloudLogin);
        }

    }
    private void doSAF() {
        // The scanner is created once, with the application context, and reused on later calls.
        if(mUSBStorageScanner == null)
            mUSBStorageScanner = new USBStorageScanner( CommonContext.getApplicationContext() );

        mUSBStorageScanner.startSAF(mActivity);
    }

    private void recordStoragePageEvent(EStorageType type, boolean bShowImportMsg) {
        switch (type) {
            case FileBrowser:
                PoHomeLogMgr.getInstance().recordPageEvent("MyPolarisDrive");
                break;

            case Recent:
                PoHomeLogMgr.getInstance().recordPageEvent("RecentDocument");
                break;

            case NewShare:
            case CoworkShare:
                PoHomeLogMgr.getInstance().recordPageEvent("ShareDocument");
                break;

            case SDCard:
                PoHomeLogMgr.getInstance().recordPageEvent("InternalStorage");
                break;

            case ExtSdcard:
                PoHomeLogMgr.getInstance().recordPageEvent("ExternalSDCard");
                break;

            case USB:
                PoHomeLogMgr.getInstance().recordPageEvent("USB");
                break;

            case Favorite:
                PoHomeLogMgr.getInstance().recordPageEvent("ImportantDocument");
                break;

            case GoogleDrive:
            case DropBox:
            case Box:
            case ucloud:
            case WebDAV:
            case OneDrive:
            case SugarSync:
            case Frontia:
            case Vdisk:
            case AmazonCloud:
                // For cloud drives, an import visit is logged as a click event and a normal visit
                // as a page event.
                String cloudStorageLogName = PoHomeLogMgr.getInstance().getCloudStorageLogName(type);
                if (bShowImportMsg) {
                    PoHomeLogMgr.getInstance().recordClickEvent("CloudImport", cloudStorageLogName);
                } else {
                    PoHomeLogMgr.getInstance().recordPageEvent(cloudStorageLogName);
                }
                break;

            // Other storage types log nothing.
            default:
                break;
        }
    }

    /**
     * The drive comes from the storage type already in the status, so callers must set the new
     * type first; otherwise the previous drive is reset. The stack is then cleared so the browser
     * starts at the root.
     */
    private void loadDrive(EStorageType type) {
        // 스토리지 초기화.
        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        drive.requestInitPath();
        drive.updateOperatorStatus();
        closeDrawer();
        closeRightDrawer();

        mStatus.setStorageType(type);
        mStatus.clearStorageStack();
    }
  }
