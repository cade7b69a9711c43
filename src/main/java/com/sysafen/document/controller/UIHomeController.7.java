package com.sysafen.document.controller;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.document.dialog.DlgReqAuthority;
import com.sysafen.document.drive.POCloudNewShareDrive;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.search.ActFileSearch;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.ActPOSettingAccountChangePw;
import com.sysafen.document.setting.ActPoSettingAccountInfo;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.util.FileUtil;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;
import java.util.ArrayList;

/**
 * Home screen controller. It is registered as the listener for the home fragments, the action bar,
 * account, payment and HTTP callbacks, and routes each one to a drive, dialog or activity.
 */
public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface,
        PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler,
        PoLinkPreloadInfo.PreloadInfoListener, PoLinkProductInfo.PoLinkProductInfoListener,
        PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkAdGroupInfoListener,
        PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult,
        CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener,
        PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener,
        PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener, PoLinkHttpInterface.OnHttpPaymentResultListener,
        PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener,
        RewardedAdFreeController.RewardedAdFreeListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener,
        FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener,
        FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener, FmtHomeScreen.FmtHomeScreenListener,
        ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener,
        AutoRestoreUtil.OnRestoreListener {
    /**
     * Passed to the settings screen together with misEnableNotify each time it is opened from the
     * home screen.
     */
    private int mLastNotifyTime;
    private Dialog mNotVerifyDialog;
    private boolean mNeedToRefresh = false;
    private boolean misEnableNotify = false;

    // Voice memo files are only supported in the Korean locale
    private boolean checkSupportVmemo(FmFileItem item) {
        boolean supported;
        // Outside the Korean locale, voice memo files are blocked with a dialog and every other
        // file type passes. Inside Korea, every file passes.
        if (!DeviceUtil.isLocaleKorea(mActivity) && item.isVMemoFileType()) {
            DlgFactory.createDefaultDialog(mActivity, null, 0, mActivity.getString(R.string.voice_memo_support_korea),
                    mActivity.getString(R.string.confirm), null, null, true, null).show();
            supported = false;
        } else {
            supported = true;
        }
        return supported;
    }

    @Override
    public void onClickSynchronize() {
        PODrive drive = mHelper.getDrive(mStatus.getStorageType());
        // Under management, and likewise offline below, no sync is started. The drive's current
        // list is still pushed to the view before the dialog or toast is shown.
        if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
            drive.requestFileList(null);
            sendFileList(drive, drive.getFileList());
            DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
            return;
        }
        if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            drive.requestFileList(null);
            sendFileList(drive, drive.getFileList());
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        PoLinkDriveUtil.syncPoDriveAllData(mActivity);
        // The usage warning only comes after the sync has been started. It needs both an exceeded
        // quota and the remind flag.
        if (PoLinkUserInfo.getInstance().isContentUsageExceed() && PoLinkDriveUtil.isSyncEventRemind(mActivity)) {
            showUsageExceedWarningDialog(true);
        }
    }

    @Override
    public void onClickFileItem(FmFileItem item) {
        LeoAction.LeoLog("onClickFileItem");
        if (item == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }
        // An open message is closed only for files; opening a folder leaves it visible.
        if (!item.isFolder() && isMessageShow()) {
            closeMessage();
        }
        // Under management, only files that are not yet downloaded are refused. Folders and
        // downloaded files still open.
        if (!item.isFolder() && !item.isDownload && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }
        if (0 != 0) {
            return;
        }
        if (!checkSupportVmemo(item)) {
            return;
        }
        excuteFileItem(null, item);
    }

    @Override
    public void onShareFileItemEvent(PoResultCoworkGet result) {
        if (result.resultCode == 0) {
            // This check runs before the share-denied check. An unverified user opening a share
            // with publicAuthority 0 gets the verify-mail dialog and nothing else.
            if (PoLinkUserInfo.getInstance().getUserData().userStatus
                    == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED && isShareValidUser(result)
                    && result.work.publicAuthority == 0) {
                mNotVerifyDialog = DlgFactory.createNotVerifyDialog(mActivity, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean isCheck, boolean isCheck2, int button) {
                        if (isPositive) {
                            PoLinkServiceUtil.sendVerifyMail(UIHomeController.this.mActivity, UIHomeController.this);
                        }
                        // The dialog is hidden on either button. The mail is sent only on the
                        // positive one.
                        UIHomeController.this.mNotVerifyDialog.hide();
                    }
                });
                mNotVerifyDialog.show();
                return;
            }
            // For a non-zero denied reason the team info is fetched. The answer comes back through
            // this class as ITeamPlanResultListener, with result kept alongside.
            if (POShareMgr.getInstance().isValidCoworkInfo(result) && result.work.setShareDeniedReason != 0) {
                PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this, result);
                PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(result.work.fileInfo.id, false);
                return;
            }
            if (!isShareValidUser(result)) {
                DlgFactory.createRequestShareAuthorityDialog(mActivity, convertCoworkGetToFmFileItem(result),
                        new DlgReqAuthority.ReqAtuhorListener() {
                    @Override
                    public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isFirst) {
                        PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(state, isFirst);
                    }

                    @Override
                    public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isPositive,
                            boolean isNegative, boolean isCheck) {
                        PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(state, isPositive, isNegative, isCheck);
                    }
                }).show(mActivity.getSupportFragmentManager(), null);
                return;
            }
            FmFileItem item = convertCoworkGetToFmFileItem(result);
            onClickFileItem(item);
            mHelper.getDrive(EStorageType.CoworkShare).requestCoworkReadLink(item);
            mNeedToRefresh = true;
        } else if (result.resultCode != 500 && result.resultCode != 209) {
            if (result.resultCode == 200) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.string_nosuchfile), Toast.LENGTH_SHORT).show();
            }
        } else {
            DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0,
                    mActivity.getString(R.string.failCancelShareOrDeletedDoc), mActivity.getString(android.R.string.ok),
                    null, null, false, null).show();
        }
    }

    @Override
    public void onClickHomeFileItem(FmFileItem item) {
        PODrive drive;
        // RECENT and LOCAL both use the Recent drive. Any other storage file type passes a null
        // drive to excuteFileItem, as onClickFileItem always does.
        switch (item.getStorageFileType()) {
            case POLINK:
                drive = mHelper.getDrive(EStorageType.FileBrowser);
                break;
            case RECENT:
            case LOCAL:
                drive = mHelper.getDrive(EStorageType.Recent);
                break;
            case NEW_SHARE:
                drive = mHelper.getDrive(EStorageType.CoworkShare);
                break;
            default:
                drive = null;
                break;
        }
        if (0 != 0) {
            return;
        }
        if (!checkSupportVmemo(item)) {
            return;
        }
        excuteFileItem(drive, item);
    }

    @Override
    public void onClickHomeFileItemInfo(FmFileItem item) {
        ArrayList<FmFileItem> list = new ArrayList<>();
        list.add(item);
        // The command is reset to NONE before the selection is cleared, then set to INFO. This
        // leaves exactly this one item selected under INFO.
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(EFileCommand.INFO);
        getUIStatus().addSelectedFileList(list);
        openFileInfo(item);
    }

    @Override
    public void onClickNetworkOffline() {
        mActivity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
    }

    @Override
    public void onClickEmailValidationDetail() {
        showEmailValidationDialog();
    }

    @Override
    public void onClickACDConnect() {
        onClickStorage(EStorageType.AmazonCloud, null, false);
    }

    @Override
    public void onClickACDRegist() {
        startACDRegist();
    }

    @Override
    public void onClickUpgradeSmart(boolean isPro) {
        if (isPro) {
            // Smart subscribers who are not coupon users go to the external payment page. Coupon
            // users and everyone else get the in-app Pro upgrade.
            if (PoLinkUserInfo.getInstance().isSmartServiceUser() && !PoLinkUserInfo.getInstance().isCouponUser()) {
                moveExternalPaymentWebPage();
            } else {
                moveUpgradePage(true);
            }
        } else {
            moveUpgradePage(false);
        }
    }

    @Override
    public void onClickUpgradePro() {
        moveUpgradePage(true);
    }

    @Override
    public void onClickInquiry() {
        sendInquiry();
    }

    @Override
    public void onZipModeFinished() {
        // Restores the storage type saved by executeZipPreview before the zip browser took over.
        mStatus.setStorageType(mStatus.getPreStorageType());
        closeDrawer();
        closeRightDrawer();
        openFileBrowser(false);
    }

    private void executeZipPreview(String zipPath) {
        PODrive drive = mHelper.getDrive(EStorageType.Zip);
        drive.requestInitPath();
        openZipFileBrowser();
        // The previous type is recorded only when leaving a non-zip storage. Opening a zip from
        // inside zip preview therefore keeps the original return target instead of Zip.
        if (mStatus.getStorageType() != EStorageType.Zip) {
            mStatus.setPreStorageType(mStatus.getStorageType());
        }
        mStatus.setStorageType(drive.getStorageType());
        closeDrawer();
        closeRightDrawer();
        // Only a return of 18 shows the loading progress; any other value leaves it hidden.
        if (drive.requestZipPreviewMode(zipPath) == 18) {
            showLoadingProgress();
        }
    }

    @Override
    public void onClickFileBrowser() {
        onClickStorage(EStorageType.FileBrowser, null, false);
    }

    @Override
    public void onClickAddCowork(ArrayList<FmFileItem> list, int shareType) {
        showShareActivity(list, 2, shareType);
    }

    @Override
    public void showProgress() {
        EStorageType storageType = getUIStatus().getStorageType();
        showDownloadProgress(mHelper.getDrive(storageType));
    }

    @Override
    public void onClickNewDocument(int docType) {
        // Types 0 to 2 open the template screen for request 4000. Types 3 to 6 create a document
        // straight away, but only if checkUsage passes. Any other value does nothing.
        if (docType != 0 && docType != 1 && docType != 2) {
            if ((docType == 3 || docType == 4 || docType == 5 || docType == 6) && checkUsage()) {
                UINewDocData data = new UINewDocData();
                data.setType(docType);
                data.setTemplateFilePath("NeedToCreateNewFile");
                FileUtil.startNewDocument(mActivity, data);
            }
        } else {
            // These document types open the template selection screen first
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DOC_TYPE", docType);
            Intent intent = new ActPOWrapper.Builder(mActivity, 2).setMode(3).setFragmentBundle(bundle).createIntent();
            mActivity.startActivityForResult(intent, 4000);
        }
    }

    @Override
    public void onClickverifyMail() {
        PoLinkServiceUtil.sendVerifyMail(mActivity, this);
    }

    @Override
    public void onClickSetEmail() {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickMoveToStarred() {
        onClickStorage(EStorageType.Favorite, null, false);
    }

    @Override
    public void onClickMoveToInbox() {
        onClickStorage(EStorageType.FileBrowser, null, false);
        moveToTargetPath("PATH://drive/Inbox/");
    }

    @Override
    public void onSwipeRefresh() {
        if (mStatus.getStorageType() == EStorageType.FileBrowser && PoLinkUserInfo.getInstance().isContentUsageExceed()
                && PoLinkDriveUtil.isSyncEventRemind(mActivity)) {
            // A missing preference reads as 0, so the first eligible refresh always shows the
            // warning. For example, 90,000,000 ms since the last showing exceeds the daily
            // 86,400,000 ms limit.
            long lastShowTime = PreferencesUtil.getAppPreferencesLong(mActivity, "PoLink_COMMON_pref",
                    "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", 0L);
            // Verify servers remind every 30 minutes, others once a day
            if (System.currentTimeMillis() - lastShowTime
                    > (POCloudConfig.getServerType(CommonContext.getApplicationContext())
                    != HttpDefine.PoHttpServerType.VERIFY_SERVER
                    && POCloudConfig.getServerType(CommonContext.getApplicationContext())
                    != HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER ? 86400000 : 1800000)) {
                // The time is stored before the dialog is shown, so further refreshes inside the
                // window stay silent. The list refresh below runs in every case.
                PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref",
                        "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", System.currentTimeMillis());
                showUsageExceedWarningDialog(true);
            }
        }
        refreshCurrentStorage(true);
    }

    public void HideHomeProgressLoding() {
        // The sync progress is stopped only when a navigator exists and is showing.
        if (getNavigator() != null && isNavigationShow()) {
            getNavigator().StopSyncProgressArea();
        }
    }

    @Override
    public void onClickSetting() {
        Intent intent = new Intent(mActivity, ActPOSetting.class);
        intent.putExtra("EXTRA_NOTIFY_TIME", mLastNotifyTime);
        intent.putExtra("EXTRA_ENABLE_NOTIFY", misEnableNotify);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every settings launch in this class uses request code 1000, so all of their results
        // arrive under the same code.
        mActivity.startActivityForResult(intent, 1000);
    }

    private void showSetting(int reservedView) {
        Intent intent = new Intent(mActivity, ActPOSetting.class);
        intent.putExtra("EXTRA_RESERVED_VIEW", reservedView);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onClickSortType(ESortType type) {
        // Picking the current sort is a no-op and triggers no refresh.
        if (mStatus.getSortType().equals(type)) {
            return;
        }
        boolean isNewShare = mStatus.getStorageType().equals(EStorageType.NewShare);
        boolean isDownload = false;
        // The network check comes before the sort type is stored. A refused change therefore keeps
        // the old sort.
        if (isNewShare && !DeviceUtil.isNetworkEnable(mActivity)) {
            Toast.makeText(mActivity, mActivity.getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        mStatus.setSortType(type);
        if (mStatus.getStorageType() == EStorageType.NewShare) {
            isDownload = true;
            ((POCloudNewShareDrive) mHelper.getDrive(EStorageType.NewShare))
                    .setSortType(type.equals(ESortType.Group) ? 1 : 0);
        }
        // Only NewShare refreshes with download set; other storages re-sort what they already
        // have.
        refreshCurrentStorage(isDownload);
    }

    @Override
    public void onClickFolder(FmFileItem item) {
        onClickFileItem(item);
    }

    /**
     * A result of 0 shows the list, 3 shows loading, and 20 downloads just this item. Download
     * progress appears only when that request returns 13, and any other result goes to
     * errorResult.
     */
    public void onClickSearchItem(PODrive drive, FmFileItem item) {
        int result = drive.requestExcute(mActivity, item);
        if (result == 0) {
            sendFileList(drive, drive.getFileList());
            if (isMessageShow()) {
                closeMessage();
            }
        } else if (result == 3) {
            getFileBrowser().showLoading();
        } else if (result == 20) {
            ArrayList<FmFileItem> list = new ArrayList<>();
            list.add(item);
            if (drive.requestDownload(list, null) == 13) {
                showDownloadProgress(drive);
            }
        } else {
            errorResult(result);
        }
    }

    @Override
    public void onClickSearch() {
        EStorageType storageType = getUIStatus().getStorageType();
        Intent intent = new Intent(mActivity, ActFileSearch.class);
        String storageName = storageType.toString();
        LeoAction.LeoLog(storageName);
        intent.putExtra("kEY_STORAGE_TYPE", storageName);
        mActivity.startActivityForResult(intent, 3000);
    }

    @Override
    public void onClickSearchDescription() {
        EStorageType.setLastAccessStorage(EStorageType.FileBrowser);
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }

    @Override
    public void onClickOrganizeDoc() {
        // Unlike onClickSearchDescription, this leaves the last-accessed storage unchanged.
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }

    @Override
    public void onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath path, String logValue) {
        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "FileBrowser");
        PoHomeLogMgr.getInstance().recordPaymentEventLog(logValue);
    }

    @Override
    public void onClickRegistPassword() {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangePw.class);
        mActivity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onClickChangeEmail() {
        Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
        mActivity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onClickMoreRecent() {
        EStorageType.setLastAccessStorage(EStorageType.Recent);
        mStatus.setStorageType(EStorageType.Recent);
        loadDrive(EStorageType.Recent);
        openFileBrowser(false);
    }

    @Override
    public void onClickMoreShare() {
        EStorageType.setLastAccessStorage(EStorageType.CoworkShare);
        mStatus.setStorageType(EStorageType.CoworkShare);
        loadDrive(EStorageType.CoworkShare);
        openFileBrowser(false);
    }

    @Override
    public void onClickUserInfo() {
        // Offline guests are stopped before any service connection check runs.
        if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.offline_guest_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            return;
        }
        Intent intent = new Intent(mActivity, ActPoSettingAccountInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickPcConnect(String entryPath) {
        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            return;
        }
        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            return;
        }
        // Temporary users are sent to set an email instead of reaching the PC connect screen.
        if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
            Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
            mActivity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mActivity, ActPOSInduce.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ENTRY_PATH", entryPath);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClickPcInstallPage(String entryPath) {
        // Non-production builds point at the verify host; the entry path is appended as the query
        // value.
        String url = (!PoLinkServiceUtil.isProductionServer() ? "https://verify-cloud.docs-vendor.example"
                : "https://www.docs-vendor.example") + "/install?var1=" + entryPath;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        mActivity.startActivity(intent);
    }
}
