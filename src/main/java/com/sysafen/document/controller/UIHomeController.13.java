package com.sysafen.document.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultSendAnywhere;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.mopub.common.privacy.PersonalInfoManager;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmExternalFileExecutor;
import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Home screen controller that receives callbacks from permissions, app lifecycle, account,
 * payment, notice, ad and home fragment sources, and routes each to the file browser or home
 * screen fragment.
 */
public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface, PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler, PoLinkPreloadInfo.PreloadInfoListener, PoLinkProductInfo.PoLinkProductInfoListener, PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkAdGroupInfoListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener, PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener, PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener, RewardedAdFreeController.RewardedAdFreeListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener {
    private static final String TAG;
    private int mLastNotifyTime;
    private RewardedAdFreeController mRewardedADFreeController;
    private int mPage = 0;
    private final CloudLoginManager mCloudLoginManager;
    private FmExternalFileExecutor mFmExternalFileExcutor;
    private boolean misEnableNotify = false;

    /**
     * Branches on info.what. A value of 3 opens the local file browser even though the request
     * failed. A value of 2 leaves the message to the storage type. A value of 1 adds a toast
     * before the snackbar. Any other value shows only the snackbar.
     */
    private void onPermissionResultFail(PermissionInfo info) {
        if (info.what == 3) {
            onClickStorage(EStorageType.FileBrowser, null, false);
        } else if (info.what == 2) {
            showStoragePermissionFailToast(info);
        } else if (info.what == 1) {
            Toast.makeText(this.mActivity, R.string.permission_reauest_storage_redemand_toast, 1).show();
            showPermissionSnackBar();
        } else {
            showPermissionSnackBar();
        }
    }

    /**
     * A null storage type shows nothing at all. Google Drive gets the accounts toast and no
     * snackbar. Every other type gets the storage toast plus the snackbar.
     */
    private void showStoragePermissionFailToast(PermissionInfo permissionInfo) {
        if (permissionInfo.storageType == null) {
            return;
        }
        if (permissionInfo.storageType != EStorageType.GoogleDrive) {
            Toast.makeText(this.mActivity, R.string.permission_reauest_storage_redemand_toast, 1).show();
            showPermissionSnackBar();
            return;
        }
        Toast.makeText(this.mActivity, R.string.permission_request_acounts_cacel_toast, 1).show();
    }

    /**
     * The file browser takes precedence, so at most one fragment's snackbar is hidden.
     */
    private void hidePermissionSnackBar() {
        if (getFileBrowser() != null) {
            getFileBrowser().hideSnackBar();
        } else if (getHomeScreen() != null) {
            getHomeScreen().hideSnackBar();
        }
    }

    /**
     * Without the snackbar container in the activity layout, nothing is logged or shown.
     */
    private void showPermissionSnackBar() {
        ViewGroup snackBarLayout = (ViewGroup) this.mActivity.findViewById(R.id.snackbar_layout);
        if (snackBarLayout == null) {
            return;
        }
        final UIHomeController controller = this;
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                controller.clickPermissionSnackBar();
            }
        };
        // The log is written before the fragment checks, so it is recorded even when neither
        // fragment is present.
        PoHomeLogMgr.getInstance().recordSnackBarLog("FileBrowser", "SavePermission5");
        if (getFileBrowser() != null) {
            getFileBrowser().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, listener);
        } else if (getHomeScreen() != null) {
            getHomeScreen().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, listener);
        }
    }

    /**
     * The dialog type does not map to the popup suffix in order: 0→1, 1→3, 2→2, 3→4. Any storage
     * type other than Google Drive, including null, is logged as a SavePermission popup. Unknown
     * types log nothing.
     */
    @Override
    public void onPermissionDlgShow(PermissionInfo info, int type) {
        String popupName = "";
        switch (type) {
            case 0:
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission1" : "SavePermission1";
                break;
            case 1:
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission3" : "SavePermission3";
                break;
            case 2:
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission2" : "SavePermission2";
                break;
            case 3:
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission4" : "SavePermission4";
                break;
            default:
                return;
        }
        PoHomeLogMgr.getInstance().recordPopUpShowLog("FileBrowser", popupName);
    }

    /**
     * Nothing is logged when info.what is 2. Types 0 and 1 log with the "Setting" extra and a
     * false flag, and their negative label is "Denly". Types 2 and 3 use "Later" instead. The
     * labels are logged exactly as written here.
     */
    @Override
    public void onPermissionDlgHide(PermissionInfo info, int type, boolean yes) {
        if (info.what != 2) {
            String popupName = "";
            String actionName = "";
            switch (type) {
                case 0:
                    popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission1" : "SavePermission1";
                    actionName = yes ? "Access" : "Denly";
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", popupName, actionName, "Setting", false);
                    break;
                case 1:
                    popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission3" : "SavePermission3";
                    actionName = yes ? "Access" : "Denly";
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", popupName, actionName, "Setting", false);
                    break;
                case 2:
                    popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission2" : "SavePermission2";
                    actionName = yes ? "Access" : "Later";
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", popupName, actionName);
                    break;
                case 3:
                    popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission4" : "SavePermission4";
                    actionName = yes ? "Access" : "Later";
                    PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", popupName, actionName);
                    break;
                default:
                    return;
            }
            PoHomeLogMgr.getInstance().recordPageEvent();
        }
    }

    /**
     * Same naming as onPermissionDlgHide, but the flag is true. A type other than 0 or 1 still
     * logs, with empty popup and action names.
     */
    @Override
    public void onDontRedmand(PermissionInfo info, int type) {
        String popupName;
        String actionName;
        if (info.what != 2) {
            String popupName2 = "";
            String actionName2 = "";
            if (type == 0) {
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission1" : "SavePermission1";
                actionName = "Denly";
            } else if (type != 1) {
                actionName = actionName2;
                popupName = popupName2;
            } else {
                popupName = info.storageType == EStorageType.GoogleDrive ? "ContactPermission3" : "SavePermission3";
                actionName = "Denly";
            }
            PoHomeLogMgr.getInstance().recordPopUpActionLog("FileBrowser", popupName, actionName, "Setting", true);
            PoHomeLogMgr.getInstance().recordPageEvent();
        }
    }

    @Override
    public void onShowSettingMenu(PermissionInfo info) {
        Toast.makeText(this.mActivity, R.string.permission_reauest_storage_toast, 1).show();
    }

    /**
     * Google Drive always gets the accounts text, whatever isRedmand is. For re-requests, only
     * info.what == 0 selects the plain storage text.
     */
    @Override
    public String getPermissionCustomDlgStr(PermissionInfo info, boolean isRedmand) {
        int resId = R.string.permission_request_storage;
        if (info.storageType != null && info.storageType == EStorageType.GoogleDrive) {
            resId = R.string.permission_request_acounts_redemand;
        } else if (isRedmand) {
            if (info.what == 0) {
                resId = R.string.permission_request_storage_redemand;
            } else {
                resId = R.string.permission_request_storage_action_redemand;
            }
        }
        return this.mActivity.getString(resId);
    }

    @Override
    public void OnHttpLastNotify(PoResultLastNotify lastNotify) {
        // A resultCode of 0 is the only success path. On failure the stored times are left alone,
        // but the new-notice count is forced to 1.
        if (lastNotify.resultCode == 0) {
            this.mLastNotifyTime = lastNotify.lastNotifyTime;
            this.misEnableNotify = lastNotify.enableNotify;
            PreferencesUtil.setAppPreferencesBool(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", this.misEnableNotify);
            // The previous stored time must be read before it is overwritten on the next line,
            // because the comparison below needs the old value.
            int nLastNoticeTime = PreferencesUtil.getAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
            PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", this.mLastNotifyTime);
            // With notifications disabled, the count is always forced to 1.
            if (!this.misEnableNotify) {
                PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);
            } else if (this.mLastNotifyTime - nLastNoticeTime >= 0) {
                // Times arrive in seconds and are widened to long before the ×1000 conversion. For
                // example, 1,600,000,000 × 1000 would overflow int, whose maximum is
                // 2,147,483,647.
                PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", PoLinkServiceUtil.checkWithinWeekNewNotify(((long) this.mLastNotifyTime) * 1000) ? 1 : 0);
            }
        } else {
            this.misEnableNotify = false;
            PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);
        }
    }

    public void clickPermissionSnackBar() {
        PoHomeLogMgr.getInstance().recordSnackBarActionLog("FileBrowser", "SavePermission5", "OK SankBar.SavePermission5");
        // If the system dialog can still appear, permission is requested again with what = 4 and
        // no custom dialog. Otherwise the user is sent to the settings screen.
        if (PermissionManager.getInstance().enableStorageSystemDlg(this.mActivity)) {
            PermissionInfo info = new PermissionInfo();
            info.what = 4;
            info.bUseCustomDlg = false;
            checkPermission(info);
            return;
        }
        PermissionManager.getInstance().showSettingMenu();
    }

    @Override
    public void onClickFolderChooserItem(FmFileItem chooserItem) {
        EStorageType storageType = getUIStatus().getTargetStorageType();
        // The cloud account is set before the base handling runs, so the login manager already
        // points at the chosen drive.
        if (storageType.isCloudDriveType()) {
            this.mCloudLoginManager.setCloudAccount(storageType.getCloudAccount());
        }
        super.onClickFolderChooserItem(chooserItem);
    }

    @Override
    public void onGetHttpAdFree(boolean isAdFree) {
        CoLog.d(TAG, "[x1210x] onGetHttpAdFree(mIsAdFree = " + isAdFree + ")");
        initMopubSDKforGDPR();
    }

    @Override
    public void onAccountAdGroupInfoModified() {
        createADCloseDlg();
        loadInterstitialAd();
    }

    @Override
    public void onClickSendAnyWhereInstall() {
        int deviceType = PoInappMediaReqDataUtil.getDeviceType(this.mActivity);
        String lang = PoInappMediaReqDataUtil.getServerLanguageType(this.mActivity);
        String appVer = PoInappMediaReqDataUtil.getappVersion(this.mActivity);
        // The listener is registered before the request is sent, so the reply reaches
        // OnHttpGetSendAnywhere.
        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaSendAnywehreListener(this);
        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaSendAnywhere(lang, deviceType, appVer);
    }

    @Override
    public void OnHttpGetSendAnywhere(PoResultSendAnywhere result) {
        FmFileItem fmFileItem = PoLinkDriveUtil.getPoDriveFileByPath(this.mActivity, "PATH://drive/Inbox/", "Send+Anywhere+Guide", FmFileUtil.getExtString(17));
        PODrive drive = this.mHelper.getDrive(EStorageType.FileBrowser);
        // The local guide file is opened only when it exists, is not hidden, and its md5 matches
        // the server's. In every other case the landing URL is opened if it is non-empty. If
        // neither applies, nothing happens.
        if (fmFileItem == null || fmFileItem.hide || result.mMd5 == null) {
            if (result.mLandingUrl != null && !result.mLandingUrl.isEmpty()) {
                this.mFmExternalFileExcutor = new FmExternalFileExecutor(this.mActivity, result.mLandingUrl);
                this.mFmExternalFileExcutor.start();
            }
        } else if (fmFileItem.md5.contentEquals(result.mMd5)) {
            excuteFileItem(drive, fmFileItem);
        } else if (result.mLandingUrl != null && !result.mLandingUrl.isEmpty()) {
            this.mFmExternalFileExcutor = new FmExternalFileExecutor(this.mActivity, result.mLandingUrl);
            this.mFmExternalFileExcutor.start();
        }
    }

    @Override
    public void onBecameForeground(Activity activeActivity) {
        // The interstitial is skipped when the passcode setting check returns true.
        if (!CommonContext.getAppPassManager().checkPoPasscodeSetting()) {
            showBackForeShowInterstitial();
        }
    }

    @Override
    protected void onNotifyInterstitialAdClosed() {
        // After an interstitial closes, the reward ad-removal dialog is always offered.
        this.mRewardedADFreeController.showRewardAdRemoveDialog(this.mActivity, true);
    }

    @Override
    public void onClosedRewardedDlg(boolean bRewarded) {
    }

    @Override
    public void onRewardedSuccess() {
        // Unlike the snackbar methods, the home screen takes precedence over the file browser
        // here.
        if (getHomeScreen() != null) {
            getHomeScreen().showSuccessRewardAdFree();
        } else if (getFileBrowser() != null) {
            getFileBrowser().showSuccessRewardAdFree();
        }
    }

    @Override
    public void onClickAddCapacity() {
    }

    @Override
    public void onClickWelcomePro() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPro", PoLinkUserInfo.getInstance().isProServiceUser());
        bundle.putBoolean("isNewPurchaser", false);
        // The wrapper is opened in mode 0 with isNewPurchaser false. Only the Pro flag reflects
        // the current user.
        Intent intent = new ActPOWrapper.Builder(this.mActivity, 5).setMode(0).setFragmentBundle(bundle).createIntent();
        this.mActivity.startActivity(intent);
    }

    @Override
    public void onPaymentProductInfo() {
        final UIHomeController controller = this;
        // The 1 ms timer followed by observeOn makes the progress hide and the activity launch run
        // on the Android main thread.
        Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            public void call(Long aLong) {
                controller.hideProgress();
                // Request code 200 and the current mPage are passed through, so the result can be
                // told apart in onActivityResult.
                PaymentActivityLauncher.startPaymentActivity(controller.mActivity, 200, controller.mPage, "Push");
                // The listener is removed after launching, so later product info callbacks do not
                // open the payment screen again.
                PoLinkProductInfo.getInstance().removeLinkProductInfoListener(controller);
            }
        });
    }

    @Override
    public void OnFailPaymentProductInfo() {
        // The failure path also removes the listener, so each registration is handled exactly
        // once.
        hideProgress();
        Toast.makeText(this.mActivity, this.mActivity.getResources().getString(R.string.failed_restore_2), 0).show();
        PoLinkProductInfo.getInstance().removeLinkProductInfoListener(this);
    }

    private void openDocumentTempPath(UIOuterAppData uiOuterAppData) {
        String szFileName = uiOuterAppData.getTempPath();
        // A temp path with no dot is ignored.
        if (szFileName.lastIndexOf(".") != -1) {
            // The extension keeps its dot and is lower-cased, e.g. "Report.DOCX" gives ".docx".
            String fileExt = szFileName.substring(szFileName.lastIndexOf(".")).toLowerCase();
            int nIconIndex = FmFileExtension.getFileTypeByExtension(fileExt);
            // The document opens only for a known type (index > -1) that is supported here and is
            // not PC-only. Otherwise nothing happens.
            if (nIconIndex > -1 && FmFileExtension.isSupportFileTypeEv(fileExt) && !FmFileExtension.isOnlyPCSupportFile(fileExt)) {
                Class<?> cls = FmFileExtension.getActivityClassByExtension(fileExt);
                Intent docxIntent = new Intent(this.mActivity, cls);
                docxIntent.putExtra("key_filename", szFileName);
                docxIntent.putExtra("file_type", nIconIndex);
                // The viewer is opened in mode 0 and flagged as an external file.
                docxIntent.putExtra("Doc_open_mode", 0);
                docxIntent.putExtra("external_file", true);
                this.mActivity.startActivity(docxIntent);
                Bundle pacakge = new Bundle();
                pacakge.putString("EXT", fileExt);
                AppCompatActivity activity = this.mActivity;
            }
        }
    }

    private void showADLoading() {
    }

    public void doneADLoading() {
    }

    private void initMopubSDKforGDPR() {
    }

    public static void _lambda$initMopubSDKforGDPR$15(UIHomeController controller) {
    }

    private void showReviewDialog() {
    }

    private void showBackForeShowInterstitial() {
    }

    private void checkGDPRDialog(PersonalInfoManager personalInfoManager) {
    }

    @Override
    public void onBecameBackground(Activity activeActivity) {
    }

    @Override
    public void sendShareDownload(PODrive poDrive) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList emailList) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData loginInfo) {
    }

    @Override
    public void OnHttpGetInvitePcOfficeText(PoResultGetInvitePcOffice invitePcOffice) {
    }

    @Override
    public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData nonConsumableInfo) {
    }

    @Override
    public void OnPoRssNoticeResult(boolean result) {
    }

    @Override
    public void OnTeamPlanGetFileShareLevel(int shareLevel) {
    }

    @Override
    public void OnTeamPlanGetMyAuthInfoResult(int authInfo) {
    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData teamInfo) {
    }

    @Override
    public void OnTeamPlanSSOConnectionID(String connectionId) {
    }

}
