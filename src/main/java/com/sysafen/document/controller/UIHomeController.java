package com.sysafen.document.controller;
import android.app.Dialog;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.UIHomeDialogQueue;
import com.sysafen.document.dialog.DlgNativeADClose;
import com.sysafen.document.dialog.DlgPasswordSet;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.messaging.MessageStatus;
import com.sysafen.document.messaging.PoMessagingContainerChannel;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.mgr.ActNHomeDrawerMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmExternalFileExecutor;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.PoLinkNetworkStatusListener;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.UIGroupData;
import com.sysafen.filemanager.polink.message.UIMessageData;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.UISystemMessageData;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import java.util.ArrayList;

/**
 * Controller for the home screen. It receives callbacks from the file browser, navigators, action
 * bar, message container and many network listeners.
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
        RewardedAdFreeController.RewardedAdFreeListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener,FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
        FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener {

    private static final String TAG;

    private FrameLayout mMessage;
    private FrameLayout mContent;
    private Dialog mReviewDialog;
    private UIAnnounceData mAnnounceData;
    private boolean mIsReviewShowing = false;
    private boolean mIsMessageClosing = false;
    protected FrameLayout mNavigator;
    private boolean mIsLockBecomeForegroundAd = false;
    private ActNHomeDrawerMgr mDrawerHelper;
    private CustomDrawerLayout mDrawerLayout;
    private ActNHomeActionBarMgr mActionBarMgr;
    private Toolbar mToolbar;
    private int mLastNotifyTime;

    private String mStrClickType = null;
    private String mStrRewardContent = null;

    private int mPushType = 0;
    private int mPage = 0;

    private FmFileItem mFileItemForConfirm = null;
    private Dialog mFileOpenConfirmDialog;

    private FrameLayout mDimLayout;
    private boolean mNeedToRefresh = false;
    private Dialog mNotVerifyDialog;
    private Dialog mLargeDocDialog;
    private Dialog mRewardDialog;
    private Dialog mCouponExpireDialog;
    private Dialog mUCloudNotiDialog;

    private boolean misEnableNotify = false;
    private Dialog mSyncDocjumpDialog;
    private Dialog mLocalUploadNetworkSetDialog;
    private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();
    private DlgPasswordSet mDlgPwSet;
    private DlgPOAnnounce mDlgAnnounce;
    private DlgNativeADClose mDlgADClose;
    private RewardedAdFreeController mRewardedADFreeController;
    private UxSdCardListener mSDCardStatusListner;
    private USBStorageScanner mUSBStorageScanner = null;
    private PoLinkNetworkStatusListener mNetworkStatusReceiver;
    private boolean mIsShowUCloudPopup = false;

    private Dialog mAutoRestoreDialog;
    private AppCompatProgressDialog mExtractProgressDialog;
    private FmExternalFileExecutor mFmExternalFileExcutor;

    /**
     * Relays events from the messaging container back to the home screen. Every callback reaches
     * the outer controller through UIHomeController.this.
     */
    private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

        @Override
        public void onSwapGuestLogin() {
        }

        @Override
        public void onMessageInitialized(PoMessagingContainerFragment fragment) {}

        @Override
        public void onMessageSceneUpdated(PoMessagingContainerFragment fragment) {
            // Scene updates only matter while NewShare storage is shown. The file info refresh
            // does not depend on the browser, so it still runs when the browser is null.
            if (UIHomeController.this.getUIStatus().getStorageType().equals(EStorageType.NewShare)) {
                FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                if (fmFileBrowser != null) {
                    fmFileBrowser.showLoading();
                    UIHomeController.this.refreshCurrentStorage(true);
                }
                if (UIHomeController.this.getFileInfo() != null) {
                    UIHomeController.this.getFileInfo().refreshShareInfo();
                }
            }
        }

        @Override
        public void onMessageSceneChanged(PoMessagingContainerFragment fragment, boolean shouldForceLogOut) {}

        @Override
        public void onMessageModeChanged(PoMessagingContainerFragment fragment) {
            // Any mode other than NORMAL dims the file browser.
            if (fragment.getCurrentMode() == MessageStatus.Mode.NORMAL) {
                UIHomeController.this.dimFileBrowser(false);
            } else {
                UIHomeController.this.dimFileBrowser(true);
            }
        }

        @Override
        public void onMessageGroupListUpdated(PoMessagingContainerFragment fragment) {

            int newMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
            int inviteCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
            // Same badge rule as the click and notice handlers: Orange Pro users see only group
            // messages, everyone else sees messages plus unread invites.
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsg);
            } else {
                UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsg + inviteCount);
            }
        }

        @Override
        public void onMessageGroupItemClick(PoMessagingContainerFragment fragment, UIGroupData uiGroupData) {
            int lastNotiNewMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
            int inviteCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
            int newMsgCount = lastNotiNewMsg + inviteCount;
            // Orange Pro users do not count cowork invites in the badge. For example, 4 group
            // messages and 2 unread invites show 6, or 4 for an Orange Pro user.
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                newMsgCount = lastNotiNewMsg;
            }
            UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsgCount);
        }

        @Override
        public void onMessageChatItemClick(PoMessagingContainerFragment fragment, UIMessageData uiMessageData) {
            // Null items and items of any type other than 2 are ignored. The type check is what
            // makes the cast on the next step valid.
            if (uiMessageData == null || uiMessageData.getType() != 2) {
                return;
            }
            UISystemMessageData systemMessageData = (UISystemMessageData) uiMessageData;
            // Only system message type 3 leads to a file. Other system messages do nothing.
            if (systemMessageData.getSystemMessageType() != 3) {
                return;
            }

            FmFileItem fileItem = FileUtil.convertSystemMessageDataToFileItem(systemMessageData);
            // If the share item does not pass the check, nothing is opened or downloaded.
            if (!checkShareItemEnable(fileItem)) {
                return;
            }

            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
            // Branch on the request result. 0 sends the drive's list and closes the message panel,
            // 3 shows loading, 20 or 18 download this single item, and anything else goes to
            // errorResult.
            int result = drive.requestExcute(mActivity, fileItem);
            if (result == 0) {
                mNeedToRefresh = true;
                sendFileList(drive, drive.getFileList());
                if (isMessageShow()) {
                    closeMessage();
                }
            } else if (result == 3) {
                final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                fmFileBrowser.showLoading();
            } else if (result == 20 || result == 18) {
                mNeedToRefresh = true;
                ArrayList<FmFileItem> list = new ArrayList<>();
                list.add(fileItem);
                int download = drive.requestDownload(list, null);
                // The download progress is shown only when requestDownload returns 13. Any other
                // return value shows nothing here.
                if (download == 13) {
                    showDownloadProgress(drive);
                }
            } else {
                errorResult(result);
            }

        }

        @Override
        public void onMessageShareItemClick(PoMessagingContainerFragment fragment, UIShareData uiShareData) {
            FmFileItem fileItem = FileUtil.convertShareDataToFileItem(uiShareData);

            if (!checkShareItemEnable(fileItem)) {
                return;
            }

            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
            // Same result handling as a chat item click, starting from share data instead of a
            // system message.
            int result = drive.requestExcute(mActivity, fileItem);
            if (result == 0) {
                mNeedToRefresh = true;
                sendFileList(drive, drive.getFileList());
                if (isMessageShow()) {
                    closeMessage();
                }
            } else if (result == 3) {
                final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                fmFileBrowser.showLoading();
            } else if (result == 20 || result == 18) {
                mNeedToRefresh = true;
                ArrayList<FmFileItem> list = new ArrayList<>();
                list.add(fileItem);
                int download = drive.requestDownload(list, null);
                if (download == 13) {
                    showDownloadProgress(drive);
                }
            } else {
                errorResult(result);
            }
        }

        @Override
        public void onMessageNoticeListUpdated(PoMessagingContainerFragment fragment) {
            int lastNotiNewMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
            int inviteCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
            int newMsgCount = lastNotiNewMsg + inviteCount;
            // Same badge rule: the unread invite count is dropped for Orange Pro users.
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                newMsgCount = lastNotiNewMsg;
            }
            UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsgCount);
        }

        @Override
        public void onNoticeItemClick(final PoMessagingContainerFragment fragment, UIHistory notice) {
            // The item is built for every notice type. The team folder and vmemo branches use only
            // its file id.
            FmFileItem fileItem = FileUtil.convertShareDataToFileItem(notice);

            // 팀 폴더 생성 관련 작업 처리
            if (notice.getType().equals("CREATETEAMFOLDER")) {
                FmFileItem fmFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(UIHomeController.this.mActivity, fileItem.getFileId());
                if (fmFileItem == null) {
                    return;
                }

                // 모바일에 현재 팀 폴더가 존재하면 해당 팀 폴더 안으로 진입한다.
                if (fmFileItem.isSharedFolder() || fmFileItem.isSharedFolderChildItem()) {
                    // The storage switches to the file browser first, so the path move and the
                    // panel close happen in that view.
                    UIHomeController.this.onClickStorage(EStorageType.FileBrowser, null, false);
                    UIHomeController.this.moveToTargetPath(fmFileItem.getAbsolutePath());
                    UIHomeController.this.closeMessage();
                }
            } else if (notice.getType().equals("ENDVMEMOCONVERT")) {
                FmFileItem fmFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(UIHomeController.this.mActivity, fileItem.getFileId());

                if (fmFileItem == null) {
                    return;
                }

                UIHomeController.this.excuteFileItem(null, fmFileItem);
            } else if (notice.getType().equals("ENDPDFCONVERT")) {
                // A PDF conversion notice looks up the id from its conversion info, not from the
                // converted item.
                FmFileItem fmFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(UIHomeController.this.mActivity, notice.getPdfConvertInfo().getFileId());

                if (fmFileItem == null) {
                    return;
                }

                // A hidden item is treated as deleted, and a popup is shown instead of opening it.
                if (fmFileItem.hide) {
                    showAlreadyDeletedPopup();
                } else {
                    UIHomeController.this.excuteFileItem(null, fmFileItem);
                }
            } else {
                // Star state is copied from the cowork cache only when a cached entry exists.
                // Otherwise the values built from the notice are kept.
                FmFileItem coworkFile = PoLinkCoworkManager.getInstance().getCoworkFileInfo(CommonContext.getApplicationContext(), fileItem.getFileId());
                if (coworkFile != null) {
                    fileItem.starredTime = coworkFile.starredTime;
                    fileItem.shouldSyncStarredTime = coworkFile.shouldSyncStarredTime;
                }
                if (!checkShareItemEnable(fileItem)) {
                    return;
                }

                // The item is marked validated only after it passes checkShareItemEnable, and
                // before it is sent to the drive.
                fileItem.isValidatedShareFile = true;

                // Other notices go through the CoworkShare drive, not NewShare. Unlike message
                // clicks, success here does not close the message panel.
                PODrive drive = mHelper.getDrive(EStorageType.CoworkShare);
                int result = drive.requestExcute(mActivity, fileItem);
                if (result == 0) {
                    mNeedToRefresh = true;
                    sendFileList(drive, drive.getFileList());
                } else if (result == 3) {
                    final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                    fmFileBrowser.showLoading();
                } else if (result == 20 || result == 18) {
                    mNeedToRefresh = true;
                    ArrayList<FmFileItem> list = new ArrayList<>();
                    list.add(fileItem);
                    int download = drive.requestDownload(list, null);
                    if (download == 13) {
                        showDownloadProgress(drive);
                    }
                } else {
                    errorResult(result);
                }
            }
        }
    };

}
