/*
 * Controls the home screen: it fills the content, navigator, right-panel and message frames with
 * fragments and listens to drive, push, account, payment, permission and cloud-login events.
 * Fragments bind through onFragmentBinded and call back into the onClick handlers. Those handlers
 * pick a PODrive by EStorageType and ask it to list or execute items, and sendFileList pushes the
 * results to whichever fragments are bound. UIHomeStatus in mStatus holds the shared state
 * (current and target storage, stacks, command, message panel) and is parcelled across recreation.
 * Listeners added at construction and in initialize are removed in onDestroy, and onStart and
 * onStop pair their own.
 */
package com.sysafen.document.controller;

import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.sysafen.document.launcher.PoLinkCoworkCallbackImpl;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.common.CoLog;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.util.CMLog;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.globaldefine.annotation.FixFixFixFixFix;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultSendAnywhere;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentPreloadInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.PushServiceDefine;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.activity.ActNLoginMain;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.adapter.FileListSectionListAdapter;
import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.data.UIHomeDialog;
import com.sysafen.document.data.UIHomeDialogQueue;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.document.dialog.DlgAgreePushReceive;
import com.sysafen.document.dialog.DlgNativeADClose;
import com.sysafen.document.dialog.DlgPasswordSet;
import com.sysafen.document.dialog.DlgReqAuthority;
import com.sysafen.document.drive.POCloudNewShareDrive;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.fragment.FmtFileInfo;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeFolderChooser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.messaging.MessageStatus;
import com.sysafen.document.messaging.PoMessagingContainerChannel;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.mgr.ActNHomeDrawerMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.search.ActFileSearch;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.ActPOSettingADOption;
import com.sysafen.document.setting.ActPOSettingAccountChangeEmail;
import com.sysafen.document.setting.ActPOSettingAccountChangePw;
import com.sysafen.document.setting.ActPOSettingGeneralSync;
import com.sysafen.document.setting.ActPOSettingWebView;
import com.sysafen.document.setting.ActPoSettingAccountInfo;
import com.sysafen.document.setting.newpayment.ActPoDowngradeInfo;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.setting.newpayment.fragment.FmtDowngradeInfoDialog;
import com.sysafen.document.share.POShareMgr;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.util.FileUtil;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.documentConstants;
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.FmExternalFileExecutor;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileExtension;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmMemoryStatus;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.driveapi.PoLinkFileProperty;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.ShareProperty;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.sysafen.filemanager.polink.PoLinkNetworkStatusListener;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.announce.UIAnnounceList;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.autosync.AutoSyncService;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.cowork.UIHistory;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.polink.message.UIGroupData;
import com.sysafen.filemanager.polink.message.UIMessageData;
import com.sysafen.filemanager.polink.message.UIShareData;
import com.sysafen.filemanager.polink.message.UISystemMessageData;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.filemanager.porting.DeviceConfig;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.WebStorageAPI;
import com.sysafen.filemanager.webstorage.define.WSDefine;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UIHomeController extends IUIController implements
        PermissionManager.PermissionInterface,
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
        AutoRestoreUtil.OnRestoreListener,
        PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener,
        PoLinkCoworkCallbackImpl.PoCoworkListener {

	// Short class name, used as the CoLog tag in onGetHttpAdFree.
	private static final String TAG = UIHomeController.class.getSimpleName();

	// mContent hosts the home screen or file browser when there is no drawer manager. mMessage is
	// the message panel frame: its visibility is what isMessageShow reports, and its tag decides
	// full-panel mode.
	private FrameLayout mContent, mMessage;


    // Review dialog whose showing state is saved under KEY_RECREATE_REVIEW and which makes
    // isTutorialShow return true while visible, deferring announcement, reward and coupon dialogs.
    private Dialog mReviewDialog;

    // Announcement chosen by showAppNotice. It is also kept when the permission dialog blocks
    // display, so onPermissionsResult can show it once that dialog is gone, and it is saved across
    // recreation.
    private UIAnnounceData mAnnounceData;

    // Snapshot of the review dialog state, taken in onSaveInstanceState just before it is written
    // to the bundle.
    private boolean mIsReviewShowing = false;

    // True from the start to the end of the message panel's close animation; onBackPressed
    // consumes back presses in that window so a second close cannot begin on a panel that is
    // already leaving.
    private boolean mIsMessageClosing = false;

    // Left drawer frame hosting FmtHomeNavigator; its measured width sets how far the content
    // slides while the drawer moves and where it rests on the first-launch drawer demo.
    protected FrameLayout mNavigator;

    // Set whenever the activity for request 4120 returns to onActivityResult, whatever its result
    // code.
    private boolean mIsLockBecomeForegroundAd = false;

    // Non-null only in the drawer-manager layout chosen by initialize. getContentId, openDrawer,
    // closeDrawer and isDrawerOpened delegate to it when present and fall back to mDrawerLayout
    // and mContent when it is null.
    private ActNHomeDrawerMgr mDrawerHelper;

    // Activity drawer layout; it carries the right panel in every layout and the left navigator
    // drawer in the direct layout.
    private CustomDrawerLayout mDrawerLayout;

    // Action bar manager created at the end of setupLayout; many methods dereference it directly,
    // so setupLayout must run before them.
    private ActNHomeActionBarMgr mActionBarMgr;

    private Toolbar mToolbar;

    // Last notice time from OnHttpLastNotify, passed to the settings screen in onClickSetting.
    private int mLastNotifyTime;


    // Click-set name from the user-action result, such as upgrade by payment, coupon or preload.
    // Together with mStrRewardContent it builds the reward dialog, is saved while that dialog
    // shows, and is cleared once the dialog is answered.
    private String mStrClickType = null;

    // Reward dialog body text built in OnPaymentResult from the newest payment record.
    private String mStrRewardContent = null;


    // Landing id of the push or notification that triggered an announcement request. A value of 23
    // makes OnHttpAnnounceResult open the first announcement in a web view instead of the
    // announcement dialog.
    private int mPushType = 0;

    // Upgrade page index stored by openUpgradePage and handed to the payment screen only once
    // product info arrives in onPaymentProductInfo.
    private int mPage = 0;


    // Item awaiting the first-open confirmation dialog. It is saved under KEY_SHARE_FILEINFO so
    // the dialog can be rebuilt with the same item after recreation.
    private FmFileItem mFileItemForConfirm = null;

    // First-open confirmation dialog; its showing state decides whether initialize rebuilds it.
    private Dialog mFileOpenConfirmDialog;


    // Overlay shown over the file browser while the message panel is in any mode other than
    // NORMAL; dimFileBrowser toggles it together with the left drawer lock.
    private FrameLayout mDimLayout;

    // Set after share, cowork and account actions that change server-side state. onResume clears
    // it and refreshes the CoworkShare drive once, so many sets between resumes cost a single
    // refresh.
    private boolean mNeedToRefresh = false;

    // Verification prompt shown in onShareFileItemEvent to unverified users opening a private
    // share; it is hidden after any button.
    private Dialog mNotVerifyDialog;

    // Large-document upload prompt; kept so showLargeDocGuideDialog does not stack a second copy
    // when onStart runs again.
    private Dialog mLargeDocDialog;

    // Reward dialog; when it is showing, its click type and text are saved and initialize rebuilds
    // it from them.
    private Dialog mRewardDialog;

    // Coupon expiry dialog; if it is showing at save time, recreation re-requests the expiry info
    // instead of rebuilding the dialog directly.
    private Dialog mCouponExpireDialog;

    // Storage notice dialog created by showUCloudNoti.
    private Dialog mUCloudNotiDialog;


    // Notice flag from OnHttpLastNotify, passed to the settings screen; forced false when that
    // request fails or when a request of type 3 fails in OnHttpFail.
    private boolean misEnableNotify = false;

	// Sync-jump dialog; kept so showSynDocJumpDialog does not open a second copy while one is
	// showing.
	private Dialog mSyncDocjumpDialog = null;

    // Auto-upload network choice dialog; its showing state makes initialize call
    // showCheckNetworkDialog again after recreation.
    private Dialog mLocalUploadNetworkSetDialog;

    // Dialogs deferred while a tutorial or blocking dialog is up; showQueuedDialogs walks them and
    // re-dispatches each to its show method.
    private UIHomeDialogQueue mHomeDialogQueue = new UIHomeDialogQueue();

    // Password setup dialog; the typed text is saved under KEY_RECREATE_PASSWORD_SET_DATA and
    // refilled through showSetPwDlg after recreation.
    private DlgPasswordSet mDlgPwSet;

    // Announcement dialog fragment; its CTA callback reads the announcement back from it, and
    // onSaveInstanceState finds it by DlgPOAnnounce.TAG.
    private DlgPOAnnounce mDlgAnnounce;

    // Exit ad dialog built in createADCloseDlg and rebuilt whenever the ad group changes.
    private DlgNativeADClose mDlgADClose;

    // Created in initialize. It shows the rewarded ad-free prompt after an interstitial closes and
    // again after recreation when it was visible at save time.
    private RewardedAdFreeController mRewardedADFreeController;

    // SD card mount listener. initialize can run more than once, so any previous listener is
    // unregistered before a new one is registered.
    private UxSdCardListener mSDCardStatusListner;

    // Created on first use by doSAF or by the USB document picker result, and reused afterwards.
    private USBStorageScanner mUSBStorageScanner = null;

    // Network listener created fresh in every onStart and removed in onStop. It is a different
    // object from mNetworkStatusListener, which lives from initialize to onDestroy.
    private PoLinkNetworkStatusListener mNetworkStatusReceiver;

    // Once a storage notice has been shown, later showUCloudNoti calls are ignored for the rest of
    // this controller's life.
    private boolean mIsShowUCloudPopup = false;

    // Auto-restore dialog; checkAutoRestore avoids showing a second one, and onStop dismisses it.
    private Dialog                   mAutoRestoreDialog = null;


    // Extraction progress created on first use by showZipExtractProgress and dismissed by the zip
    // messages in sendDriveMsg and by showPasswordDialog.
    private AppCompatProgressDialog mExtractProgressDialog              = null;

    // External file download started by the send-anywhere flow. It is parcelled on save and
    // reattached through onCreate after recreation when its download is still running.
    private FmExternalFileExecutor mFmExternalFileExcutor;


    // Callbacks from the message panel fragment; addMessageFragment attaches this channel to every
    // panel fragment it creates.
    private final PoMessagingContainerChannel mMessageChannel = new PoMessagingContainerChannel() {

        @Override
        public void onSwapGuestLogin() {
        }

        @Override
        public void onMessageInitialized(PoMessagingContainerFragment fragment) {}

        // A scene update in the panel can change share data. When the NewShare storage is on
        // screen, its list is force-refreshed behind a loading indicator and the file info panel
        // reloads its share details.
        @Override
        public void onMessageSceneUpdated(PoMessagingContainerFragment fragment) {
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

        // Any mode other than NORMAL dims the file browser and locks the left drawer, so nothing
        // behind the panel responds to touches.
        @Override
        public void onMessageModeChanged(PoMessagingContainerFragment fragment) {
            if (fragment.getCurrentMode() == MessageStatus.Mode.NORMAL) {
                UIHomeController.this.dimFileBrowser(false);
            } else {
                UIHomeController.this.dimFileBrowser(true);
            }
        }

        // Badge count rule: users for whom isOrangeProUser is true see only group messages;
        // everyone else sees messages plus unread cowork invites. For example, 3 new messages and
        // 2 unread invites show 5.
        @Override
        public void onMessageGroupListUpdated(PoMessagingContainerFragment fragment) {

            int newMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
            int inviteCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsg);
            } else {
                UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsg + inviteCount);
            }
        }

        // Same badge rule as the group-list update, recomputed whenever a group item is clicked.
        @Override
        public void onMessageGroupItemClick(PoMessagingContainerFragment fragment, UIGroupData uiGroupData) {
            int lastNotiNewMsg = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
            int inviteCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
            int newMsgCount = lastNotiNewMsg + inviteCount;
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                newMsgCount = lastNotiNewMsg;
            }
            UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsgCount);
        }

        // Only messages of type 2, which are cast to UISystemMessageData, and of system type 3 are
        // turned into a file item; every other message returns here before any conversion.
        @Override
        public void onMessageChatItemClick(PoMessagingContainerFragment fragment, UIMessageData uiMessageData) {
            if (uiMessageData == null || uiMessageData.getType() != 2) {
                return;
            }
            UISystemMessageData systemMessageData = (UISystemMessageData) uiMessageData;
            if (systemMessageData.getSystemMessageType() != 3) {
                return;
            }

            FmFileItem fileItem = FileUtil.convertSystemMessageDataToFileItem(systemMessageData);
            if (!checkShareItemEnable(fileItem)) {
                return;
            }

            // The item is executed through the NewShare drive. On 0 the drive's list is sent to
            // the UI and the panel closes; on 3 only a loading indicator shows; on 20 or 18 the
            // file is queued for download with progress shown when that returns 13; other codes go
            // to errorResult.
            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
            int result = drive.requestExcute(mActivity, fileItem);
            if (result == 0) {
                mNeedToRefresh = true;
                sendFileList(drive, drive.getFileList());
                if (isMessageShow()) {
                    closeMessage();
                }
            } else if (result == 3) {
                final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                if (fmFileBrowser != null) {
                    fmFileBrowser.showLoading();
                }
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

        // Same check-execute-dispatch sequence as the chat item handler, applied to a share entry
        // converted straight into a file item.
        @Override
        public void onMessageShareItemClick(PoMessagingContainerFragment fragment, UIShareData uiShareData) {
            FmFileItem fileItem = FileUtil.convertShareDataToFileItem(uiShareData);

            if (!checkShareItemEnable(fileItem)) {
                return;
            }

            PODrive drive = mHelper.getDrive(EStorageType.NewShare);
            int result = drive.requestExcute(mActivity, fileItem);
            if (result == 0) {
                mNeedToRefresh = true;
                sendFileList(drive, drive.getFileList());
                if (isMessageShow()) {
                    closeMessage();
                }
            } else if (result == 3) {
                final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                if (fmFileBrowser != null) {
                    fmFileBrowser.showLoading();
                }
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
            if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
                newMsgCount = lastNotiNewMsg;
            }
            UIHomeController.this.mActionBarMgr.setNewMessageCount(newMsgCount);
        }

        // Dispatches on the notice type. Team folder creation, voice memo conversion and PDF
        // conversion notices look the file up in the local drive by id and return silently when it
        // is missing; any other type is opened as a cowork share.
        @Override
        public void onNoticeItemClick(final PoMessagingContainerFragment fragment, UIHistory notice) {
            FmFileItem fileItem = FileUtil.convertShareDataToFileItem(notice);

            // 팀 폴더 생성 관련 작업 처리
            if (notice.getType().equals("CREATETEAMFOLDER")) {
                FmFileItem fmFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(UIHomeController.this.mActivity, fileItem.getFileId());
                if (fmFileItem == null) {
                    return;
                }

                // 모바일에 현재 팀 폴더가 존재하면 해당 팀 폴더 안으로 진입한다.
                if (fmFileItem.isSharedFolder() || fmFileItem.isSharedFolderChildItem()) {
                    // Switching storage first resets the FileBrowser drive and clears the stack,
                    // so moveToTargetPath can walk down from the drive root to the team folder.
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
                // A PDF conversion notice uses the id from its conversion info. A hidden local
                // record gets the already-deleted popup instead of being opened.
                FmFileItem fmFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(UIHomeController.this.mActivity, notice.getPdfConvertInfo().getFileId());

                if (fmFileItem == null) {
                    return;
                }

                if (fmFileItem.hide) {
                    showAlreadyDeletedPopup();
                } else {
                    UIHomeController.this.excuteFileItem(null, fmFileItem);
                }
            } else {
                // Star metadata is copied from the cowork cache onto the freshly converted item
                // before it is validated and opened.
                FmFileItem coworkFile = PoLinkCoworkManager.getInstance().getCoworkFileInfo(CommonContext.getApplicationContext(), fileItem.getFileId());
                if (coworkFile != null) {
                    fileItem.starredTime = coworkFile.starredTime;
                    fileItem.shouldSyncStarredTime = coworkFile.shouldSyncStarredTime;
                }
                if (!checkShareItemEnable(fileItem)) {
                    return;
                }

                // Set only after checkShareItemEnable passed. Unlike the two panel share handlers,
                // a 0 result here does not close the message panel.
                fileItem.isValidatedShareFile = true;

                PODrive drive = mHelper.getDrive(EStorageType.CoworkShare);
                int result = drive.requestExcute(mActivity, fileItem);
                if (result == 0) {
                    mNeedToRefresh = true;
                    sendFileList(drive, drive.getFileList());
                } else if (result == 3) {
                    final FmtHomeFileBrowser fmFileBrowser = UIHomeController.this.getFileBrowser();
                    if (fmFileBrowser != null) {
                        fmFileBrowser.showLoading();
                    }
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

	private UIOuterAppData mOuterAppData;

	private final CloudLoginManager mCloudLoginManager;


	// Refreshes navigator, file browser and home screen when the network state changes
	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = (isConnected, status, prevStatus) -> {
		// Runs for every connectivity change, connected or not. A Zip listing is not informed
		// about the change, and the unread message count is requested again each time.
		if (getNavigator() != null) {
			getNavigator().checkSyncStatusArea();
		}
		if (getFileBrowser() != null && mStatus != null && mStatus.getStorageType() != EStorageType.Zip) {
			getFileBrowser().checkNetworkConnect(isConnected);
		}
		if (getHomeScreen() != null) {
			getHomeScreen().networkStatusUpdated();
		}
		PoLinkMessageManager.getInstance().requestNewMessageCount();
	};


	// Registers this controller with the push observable and with the user-info, payment,
	// user-action, preload and message-count singletons before initialize runs; onDestroy removes
	// the same registrations. The FileBrowser drive is requested first so the helper already holds
	// it when initialize chooses a storage.
	public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState) {
		super(activity);

		mCloudLoginManager = new CloudLoginManager(mActivity);
		mCloudLoginManager.setOnLoginNotifyListener(this);

        this.mHelper.getDrive(EStorageType.FileBrowser);

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().addPaymentListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().addLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(savedInstanceState, null);
	}


    // Same setup as the two-argument constructor, plus outer app data from the launching intent.
    // initialize uses that data to choose the starting storage and to run deep-link actions.
    public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState, UIOuterAppData outerAppData) {
        super(activity);

		mCloudLoginManager = new CloudLoginManager(mActivity);
		mCloudLoginManager.setOnLoginNotifyListener(this);

        this.mHelper.getDrive(EStorageType.FileBrowser);
        this.mOuterAppData = outerAppData;

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().addPaymentListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().addLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

        initialize(savedInstanceState, this.mOuterAppData);
    }


    // Re-initializes for new outer data. A new PODriveHelper replaces mHelper and the static drive
    // cache is cleared, so drives are built again. Push, user-info, user-action and message-count
    // listeners are added again but the payment and preload ones are not; initialize then runs as
    // a fresh start with no saved state.
    public void setOuterAppData(UIOuterAppData outerAppData){
        this.mOuterAppData = outerAppData;
        this.mHelper = new PODriveHelper(this, this);
        PODriveHelper.clearDrive();

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(null, this.mOuterAppData);
    }


    // Looks up every frame from the activity layout and installs the drawer listener that keeps
    // the right panel locked except while it is open.
    @Override
    protected void setupLayout() {
        super.setupLayout();

        this.mToolbar = (Toolbar) this.mActivity.findViewById(R.id.toolbar);
        this.mContent = (FrameLayout) this.mActivity.findViewById(R.id.contentFrame);
        this.mNavigator = (FrameLayout) this.mActivity.findViewById(R.id.navigator);
        this.mRightPanel = (FrameLayout) this.mActivity.findViewById(R.id.rightPanel);
        this.mDrawerLayout = (CustomDrawerLayout) this.mActivity.findViewById(R.id.drawer_layout);
        this.mMessage = (FrameLayout) this.mActivity.findViewById(R.id.messageFrame);
        this.mDimLayout = (FrameLayout) this.mActivity.findViewById(R.id.dimlayout);


        // Toolbar shadow view is only shown below Lollipop
        mActivity.findViewById(R.id.toolbarShadow).setVisibility(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP) ? View.GONE : View.VISIBLE);

        // The right panel is unlocked only while fully open and locked again when it closes, so a
        // swipe can dismiss it but can never open it.
        this.mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                UIHomeController.this.onDrawerSlide(slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                UIHomeController.this.onDrawerOpened(drawerView);

				if(drawerView.equals(UIHomeController.this.mRightPanel)) {
                    lockRightPanel(false);
				}
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                UIHomeController.this.onDrawerClosed(drawerView);
				if(drawerView.equals(UIHomeController.this.mRightPanel)) {
                    closeRightPanel();
                    lockRightPanel(true);

					// In touch mode the scrim color is set to 0 once the right panel has closed.
					if(mDrawerLayout.isEnableTouch()) {
						mDrawerLayout.setScrimColor(0);
					}
				}
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // DrawerLayout : 화면이 너무 작은 모델은 width를 줄인다.
        final Point size = DeviceUtil.getScreenSize(this.mActivity, true);
        // size.x is treated as dp and converted to pixels for the panel width, so on a screen 360
        // wide or narrower the right panel spans that full converted width.
        if (size.x <= 360) {
            DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams((int) DeviceUtil.convertDpToPixel(size.x), DrawerLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            this.mRightPanel.setLayoutParams(params);
        }

        // The right panel starts locked closed; only code paths that unlock it can open it.
        lockRightPanel(true);

        // ActionBar
        this.mActionBarMgr = new ActNHomeActionBarMgr(this.mActivity, this.mToolbar, this, this);
    }


	// Push handler. MESSAGE pushes update the badge and fetch group changes only while no message
	// panel is attached. COWORK and team-folder pushes update the invite count. PDF conversion
	// pushes show a result dialog while resumed. Every push is finally forwarded to bound
	// fragments and the action bar, except VOICEMEMO_ENDCONVERT and PDF pushes that arrive while
	// paused.
	private final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
			Bundle args = null;
			if (pushData.pushType != null) {
				args = new Bundle();
				args.putString("PushType", pushData.pushType);
			}

			if(getMessage() == null && "MESSAGE".equals(pushData.pushType)) {
				int newNotiCount;

				if (mActionBarMgr != null) {
                    // A server badge count wins when present, except for users for whom
                    // isOrangeProUser is true. For example, BadgeCount "7" sets 7 directly;
                    // without it, newMsgCount 3 plus unreadNoticeCount 2 gives 5.
                    if (!TextUtils.isEmpty(pushData.BadgeCount) && !PoLinkUserInfo.getInstance().isOrangeProUser())
						mActionBarMgr.setNewMessageCount(Integer.parseInt(pushData.BadgeCount));
					else {
						if (PoLinkUserInfo.getInstance().isOrangeProUser())
							newNotiCount = pushData.newMsgCount;
						else
							newNotiCount = pushData.newMsgCount + pushData.unreadNoticeCount;

						mActionBarMgr.setNewMessageCount(newNotiCount);
					}
				}

				// Group changes are requested for the window from the last stored group update
				// time to the current time in seconds.
				int lastupdateTime = PoLinkMessagePref.getLastGroupUpdatedTime();
				PoLinkMessageReqData msgReqData = new PoLinkMessageReqData(18, 5);
				msgReqData.addParam("p",1);
				msgReqData.addParam("c",100);
				msgReqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000));
				msgReqData.addParam("mint", lastupdateTime);
				msgReqData.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(msgReqData);

				// A sync flag refreshes the list when a share or Recent storage is showing, or
				// tells the home screen that shares changed; any other storage is left untouched.
				if (pushData.sync) {
					if (mStatus.getStorageType() == EStorageType.NewShare
							|| mStatus.getStorageType() == EStorageType.CoworkShare
							|| mStatus.getStorageType() == EStorageType.Recent) {
						refreshCurrentStorage(true);
					} else if(mStatus.getStorageType() == EStorageType.Home && getHomeScreen() != null) {
						getHomeScreen().shareUpdated();
					}
				}

			} else if (pushData.pushType != null && (pushData.pushType.startsWith("COWORK") || pushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.CREATE_TEAMFOLDER.toString()))) {

				// The cowork manager's unread count is overwritten with the pushed value before
				// the badge is set from it, so later badge computations use the same figure.
				if (mActionBarMgr != null) {
					int newMsgCount = pushData.newMsgCount;
					int unreadCoworkCount = pushData.unreadNoticeCount;
					PoLinkCoworkManager.getInstance().getData().setUnreadCount(unreadCoworkCount);
					if (PoLinkUserInfo.getInstance().isOrangeProUser())
						mActionBarMgr.setNewMessageCount(unreadCoworkCount);
					else
						mActionBarMgr.setNewMessageCount(newMsgCount + unreadCoworkCount);
				}

				// The notice list is fetched again only when the message panel exists to show it,
				// from the first page with both time parameters at 0.
				if (getMessage() != null) {
					PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(33, 13);
					reqData.addParam("page", 1);
					reqData.addParam("count", 100);
					reqData.addParam("earlyTime", 0);
					reqData.addParam("lateTime", 0);
					PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
				}
			} else if("ENDPDFCONVERT".equals(pushData.pushType)) {
				// The conversion result dialog needs a resumed activity; when paused, the push is
				// dropped here and never reaches fragments or the action bar.
				if(!mStatus.IsResumed()) {
					return;
				}

				Bundle bundle = pushData.extras;
				// The result field defaults to an empty string, so a missing field counts as
				// failure like any value other than SUCCESS.
				boolean isSuccess = bundle.getString("result", "").equals("SUCCESS");
				String filename = bundle.getString("pdfName");
				String ext = bundle.getString("ext");
				String contents = "";
				if(isSuccess) {
					contents = mActivity.getString(R.string.noticeCompletePDFtoOffice, filename, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
				} else {
					contents = mActivity.getString(R.string.noticeCompletePDFtoOfficeFailed, filename, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
				}

				// Confirm opens the message panel. Every click is logged as a success or failure
				// popup click, and the page event is logged again on dismiss.
				Dialog mailDialog = DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.notice_setting_title), 0, contents,
						mActivity.getString(R.string.confirm), mActivity.getString(com.google.sample.castcompanionlibrary.R.string.cancel), "", false, new DialogListener() {
							@Override
							public void onClickDialogItem(boolean isPositiveBtn, boolean isNaturalBtn, boolean isCheckBox, int Flag) {
								if(isPositiveBtn) {
									openMessage();
								}

								if(isSuccess) {
									PoHomeLogMgr.getInstance().recordConversionComplatePopUpClick(isPositiveBtn);
								} else {
									PoHomeLogMgr.getInstance().recordConversionFailPopUpClick(isPositiveBtn);
								}
							}
						});

				mailDialog.setOnDismissListener(dialog -> {
					PoHomeLogMgr.getInstance().recordPageEvent();
				});
				mailDialog.show();

				if(isSuccess) {
					PoHomeLogMgr.getInstance().recordConversionComplatePopUpShow();
				} else {
					PoHomeLogMgr.getInstance().recordConversionFailPopUpShow();
				}

			} else if("VOICEMEMO_ENDCONVERT".equals(pushData.pushType)) {
				// Voice memo conversion pushes return here, so they never reach fragments or the
				// action bar.
				return;
			}

			// Bound fragments see every push that was not dropped above, including the ones
			// already handled here.
			if(UIHomeController.this.mFragmentBinder != null) {
				UIHomeController.this.mFragmentBinder.onPushReceived(pushData);
			}

			if(UIHomeController.this.mActionBarMgr != null) {
				UIHomeController.this.mActionBarMgr.onPushReceived(pushData);
			}
		}
	};


	// Two paths. On recreation it restores UIHomeStatus and re-shows whichever dialogs were
	// visible when state was saved. On a fresh start it picks the storage, runs deep-link actions
	// and schedules network work. Both paths then build the layout, register SD card, network and
	// lifecycle listeners, and prepare progress, ad and reward UI.
	@Override
	protected void initialize(Bundle savedInstanceState, final UIOuterAppData outerAppData) {
		LeoAction.LeoLog("UIHomeController");

		// KEY_RECREATE is written only by onSaveInstanceState, so any other bundle, for example
		// one carrying only KEY_RECORDER_NOTIFICATION_CLICK, still takes the fresh-start path.
		boolean bRecreate = (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false));

		if (bRecreate) {
			// Reattaches the permission dialog's callback to the new activity so its answer
			// reaches this controller rather than the destroyed one.
			if ( PermissionManager.getInstance().isShowing() ) {
				PermissionManager.getInstance().setListener(mActivity, this);
			}
			
			mStatus = savedInstanceState.getParcelable("KEY_HOME_STATUS");
			mStatus.setUIHomeStatusListener(this);
			UIHomeStatus status = mStatus;
			
			// A pending command other than NONE, ZIPEXTRACT or FILE_VERSION is replayed through
			// onClickCmd with a copy of the saved selection; a MOVE in progress, for example,
			// restarts with the same files.
			if (!status.getCmdType().equals( EFileCommand.NONE) && !status.getCmdType().equals(EFileCommand.ZIPEXTRACT) && !status.getCmdType().equals(EFileCommand.FILE_VERSION))
				onClickCmd(new ArrayList<FmFileItem>(status.getSelectedFileList()), status.getCmdType());

			boolean bAnnounceShow = savedInstanceState.getBoolean("KEY_RECREATE_ANNOUNCE");
			boolean bReview = savedInstanceState.getBoolean("KEY_RECREATE_REVIEW");
			boolean bShare = savedInstanceState.getBoolean("KEY_RECREATE_SHARE");
			boolean bFileOpenConfirmShow = savedInstanceState.getBoolean("KEY_RECREATE_FILEOPEN_CONFIRM");
			boolean bReward = savedInstanceState.getBoolean("KEY_RECREATE_REWARD");
			boolean bCouponExpire = savedInstanceState.getBoolean("KEY_RECREATE_COUPON_EXPIRE");
			boolean bNetworkCheckShow = savedInstanceState.getBoolean("KEY_RECREATE_LOCAL_UPLOAD_NETWORK");

			boolean bNotVerifyShow = savedInstanceState.getBoolean("KEY_RECREATE_VERIFY_MAIL");

			boolean bSetPw = savedInstanceState.getBoolean("KEY_RECREATE_PASSWORD_SET");

			boolean bNotSupportFormatShow = savedInstanceState.getBoolean("KEY_RECREATE_NOT_SUPPORT_FORMAT");

			mSharefileList = savedInstanceState.getParcelableArrayList("KEY_SHARE_FILELIST");
			mFileItemForConfirm = savedInstanceState.getParcelable("KEY_SHARE_FILEINFO");
			mAnnounceData = savedInstanceState.getParcelable("KEY_RECREATE_ANNOUNCE_DATA");

			// The restored announcement is wrapped in a one-item list because showAppNotice takes
			// a list and shows its last element.
			ArrayList<UIAnnounceData> announceDataList = new ArrayList<>();
			announceDataList.add(mAnnounceData);

			mFmExternalFileExcutor = savedInstanceState.getParcelable("KEY_RECREATE_FM_EXTERNAL_FILE_EXCUTOR");

			if(bAnnounceShow && mAnnounceData != null) {
				showAppNotice(announceDataList);
			}

			if(bReview) {
				showReviewDialog();
			}

			if(bShare && mSharefileList != null) {
				showSelectShareDlg(mSharefileList);
			}

			if (bReward) {
				mStrClickType = savedInstanceState.getString("KEY_RECREATE_CLICKTYPE");
				mStrRewardContent = savedInstanceState.getString("KEY_RECREATE_REWARD_CONTENT");

				if (!TextUtils.isEmpty(mStrClickType) && !TextUtils.isEmpty(mStrRewardContent)) {
					showRewardDialog(mStrClickType, mStrRewardContent);
				}
			}

			// The coupon expiry dialog is not rebuilt directly; the expiry info is requested again
			// and its result decides what to show.
			if(bCouponExpire) {
				requestLastPaymentInfo();
			}
			
			if(bNetworkCheckShow) {
				showCheckNetworkDialog();
			}
			
			if (bNotVerifyShow) {
				showNotVerifyDialog();
			}
			
			if (bFileOpenConfirmShow && mFileItemForConfirm != null) {
				showFileOpenConfirmDialog( mHelper.getDrive(status.getStorageType()) , mFileItemForConfirm);
			}
			
			if (bNotSupportFormatShow) {
				showNotSupportFormatDialog();
			}

			// A message panel that was open at save time is recreated with the same option
			// openMessage uses, without the slide animation, and the left drawer lock follows the
			// panel mode.
			if (status.isMessageOpened()) {
				PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
                builder.setOption(1000);
				addMessageFragment(builder.create());
				mMessage.setVisibility(View.VISIBLE);

				if (isMessagePanelFullMode()) {
					lockLeftPanel(true);
				} else {
					lockLeftPanel(false);
				}
			}

			if (bSetPw) {
				showSetPwDlg(savedInstanceState.getString("KEY_RECREATE_PASSWORD_SET_DATA"));
			}

			// A download started before recreation is reattached to the new activity only while it
			// is still downloading.
			if (mFmExternalFileExcutor != null && mFmExternalFileExcutor.mIsDownloading) {
				mFmExternalFileExcutor.onCreate(mActivity);
			}
		} else {
		
			// Fresh start: a new status, a storage chosen from preferences and outer data, and a
			// target storage that defaults to the link folder chooser.
			mStatus = new UIHomeStatus();
			mStatus.setUIHomeStatusListener(this);
			UIHomeStatus status = mStatus;
	
			boolean bRecorderNotificationClick = false;
			if( savedInstanceState != null )
			    bRecorderNotificationClick = savedInstanceState.getBoolean("KEY_RECORDER_NOTIFICATION_CLICK", false);
			initDefaultStorageType(outerAppData);
			status.setTargetStorageType(EStorageType.LinkFolderChooser);
			status.setCmdType(EFileCommand.NONE);
			status.setMessageClosed();
	
			// Drives for FileBrowser, Recent and CoworkShare are created up front.
			mHelper.getDrive(EStorageType.FileBrowser);
			mHelper.getDrive(EStorageType.Recent);
			mHelper.getDrive(EStorageType.CoworkShare);
	
			// push message 로 인한 Open Message.
			if (outerAppData!= null && outerAppData.getAction() == UIOuterAppData.ACTION_MESSAGE_VIEW && !PoLinkUserInfo.getInstance().isUserStatusTemporary())
				openMessageTarget(outerAppData.getGroupId(), outerAppData.getMessageId());

			// push notice 로 인한 Open Message.
			else if (outerAppData!= null && outerAppData.getAction() == UIOuterAppData.ACTION_COWORK_NOTICE_VIEW && !PoLinkUserInfo.getInstance().isUserStatusTemporary())
				openMessageNotice(0);

			// push url 로 인한 Open Message.
			else if (outerAppData!= null && outerAppData.getAction() == UIOuterAppData.ACTION_OPEN_URL)
				PoLinkServiceUtil.openUrlInExternalBrowser(outerAppData.getOpenUrl(), false);

			// 런칭페이지
			else if (outerAppData != null && outerAppData.getAction() == UIOuterAppData.ACTION_PAGE_VIEW )
				launchLandingPageFromIntent(outerAppData.getLandingPage());
	
			// Push id registration, the blog notice check and the auto-sync option report run one
			// second later on this thread's looper, after initialize has returned.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					restorePushId();
					checkNewNoticeInEachBlog();
					checkAutoSyncOptionSended();
				}
			}, 1000);
	
			// Free external memory below 100 * 1024 * 1024 bytes, that is 104,857,600, shows a
			// warning dialog.
			long lStorage = FmMemoryStatus.getAvailableExternalMemorySize();
	
			// warn when less than 100MB of external storage is available
			if( lStorage < (long)100 * (long)1024 * (long)1024 ) {
				DlgFactory.createDefaultDialog(mActivity, mActivity.getString(com.privenex.link.R.string.app_name),
		    			0,
		    			mActivity.getString(R.string.string_storage_not_enough2),
		    			mActivity.getString(R.string.confirm),
		    			null, null, true, null).show();
			}
	
			// This tests the mOuterAppData field, not the outerAppData argument. The user action
			// is requested unless that field holds ACTION_DEEP_LINK_VIEW_PAYMENT.
			if( mOuterAppData == null || (mOuterAppData != null && mOuterAppData.getAction() != UIOuterAppData.ACTION_DEEP_LINK_VIEW_PAYMENT) )
				PoLinkUserAction.getInstance().requestUserAction();
	
			// Restarts the local auto-sync service when the user turned it on earlier.
			if( AutoSyncPreferenceUtil.getAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize") ) {
				mActivity.startService(new Intent(mActivity, AutoSyncService.class));
			}

			// Landing pushes run checkLandingData and keep ids 5 and 23 in mPushType for the next
			// announcement request. URL downloads start an external executor, auto-upload
			// completion jumps to the upload folder, and temp-path documents open after 100 ms on
			// the main thread.
			if( outerAppData != null ) {
				if ( outerAppData.getAction() == UIOuterAppData.ACTION_PUSH_NOTICE_LANDING_VIEW ) {

					checkLandingData(outerAppData.getLandingId(), outerAppData.getTypeID() );
					if( outerAppData.getLandingId() == 5 || outerAppData.getLandingId() == 23) {
						mPushType = outerAppData.getLandingId();
					}

					Bundle args = new Bundle();
					args.putString("push_land_id", outerAppData.getLandingId() + "");
					args.putString("peId", outerAppData.getPeId());

				} else if ( outerAppData.getAction() == UIOuterAppData.ACTION_EXTERNAL_URL_DOWNLOAD_VIEW ) {
					FmExternalFileExecutor externalFileExcutor  = new FmExternalFileExecutor(mActivity, outerAppData.getDocDownloadUrl());
					externalFileExcutor.start();
				} else if ( outerAppData.getAction() == UIOuterAppData.ACTION_AUTOUPLOAD_COMPLETE_VIEW ) {
					moveToTargetPath(AutoSyncPreferenceUtil.getAppPreferencesString(mActivity, "KeyAutoLocalUploadPath"));
				}else if (outerAppData.getAction() == UIOuterAppData.ACTION_TEMP_PATH_DOCUMENT_VIEW  ){
					Observable.timer(100, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe((l)-> openDocumentTempPath( outerAppData )
					);
				}
			}
	
			// Flags the operator singleton to re-check its status and schedules the initial drive
			// sync.
			PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus = true;
			requestPoDriveData();
	
			if( PoLinkUserInfo.getInstance().isRoyalFamily() || PoLinkUserInfo.getInstance().isKTServiceUser() ) {
				PreferencesUtil.setAppPreferencesInt(mActivity, "PDF_TO_OFFICE_PREF", "EXP_COUNT", 2);
			}
	
			// Business accounts also request team info and team payment info at startup.
			if( PoLinkUserInfo.getInstance().isB2BUser() ) {
				PoLinkTeamOperator.getInstance().requestGetTeamInfo(true);
				PoLinkTeamOperator.getInstance().requestTeamPaymentInfo();
			}
	
			PoLinkHttpInterface.getInstance().setOnHttpInAppMediaLastNotifyListener(this);
			PoLinkHttpInterface.getInstance().IHttpInAppMediaLastNotify(
					PoInappMediaReqDataUtil.getDeviceType(mActivity),
					PoInappMediaReqDataUtil.getServerLanguageType(mActivity));
	
			// A recorder notification click starts a new document of type 6 straight away.
			if( bRecorderNotificationClick ) {
				UINewDocData data = new UINewDocData();
				data.setType(6);
				data.setTemplateFilePath("NeedToCreateNewFile");
				FileUtil.startNewDocument(mActivity, data);
			}
	
			showAgreePushReceiveDialog();
		}
		
        // Full-mode panel or pre-JELLY_BEAN: fragments go straight into the content and navigator
        // frames and the left drawer is unlocked. Otherwise ActNHomeDrawerMgr owns the drawer, the
        // outer left drawer stays locked, and one second later the navigator is closed and hidden.
        if( isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
        	createLayout(savedInstanceState, outerAppData, bRecreate);
        	
        	lockLeftPanel(false);
        }
        else
        {
			mDrawerHelper = new ActNHomeDrawerMgr(mActivity, this);

			mDrawerHelper.createLayout(mContent, savedInstanceState, outerAppData, bRecreate);
			mDrawerHelper.setDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
					UIHomeController.this.onDrawerSlide(slideOffset);
				}
		
				@Override
				public void onDrawerOpened(View drawerView) {
					UIHomeController.this.onDrawerOpened(drawerView);
				}
				@Override
				public void onDrawerClosed(View drawerView) {
					UIHomeController.this.onDrawerClosed(drawerView);
				}
				@Override
				public void onDrawerStateChanged(int newState) {
				}
			});
			
			lockLeftPanel(true);
			Observable.timer(1000, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((l)-> {
								this.closeDrawer();
								this.mDrawerHelper.hideNavigatorLayout();
							}
					);

			// Offline guest users are asked for storage permission immediately in the
			// drawer-manager layout.
			if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
				inItCheckPermission();
			}
		}

		// For the first three fresh launches without a drawer manager, the drawer opens and closes
		// two seconds later, and OPEN_INIT_DRAWER_COUNT is incremented; a stored 2 becomes 3, so
		// that launch is the last demo.
		if( !bRecreate ) {
			int nCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT");

			if( nCount < 3 && mDrawerHelper == null ) {
				PreferencesUtil.setAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT", ++nCount);
				openDrawer();

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run()
					{
						if( mDrawerLayout != null ) {
							// In touch mode the content is shifted by the navigator width to match
							// the open drawer just before the drawer is closed.
							if( mDrawerLayout.isEnableTouch() ) {
								mContent.setTranslationX(mNavigator.getWidth());
							}

							if( isDrawerOpened() ) {
								closeDrawer();
							}
						}
					}
				}, 2000);
			}
			
			PoLinkMessageManager.getInstance().requestNewMessageCount();
		}
		
		// initialize can run again through setOuterAppData, so the previous SD card listener is
		// unregistered before a new one is created and registered.
		if (mSDCardStatusListner != null) {
			mSDCardStatusListner.unRegisterListener();
		}
		mSDCardStatusListner = new UxSdCardListener(mActivity, this);
		mSDCardStatusListner.registerListener();			
		
		// add listener
		CommonContext.addNetworkStatusListener(mNetworkStatusListener);
		// Both registrations are undone in onDestroy.
		CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);
		
        // Create Default Progress Dialog
        PODrive driCloudStorage = mHelper.getDrive(getUIStatus().getStorageType());
        // The progress dialog is recreated and then handed to showDownloadProgress for the drive
        // of the current storage.
        this.createProgressDialog();
        this.showDownloadProgress(driCloudStorage);
		
		createADCloseDlg();
        loadInterstitialAd();
        
        PoLinkUserInfo.getInstance().addAdGroupChangedListener( this );

		mRewardedADFreeController = new RewardedAdFreeController(mActivity);
		mRewardedADFreeController.setRewardedAdFreeListener(this);

		// A rewarded ad-free prompt that was visible at save time is opened again.
		if( bRecreate && savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false) ) {
			mRewardedADFreeController.showRewardAdRemoveDialog(mActivity, true);
		}
	}

	
	// Used only when there is no drawer manager. It picks FmtHomeScreen for Home storage and
	// FmtHomeFileBrowser for everything else, and replaces both the content and navigator in one
	// transaction; commitAllowingStateLoss lets that commit run even after state was saved.
	protected void createLayout(Bundle savedInstanceState, final UIOuterAppData outerAppData, boolean bRecreate)
	{

        FmtHomeNavigator navigator = new FmtHomeNavigator();
        navigator.OnRestoreActivitySavedInstanceState(savedInstanceState);
        
    	String TAG;
        FmtPOCloudBase screen;
        if(mStatus.getStorageType() == EStorageType.Home) {
        	TAG = FmtHomeScreen.TAG;
            screen = new FmtHomeScreen();
        }else {
        	TAG = FmtHomeFileBrowser.TAG;
        	screen = new FmtHomeFileBrowser();
    	}
        
		// On recreation the screen restores from the saved bundle; otherwise it gets a new bundle
		// marking it as the initial fragment, with any outer data whose action is not ACTION_NONE.
		if(bRecreate) {
			screen.OnRestoreActivitySavedInstanceState(savedInstanceState);
		} else {
			boolean bRegistFromApp = savedInstanceState != null && savedInstanceState.getBoolean("KEY_REGIST_FROM_APP");
			
			Bundle arguments = new Bundle();
			arguments.putBoolean("KEY_REGIST_FROM_APP", bRegistFromApp);
			arguments.putBoolean("KEY_INITIAL_FRAGMENT", true);
			
			// Outer app data is passed on only when its action is not ACTION_NONE.
			if(outerAppData != null && outerAppData.getAction() != UIOuterAppData.ACTION_NONE)
				arguments.putParcelable("KEY_OUTER_APP_DATA", outerAppData);
	    			    	
			screen.OnRestoreActivitySavedInstanceState(arguments);
		}

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(this.getContentId(), screen, TAG);
		transaction.replace( mNavigator.getId(), navigator, FmtHomeNavigator.TAG);
		transaction.commitAllowingStateLoss();
	}

	
	// Builds the exit ad dialog. Finish closes the activity; any other outcome logs the page and
	// reloads the ad. The orientation locked in showADCloseDlg is released 500 ms after dismiss.
	private void createADCloseDlg() {
		mDlgADClose = new DlgNativeADClose( mActivity );
		mDlgADClose.setDialogListener( (finish, onConfirm, onCancel, noShowAgain) -> {
			if(finish) {
				mActivity.finish();
			} else {
				PoHomeLogMgr.getInstance().recordPageEvent();
				mDlgADClose.requestADView();
			}
		});
		mDlgADClose.setDismissListener( dialog -> mHandler.postDelayed( () -> DeviceUtil.unlockOrientation( mActivity ), 500) );
		
		// the ad is never requested in advance for the exit location
		PoAdvertisementGroupInfo.PoAdShowLocation location = PoAdvertisementGroupInfo.PoAdShowLocation.EXIT;
		boolean bRequestAd = false;
		if( bRequestAd ) {
			mDlgADClose.requestADView();
		}
	}

	
	// Last step of onBackPressed, whose return value decides whether back is consumed. Returning
	// false lets the activity close normally, for example for users who never see ads or while an
	// ad-removal reward period still has time left.
	private boolean showADCloseDlg() {
		if( PoLinkUserInfo.getInstance().isAdDoNotShowUser() ) {
			return false;
		}
		
		// 광고제거 남은 시간이 있다면 보여주지 않음
		if( RewardedAdData.remainRemoveAdTime(mActivity, 200)
				|| RewardedAdData.remainRemoveAdTime(mActivity, 300) ) return false;
		
		// Orientation stays locked while the dialog shows; the dismiss listener set in
		// createADCloseDlg unlocks it.
		if( mDlgADClose != null ) {
			boolean success = mDlgADClose.show();
			DeviceUtil.lockOrientation( mActivity );
			return success;
		} else {
			return false;
		}
	}

	
	// Needs network and runs only while the drive-data initialized flag is unset. The sync calls
	// and usage upload run two seconds later, and the flag is set after them, so a second call
	// within those two seconds would schedule the work again.
	protected void requestPoDriveData() {
		if( DeviceUtil.isNetworkEnable(mActivity) ) {
			if( !PoLinkDriveUtil.isInitailizedDriveData() ) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						PoLinkDriveUtil.synchronizePoDrive(mActivity);
						PoLinkDriveUtil.syncronizeRecent(mActivity);
						PoLinkDriveUtil.syncronizeCowork(mActivity);
						PoLinkDriveUtil.syncronizeFavorite(mActivity);
						// Home Init 시, 사용자 사용 log 이벤트를 서버에 보낸다.
						IPoUsageManager.getInstance().requestUploadUsageData();
						PoLinkDriveUtil.setInitailizedDriveData(true);
					}
				}, 2000);
			}
		}
	}


	// Chooses the starting storage. The base is the last accessed storage; one installed-app check
	// forces SDCard, and the very first launch forces Home and records that Home was used. Outer
	// action codes then override that choice, and NewShare is always mapped to CoworkShare.
	protected void initDefaultStorageType(UIOuterAppData poLinkActionData) {
		EStorageType storageType = EStorageType.getLastAccessStorage();
		boolean isAppLaunched = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", false);

		if(DeviceUtil.isExistMegaStudyApp(mActivity)) {
			storageType = EStorageType.SDCard;
		}
		if (!isAppLaunched) {
			storageType = EStorageType.Home;
			PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);
		}

		// Action codes take priority over the stored and first-launch choices. The null, ExtSdcard
		// and USB checks below run only when there is no action data or its action is ACTION_NONE.
		if (poLinkActionData != null && (poLinkActionData.getAction() == UIOuterAppData.ACTION_SHARE_DOCUMENT_VIEW || poLinkActionData.getAction() == UIOuterAppData.ACTION_SHARE_GROUP_DOCUMENT_VIEW)) {
			storageType = EStorageType.CoworkShare;
		} else if (poLinkActionData != null && poLinkActionData.getAction() == UIOuterAppData.ACTION_COWORK_SHARE_DOCUMENT_VIEW) {
			storageType = EStorageType.Recent;
		} else if (poLinkActionData != null && (poLinkActionData.getAction() == UIOuterAppData.ACTION_DEEP_LINK_VIEW_PAYMENT || poLinkActionData.getAction() == UIOuterAppData.ACTION_DEEP_LINK_VIEW_PC_INDUCE || poLinkActionData.getAction() == UIOuterAppData.ACTION_DEEP_LINK_VIEW_HOME)) {
			// For the payment and PC-induce deep links the last-accessed storage is kept unless it
			// is null or the user matches one of these account checks. The home deep link always
			// lands on Home.
			if (storageType == null || poLinkActionData.getAction() == UIOuterAppData.ACTION_DEEP_LINK_VIEW_HOME || PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() ||
					PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
				storageType = EStorageType.Home;
			}
		} else if (poLinkActionData != null && poLinkActionData.getAction() == UIOuterAppData.ACTION_WEB_APP_VIEW_HOME || poLinkActionData != null && poLinkActionData.getAction() == UIOuterAppData.ACTION_LAUNCH_NEW_DOCUMENT) {
			storageType = EStorageType.Home;
		} else if (poLinkActionData != null && poLinkActionData.getAction() != UIOuterAppData.ACTION_NONE) {
			storageType = EStorageType.FileBrowser;
		} else if (storageType == null) {
			storageType = EStorageType.Home;
		} else if (storageType.toString().equals(EStorageType.ExtSdcard.toString()) && !FmFileUtil.isExistSDCard()) {
			storageType = EStorageType.Home;
		} else if (storageType.toString().equals(EStorageType.USB.toString()) && !FmFileUtil.isExistUSB()) {
			storageType = EStorageType.Home;
		}

		// NewShare is never the starting storage; the same content opens through CoworkShare.
		if (storageType == EStorageType.NewShare) {
			storageType = EStorageType.CoworkShare;
		}

		// When starting on Home, the FileBrowser drive's operator status is updated before any
		// screen is built.
		if (storageType == EStorageType.Home) {
			PODrive drive = mHelper.getDrive(EStorageType.FileBrowser);
			drive.updateOperatorStatus();
		}

		mStatus.setStorageType(storageType);

		// For cloud storages the login manager receives the stored account before that drive is
		// used.
		if (mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
			mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
		}

		PoHomeLogMgr.getInstance().initFileBrowserDocTitle(storageType);
	}


	// Locking ends in LOCKED_CLOSED, which closes the panel and blocks swipe-open; unlocking
	// allows swipes in both directions.
	private void lockRightPanel(boolean lock) {
		if (lock) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.END);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
		} else {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
		}
	}


	// Unlocking is honoured only in the direct layout (full message panel or pre-JELLY_BEAN). In
	// the drawer-manager layout a request to unlock recurses into a lock, keeping the outer left
	// drawer closed.
	private void lockLeftPanel(boolean lock) {
		if (lock) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.START);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
		} else {
			if( isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
			} else {
				lockLeftPanel(true);
			}
		}
	}


	// Clears the static drive cache shared through PODriveHelper, so later controllers build fresh
	// drives.
	public void finish() {
		PODriveHelper.clearDrive();
	}


	// Resumes drives, marks the status resumed, sends the current drive's list when
	// requestFileList returns 0, refreshes the action bar, and re-checks storage permission for
	// local storages.
	public void onResume() {
		mHelper.onResumed();
		mStatus.setIsResume(true);
		createProgressDialog();

		// Consumes the flag set by share and account actions with one CoworkShare refresh, however
		// many times it was set.
		if (mNeedToRefresh) {
			mNeedToRefresh = false;
			mHelper.getDrive(EStorageType.CoworkShare).requestRefresh(mActivity);
		}

		PODrive drive = mHelper.getDrive(mStatus.getStorageType());
		int ret = drive.requestFileList(null);
		if (ret == 0) {
			sendFileList(drive, drive.getFileList());
		}

		if (mActionBarMgr != null) {
			mActionBarMgr.onResume();
			updateToolbar();
		}

		if (mStatus != null) {
			// Storage types needing a runtime permission re-ask on each resume with what=3, whose
			// refusal switches to FileBrowser in onPermissionResultFail.
			if(checkStoragePermission(mStatus.getStorageType()) == true) {
				PermissionInfo storageInfo = new PermissionInfo();
				storageInfo.what                = 3;
				storageInfo.bUseCustomDlg       = false;
				storageInfo.storageType         = mStatus.getStorageType();
				checkPermission(storageInfo);
			}
		}
		// Without storage permission the local auto-sync preference is turned off, so the service
		// is not restarted by a later initialize.
		if(!PermissionManager.getInstance().hasStoragePermission(mActivity)) {
			AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", false);
		}

		if (false) {
			Observable.timer(100, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(aLong -> mRewardedADFreeController.showRewardAdRemoveDialog(mActivity, true));
		}

		PoLinkServiceUtil.cancelSilenceNotification(mActivity);
	}



	// Marks the status paused, which makes the PDF conversion push branch drop its dialog until
	// the next resume.
	public void onPause() {
		mStatus.setIsResume(false);
		if (mActionBarMgr != null) {
			mActionBarMgr.onPause();
		}
	}



	// Each start syncs starred times, fires a pending announcement request kept in preferences,
	// restores the cloud account, shows review, crash and snackbar prompts by their counters, logs
	// the visible page, checks auto-restore and large documents, and registers listeners that
	// onStop removes.
	@Override
	public void onStart() {
		syncStarredTime();

		boolean isRegristed = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
		int type = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
		int idx = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);

		if( isRegristed ) {

			// Landing types 5 and 23 mark the request as a push, so a positive stored id fetches
			// that single announcement instead of the list.
			boolean isPushLanding = type == 5 || type == 23;

			mPushType = type;

			requestAnnounceList(isPushLanding, idx);
		}

		// The cloud account is set again on every start so the login manager targets the storage
		// on screen.
		if (mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
			mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
		}

		int docOpenCheckCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_COUNT");
		boolean isDocOpenSnackBar     = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC");
		boolean isDontCheckReviewPop  = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW");
		boolean isDontCheckCrashPop   = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH");
		int     nReviewCheckCount     = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_REVIEW_pref", "REVIEW_CHECK_COUNT");

		// The review prompt appears once, after at least two review checks, and KEY_REVIEW then
		// suppresses it; a count of 2 with KEY_REVIEW unset shows it and sets the flag.
		if (!isDontCheckReviewPop && nReviewCheckCount >= 2 ) {
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW", true);
			this.showReviewDialog();
		}

		// A separate one-time trigger shows the same review dialog when the
		// no-crash-within-a-month condition holds.
		if (!isDontCheckCrashPop && PoLinkServiceUtil.needsNoCrashWithinMonthPopUpRequired()) {
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH", true);
			this.showReviewDialog();
		}

		PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK", false);

		checkCrashFile();

		// The open tip snackbar shows for local storages only while the open count is 2 or less,
		// on the file browser if bound or else the home screen, and its trigger flag is reset so
		// it shows once per trigger.
		if (!this.getUIStatus().getStorageType().isCloudDriveType() && isDocOpenSnackBar && docOpenCheckCount <= 2) {

            if(getFileBrowser() != null) {
                getFileBrowser().showSnackBar();
            } else if(getHomeScreen() != null) {
                getHomeScreen().showSnackBar();
            }
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC", false);
		}

		// The page event goes to whichever visible panel owns the page, file info first, then the
		// folder chooser, then the home log.
		if (getFileInfo() != null && getFileInfo().isVisible()) {
			getFileInfo().recordPageEvent();
		} else if (getFolderChooser() != null && getFolderChooser().isVisible()) {
			getFolderChooser().recordPageEvent();
		} else {
			PoHomeLogMgr.getInstance().recordPageEvent();
		}

		checkAutoRestore();
		showLargeDocGuideDialog();

		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoNotificationReceiver.setNotificationClickListener(this);

		// A new listener is created on every start; onStop removes exactly this instance.
		mNetworkStatusReceiver = new PoLinkNetworkStatusListener();
		CommonContext.addNetworkStatusListener(mNetworkStatusReceiver);
	}


	// Undoes what onStart registered and dismisses a showing auto-restore dialog, which onStart's
	// checkAutoRestore can show again.
	@Override
    public void onStop() {

        syncStarredTime();

		if (mAutoRestoreDialog != null && mAutoRestoreDialog.isShowing()) {
			mAutoRestoreDialog.dismiss();
		}

		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		PoNotificationReceiver.setNotificationClickListener(null);

		CommonContext.removeNetworkStatusListener(mNetworkStatusReceiver);

	}


	// Starred times are synced only with network; offline starts and stops skip it.
	private void syncStarredTime() {
		if( DeviceUtil.isNetworkEnable(mActivity) ) {
			PoLinkDriveUtil.syncStarredTime(mActivity);
		}
	}

	// Home screen refreshes are no-ops while no home screen is bound.
	private void updateHomeUserData() {
		if (getHomeScreen() != null) {
			getHomeScreen().userDataUpdated();
		}
	}


	private void updateHomeInAppData() {
		if (getHomeScreen() != null) {
			getHomeScreen().updateInAppMediaCard();
		}
	}


	private void updateHomeFileData(PODrive drive) {
		if (getHomeScreen() != null) {
			getHomeScreen().fileDataUpdated(drive);
		}
	}


	// A null or empty list closes the right panel instead of updating the file info panel.
	private void updateFileInfoData(ArrayList<FmFileItem> fileList) {
		if (getFileInfo() != null) {
			if (fileList != null && fileList.size() != 0) {
				getFileInfo().fileListUpdated(fileList);
			} else {
				closeRightPanel();
			}
		}
	}




	// Undoes registrations from construction and initialize, stops transfer progress, and removes
	// bound fragments and child views. mActionBarMgr is dereferenced without a null check, so
	// setupLayout must have run.
	public void onDestroy() {
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().removePaymentListener(this);
		PoLinkUserInfo.getInstance().removeAdGroupChangedListener(this);
		PoLinkUserAction.getInstance().removeLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().removeLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(this);
		PoLinkHttpInterface.getInstance().setOnHttpSendMailResultListener(null);

		mActionBarMgr.onDestroy();
		mCloudLoginManager.onDestroy();

		FmFileProgress.stopTransferProgress();
		
		PushNotificationManager.getInstance().getPushReceiverObservable().removeListener(mPushListener);

		if (mSDCardStatusListner !=  null) {
			mSDCardStatusListner.unRegisterListener();
		}

		mStatus.setReturnToFileInfoItem(null);

		removeAllBindingFragments();

		mContent.removeAllViews();
		mNavigator.removeAllViews();
		mRightPanel.removeAllViews();

		CommonContext.removeNetworkStatusListener(mNetworkStatusListener);
		CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
	}




	// Menu handling is fully delegated to the action bar manager.
	public void onCreateOptionsMenu(Menu menu) {
		mActionBarMgr.onCreateOptionsMenu(menu);
	}

	public void onPrepareOptionsMenu(Menu menu) {
		mActionBarMgr.onPrepareOptionsMenu(menu);
	}

	// The home icon means back while in Zip storage and toggles the left drawer everywhere else;
	// other items go to the action bar manager.
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mStatus.getStorageType().equals(EStorageType.Zip)) {
				onBackPressed();
			} else {
				if (isNavigationShow()) {
					closeDrawer();
				} else {
					openDrawer();
				}
			}
			return true;
		}
		return mActionBarMgr.onOptionsItemSelected(item);
	}


	// Toggles the left drawer using the same open check as the home icon.
	public void toggleDrawer() {
		if (isNavigationShow()) {
			closeDrawer();
		} else {
			openDrawer();
		}
	}


	// Writes KEY_RECREATE plus one flag per dialog that initialize checks to rebuild it, and
	// parcels the status, pending confirm item, announcement and external executor. Reward text
	// and the typed password are saved only while their dialogs are showing.
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("KEY_RECREATE", true);
		mFragmentBinder.onSaveInstanceState(outState);
		if (mDrawerHelper != null)
			mDrawerHelper.onSaveInstanceState(outState);

		mIsReviewShowing            = (mReviewDialog != null && (mReviewDialog.isShowing()));
		// The announcement dialog is a fragment, so it is detected by its tag in the fragment
		// manager rather than by an isShowing call.
		boolean bIsAnnounceShowing  = (mDlgAnnounce != null &&
								(mActivity.getSupportFragmentManager().findFragmentByTag( DlgPOAnnounce.TAG ) != null));
		boolean bIsLocalNetwork     = (mLocalUploadNetworkSetDialog != null && (mLocalUploadNetworkSetDialog.isShowing()));
		boolean bIsFileOpenConfirm  = (mFileOpenConfirmDialog != null && (mFileOpenConfirmDialog.isShowing()));
		boolean bIsRewardDialog     = (mRewardDialog != null && (mRewardDialog.isShowing()));
		boolean bIsDlgPwSet         = (mDlgPwSet != null && (mDlgPwSet.isShowing()));

		boolean bisCouponExpire = (mCouponExpireDialog != null && (mCouponExpireDialog.isShowing()));
		boolean bisNotSupport = (mNotSupportFormatDialog != null && (mNotSupportFormatDialog.isShowing()));
		outState.putBoolean("KEY_RECREATE_REVIEW", mIsReviewShowing);
		outState.putBoolean("KEY_RECREATE_LOCAL_UPLOAD_NETWORK", bIsLocalNetwork);
		outState.putBoolean("KEY_RECREATE_FILEOPEN_CONFIRM", bIsFileOpenConfirm);
		outState.putBoolean("KEY_RECREATE_COUPON_EXPIRE", bisCouponExpire);
		outState.putBoolean("KEY_RECREATE_ANNOUNCE", bIsAnnounceShowing);
		outState.putBoolean("KEY_RECREATE_PASSWORD_SET", bIsDlgPwSet);
		outState.putBoolean("KEY_RECREATE_NOT_SUPPORT_FORMAT", bisNotSupport);

		if (getNavigator() != null) {
			outState.putString("KEY_RECREATE_NAVI_TITLE", getNavigator().getmStrNaviBannerTitle());
			outState.putBoolean("KEY_RECREATE_NAVI_BADGE", getNavigator().ismIsNaviBadge());
		}

		if (bIsRewardDialog == true) {
			outState.putBoolean("KEY_RECREATE_REWARD" ,       bIsRewardDialog);
			outState.putString("KEY_RECREATE_CLICKTYPE" , 	   mStrClickType);
			outState.putString("KEY_RECREATE_REWARD_CONTENT", mStrRewardContent);
		}

		if (bIsDlgPwSet){
			outState.putString("KEY_RECREATE_PASSWORD_SET_DATA", mDlgPwSet.getEtPassword());
		}

		outState.putParcelable("KEY_SHARE_FILEINFO", mFileItemForConfirm);
		outState.putParcelable("KEY_HOME_STATUS", mStatus);


		// The announcement is also written under KEY_LOCAL_UPLOAD_DATA; initialize reads it back
		// only from KEY_RECREATE_ANNOUNCE_DATA.
		outState.putParcelable("KEY_LOCAL_UPLOAD_DATA", mAnnounceData);
		if (mAnnounceData != null) {
			outState.putParcelable("KEY_RECREATE_ANNOUNCE_DATA", mAnnounceData);
		}

		if(mFmExternalFileExcutor != null) {
			outState.putParcelable("KEY_RECREATE_FM_EXTERNAL_FILE_EXCUTOR", mFmExternalFileExcutor);
		}

		boolean isShowRewardedADFreeUI = mRewardedADFreeController != null && mRewardedADFreeController.isShowing();
		outState.putBoolean("KEY_RECREATE_REWARDED_ADFREE", isShowRewardedADFreeUI);
	}


	// Fragments found through the binder exist only between onFragmentBinded and
	// onFragmentUnbinded; these getters return null outside that window.
	public FmtHomeNavigator getNavigator() {
		return (FmtHomeNavigator) mFragmentBinder.getBindingFragment(FmtHomeNavigator.TAG);
	}


	public FmtHomeNavigatorMini getNavigatorMini() {
		return (FmtHomeNavigatorMini) mFragmentBinder.getBindingFragment(FmtHomeNavigatorMini.TAG);
	}


	public FmtHomeScreen getHomeScreen() {
		return (FmtHomeScreen) mFragmentBinder.getBindingFragment(FmtHomeScreen.TAG);
	}


	// Unlike the other panels, the message fragment is found through the fragment manager by its
	// tag rather than through the binder.
	public PoMessagingContainerFragment getMessage() {
		return (PoMessagingContainerFragment) mActivity.getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
	}


	// Back goes to the first layer that takes it: closing animation, home screen, file browser,
	// navigator, open drawers, zip mode, message panel, move or copy target stack, starred
	// redirect, then storage stack. If none takes it, the exit ad dialog decides. Returns true
	// when consumed.
	public boolean onBackPressed() {
		if(mIsMessageClosing)
			return true;

		if(getHomeScreen() != null && getHomeScreen().onBackPressed()) {
			return true;
		}

		if(getFileBrowser() != null && getFileBrowser().onBackPressed()) {
			return true;
		}

		if(getNavigator() != null && getNavigator().onBackPressed()) {
			return true;
		}

		if (isNavigationShow()) {
			closeDrawer();

			return true;		// navigation drawer 가 열린 경우 화면 종료를 막는다.
		}

		if (isRightPanelShow()) {
			closeRightPanel();

			return true;		// right panel 이 열린 경우 화면 종료를 막는다.
		}

		if(getFileBrowser() != null && getFileBrowser().isZipMode()) {
			getFileBrowser().setZipMode(false);
			onZipModeFinished();
			return true;
		}

		// The message panel pops its own back stack first and closes only when nothing was left to
		// pop.
		if(isMessageShow() && getMessage() != null) {
			if(!getMessage().popBackStack())
				closeMessage();
			return true;
		}

		// 이동/복사 대상 선택 모드인지 확인한다.
		if ( getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY) ) {
			// While picking a move or copy target, back walks up the target stack; a false return,
			// at the root, lets the activity handle back.
			boolean bBack = getUIStatus().onBackTargetStorageStack();
			if ( bBack == true ) {
				onClickFileItem( getUIStatus().getUpperTargetStorage() );
			}
			return bBack;
		}

		// PoDrive로 전환된 경우 별표 목록으로 돌아간다.
		if ( getUIStatus().isSwichedStarredToPoDrive() ) {
			onClickStorage(EStorageType.Favorite, null, false);
			return true;
		}

		// Climbing the storage stack reopens the parent folder; in /A/B, back pops B and lists A
		// again.
		boolean bBack = getUIStatus().onBackStorageStack();
		if ( bBack == true ) {
			FmFileItem aUpperItem = getUIStatus().getUpperStorage();
			onClickFileItem( aUpperItem );
		}
		if ( bBack )
			return true;

		return showADCloseDlg();
	}


	// Dispatches on the request code. Most codes update state after a child activity returns:
	// settings, payment, cast, search, template selection, sharing, login switch, account picker,
	// USB document picker and transfers.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// From settings (1000): result 1112 re-requests account info, 1113 opens the login screen
		// and finishes this activity, and 1114 marks a refresh and updates profile, device and
		// sync UI unless the user is a guest.
		if(requestCode == 1000) {
			if(resultCode == 1112)
				requestPoAccountInfo();
			if(resultCode == 1113) {
				Intent intent = new Intent(mActivity, ActNLoginMain.class);
				mActivity.startActivity(intent);
				mActivity.finish();
			}else if(resultCode == 1114) {
				if (PoLinkUserInfo.getInstance().isGuestUser()){
					return;	// 게스트 사용자일 경우엔 UI를 갱신하지 않는다.
				}
				mNeedToRefresh = true;
				PoMessagingContainerFragment message = getMessage();
				if(message != null) {
					message.updateCurrentScene();
				}

				if(getNavigator() != null) {
					getNavigator().setUserInfoProfile();
					getNavigator().setDeviceInfo();
					getNavigator().setSyncInfo();
				}
			}
		}else if(requestCode == 200) {
			// Payment (200) returning 200 recreates the activity.
			if(resultCode == 200) {
				mActivity.recreate();
			}
		}else if (requestCode == 234) {
			// The fileId extra is resolved against the FileBrowser drive. An unknown id returns
			// before any cast dialog is shown.
			if (resultCode == Activity.RESULT_OK) {
				// The fileId extra is looked up in the FileBrowser drive; confirming the cast
				// dialog executes that item.
				Bundle bundle = data.getExtras();

				PODrive drive     = mHelper.getDrive(EStorageType.FileBrowser);
				String  strFileId = bundle.getString("fileId");
				FmFileItem fileItem = drive.requestFileItemWithFileId(strFileId);
				if(fileItem == null) return;

				DlgFactory.createDefaultDialog(mActivity,
						mActivity.getResources().getString(R.string.string_chrome_cast),
						0,
						mActivity.getResources().getString(R.string.string_cast_continue),
						mActivity.getResources().getString(R.string.confirm),
						mActivity.getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel),
						null,
						true,(yes, no, neutral, which) -> {
							if (yes) excuteFileItem(drive, fileItem);
						}
				).show();
			}
		} else if(requestCode == 3000) {
			// Search result: zip files (ext type 23) open in preview; shared items execute through
			// NewShare and others through FileBrowser. Cancel only refreshes the action bar.
			if(resultCode == Activity.RESULT_OK) {
				FmFileItem fmFileItem = data.getParcelableExtra("fileItem");
				if(fmFileItem != null) {
					if(fmFileItem.getFileExtType() == 23) {
						executeZipPreview(fmFileItem.getAbsolutePath());
						return;
					}
					PODrive drive;
					if(fmFileItem.shared)
						drive = mHelper.getDrive(EStorageType.NewShare);
					else
						drive = mHelper.getDrive(EStorageType.FileBrowser);
					onClickSearchItem(drive, fmFileItem);
				}
			}else if(resultCode == Activity.RESULT_CANCELED) {
				mActionBarMgr.updateActionBar();
			}
		} else if(requestCode == 4000) {
			// A successful template selection closes the message panel if it is open.
			if(resultCode == Activity.RESULT_OK) {
				if(isMessageShow())
					closeMessage();
			}
		} else if(requestCode == 5000) {
			if(resultCode == Activity.RESULT_OK) {
				if(getFileInfo() != null)
					getFileInfo().refreshShareInfo();
			}
		} else if(requestCode == 7000) {
			// Any result for 7000 clears the email share selection and share type, then refreshes
			// without forcing a server reload.
			mStatus.clearEmailFileList();
			mStatus.setShareTypeStatus(DialogShareSelectListener.SHARETYPE.NONE);
			refreshCurrentStorage(false);
		} else if(requestCode == 8000) {
			if(getHomeScreen() != null) {
				getHomeScreen().setNeedRefresh(false);
			}
		} else if(requestCode == 9000 && data != null) {
			String fileId = data.getStringExtra("fileId");
			PoLinkCoworkReqData req = new PoLinkCoworkReqData(33, 4);
			req.addParam("fileId", fileId);
			PoLinkCoworkManager.getInstance().requestCoworkAPI(req);
		} else if(requestCode == 11000) {
			// USB document picker: the path comes from the scanner, or from the content resolver
			// for content URIs; a zip extension goes to preview, anything else executes as a local
			// file through the USB drive.
			if(resultCode == Activity.RESULT_OK) {

				Uri uri = data.getData();
				String scheme = uri.getScheme();

				if(mUSBStorageScanner == null)
					mUSBStorageScanner = new USBStorageScanner( CommonContext.getApplicationContext() );

				String usbPath = mUSBStorageScanner.getFilePathFromUri(mActivity, uri);
				String extType = FmFileUtil.getFileExtFromPath(uri.getPath());

				if(scheme.equalsIgnoreCase("content")){
					usbPath = ExtStorageUtils.getPathFromContentUri(mActivity, uri);
					extType = FmFileUtil.getFileExtFromPath(usbPath);
				}
				// An unreadable extension stops here, before any drive is chosen.
				if(extType == null) return;

				PODrive poDrive = null;

				if(extType.equals(EStorageType.Zip.toString())){
					poDrive = mHelper.getDrive(EStorageType.Zip);
				}else{
					poDrive = mHelper.getDrive(EStorageType.USB);
				}

				if(mUSBStorageScanner != null){

					if(extType.equalsIgnoreCase(EStorageType.Zip.toString())){
						executeZipPreview(usbPath);

					}else {
						FmFileItem fmFileItem = FmFileUtil.makeFileItem(new File(usbPath));
						fmFileItem.mStorageType = FmStorageType.LOCAL;
						poDrive.requestExcute(mActivity, fmFileItem);
					}
				}
			}

		} else if (requestCode == 13000) {
			// Login switch result: same refresh as settings result 1114, but the FileBrowser stack
			// is also cleared so the new account's drive starts at its root.
			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				return;// 게스트 사용자일 경우엔 UI를 갱신하지 않는다.
			}

			mNeedToRefresh = true;

			if (getUIStatus().getStorageType() == EStorageType.FileBrowser) {
				getUIStatus().clearStorageStack();
			}

			PoMessagingContainerFragment message = getMessage();
			if (message != null) {
				message.updateCurrentScene();
			}

			if (getNavigator() != null) {
				getNavigator().setUserInfoProfile();
				getNavigator().setDeviceInfo();
				getNavigator().setSyncInfo();
			}
		} else if (requestCode == 14000) {
			if (resultCode == Activity.RESULT_OK) {
				String email = data.getStringExtra("authAccount");
				// A picked account is added to the Google Drive configuration.
				DeviceConfig.GoogleDrive.addGoogleDrive(email);
			}
		} else if (requestCode == 21000) {
			if (resultCode == Activity.RESULT_OK) {
				// The inbox upload is posted so it runs after this callback returns.
				new Handler().post(() -> PplSendAnywhere.uploadToInbox(mActivity));
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "receive_complete");
			} else {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "receive_stop");
			}
		} else if (requestCode == 20000) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "send_complete");
			} else {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "send_stop");
			}
		} else if (requestCode == 3130) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putString("TEXT", "OKAY");
			}
		} else if (requestCode == 4120) {
			mIsLockBecomeForegroundAd = true;

			boolean isNotificationPermissionGranted = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
			if (isNotificationPermissionGranted) {
				Bundle bundle = new Bundle();
				bundle.putString("TEXT", "OKAY");

			}
		}
	}



	//---------------------------------------------------------------------------------------------
	// Fragment Navigation
	//---------------------------------------------------------------------------------------------
	private void openFileBrowser(boolean cloudLogin) {
		// Replaces the content with a new file browser whose KEY_CLOUDLOGIN argument tells it
		// whether a cloud login is pending. Leaving a starred-to-drive redirect clears its flag
		// and the borrowed root item.
		if(mActivity.isFinishing())
			return;

		FmtHomeFileBrowser mFmtFileBrowser = new FmtHomeFileBrowser();
		mFmtFileBrowser.setFmtHomeFileBrowserListener(this);
		
		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putBoolean("KEY_CLOUDLOGIN", cloudLogin);
		mFmtFileBrowser.setArguments(bundle);
		ft.replace(getContentId(), mFmtFileBrowser, FmtHomeFileBrowser.TAG);
		ft.commitAllowingStateLoss();
		
		if (mStatus.isSwichedStarredToPoDrive() == true) {
			mStatus.setIsSwichedStarredToPoDrive(false);
			mHelper.getDrive(EStorageType.FileBrowser).setRootItem( null );
		}
	}


	// Commits a new browser when none is visible, and sets zip mode on the browser that was bound
	// before that replace, when there was one.
	private void openZipFileBrowser() {
		FmtHomeFileBrowser fileBrowser = getFileBrowser();

		/**
		 * FileBrowser가 존재하고 있지 않을 경우 FileBrowser를 생성
		 */
		if(fileBrowser == null || !fileBrowser.isVisible()) {
			openFileBrowser(false);
		}

		if(fileBrowser != null ) {
			fileBrowser.setZipMode(true);
		}

	}


	// Updates the Recent drive's operator status, then replaces the content with a new home
	// screen.
	private void openHomeScreen() {
		mHelper.getDrive(EStorageType.Recent).updateOperatorStatus();

		FmtHomeScreen fmtHomeScreen = new FmtHomeScreen();

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(getContentId(), fmtHomeScreen, FmtHomeScreen.TAG);
		ft.commitAllowingStateLoss();
	}


	// Attaches a default message panel (option 1000), marks it open in the status and slides it
	// in; a full-mode panel also locks the left drawer.
	private void openMessage() {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1000);

		addMessageFragment(builder.create());
		mMessage.setVisibility(View.VISIBLE);
		getUIStatus().setMessageOpened();
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(animation);

		if(isMessagePanelFullMode())
			lockLeftPanel(true);
	}


	// Opens the panel at a group with option 1001. KEY_MODE is 0 for users for whom
	// isOrangeProUser is true and 1 otherwise, and the group id is added only for users in normal
	// status.
	private void openMessageTarget(long openGroupId, int defaultMsgListForCloudSignUpState) {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle bundle = new Bundle();

		if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
			bundle.putInt("KEY_MODE", 0);
		}
		else {
			bundle.putInt("KEY_MODE", 1);
		}

		if(PoLinkUserInfo.getInstance().getUserData().userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL) {
			bundle.putLong("KEY_OPEN_GROUP_ID", openGroupId);
		}

		builder.addMessage(100, bundle);

		addMessageFragment(builder.create());
		mMessage.setVisibility(View.VISIBLE);
		getUIStatus().setMessageOpened();
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(animation);

		if(isMessagePanelFullMode())
			lockLeftPanel(true);
	}


	// Opens the panel with the given KEY_MODE; announcement CTAs and landing id 31 pass 3, and
	// cowork notice pushes pass 0.
	private void openMessageNotice(int mode) {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle bundle = new Bundle();
		bundle.putInt("KEY_MODE", mode);
		builder.addMessage(100, bundle);

		addMessageFragment(builder.create());
		mMessage.setVisibility(View.VISIBLE);
		getUIStatus().setMessageOpened();
		AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_enter_slide_left);
		mMessage.startAnimation(animation);

		if(isMessagePanelFullMode())
			lockLeftPanel(true);
	}


	// Slides the panel out. The fragment is removed and the status updated only when the animation
	// ends, and mIsMessageClosing blocks back presses until then. The page event is logged even
	// when no panel exists.
	@Override
	protected void closeMessage() {
		if(getMessage() != null) {
			AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_close_slide_right);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mIsMessageClosing = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					removeMessageFragment();
					mMessage.setVisibility(View.GONE);
					getUIStatus().setMessageClosed();
					mIsMessageClosing = false;
				}

				@Override 
				public void onAnimationRepeat(Animation animation) {}

			});
			mMessage.startAnimation(animation);

			isMessagePanelFullMode();
			lockLeftPanel(false);
		}
		PoHomeLogMgr.getInstance().recordPageEvent();
	}


	// Attaches the channel, replaces the message frame, and tells bound fragments the panel is
	// showing 300 ms later on the main thread.
	private void addMessageFragment(PoMessagingContainerFragment fragment) {
		fragment.setMessageContainerChannel(mMessageChannel);

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.replace(mMessage.getId(), fragment, PoMessagingContainerFragment.TAG);
		ft.commitAllowingStateLoss();
		Observable.timer(300L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> mFragmentBinder.onMessagePanelShow());
	}


	// Removes the panel fragment and tells bound fragments it is hidden 300 ms later; with no
	// panel nothing happens.
	private void removeMessageFragment() {
		if(getMessage() != null) {
			PoMessagingContainerFragment fragment = getMessage();

			FragmentManager fm = mActivity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.remove(fragment);
			ft.commitAllowingStateLoss();

			new Handler().postDelayed(() -> mFragmentBinder.onMessagePanelHide(), 300L);
		}
	}


	// Removes every bound panel fragment in one transaction; onDestroy calls this before clearing
	// the frames.
	private void removeAllBindingFragments() {
		FragmentManager fm = mActivity.getSupportFragmentManager();

		FragmentTransaction ft = fm.beginTransaction();
		if(getFileBrowser() != null)
			ft.remove(getFileBrowser());
		if(getNavigator() != null)
			ft.remove(getNavigator());
		if (getNavigatorMini() != null)
			ft.remove(getNavigatorMini());
		if (getFileInfo() != null)
			ft.remove(getFileInfo());
		if (getFolderChooser() != null)
			ft.remove(getFolderChooser());
		if(getHomeScreen() != null)
			ft.remove(getHomeScreen());

		if(getHomeScreen() != null)
			ft.remove(getHomeScreen());

		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.commitAllowingStateLoss();
	}


	// Rejects null and zip items (ext type 23) and, during server management, any file not yet
	// downloaded; folders and downloaded files pass. Every rejection except null shows a toast.
	private boolean checkShareItemEnable(FmFileItem item) {
		if(item == null)
			return false;

		if(item.getFileExtType() == 23) {
			Toast.makeText(mActivity, mActivity.getString(R.string.notSupportZipFile), Toast.LENGTH_SHORT).show();
			return false;
		}

		if(!item.isFolder() && !item.isDownload) {
			if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
				Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		return true;
	}


	// Fragment transactions target the drawer manager's content layout when it exists, otherwise
	// mContent.
	public int getContentId() {
		return mDrawerHelper != null ? mDrawerHelper.getContentLayoutId() : mContent.getId();
	}


    protected boolean isDrawerOpened() {
        if (mDrawerHelper != null) {
            return mDrawerHelper.isDrawerOpened();
        } else {
            return mDrawerLayout.isDrawerOpen(Gravity.START);
        }
    }


    // The right drawer is always on mDrawerLayout, whatever manages the left one.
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


    // In touch mode the content follows the left drawer: a 300 px navigator at offset 0.5 shifts
    // the content 150 px.
    protected void onDrawerSlide(float nSlideOffset) {
        if (mDrawerLayout.isEnableTouch() && mDrawerLayout.isDrawerVisible(Gravity.START)) {
            float fTranslation = mNavigator.getWidth() * nSlideOffset;
            mContent.setTranslationX(fTranslation);
        }
        mFragmentBinder.onNavigatorSlide(nSlideOffset);
    }


    // Right-panel opens are ignored here, so only the navigator hides the keyboard and sends open
    // notifications.
    protected void onDrawerOpened(View v) {
        if (!v.equals(mRightPanel)) {
            DeviceUtil.hideSoftKeyboard(mActivity);
            mActionBarMgr.onNavigatorOpened();
            mFragmentBinder.onNavigatorOpened();
        }
    }


    // Closes on either side hide the keyboard and notify the action bar and fragments.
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
        // Fragments call this when attached. The binder records them under their tag and the
        // matching listener is set, so the getters return them from now on; binding the home
        // screen also refreshes the toolbar. Returns this controller as the fragment's channel.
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
        // Unbinding the folder chooser reopens file info for the item it was launched from, then
        // clears that return item.
        mFragmentBinder.unbindFragment(tag, fragment);

        if (tag.equals(FmtHomeFolderChooser.TAG) && mStatus.getReturnToFileInfoItem() != null) {
            openFileInfo(mStatus.getReturnToFileInfoItem());
            mStatus.setReturnToFileInfoItem(null);
        }
    }


    // Exposes the shared status object itself, so callers' changes go straight to mStatus.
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

    // Without a bound file browser, action mode is reported off.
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
        // Visibility is the only signal; the fragment may still be attached during the close
        // animation.
        return mMessage.getVisibility() == View.VISIBLE;
    }


    @Override
    public boolean isMessagePanelFullMode() {
        // Full mode is signalled by the message frame's tag string FULL; drawer locking decisions
        // in several methods depend on it.
        return  mMessage.getTag().toString().equals("FULL");
    }


    @Override
    public boolean isTutorialShow() {
        // True while any dialog that must not be overlapped is up; announcement, reward and coupon
        // dialogs queue themselves when this or willTutorialShow is true.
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


    // With no file browser bound, no tutorial is pending.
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
        // Drive properties always come from the FileBrowser drive, whatever storage is on screen.
        return mHelper.getDrive(EStorageType.FileBrowser).getDriveProperty();
    }


    // With force, or when the drive has loaded nothing yet, the drive refreshes from the server;
    // otherwise it lists the top of the storage stack, or the root when the stack is empty. On 0
    // the list is sent; on 3, offline or server management shows the cached root list, otherwise a
    // loading indicator appears if nothing was loaded; other codes go to errorResult.
    @Override
    public void refreshCurrentStorage(boolean force) {
        if (mStatus == null || mStatus.getStorageType().equals(EStorageType.Unknown))
            return;

        PODrive drive = mHelper.getDrive(getUIStatus().getStorageType());
        if (drive == null) {
            Log.w("KJS", "[UIHomeController] refresh storage fail, current storage is " + mStatus.getStorageType());
            return;
        }

        int result;
        ArrayList<FmFileItem> stackList = getUIStatus().getStorageStack();
        // Starred times are synced before every server refresh.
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
            // Offline: the cached root list is shown with a network error toast instead of a
            // loading indicator that would not finish.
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


    // Skipped during server management. Results arrive through OnAccountResultUserInfo and the
    // other account callbacks; non-consumable info is requested only for users who see ads.
    @Override
    public void requestPoAccountInfo() {
        boolean bManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
        if (bManagement) {
            return;
        }

        PoLinkUserInfo.getInstance().requestUserInfo();
        PoLinkUserInfo.getInstance().requestUserPortrait();       // Portrait 갱신

        PoLinkUserInfo.getInstance().requestLandingType();
        if (PoLinkUserInfo.getInstance().isAdDoNotShowUser() == false) {

            PoLinkUserInfo.getInstance().requestNonConsumableInfo();
        }
    }


    // Results arrive in OnAccountResultRecentPremiumExpiryInfo; skipped during server management.
    private void requestLastPaymentInfo() {
        boolean bManagement = PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement();
        if (bManagement) {
            return;
        }
        PoLinkUserInfo.getInstance().requestRecentPremiumExpiryInfo();
    }


    // Online and not under management: registers a new push id when needed, otherwise fetches
    // device info, whose result can still correct the push id, device name and device id in
    // OnAccountResultCurrentDeviceInfo.
    private void restorePushId() {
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


    // Reports the inbox auto-sync setting once. The sent flag is set only after a request goes
    // out, so offline or maintenance launches try again on a later start.
    private void checkAutoSyncOptionSended() {
        boolean bSended = PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref",
                "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED");
        if (!bSended) {
            if (DeviceUtil.isNetworkEnable(mActivity) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                boolean bEnable = pref.getBoolean("KeyUseAutoInBoxSynchronize", false);

                PoLinkHttpInterface.getInstance().IHttpAccountSettingAutoSync(bEnable);
                PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(), "PoLink_COMMON_pref", "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED", true);
            }
        }
    }


    // Builds a request with the current time formatted as yyyyMMdd'T'HHmm, a server language code
    // and a packed app version, sends it, then clears the pending-announcement preferences.
    // Results arrive in OnHttpAnnounceResult.
    private void requestAnnounceList (boolean isPush, int nAnounceId) {
        if(DeviceUtil.isExistMegaStudyApp(mActivity))
            return;

        PoRequestAnnounceData announceData = new PoRequestAnnounceData();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmm", Locale.US);
        String date = dateFormat.format(new Date());
        String language ;
        Locale locale = mActivity.getResources().getConfiguration().locale;
        // Locale to language code: fixed codes for the listed locales, zhCN also when DeviceUtil
        // reports China, and otherwise the raw language, so Locale("nl") gives "nl".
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
            language = locale.getLanguage();
        }



        int version = 0;
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            String name = packageInfo.versionName; //ex: 6.4.0, 6.4.1...

            // Version packing: major * 1,000,000 + minor * 1,000 + patch, so "6.4.1" gives
            // 6,004,001.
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

        PoLinkHttpInterface.getInstance().setOnHttpAnnounceResultListener(this);
        // A positive id on a push request fetches that single announcement; anything else requests
        // the list.
        if (isPush && nAnounceId > 0) {
            PoLinkHttpInterface.getInstance().IHttpAnnouncementGet(announceData);
        }

        else {
            PoLinkHttpInterface.getInstance().IHttpAnnouncementList(announceData);
        }
        // Announce 요청 플래그 초기화
        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
        PreferencesUtil.setAppPreferencesInt (mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
        PreferencesUtil.setAppPreferencesInt (mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);



    }


    // Keeps the navigator's selected storage in step with the status after each storage change.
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
        // Closes both drawers, records Home as used and last accessed, clears the stack and swaps
        // in the home screen. One installed-app check blocks it with a toast instead.
        if(DeviceUtil.isExistMegaStudyApp(mActivity)) {
            String strAddCloud = mActivity.getString(R.string.mega_study_add_cloud_toast);
            Toast.makeText(mActivity, strAddCloud, Toast.LENGTH_SHORT).show();
            return;
        }

        closeDrawer();
        closeRightDrawer();

        PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);

        EStorageType.setLastAccessStorage(EStorageType.Home);
        mStatus.setStorageType(EStorageType.Home);
        mStatus.clearStorageStack();

        openHomeScreen();

        PoHomeLogMgr.getInstance().recordPageEvent("Home");
    }


    // Central storage switch. Storage permission is requested first, and onPermissionResultSuccess
    // re-enters this method with the same arguments (what=2). Cloud types check the login and
    // switch only when already logged in; otherwise the login flow ends in OnLoginNotify. USB on M
    // and later goes through the system document picker.
    @Override
    public void onClickStorage(EStorageType type, Account account, boolean bShowImportMsg) {

        PermissionInfo permissionInfo = new PermissionInfo();
        permissionInfo.what = 2;
        permissionInfo.storageType = type;
        permissionInfo.obj1 = account;
        permissionInfo.bArg1 = bShowImportMsg;
        permissionInfo.bUseCustomDlg = false;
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
        // bShowImportMsg marks a cloud import from the add-cloud dialog; such visits are logged as
        // clicks and do not become the last accessed storage.
        recordStoragePageEvent(type, bShowImportMsg);
        if (type.isCloudDriveType()) {
            // check ID/PW
            bCloudLogin = !mCloudLoginManager.checkAccount(type.toString(), account, bShowImportMsg);
            type.setCloudAccount(account);
        }

        if(!bShowImportMsg)
            EStorageType.setLastAccessStorage(type);

        // USB goes through the system picker, after a one-time guide dialog; the picked file
        // returns on request 11000.
        if(type.equals(EStorageType.USB) && DeviceUtil.checkEnableVersion(Build.VERSION_CODES.M)) { // SAF
            if (PreferencesUtil.getAppPreferencesBool( mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG" , false)) {
                doSAF();
            } else {
                showOTGGuideDialog();
            }
            return;
        }

        // Status is set before loadDrive.
        if (bCloudLogin == false) {
            mStatus.setStorageType(type);
            loadDrive(type);
            openFileBrowser(bCloudLogin);
        }

    }

    // The scanner is created on first use and reused.
    private void doSAF() {
        if(mUSBStorageScanner == null)
            mUSBStorageScanner = new USBStorageScanner( CommonContext.getApplicationContext() );

        mUSBStorageScanner.startSAF(mActivity);
    }


    // Only the listed storages get a page name. Cloud imports log a click with the cloud's log
    // name, and any other storage logs nothing.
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
                String cloudStorageLogName = PoHomeLogMgr.getInstance().getCloudStorageLogName(type);
                if (bShowImportMsg) {
                    PoHomeLogMgr.getInstance().recordClickEvent("CloudImport", cloudStorageLogName);
                } else {
                    PoHomeLogMgr.getInstance().recordPageEvent(cloudStorageLogName);
                }
                break;

            default:
                break;
        }
    }


    /**
     * The drive of the given storage type is reset. The stack is then cleared so the browser
     * starts at the root.
     */
    private void loadDrive(EStorageType type) {
        // 스토리지 초기화.
        PODrive drive = mHelper.getDrive(type);
        // The drive is reset to its initial path before the status switches, so the next listing
        // starts at the root.
        drive.requestInitPath();
        drive.updateOperatorStatus();
        // Closing both drawers here makes every storage switch land on the content.
        closeDrawer();
        closeRightDrawer();

        mStatus.setStorageType(type);
        mStatus.clearStorageStack();
    }


    // Voice memo files are only supported in the Korean locale
    private boolean checkSupportVmemo(FmFileItem item) {
        boolean supported;
        // Outside the Korean locale a voice memo shows a dialog and returns false; every other
        // item returns true.
        if (!DeviceUtil.isLocaleKorea(mActivity) && item.isVMemoFileType()) {
            DlgFactory.createDefaultDialog(mActivity, null, 0, mActivity.getString(R.string.voice_memo_support_korea),
                    mActivity.getString(R.string.confirm), null, null, true, null).show();
            supported = false;
        } else {
            supported = true;
        }
        return supported;
    }


    // Manual sync. Under server management or offline it redisplays the cached root list with a
    // notice; otherwise it syncs everything and warns when usage is exceeded and a reminder is
    // due.
    @Override
    public void onClickSynchronize() {
        PODrive drive = mHelper.getDrive(mStatus.getStorageType());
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
        if (PoLinkUserInfo.getInstance().isContentUsageExceed() && PoLinkDriveUtil.isSyncEventRemind(mActivity)) {
            showUsageExceedWarningDialog(true);
        }
    }


    @Override
    public void onClickFileItem(FmFileItem item) {
        // Entry for list taps. Null shows a service toast; opening a file closes the message
        // panel; undownloaded files are refused during management; voice memos are locale-checked;
        // everything else goes to excuteFileItem with a null drive.
        LeoAction.LeoLog("onClickFileItem");
        if (item == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!item.isFolder() && isMessageShow()) {
            closeMessage();
        }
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


    // Handles a cowork lookup for an opened share. With code 0: unverified users on a private
    // share must verify first; a denied share with a reason asks the team operator, answered in
    // OnTeamPlanGetExternalInfo; outsiders get an authority request; everyone else opens it. 200
    // shows a not-found toast, 500 and 209 a no-authority dialog, other codes nothing.
    @Override
    public void onShareFileItemEvent(PoResultCoworkGet result) {
        if (result.resultCode == 0) {
            if (PoLinkUserInfo.getInstance().getUserData().userStatus
                    == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED && isShareValidUser(result)
                    && result.work.publicAuthority == 0) {
                mNotVerifyDialog = DlgFactory.createNotVerifyDialog(mActivity, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean isPositive, boolean isCheck, boolean isCheck2, int button) {
                        if (isPositive) {
                            PoLinkServiceUtil.sendVerifyMail(UIHomeController.this.mActivity, UIHomeController.this);
                        }
                        UIHomeController.this.mNotVerifyDialog.hide();
                    }
                });
                mNotVerifyDialog.show();
                return;
            }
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
            // After opening, the item's read link is requested on the CoworkShare drive and a
            // refresh is marked for the next resume.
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


    // Home cards carry their origin: POLINK items use FileBrowser, RECENT and LOCAL use Recent,
    // NEW_SHARE uses CoworkShare, and anything else passes a null drive.
    @Override
    public void onClickHomeFileItem(FmFileItem item) {
        PODrive drive;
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


    // Sets the INFO command with a one-item selection before opening file info, resetting through
    // NONE and clearing the selection first so an earlier selection is dropped.
    @Override
    public void onClickHomeFileItemInfo(FmFileItem item) {
        ArrayList<FmFileItem> list = new ArrayList<>();
        list.add(item);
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


    // A Pro request from a smart-service user who is not a coupon user goes to the external
    // payment web page; every other case uses the in-app upgrade page.
    @Override
    public void onClickUpgradeSmart(boolean isPro) {
        if (isPro) {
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


    // Restores the storage saved when zip preview began and reopens a file browser for it.
    @Override
    public void onZipModeFinished() {
        mStatus.setStorageType(mStatus.getPreStorageType());
        closeDrawer();
        closeRightDrawer();
        openFileBrowser(false);
    }


    // Preview order: reset the zip drive, show a zip browser, remember the prior storage (not when
    // already in Zip, so nested previews keep the original), switch the status to Zip, then start
    // preview. A return of 18 shows loading.
    private void executeZipPreview(String zipPath) {
        PODrive drive = mHelper.getDrive(EStorageType.Zip);
        drive.requestInitPath();
        openZipFileBrowser();
        if (mStatus.getStorageType() != EStorageType.Zip) {
            mStatus.setPreStorageType(mStatus.getStorageType());
        }
        mStatus.setStorageType(drive.getStorageType());
        closeDrawer();
        closeRightDrawer();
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


    // Shows transfer progress for the drive of the storage on screen.
    @Override
    public void showProgress() {
        EStorageType storageType = getUIStatus().getStorageType();
        showDownloadProgress(mHelper.getDrive(storageType));
    }


    // Types 0 to 2 open template selection, whose success on 4000 closes the message panel; types
    // 3 to 6 create a blank document only when checkUsage allows; any other value does nothing.
    @Override
    public void onClickNewDocument(int docType) {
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


    public void onClickverifyMail() {
        PoLinkServiceUtil.sendVerifyMail(mActivity, this);
    }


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


    // Before a forced refresh of FileBrowser with exceeded usage, the warning shows at most once
    // per interval: 1,800,000 ms on verify servers and 86,400,000 ms otherwise. Shown 40 minutes
    // ago on a verify server, it shows again.
    @Override
    public void onSwipeRefresh() {
        if (mStatus.getStorageType() == EStorageType.FileBrowser && PoLinkUserInfo.getInstance().isContentUsageExceed()
                && PoLinkDriveUtil.isSyncEventRemind(mActivity)) {
            long lastShowTime = PreferencesUtil.getAppPreferencesLong(mActivity, "PoLink_COMMON_pref",
                    "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", 0L);
            // Verify servers remind every 30 minutes, others once a day
            if (System.currentTimeMillis() - lastShowTime
                    > (POCloudConfig.getServerType(CommonContext.getApplicationContext())
                    != HttpDefine.PoHttpServerType.VERIFY_SERVER
                    && POCloudConfig.getServerType(CommonContext.getApplicationContext())
                    != HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER ? 86400000 : 1800000)) {
                PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref",
                        "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME", System.currentTimeMillis());
                showUsageExceedWarningDialog(true);
            }
        }
        refreshCurrentStorage(true);
    }


    // Sync progress in the navigator stops only while the navigator is open.
    public void HideHomeProgressLoding() {
        if (getNavigator() != null && isNavigationShow()) {
            getNavigator().StopSyncProgressArea();
        }
    }


    // Passes the last notice time and flag from OnHttpLastNotify; results come back on request
    // 1000.
    @Override
    public void onClickSetting() {
        Intent intent = new Intent(mActivity, ActPOSetting.class);
        intent.putExtra("EXTRA_NOTIFY_TIME", mLastNotifyTime);
        intent.putExtra("EXTRA_ENABLE_NOTIFY", misEnableNotify);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, 1000);
    }


    // The reserved view value is passed to settings, for example 1000 or 3000 from landing ids 30
    // and 32.
    private void showSetting(int reservedView) {
        Intent intent = new Intent(mActivity, ActPOSetting.class);
        intent.putExtra("EXTRA_RESERVED_VIEW", reservedView);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, 1000);
    }


    // No-op when the type is unchanged. NewShare needs network since it reloads: the group sort
    // maps to 1 and every other sort to 0 on that drive, and only NewShare forces a server
    // refresh.
    @Override
    public void onClickSortType(ESortType type) {
        if (mStatus.getSortType().equals(type)) {
            return;
        }
        boolean isNewShare = mStatus.getStorageType().equals(EStorageType.NewShare);
        boolean isDownload = false;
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
        refreshCurrentStorage(isDownload);
    }


    @Override
    public void onClickFolder(FmFileItem item) {
        onClickFileItem(item);
    }


    // Same dispatch as the share handlers, but only 20 triggers a download and no refresh is
    // marked.
    public void onClickSearchItem(PODrive drive, FmFileItem item) {
        int result = drive.requestExcute(mActivity, item);
        if (result == 0) {
            sendFileList(drive, drive.getFileList());
            if (isMessageShow()) {
                closeMessage();
            }
        } else if (result == 3) {
            if (getFileBrowser() != null) {
                getFileBrowser().showLoading();
            }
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


    // Search runs in its own activity with the storage name as an extra; the picked item returns
    // on request 3000.
    @Override
    public void onClickSearch() {
        EStorageType storageType = getUIStatus().getStorageType();
        Intent intent = new Intent(mActivity, ActFileSearch.class);
        String storageName = storageType.toString();
        LeoAction.LeoLog(storageName);
        intent.putExtra("kEY_STORAGE_TYPE", storageName);
        mActivity.startActivityForResult(intent, 3000);
    }


    // Switches to FileBrowser and records it as the last accessed storage.
    @Override
    public void onClickSearchDescription() {
        EStorageType.setLastAccessStorage(EStorageType.FileBrowser);
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }


    // Same switch as onClickSearchDescription, but the last accessed storage is left unchanged.
    @Override
    public void onClickOrganizeDoc() {
        mStatus.setStorageType(EStorageType.FileBrowser);
        loadDrive(EStorageType.FileBrowser);
        openFileBrowser(false);
    }


    // Opens the payment screen with type 2 and source FileBrowser; logValue goes to the payment
    // event log.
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


    // Switches to Recent and records it as the last accessed storage; onClickMoreShare does the
    // same for CoworkShare.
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


    // Offline guests get a warning toast, and a failed service connection check stops here before
    // the account screen opens.
    @Override
    public void onClickUserInfo() {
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


    // Users with temporary status are sent to change their email instead of to the PC induce
    // screen.
    @Override
    public void onClickPcConnect(String entryPath) {
        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            return;
        }
        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
            return;
        }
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


    // The host depends on whether the production server is in use, and entryPath is appended as a
    // query value.
    @Override
    public void onClickPcInstallPage(String entryPath) {
        String url = (!PoLinkServiceUtil.isProductionServer() ? "https://verify-cloud.docs-vendor.example"
                : "https://www.docs-vendor.example") + "/install?var1=" + entryPath;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mActivity.startActivity(intent);
    }


    // Premium users see a close-only information dialog; others get an upgrade button that opens
    // payment. Shows, clicks and cancels are all logged.
    @Override
    public void onClickCategory(){
        String title;
        String text;
        String positive;
        String negative;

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
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PoHomeLogMgr.getInstance().recordPageEvent();
            }
        });
        dialog.show();
    }


    // Blocked by one installed-app check or by missing network; otherwise the add-cloud dialog
    // picks the storage.
    @Override
    public void onClickAddCloud()
    {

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


    // Guest login switch; the result returns on request 13000.
    @Override
    public void onClickLoginInduce() {
        PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
    }


    // Formats today and parses it back to drop the time, then compares with a fixed cutoff string;
    // true on or after the cutoff, false before it or on a parse error.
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


    // Shows at most one notice per controller: after the cutoff when an id was entered, or before
    // it when none was, each with its own do-not-show-again preference. Other combinations, or a
    // set preference, return without setting the shown flag.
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
                        if(positive) {
                            // Confirm on the post-cutoff notice sends the user to the home screen.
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

        mIsShowUCloudPopup = true;
    }


    @Override
    public void onClickPremium() {
        AppCompatActivity activity = mActivity;
        LeoAction.actionIntentPurchaseMain(activity);
        ActionFirebaseLogs.clickBtnMenuUpPre(activity);
    }


    // True for storages that need a runtime permission: GoogleDrive, SDCard, ExtSdcard,
    // SdcardFolderChooser and USB.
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


    // Storages that need no permission pass at once.
    private boolean checkPermission(PermissionInfo permissionInfo, EStorageType eStorageType)
    {
        if( checkStoragePermission(eStorageType) == false )
        {
            return true;
        }
        return checkPermission(permissionInfo);
    }


    // Returns false without asking while auto-restore files exist, so storage switches wait for
    // the restore. GoogleDrive asks for GET_ACCOUNTS and everything else for
    // WRITE_EXTERNAL_STORAGE.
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


    // Skipped when restore files exist; a BadTokenException from a window that is no longer valid
    // is caught and printed.
    private void showSetPwDlg(String strPW)
    {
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


    // Asks for storage permission (what=0) unless this field's outer action is one of the listed
    // document-view actions.
    private void inItCheckPermission()
    {

        if (mOuterAppData == null
                || (mOuterAppData != null && mOuterAppData.getAction() != UIOuterAppData.ACTION_COWORK_SHARE_DOCUMENT_VIEW && mOuterAppData.getAction() != UIOuterAppData.ACTION_DOCUMENT_VIEW
                        && mOuterAppData.getAction() != UIOuterAppData.ACTION_SHARE_DOCUMENT_VIEW && mOuterAppData.getAction() != UIOuterAppData.ACTION_WEBLINK_DOCUMENT_VIEW
                        && mOuterAppData.getAction() != UIOuterAppData.ACTION_COWORK_SHARE_DOCUMENT_VIEW)) {

            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.what = 0;
            checkPermission(permissionInfo);
        }
    }


    // Resets to NONE, clears the selection, sets ZIPEXTRACT and opens the folder chooser to pick a
    // destination.
    @Override
    public void onClickZipExtract()
    {
        getUIStatus().setCmdType(EFileCommand.NONE);
        getUIStatus().clearSelectedFileList();
        getUIStatus().setCmdType(EFileCommand.ZIPEXTRACT);
        openFolderChooser(null, EFileCommand.ZIPEXTRACT);
    }


    // Loading shows only when the drive reports the encoding change.
    @Override
    public void onZipEncodingChanged(int nEncodingIndex)
    {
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
        // The first-success block runs once per status, guarded by isUserinfoCheck. Restore files
        // take priority; otherwise a first Android start shows password setup, or permissions,
        // announcements and, for levels 1 and 3, last payment info are requested. Navigator and
        // home UI update on every call.
        if (userinfo.resultCode == 0 && getUIStatus().isUserinfoCheck() != true) {

            getUIStatus().setUserinfocheck(true);

            // 복원받을 파일이 있으면, 비밀번호 설정 팝업을 안띄우구 우선 복원받자.
            if( !hasAutoRestoreFile() ) {
                // set Password Dialog...
                if (userinfo.androidStart) {
                    showSetPwDlg(null);
                } else {

                    inItCheckPermission();

                    boolean bNeedRequestDeepLinkId = false;
                    int nAnnounceId = 0;
                    // Landing ids 5 and 23 from the outer data make the announcement request fetch
                    // a single id.
                    if (mOuterAppData != null) {
                        if (mOuterAppData.getLandingId() == 5
                                || mOuterAppData.getLandingId() == 23) {
                            bNeedRequestDeepLinkId = true;
                        }
                        mPushType = mOuterAppData.getLandingId();
                        nAnnounceId = mOuterAppData.getAnnounceId();
                    }

                    requestAnnounceList(bNeedRequestDeepLinkId, nAnnounceId);
                    if (userinfo.level == 1 || userinfo.level == 3)
                        requestLastPaymentInfo();
                }
            }

            updateHomeInAppData();

            // For Email Save Field
            if(!PoLinkUserInfo.getInstance().isGuestUser()) {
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

            // Error handling for the result code runs only when the navigator is bound.
            PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), userinfo.resultCode);
        }

        updateHomeUserData();
    }


    // Only a successful push id update is acted on: it clears the re-register flag so
    // restorePushId fetches device info next time.
    @Override
    public void OnAccountResult(PoAccountResultData result) {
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


    // Downgrade info shows only for request type 36 results that are expired and not hidden.
    @Override
    public void OnAccountResultRecentPremiumExpiryInfo( PoAccountResultPremiumExpiryData data )
    {
        if( data.resultCode == 0 &&
                data.requestData.subCategoryCode == 36 &&
                data.hide == false &&
                data.expired == true )
        {
            showDowngradeInfo( data );
        }
    }


    // If request 14 fails while the user-info check flag is unset, the flag is set and permissions
    // are requested, so startup still asks for access.
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int nReturn, String strResult)
    {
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
                // An empty or literal "null" push id on the server is replaced with this device's
                // registration id.
                PoLinkHttpInterface.getInstance().IHttpAccountUpdatePushId(PushNotificationManager.getInstance().getRegistrationPushId(CommonContext.getApplicationContext()));
            }
            // An empty or default device name is replaced with Build.MODEL.
            if(TextUtils.isEmpty(device.deviceName)|| device.deviceName.equalsIgnoreCase("POLARIS for androidphone") || device.deviceName.equalsIgnoreCase("POLARIS for androidpad"))
            {
                PoLinkHttpInterface.getInstance().IHttpAccountUpdateDeviceName(Build.MODEL);
            }

            // 단말정보의 디바이스아이디 보정
            if ( !TextUtils.isEmpty(device.deviceId) )
            {
                // When the legacy id hashes to a default serial, the server id is changed to the
                // current id's hash if it equals the legacy hash or differs from the current one.
                String strDeviceIdMD5 = PoEncoder.makeMD5(PoLinkServiceUtil.getOldDeviceId()); //레거시 단말 ID
                String strDevice_Id = PoEncoder.makeMD5(PoLinkServiceUtil.getDeviceId(mActivity));			//현재 단말 ID
                String strAndroid_DEFAULT_SERIAL_MD5 = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL);
                String strAndroid_DEFAULT_SERIAL_UNKNOWN_MD5 = PoEncoder.makeMD5(PoLinkServiceUtil.ANDROID_DEFAULT_SERIAL_UNKNOWN);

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


    // Stops at the first upgrade-by-payment or coupon click set; finding one requests payment
    // history, whose answer in OnPaymentResult builds the reward dialog.
    @Override
    public void OnAccountResultUserAction(PoAccountResultUserActionData data) {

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


    // A user status change while a share storage is showing reloads that storage and reopens the
    // browser; the welcome page check runs on every change.
    @Override
    public void onAccountUserInfoModified( PoLinkUserInfoData previousData, PoLinkUserInfoData changedData ) {
        if( (   getUIStatus().getStorageType().equals( EStorageType.NewShare ) ||
                getUIStatus().getStorageType().equals( EStorageType.CoworkShare ) ) && !previousData.userStatus.equals( changedData.userStatus ) ) {
            loadDrive( getUIStatus().getStorageType() );
            openFileBrowser( false );
        }
        showWelcomePremiumPage();
    }


    // Only the pcoffice mail result is handled: success shows a toast with the user's email,
    // failure goes to the response error handler.
    @Override
    public void OnHttpSendMailResult(PoResultSendMailData data) {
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



    // Success with items: push type 23 opens the first announcement's text in a web view;
    // otherwise every item is converted and showAppNotice shows the last. Failures of request type
    // 3 map 1800 to the coupon-expired dialog and 1003 to a message.
    @Override
    public void OnHttpAnnounceResult(PoAnnounceResultData data)
    {
        if (data.resultCode == 0)
        {
            if (data.list == null || data.list.isEmpty())    return;

            UIAnnounceList announceList = new UIAnnounceList();
            if (mPushType == 23)
            {
                // 특정 공지를 웹뷰로 표시
                String announcement = data.list.get(0).announcement;
                if (!TextUtils.isEmpty(announcement))
                {
                    Intent intent = new Intent(mActivity, ActPOSettingWebView.class);
                    intent.putExtra(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_NOTICE.toString());
                    intent.putExtra(ActPOSettingWebView.KEY_SPECIFIC_ANNOUNCEMEN, announcement);
                    mActivity.startActivity(intent);
                }
            }
            else
            {
                for (PoAnnounceResultData.AnnouncementDTO dto : data.list)
                {
                    UIAnnounceData announceData = new UIAnnounceData();
                    announceData.setType(dto.type);
                    announceData.setId(dto.id);
                    announceData.setStartDate(dto.startDate);
                    announceData.setStartTime(dto.startTime);
                    announceData.setEndDate(dto.endDate);
                    announceData.setEndTime(dto.endTime);
                    announceData.setAnnouncement(dto.announcement);
                    announceData.setTitle(dto.title);
                    announceData.setLaddingPage(dto.landingPage);
                    announceData.setLandingPageUrl(dto.landingPageUrl);
                    announceList.addAnnounce(announceData);
                }
                showAppNotice(announceList.getList());
            }
        }
        else if (data.requestData.subCategoryCode == 3)
        {
            if (data.resultCode == 1800)
            {
                showAnnounceCouponExpired();
            }
            else if (data.resultCode == 1003)
            {
                DlgFactory.createDefaultDialog(
                        mActivity,
                        null,
                        0,
                        mActivity.getResources().getString(R.string.announce_web_result_1003),
                        mActivity.getResources().getString(R.string.confirm),
                        null,
                        null,
                        true,
                        null).show();
            }
        }
    }


    // Request type 1 failures are ignored, type 3 clears the notice flag, and others go to the
    // generic HTTP error handler.
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int result)
    {
        if (requestData.subCategoryCode == 1)    return;

        if (requestData.subCategoryCode == 3)
            misEnableNotify = false;
        else
            PoLinkResponseErrorHandler.getInstance().handleHttpError(CommonContext.getFmActivity(), result);
    }


    // Created once and reused across extractions.
    private void showZipExtractProgress()
    {
        if (mExtractProgressDialog == null)
        {
            mExtractProgressDialog = new AppCompatProgressDialog(mActivity, DlgFactory.getDefaultAlertDialogStyle(mActivity));
            mExtractProgressDialog.setTitle(mActivity.getText(R.string.string_progress_app_name_version));
            mExtractProgressDialog.setMessage(mActivity.getText(R.string.string_filemanager_context_extract_with_filename));
        }
        mExtractProgressDialog.show();
    }


    /**
     * 이벤트가 발생한 Drive로부터, 파일 리스트를 위해, 받은 메시지
     * @param drive 이벤트가 발생한 Drive(PODrive의 하위클래스)
     * @param msgType 메시지 종류
	 * @param obj	메시지에 필요한 정보를 가지고 있는 Object
     */
	@Override
	public void sendDriveMsg(final PODrive drive, int msgType, Object obj)
    {
        // Message 1002 for the storage on screen falls back to FileBrowser with an empty stack and
        // reopens the browser if one is bound; 1002 then still reaches the superclass through the
        // default case.
        if (drive.getStorageType().equals(getUIStatus().getStorageType()) && (msgType == 1002))
        {
            mStatus.setStorageType(EStorageType.FileBrowser);
            mStatus.clearStorageStack();

            if (getFileBrowser() != null) openFileBrowser(false);
        }

		switch (msgType)
		{
		// 1000, 1001 and 1003 only refresh home user data.
		case 1000:
		case 1001:
		case 1003:
            updateHomeUserData();
			break;

        // 1004 carries the item that needs first-open confirmation; it is kept in
        // mFileItemForConfirm for recreation.
        case 1004:
            mFileItemForConfirm = (FmFileItem) obj;
            showFileOpenConfirmDialog(drive, mFileItemForConfirm);
            break;

        // 1005: with file info open, both drawers close; otherwise a no-authority dialog shows and
        // progress hides. The pending refresh is dropped in both cases.
        case 1005:
            Log.i("KJS", "sendDriveMsg : MSG_SHARE_CANCELED");
            if (getFileInfo() != null) {
                closeDrawer();
                closeRightDrawer();
            } else {
                DlgFactory.createDefaultDialog(
                        mActivity,
                        mActivity.getString(R.string.noAuthority),
                        Gravity.NO_GRAVITY,
                        mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                        mActivity.getString( android.R.string.ok),
                        null,
                        null,
                        false,
                        null).show();

                hideProgress();
            }

            mNeedToRefresh = false;
            
            break;

        // 1006 always shows the no-authority dialog and drops the pending refresh.
        case 1006:
            Log.i("KJS", "sendDriveMsg : MSG_FILE_NOT_EXIST");
            DlgFactory.createDefaultDialog(
                    mActivity,
                    mActivity.getString(R.string.noAuthority),
                    Gravity.NO_GRAVITY,
                    mActivity.getString(R.string.failCancelShareOrDeletedDoc),
                    mActivity.getString( android.R.string.ok),
                    null,
                    null,
                    false,
                    null).show();

            mNeedToRefresh = false;

            break;

        // 1008 carries a zip item to preview.
        case 1008:
            executeZipPreview(((FmFileItem) obj).getAbsolutePath());
            break;
        // 1007: the password was wrong, so a toast shows and extract progress closes.
        case 1007:
            String errMsg = mActivity.getString(R.string.bc_err_different_password);
            Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }

            break;
        // 1009: extraction finished. Progress closes, and two seconds later the sync lock is
        // released and the drive syncs.
        case 1009: {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())    mExtractProgressDialog.dismiss();
            mHandler.postDelayed((new Runnable() {
                @Override
                public void run() {
                    PoLinkDriveUtil.setDriveSyncLock(CommonContext.getApplicationContext(), false);
                    PoLinkDriveUtil.synchronizePoDrive(mActivity);
                }
            }), 2000);
            break;
        }
        // 1010 asks for the archive password.
        case 1010:
        {
            showPasswordDialog();
            break;
        }
        // 1022: a generic error also leaves zip mode.
        case 1022:
        {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }
            Toast.makeText(mActivity, mActivity.getString(R.string.string_common_msg_dialog_message_error), Toast.LENGTH_SHORT).show();
            onZipModeFinished();
            break;
        }
        // 1011: unsupported encryption shows a toast and leaves zip mode on.
        case 1011:
        {
            if (mExtractProgressDialog != null && mExtractProgressDialog.isShowing())
            {
                mExtractProgressDialog.dismiss();
            }
            Toast.makeText(mActivity, mActivity.getString(R.string.string_errmsg_unsupported_encryption), Toast.LENGTH_SHORT).show();
            break;
        }
		// All other codes go to IUIController.
		default:
			super.sendDriveMsg(drive, msgType, obj);
			break;
		}
	}


	/** 이벤트가 발생한 Drive로부터, 파일 리스트 정보를 받을 때 사용
	 * @param drive 이벤트가 발생한 Drive(PODrive의 하위클래스)
	 * @param list 가져온 파일 리스트
	 */
	@Override
	public void sendFileList(PODrive drive, ArrayList<FmFileItem> list) {
        // Lists from a drive other than the one on screen are ignored for the browser and info
        // panel. When the folder chooser is open with a target stack, the target drive is executed
        // at the top of that stack and its list shown too.
        if (drive.getStorageType().equals(getUIStatus().getStorageType()))
		{
            updateFileInfoData(list);

			if  ( getFileBrowser() != null )
			{
				FileListSectionListAdapter.HeaderSection[] array = FileUtil.getHeaderSections(list, getUIStatus().getStorageType(), true);
				getFileBrowser().updateFileList(list, array);
                updateToolbar();
			}

			if ( getFolderChooser() != null && mStatus.getTargetStorageStack().size() > 0 ) // folder chooser 가 열려 있음
			{
				PODrive targetDrive = mHelper.getDrive(getUIStatus().getTargetStorageType() );
				if( targetDrive == null )
					return;
				int result = targetDrive.requestExcute(mActivity, mStatus.getTargetStorageStack().get(mStatus.getTargetStorageStack().size() - 1));
				if( result == 0 )
				{
					ArrayList<FmFileItem> targetList = targetDrive.getFileList();
					FileListSectionListAdapter.HeaderSection[] array = FileUtil.getHeaderSections(targetList, getUIStatus().getTargetStorageType(), true);
					getFolderChooser().updateFileList(targetList, targetDrive.getCurrentPath());
				}
			}
		}

        // On Home, any drive's list updates file info, user data and home cards, whichever drive
        // sent it.
        if (getUIStatus().getStorageType() == EStorageType.Home)
        {
            updateFileInfoData(list);
            updateHomeUserData();
            updateHomeFileData(drive);
        }

        // Sync progress in the navigator stops after every list delivery.
        HideHomeProgressLoding();
	}


    // Web search results go straight to the action bar manager.
    @Override
    public void sendWebSearchList(PODrive drive, ArrayList<FmFileItem> list)
    {
        if (mActionBarMgr != null)
        {
            mActionBarMgr.onWebSearchResult(list);
        }
    }


    // Own files refresh share info; for other files the info panel closes when its file is among
    // the canceled ones.
    @Override
    public void sendShareCanceled(PODrive drive, ArrayList<FmFileItem> list)
    {
        if (isMessageShow())        getMessage().updateCurrentScene();

        if (getFileInfo() != null)
        {
            FmFileItem fileItem = getFileInfo().getFileItem();
            if (fileItem.isMyFile)
                getFileInfo().refreshShareInfo();
            else
            {
                for (FmFileItem item : list)
                {
                    if (fileItem.m_strFileId.equals(item.m_strFileId))
                        closeRightPanel();
                }
            }
        }
    }


    @Override
	public void sendShareLoadMore(PODrive drive, int msg)
	{
		FmtHomeFileBrowser fileBrowser = getFileBrowser();
		if ( fileBrowser != null ) fileBrowser.onShareLoadMore();
	}


	@Override
	public void sendShareLoadComplete(PODrive drive, int msg)
	{
        FmtHomeFileBrowser fileBrowser = getFileBrowser();
        if ( fileBrowser != null ) fileBrowser.onShareLoadComplete();
	}


    // Only local file changes force a server refresh of the current storage.
    @Override
    public void sendNeedUpdate(PODrive drive, boolean bLocalFilesUpdated)
    {
        if (bLocalFilesUpdated == true)
        {
            refreshCurrentStorage(true);
        }
    }



	// A folder created in the chooser during move or copy refreshes the main list only when the
	// browser shows that same path.
	@Override
    public void onChooserFolderCreated(String strCurrentPath)
    {
        PODrive drive = mHelper.getDrive( getUIStatus().getStorageType() );

        if( (getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY)) &&
                 drive.getCurrentPath().equals(strCurrentPath) )
            refreshCurrentStorage(false);
    }


    // OnLoginNotifyListener
    @Override
    public boolean OnLoginNotify(String connectCloudStorage, int result, String url)
    {
        // Maps the storage display name to a type, confirms the account, then switches to that
        // storage and records it as last accessed. Only the second name pass sets the guide card
        // preference for AmazonCloud. Returns false on every path.
        if( getNavigator() == null )    return false;

        getNavigator().updateStorageList();
        if( getNavigatorMini() != null )    getNavigatorMini().updateUI();

        EStorageType eType = null;
        if     	(connectCloudStorage.equals("Dropbox"))          eType = EStorageType.DropBox;
        else if (connectCloudStorage.equals("Box"))              eType = EStorageType.Box;
        else if (connectCloudStorage.equals("OneDrive"))         eType = EStorageType.OneDrive;
        else if (connectCloudStorage.equals("ucloud"))           eType = EStorageType.ucloud;
        else if (connectCloudStorage.equals("WebDAV"))           eType = EStorageType.WebDAV;
        else if (connectCloudStorage.equals("SugarSync"))        eType = EStorageType.SugarSync;
        else if (connectCloudStorage.equals("百度云盘"))          eType = EStorageType.Frontia;
        else if (connectCloudStorage.equals("微盘"))              eType = EStorageType.Vdisk;
        else if (connectCloudStorage.equals("Amazon Drive"))     eType = EStorageType.AmazonCloud;

        if(  eType!=null )
        {
            Account account = new Account(result, url, null);
            if(!mCloudLoginManager.checkAccount(connectCloudStorage, account, false))
                return false;

            if     (connectCloudStorage.equals("Dropbox"))          eType = EStorageType.DropBox;
            else if(connectCloudStorage.equals("Box"))              eType = EStorageType.Box;
            else if(connectCloudStorage.equals("ucloud"))           eType = EStorageType.ucloud;
            else if(connectCloudStorage.equals("OneDrive"))         eType = EStorageType.OneDrive;
            else if(connectCloudStorage.equals("WebDAV"))           eType = EStorageType.WebDAV;
            else if(connectCloudStorage.equals("SugarSync"))        eType = EStorageType.SugarSync;
            else if(connectCloudStorage.equals("百度云盘"))          eType = EStorageType.Frontia;
            else if(connectCloudStorage.equals("微盘"))              eType = EStorageType.Vdisk;
            else if(connectCloudStorage.equals("Amazon Drive"))
            {
                eType = EStorageType.AmazonCloud;
                PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.toString(), true);
            }

            if( eType != null )
            {
                eType.setCloudAccount(account);
                loadDrive(eType);
                recordCloudStorageLoginEvent(eType);
                EStorageType.setLastAccessStorage(eType);
            }
            openFileBrowser(false);
            getNavigator().updateStorageSelectState();
        }
        return false;
    }


    // OnLoginNotifyListener
    @Override
    public boolean OnGoogleLoginNotify(String url)
    {
        // The web storage index of the Google Drive name builds the Account; the switch runs one
        // second later on this thread's looper. Returns false on every path.
        if( getNavigator() == null )    return false;

        getNavigator().updateStorageList();
        if( getNavigatorMini() != null )    getNavigatorMini().updateUI();

        Account account=null;
        int result = -1;
        ArrayList<String> wsNameList = WebStorageAPI.getInstance().WSNameList;

        int listSize = wsNameList.size();
        for (int i = 0; i < listSize; i++)
        {
            String name = wsNameList.get(i);
            if (name.equals("Google Drive"))
            {
                result = i;
                break;
            }
        }
        if (result < 0)
            return false;

        account = new Account(result, url, null);
        if( !mCloudLoginManager.checkAccount("Google Drive", account, false) )
            return false;

        EStorageType.GoogleDrive.setCloudAccount(account);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mStatus.setStorageType(EStorageType.GoogleDrive);
                loadDrive(EStorageType.GoogleDrive);
                openFileBrowser(false);
                getNavigator().updateStorageSelectState();
            }
        }, 1000);

        recordCloudStorageLoginEvent(EStorageType.GoogleDrive);
        return false;
    }


    private void recordCloudStorageLoginEvent(EStorageType eType)
    {
        PoHomeLogMgr.getInstance().recordClickEvent(
                "ImportExternalStorage",
                "",
                PoHomeLogMgr.getInstance().getCloudStorageLogName(eType));
    }


    // Falls back to the last storage, or FileBrowser when there is none or it was Home. If opening
    // the browser throws, the current activity is told the WebDAV login failed.
    @Override
    @FixFixFixFixFix
    public void onLoginFail()
    {
        EStorageType lastStorage = EStorageType.getLastAccessStorage();
        if (lastStorage == null || lastStorage.equals(EStorageType.Home))
            lastStorage = EStorageType.FileBrowser;

        loadDrive(lastStorage);
        try
        {
            openFileBrowser(false);
        }
        catch (Exception e)
        {
			((ActNHome)CommonContext.getLifecycleListener().getCurrentActivity()).onWebDavLoginFail();
        }
    }


    // After the base handling, 12 hides loading, and -42 or 2 reset to FileBrowser.
    @Override
    protected void errorResult(int errCode)
    {
        super.errorResult(errCode);
        switch (errCode)
        {
            case 12:
                if (getFileBrowser() != null)
                    getFileBrowser().hideLoading();
                break;

            case -42:
            case 2:
                loadDrive(EStorageType.FileBrowser);
                openFileBrowser(false);
                break;
        }
    }


    // The home screen takes precedence over the file browser for both snackbars.
    @Override
    protected void showSaveDriveSnackBar(boolean bStarred)
    {
        if (bStarred)
        {
            if (getHomeScreen() != null)
                getHomeScreen().showMoveToStarredSnackBar();
            else if (getFileBrowser() != null)
                getFileBrowser().showMoveToStarredSnackBar();
        }
        else
        {
            if (getHomeScreen() != null)
                getHomeScreen().showMoveToInboxSnackBar();
            else if (getFileBrowser() != null)
                getFileBrowser().showMoveToInboxSnackBar();
        }
    }


    // Shows at most one restore dialog; its choices come back through OnRestore and
    // OnSaveRestoreFile.
    public void checkAutoRestore() {
        if (mAutoRestoreDialog != null && mAutoRestoreDialog.isShowing()) {
            return;
        }

        File autoRestoreFile = AutoRestoreUtil.getRestoreFile(mActivity);

        // autosave파일이 있으면 대화상자 띄움.
        if (autoRestoreFile != null) {
            mAutoRestoreDialog = AutoRestoreUtil.createAutoRestoreDlg(autoRestoreFile, mActivity, this);
            mAutoRestoreDialog.show();
        }
    }


    private boolean hasAutoRestoreFile() {

        return AutoRestoreUtil.hasRestoreFiles(mActivity);

    }


    // A report without a file name is marked unconfirmed and stored. Returns true only for a crash
    // not yet marked for upload.
    private boolean hasCrashFileToUserConfirm() {
        SyncErrorReportingData reportDataObj = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
        if(reportDataObj == null) {
            return false;
        }
        if(TextUtils.isEmpty(reportDataObj.fileName)) {
            reportDataObj.userConfirmed = false;
            SyncErrorReportingManager.getInstance().setUserConfirm(reportDataObj);
        }
        return reportDataObj.crashed && !reportDataObj.shouldUpload;
    }


    // Asks whether to send a crash report for the named document. Any button sets shouldUpload so
    // the question is not asked again; confirm records consent and the neutral flag records
    // refusal.
    private void checkCrashFile() {

        final SyncErrorReportingData reportingData = SyncErrorReportingManager.getInstance().getShoudUserConfirmReportData();
        if (reportingData == null) { return; }

        String docName = "";

        if(TextUtils.isEmpty(reportingData.fileName)) {
            reportingData.userConfirmed = false;
            SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
        }

        if(reportingData.crashed && reportingData.shouldUpload == false) {
            docName = reportingData.fileName;

            Dialog dlg = DlgFactory.createCustomDialog(mActivity,
                    mActivity.getString(R.string.string_filemanager_crash_doc_confirm_title),
                    R.drawable.popup_ico_warning,
                    mActivity.getString(R.string.string_filemanager_crash_doc_confirm_message, docName),
                    mActivity.getString(R.string.string_filemanager_context_sendfiles),
                    mActivity.getString(com.google.sample.castcompanionlibrary.R.string.cancel),
                    null, false,
                    new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean isConfirm, boolean isNeutral, boolean isClose, int nType) {
                            reportingData.shouldUpload = true;
                            if (isConfirm) {
                                reportingData.userConfirmed = true;
                                SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
                            } else if(isNeutral) {
                                reportingData.userConfirmed = false;
                                SyncErrorReportingManager.getInstance().setUserConfirm(reportingData);
                            }
                        }
                    }
            );

            // Not cancelable, so only a button closes it.
            dlg.setCancelable(false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            dlg.show();

        }
    }


    // Restored files open through the SDCard drive.
    @Override
    public void OnRestore(FmFileItem targetFileItem) {
        PODrive drive = mHelper.getDrive(EStorageType.SDCard);
        drive.requestExcute(mActivity, targetFileItem);
    }


    // Guests copy to the local guest recovery path through SdcardFolderChooser; signed-in users
    // copy to the drive's Recovery folder through LinkFolderChooser.
    @Override
    public void OnSaveRestoreFile(FmFileItem fileItem) {

        ArrayList<FmFileItem> saveItemList = new ArrayList<FmFileItem>();
        saveItemList.add(fileItem);

        String strDescPath;
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
            strDescPath = FmFileDefine.PO_LINK_GUEST_RECOVERY_PATH;
        } else {
            strDescPath = "PATH://drive/Recovery/";
        }

        PODrive drive = mHelper.getDrive(EStorageType.SDCard);
        if(!PoLinkUserInfo.getInstance().isGuestUser()) {
            drive.requestCopyFile(EStorageType.LinkFolderChooser, saveItemList, strDescPath);
        } else {
            drive.requestCopyFile(EStorageType.SdcardFolderChooser, saveItemList, strDescPath);
        }
    }


    // Notification types 5 and 23 request a single announcement by index; others request the list.
    @Override
    public void onNotificationClick(int pushType, int messageIdx) {
        boolean isShowAnnounce = (pushType == 5 || pushType == 23) ? true : false;
        mPushType = pushType;
        requestAnnounceList(isShowAnnounce, messageIdx);
    }


    // A mount event while viewing ExtSdcard or USB leaves that storage for Recent or Home. Either
    // way the navigator's storage list refreshes two seconds later.
    @Override
    public void onSdCardStatusChanged(boolean isMount) {
        // sd 카드, usb 카드일 경우 상태에 따라 마운트 or 언마운트
        if(isMount && (getUIStatus().getStorageType() == EStorageType.ExtSdcard || getUIStatus().getStorageType() == EStorageType.USB)) {
            if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                onClickStorage(EStorageType.Recent, null, false);
            } else {
                onClickHomeScreen();
                updateToolbar();
            }
        }

        // Navigator 에서도 업데이트.
        new Handler().postDelayed(()->{
            if(getNavigator() != null) {
                getNavigator().updateStorageList();
            }
        }, 2000);
    }


    // Builds reward text from the newest payment. Only valid payments count, and only for users
    // for whom isOrangeUser is false. LGPLAN orders and CPN coupon payments with a non-payment
    // click set show the reward dialog; any other payment stores the generic reward text and
    // returns without showing it.
    @Override
    public void OnPaymentResult(PoResultPaymentData result) {
        if (result.resultCode != 0 || result.requestData.subCategoryCode != 5) { return; }
        if (result.paymentHistoryList.size() < 1) { return; }

        PoPaymentHistoryData paymentHistoryData = result.paymentHistoryList.get(0);

        if (!paymentHistoryData.status.equals("VALID")) { return; }
        if (PoLinkUserInfo.getInstance().isOrangeUser()) { return; }

        if (paymentHistoryData.orderId.contains("LGPLAN") == true && !TextUtils.isEmpty(mStrClickType)
                && !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) { // lgplan 일 경우

            mStrRewardContent = mActivity.getString(R.string.upgrade_preload_by_reward);
            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString();

            // The preload case replaces the click type and deletes the coupon click set on the
            // server.
            PoLinkHttpInterface.getInstance().IHttpUserActionDelete(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString());

        } else if(paymentHistoryData.currency.equals("CPN") && paymentHistoryData.gateType.equals("COUPON") && // 쿠폰일 경우
                !TextUtils.isEmpty(mStrClickType) && !mStrClickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString())) {
            if(paymentHistoryData.productType == null) {
                return;
            }

            // Coupon period: monthly products in whole years use the year text, so 24 months gives
            // 2; other month counts use the month text; yearly products pass the count as years; 0
            // or less uses the generic text.
            boolean bIsMonth = PoLinkServiceUtil.isPaymentHistoryMonth(paymentHistoryData.productType);
            int month = PoLinkServiceUtil.getPaymentHistoryPeriod(paymentHistoryData.productType);

            if(month > 0) {
                if(bIsMonth) {
                    if(month >= 12 && month % 12 == 0) {
                        if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, month/12);
                        } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, month/12);
                        }
                    } else {
                        if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_month, month);
                        } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                            mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_month, month);
                        }
                    }
                } else {
                    if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                        mStrRewardContent = mActivity.getString(R.string.pro_coupon_user_reward_year, month);
                    } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                        mStrRewardContent = mActivity.getString(R.string.smart_coupon_user_reward_year, month);
                    }
                }
            } else {
                if(PoLinkUserInfo.getInstance().isProServiceUser()) {
                    mStrRewardContent = mActivity.getString(R.string.pro_coupon_reward);
                } else if(PoLinkUserInfo.getInstance().isSmartServiceUser()) {
                    mStrRewardContent = mActivity.getString(R.string.smart_coupon_reward);
                }
            }

            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_COUPON.toString();


        } else { // 쿠폰과 홈에 의한 결제 외의 결제

            mStrRewardContent = mActivity.getString(R.string.upgrade_reward);
            mStrClickType = PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PAYMENT.toString();

            return;
        }

        if(TextUtils.isEmpty(mStrRewardContent)) {
            return;
        }

        showRewardDialog(mStrClickType, mStrRewardContent, true);
    }


    // Preload info refreshes the navigator's level banner only while the navigator is open.
    @Override
    public void OnPaymentPreloadInfo(PoPaymentPreloadInfoData result) {
        if(result.resultCode == 0) {
            if(isNavigationShow()) {
                getNavigator().updateInduceLevelBanner();
            }
        }
    }




    // Shows the welcome page once after an upgrade from level 1 to 9 or 8, then records the new
    // level so the check does not match again.
    private void showWelcomePremiumPage(){
        if (mActivity.isDestroyed()) { return; }
        int userLevel = -1;

        if (PoLinkUserInfo.getInstance().getBeforeLevelToChangeLevel() == 1) {
            userLevel = PoLinkUserInfo.getInstance().getUserLevel();
            if (userLevel == 9 || userLevel == 8) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPro", PoLinkUserInfo.getInstance().isProServiceUser());
                bundle.putBoolean("isNewPurchaser", true);

                Intent intent = new ActPOWrapper.Builder(mActivity, 5).setMode(0).setFragmentBundle(bundle).createIntent();

                mActivity.startActivity(intent);

                PoLinkUserInfo.getInstance().setBeforeLevelToChangeLevel(userLevel);
            }
        }
    }


    // Confirm needs a service connection before payment opens; all choices and cancels are logged.
    private void showAnnounceCouponExpired(){
        PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "EventExpire");
        Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.premiumServiceEventExpiredTitle),
                R.drawable.popup_ico_warning, mActivity.getString(R.string.premiumServiceEventExpiredDescription),
                mActivity.getString(R.string.showPremiumService), mActivity.getString(R.string.close), null, true, (isConfirm, isNeutral, isClose, nType) -> {
                    if (isConfirm) {
                        if (!PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
                            return;
                        }
                        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "UpgradeInfo");

                        PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Payment");
                    } else {
                        PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "EventExpire", "Close");
                    }
                }
        );
        dialog.setOnCancelListener(dialogInterface -> {
            PoHomeLogMgr.getInstance().recordPageEvent();
        });
        dialog.show();
    }


    // Shows the last announcement in the list. Restore files suppress it, the permission dialog
    // defers it through mAnnounceData, and a tutorial queues the whole list. Items marked
    // do-not-show-again are skipped. The CTA maps landing pages to upgrade, PC connect, browser,
    // settings or the notice panel, then dismisses.
    public void showAppNotice(ArrayList<UIAnnounceData> announce) {

        // 복원파일 있는 경우 무조건 리턴.
        if(AutoRestoreUtil.hasRestoreFiles(mActivity)) {
            return;
        }

        if(announce != null && announce.size() > 0) {
            UIAnnounceData announceData = announce.get(announce.size()-1);
            if (PermissionManager.getInstance().isShowing()){
                mAnnounceData = announceData;
                return;
            }
            if(isTutorialShow() || willTutorialShow()){
                Log.d("JIDOGOON", "showAppNotice exit");
                Log.d("JIDOGOON", "isTutorialShow = " + isTutorialShow());
                Log.d("JIDOGOON", "willTutorialShow = " + willTutorialShow());
                mHomeDialogQueue.offer(new UIHomeDialog(announce));
                return;
            }
            try {
                if (announceData != null && !announceData.isDoNotShowAgain()) {
                    mAnnounceData = announceData;
                    mDlgAnnounce = (DlgPOAnnounce) DlgFactory.createAnnounceDialog(mActivity, announceData, new DlgPOAnnounce.DlgPoAnnounceListener() {
                        @Override
                        public void onDismiss() {
                            PoHomeLogMgr.getInstance().recordPageEvent();
                        }
                        @Override
                        public void onClickPCInstall(String url) {
                            onClickPcConnect(url);
                        }
                        @Override
                        public void onClickNoticePage() {
                            openMessageNotice(3);
                        }
                        @Override
                        public void onClickNoticeCTA() {
                            UIAnnounceData data = mDlgAnnounce.getAnnounceData();
                            if(data != null) {
                                switch(data.getLandingPage()) {
                                    case 7 :
                                    case 27 :
                                        openUpgradePage(2);
                                        break;
                                    case 9 :
                                    case 21 :
                                        onClickPcConnect("PATH_PUSH");
                                        break;
                                    case 10 :
                                        PoLinkServiceUtil.openUrlInExternalBrowser(data.getLandingPageUrl(), true);
                                        break;
                                    case 26 :
                                        openUpgradePage(1);
                                        break;
                                    case 30 :
                                    case 37 :
                                        showSetting(1000);
                                        break;
                                    case 31 :
                                        openMessageNotice(3);
                                        break;
                                    case 35 :
                                        openUpgradePage(2);
                                        // Landing page 35 also logs a promotion event with a
                                        // locale-specific title.
                                        String title = null;
                                        if(DeviceUtil.isLocaleKorea(mActivity)) {
                                            title = "backtoschool.kr";
                                        } else if(DeviceUtil.isLocaleJapan(mActivity)) {
                                            title = "backtoschool.jp";
                                        } else if(DeviceUtil.isLocaleChina(mActivity)) {
                                            title = "backtoschool.cn";
                                        } else {
                                            title = "backtoschool.en";
                                        }
                                        new PoKinesisLogData().recordPromotionEvent("popup", null, title);
                                        break;
                                    case 39 :
                                        openUpgradePage(0);
                                        break;
                                }
                            }
                            mDlgAnnounce.dismiss();
                        }
                    });
                    mDlgAnnounce.show(mActivity.getSupportFragmentManager(), DlgPOAnnounce.TAG);
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }


    // Re-dispatches each queued dialog by type once no tutorial is visible or pending; each show
    // method may queue again when still blocked.
    @Override
    public void showQueuedDialogs(){
        if(isTutorialShow() || willTutorialShow()){
            Log.d("JIDOGOON","showQueuedDialogs exit");
            Log.d("JIDOGOON","isTutorialShow = " + isTutorialShow());
            Log.d("JIDOGOON","isTutorialShow = " + willTutorialShow());
            return;
        }
        if(mHomeDialogQueue.size() < 1) {
            return;
        }
        Iterator queueIter = mHomeDialogQueue.getCloneIterator();
        UIHomeDialog headDialog = null;
        while(queueIter.hasNext()) {
            headDialog = (UIHomeDialog) queueIter.next();
            switch (headDialog.mDialogType) {
                case CRASH:
                    checkCrashFile();
                    break;
                case ANNOUNCEMENT:
                    showAppNotice(headDialog.mAnnounceList);
                    break;
                case COUPON_EXPIRED:
                    showDowngradeInfo(headDialog.mAccountResultPremiumExpireData);
                    break;
                case REWARD:
                    showRewardDialog(headDialog.mClickType, headDialog.mRewardContent);
                    break;
                case REVIEW:
                    showReviewDialog();
                    break;
            }
        }
    }


    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }


    // Toolbar updates are delegated to the action bar manager.
    @Override
    public void updateToolbar() {
        mActionBarMgr.updateActionBar();
    }


    // Known landing names open payment with types 2, 1 or 0, or open settings; unknown names are
    // ignored.
    private void launchLandingPageFromIntent(String landingPage) {

        if(TextUtils.isEmpty(landingPage)) {
            return;
        }

        switch(landingPage) {
            case "purchase.pro" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "Push");
                break;
            case "purchase.smart" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 1, "Push");
                break;
            case "purchase.adfree" :
                PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 0, "Push");
                break;
            case "setting" :
                Intent intent = new Intent(mActivity, ActPOSetting.class);
                mActivity.startActivityForResult(intent, 1000);
                break;
        }
    }


    // Confirmed input goes to the current drive; a return of 18 starts extract progress.
    private void showPasswordDialog() {
        if(mExtractProgressDialog != null) {
            mExtractProgressDialog.dismiss();
        }
        DlgFactory.createPasswordInputDialog(mActivity
                , mActivity.getResources().getString(R.string.bc_msg_input_password)
                , mActivity.getResources().getString(R.string.confirm)
                , mActivity.getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel)
                , (isConfirm, isNeutral, input) -> {
                    if(isConfirm){
                        int errCode = mHelper.getDrive(mStatus.getStorageType()).requestZipFileByPassword(input);
                        if(errCode == 18){
                            showZipExtractProgress();
                        }
                    }
                }).show();
    }


    // Skipped while the permission dialog shows. Checking the box stores fm_setting_first_open as
    // false so the prompt stops, and any button then executes the file.
    private void showFileOpenConfirmDialog(final PODrive drive, final FmFileItem fileItem) {
        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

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

                        if (bChecked) {
                            SharedPreferences mPrefs = CommonContext.getApplicationContext().getSharedPreferences("FmSetting", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = mPrefs.edit();
                            prefEditor.putBoolean("fm_setting_first_open", false);
                            prefEditor.apply();
                        }
                        excuteFileItem(drive, fileItem);
                    }
                });

        mFileOpenConfirmDialog.show();
    }


    // Blocked by the permission dialog, by users for whom isOrangeUser is true, or by restore
    // files; queued while a tutorial is up. UPGRADE_BY_PRELOAD gets a congratulation icon and no
    // review buttons, as does the CHINA build. Any click deletes the user action on the server and
    // clears the stored click type and text.
    private void showRewardDialog(String clickType, String content, boolean isFirst) {
        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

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

        boolean isCoupon = clickType.equals(PoAccountResultUserActionData.PoAccountUserActionClickSet.UPGRADE_BY_PRELOAD.toString());

        String positiveText = mActivity.getString(R.string.review_ok);
        String negativeText = mActivity.getString(R.string.review_no);
        String titleText = null;
        String neutralText = mActivity.getString(R.string.close);
        String okPositiveText = isCoupon ? null : positiveText;
        String okNegativeText = isCoupon ? null : negativeText;
        if (documentConstants.type.equals(DefaultServiceConstants.Type.CHINA)) {
            // 중국은 리워드 버튼 모두 hide.
            okPositiveText = null;
            okNegativeText = null;
        }
        // isFirst hides the title; recreation and queued replays pass false and show it.
        if (!isFirst) { // 첫 팝업일 때 타이틀 Gone
            titleText = mActivity.getString(R.string.reward_title);
        }

        try {
            mRewardDialog = DlgFactory.createCustomDialog(mActivity, titleText,
                    (isCoupon ? R.drawable.img_congratulation : R.drawable.popup_ico_reward),
                    content,okPositiveText
                    ,
                    neutralText,
                    okNegativeText
                    ,
                    true, (isOK, bChecked, isCancel, selectItem) -> {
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
                                                        
                            PoLinkUserAction.getInstance().requestDeleteUserAction(clickType);

                            if (!TextUtils.isEmpty(mStrClickType)) {
                                mStrClickType = null;
                                mStrRewardContent = null;
                            }
                    }
            );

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


    // Resend verifies again, change opens email change with result 1000, and close does nothing.
    private void showEmailValidationDialog() {
        DlgFactory.createCustomDialog(mActivity, null, R.drawable.popup_ico_notice,
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog),
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog_resend_email),
                mActivity.getString(R.string.close),
                mActivity.getString(R.string.home_user_status_email_validate_for_dialog_change_email),
                false, (isOK, bChecked, isCancel, selectItem) -> {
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


    // Each radio choice sets the partial upload count, 1 to 4, as soon as it is picked; the dialog
    // has no confirm step.
    private void showPartialUploadDialog() {

        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_partialupload_radio, null);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rgPartialUploadGroup);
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


    // Local auto-upload network choice. OK under management shows a notice; otherwise the
    // wifi-only or always flags are written, auto-upload is enabled and the service starts with
    // isStartUpload. Cancel shows a toast.
    private void showCheckNetworkDialog(){

        if (PermissionManager.getInstance().isShowing()) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_checknetwork_radio, null);

        RadioGroup networkRadioGroup = (RadioGroup) view.findViewById(R.id.rgNetworkGroup);
        RadioButton rbWifiOnlyMode = (RadioButton) view.findViewById(R.id.rbWifiMode);
        RadioButton rbAllNetworkMode = (RadioButton) view.findViewById(R.id.rbAllNetworkMode);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CommonContext.getApplicationContext());

        SharedPreferences.Editor prefEditor = prefs.edit();
        final boolean isOnlyWifi = prefs.getBoolean("KeyDocLocalUploadWifiOnly", false);

        boolean isAlwaysAutoSync = prefs.getBoolean("KeyDocLocalUploadWifiOnly", true);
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
                        if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
                            DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
                        } else {
                            if(rbWifiOnlyMode.isChecked()){
                                prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", true);
                                prefEditor.putBoolean("KeyDocLocalUploadAlways", false);
                            } else {
                                prefEditor.putBoolean("KeyDocLocalUploadWifiOnly", false);
                                prefEditor.putBoolean("KeyDocLocalUploadAlways", true);
                            }
                            prefEditor.apply();

                            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyFirstUseAutoUpload", true);
                            AutoSyncPreferenceUtil.setAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize", true);

                            Intent intent = new Intent(mActivity, AutoSyncService.class);
                            intent.putExtra("isStartUpload", true);
                            mActivity.startService(intent);
                        }
                    }
                }
        );

        mLocalUploadNetworkSetDialog.setOnCancelListener(dialog -> Toast.makeText(mActivity, mActivity.getString(R.string.autosync_upload_cancel), Toast.LENGTH_SHORT).show());
        mLocalUploadNetworkSetDialog.show();

    }


    // Tablets show a dialog fragment and phones an activity; either way the server is told to hide
    // this expiry record.
    private void showDowngradeInfo(PoAccountResultPremiumExpiryData data) {

        if(DeviceUtil.isTablet(mActivity)) {
            FmtDowngradeInfoDialog dialog = FmtDowngradeInfoDialog.getInstance();
            dialog.show(mActivity.getSupportFragmentManager(), "FmtDowngradeInfoDialog");
        } else {
            Intent downgradeInfo = new Intent(mActivity, ActPoDowngradeInfo.class);
            mActivity.startActivity(downgradeInfo);
        }

        PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(data.functionId, data.type);
    }


    // Message by product: SMART, PROFESSIONAL or PAID1, LGPLAN order, TEAM or BUSINESS; anything
    // else shows nothing. Team products get only a close button. Upgrade opens payment type 1 for
    // SMART or LGPLAN and 2 otherwise; close hides the record on the server.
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
        if (productType.contains("SMART")) {
            // The expiry time is in seconds and is multiplied by 1000 for date formatting.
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
                        int payType = (productType.contains("SMART")
                                || orderId.contains("LGPLAN")
                                 )
                                ? 1
                                : 2;
                        PaymentActivityLauncher.startPaymentActivity(mActivity, 200, payType, "UpgradeInfo");
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "CouponExpire", "Payment");
                    } else {
                        PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumPayInfoHide(data.functionId, data.type);
                            PoHomeLogMgr.getInstance().recordPopUpActionLog("UpgradeInfo", "CouponExpire", "Close");
                    }
                    mCouponExpireDialog.dismiss();
                }
        );

        mCouponExpireDialog.setOnCancelListener(dialog -> PoHomeLogMgr.getInstance().recordPageEvent());

        mCouponExpireDialog.show();

        PoHomeLogMgr.getInstance().recordPopUpShowLog("UpgradeInfo", "CouponExpire");
    }


    // Both loading methods require a bound file browser.
    @Override
    protected void showLoading() {
        getFileBrowser().showLoading();
    }


    @Override
    protected void hideLoading() {
        getFileBrowser().hideLoading();
    }


	// Returns true when restore files block it and false after showing the dialog.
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


    // Confirm records that the guide was seen, so later USB taps go straight to the picker.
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
                        PreferencesUtil.setAppPreferencesBool(mActivity, "PO_OTG_PREF", "KEY_SHOW_OTG", true);
                        doSAF();
                    }
                }
        ).show();

        return false;
    }


    // The selected row maps to an EStorageType through WSCloudType; a type already linked to a
    // stored account is refused with a toast, otherwise the storage opens in import mode.
    private void showCloudDialog() {
        Dialog dialog = DlgFactory.createAddCloudDialog(mActivity, (isOK, bChecked, isCancel, selectItem) -> {

            if (!DeviceUtil.isNetworkEnable(mActivity)) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }

            int storageType = WebStorageAPI.getInstance().WSCloudType.get(selectItem);
            EStorageType cloudType = EStorageType.values()[storageType];
            if (cloudType == EStorageType.Unknown) {
                Log.w("", "Unknown StorageType, see position : " + selectItem);
                return;
            }

            boolean isOverLap = false;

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


    // The dialog decides for itself whether it needs to show.
    private void showAgreePushReceiveDialog() {
        DlgAgreePushReceive dlg = new DlgAgreePushReceive(mActivity);
        dlg.createDialog();

        if(dlg.isShouldShowDlg()) {
            dlg.show();
        }
    }


	// Shows only when every check passes: no restore file, not already showing,
	// KeyautoSynchronizeWifiOnly true... no: false, wifi off, large uploads not yet allowed, and a
	// large file pending. Buttons open sync settings, the jump dialog, or allow large uploads over
	// cellular and sync.
	private void showLargeDocGuideDialog()
	{
		// 자동복구 확인창이 있는 경우 creaate 하지 않는다
		if(hasAutoRestoreFile())
		{
			return;
		}

		if( mLargeDocDialog != null && mLargeDocDialog.isShowing() )
		{
			return;
		}
		// 와이파이 상태가 아닌 경우에만
		if(!PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("KeyautoSynchronizeWifiOnly", false) == false)
		{
			// Reached when the preference is true, since !x == false reduces to x.
			return;
		}


		// 와이파이 네트워크활성화 상태인 경우
		if(DeviceUtil.isNetworkWIFIEnable(mActivity))
		{
			return;
		}

		// 초대용량문서를 업로드 가능하도록 이미 설정한 경우
		if( PoLinkDriveUtil.isAllowUploadBigSize(mActivity) == true)
		{
			return;
		}

		// 대용량 문서가 있는경우
		boolean isthere = PoLinkDriveUtil.hasUploadBigSizeFile(mActivity);
		if (isthere == false)
		{
			return;
		}

		mLargeDocDialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.large_capacity_title), R.drawable.popup_ico_warning, mActivity.getString(R.string.large_capacity_content), mActivity.getString(R.string.wifi_setting), mActivity.getString(R.string.login_page_jump), mActivity.getString(R.string.another_account_login_continue), true
		, (positive, negative, neutral, index) ->
		{
			if(positive)
			{		// 동기화 설정 화면으로 이동
				mActivity.startActivity(new Intent(mActivity, ActPOSettingGeneralSync.class));
			}
			else if( negative )
			{		// 동기화 문서 다이얼로그로 이동
				showSynDocJumpDialog();
			}
			else
			{		// 기타 셀룰러를 통해 문서 동기화 요청
				PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
				PoLinkDriveUtil.synchronizePoDrive(mActivity);
			}
			mLargeDocDialog.dismiss();
		});

		mLargeDocDialog.show();
	}


	// Every button syncs; the negative one also allows large uploads first.
	private void showSynDocJumpDialog()
	{
		// 자동복구 확인창이 있는 경우 creaate 하지 않는다
		if(hasAutoRestoreFile())
		{
			return;
		}

		if( mSyncDocjumpDialog != null && mSyncDocjumpDialog.isShowing() )
		{
			return;
		}

		mSyncDocjumpDialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.sync_jump_title), R.drawable.popup_ico_warning, mActivity.getString(R.string.sync_jump_content), mActivity.getString(R.string.confirm), mActivity.getString(com.google.sample.castcompanionlibrary.R.string.cancel), null, true
		, (positive, negative, neutral, index) ->
		{

			if(negative)
			{
				PoLinkDriveUtil.setIsAllowUploadBigSize(mActivity, true);
			}
			PoLinkDriveUtil.synchronizePoDrive(mActivity);
			mSyncDocjumpDialog.dismiss();
		});

		mSyncDocjumpDialog.show();
	}


	// Accounts are regenerated before reading so the overlap check sees current data.
	private List<Account> loadAccount() {
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
		return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
	}


	private void goWriteReview() {
		String package_name = PoLinkServiceUtil.getMarketUrl(mActivity.getApplicationContext());
		Intent intent = new Intent();
		intent.setData(Uri.parse(package_name));
		mActivity.startActivity(intent);
	}


	// The empty click listener makes the dim layer consume touches. Undimming relocks the left
	// drawer in full message mode.
	private void dimFileBrowser(boolean enable) {
		if ( mDimLayout != null )
		{
			if ( enable == true ) {
				mDimLayout.setVisibility(View.VISIBLE);
				// 딤 영역의 터치를 소비한다
				mDimLayout.setOnClickListener(v -> {
				});
			} else {
				mDimLayout.setVisibility(View.GONE);
				mDimLayout.setOnClickListener(null);
			}
		}

		if ( enable == true ) {
			lockLeftPanel(true);
		} else {
			if (isMessagePanelFullMode() == true)
			{
				lockLeftPanel(true);
			}
			else
			{
				lockLeftPanel(false);
			}
		}
	}


	@Override
	public void onClickCommunication()
	{
		AppCompatActivity activity = mActivity;
		LeoAction.actionIntentPurchaseMain(activity);
		ActionFirebaseLogs.clickBtnMenuPremium(activity);
	}


	private void moveToTargetPath(String targetPath)
	{
		PODrive drive = getDrive(EStorageType.FileBrowser);

		FmFileItem fileItem = drive.requestGetFolderItem(FmFileUtil.addPathDelemeter(targetPath));
		if (fileItem == null || fileItem.hide)
		{
			return;
		}

		if (targetPath.contains("PATH://drive/"))
		{
			targetPath = targetPath.replace("PATH://drive/", "/");
        }

		StringTokenizer token = new StringTokenizer(targetPath, "/");
		ArrayList<String> list = new ArrayList<String>();
		String path = "PATH://drive/";
		list.add(path);

		FmFileItem newTargetFile = null;
		String tmpStr = null;

		// 루트부터 대상 폴더까지의 경로를 차례로 만든다
		while (true == token.hasMoreElements())
		{
			tmpStr = token.nextElement().toString();
			path += (tmpStr + "/");
			list.add(path);
		}

		boolean hasNullPath = false;
		for (String targetpath : list)
		{
			if (TextUtils.isEmpty(targetpath))
			{
				hasNullPath = true;
			}
		}

		if (!hasNullPath)
		{
			for (String targetpath : list)
			{
				newTargetFile = drive.requestGetFolderItem(targetpath);

				if (newTargetFile != null && drive.requestExcute(mActivity, newTargetFile) == 0)
				{
					sendFileList(drive, drive.getFileList());
				}
			}
		}
	}


	// Switches storage, opens the browser and sets a new root; the starred flag makes back return
	// to Favorite.
	@Override
	protected void switchPoDriveTargetFolder(EStorageType newStorageType, FmFileItem targetFolderItem)
	{
		// Storage Type 변경
		loadDrive(newStorageType);

		openFileBrowser(false);

		// 루트 폴더 변경
		PODrive drive = mHelper.getDrive(newStorageType);
		drive.setRootItem(targetFolderItem);

		mStatus.setIsSwichedStarredToPoDrive(true);
	}


	// Uses the local drive record when the file is known, adding share fields; otherwise builds an
	// item from the server data, with lastModified seconds converted to milliseconds.
	private FmFileItem convertCoworkGetToFmFileItem(PoResultCoworkGet obj)
	{
		PoCoworkWork work = obj.work;

		FmFileItem item = null;
		item = PoLinkDBManager.getInstance(mActivity).getPoDriveFile(work.fileInfo.id);

		if( item != null )
		{
			item.shared = true;
			item.isMyFile = work.owner != null && work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
			item.shareId = Long.parseLong(work.id);
			item.ownerName = work.owner != null ? work.owner.name : "";
		}
		else
		{
			item = new FmFileItem();
			item.m_bIsFolder = false;
			item.shared = true;
			item.m_strFileId = work.fileInfo.id;
			item.m_strName = FmFileUtil.getFilenameWithoutExt(work.fileInfo.name);
			item.m_strExt = FmFileUtil.getFileExtString(work.fileInfo.name);
			item.m_nSize = work.fileInfo.size;
			item.lastRevision = work.fileInfo.revision;
			item.m_nUpdateTime = work.fileInfo.lastModified * 1000L;
			item.setExtType(item.m_strExt);

			if (work.id != null && !TextUtils.isEmpty(work.id)) {
				item.shareId = Long.parseLong(work.id);
			}

			if (work.owner != null) {
				item.isMyFile = work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
				item.m_strAccountId = work.owner.id;
				item.ownerName = work.owner.name;
			} else {
				item.isMyFile = false;

				item.ownerName = "";
				item.m_strAccountId = "";
			}
		}
		return item;
	}


	// False without a work id. For publicAuthority 0 with attendees, true only when the user's
	// email matches one ignoring case; every other case returns true.
	private boolean isShareValidUser(PoResultCoworkGet obj)
	{
		String userEmail = PoLinkUserInfo.getInstance().getUserEmail();

		PoCoworkWork work = obj.work;

		if (work == null || TextUtils.isEmpty(work.id))
		{
			return false;
		}

		if (work.publicAuthority == 0 && obj.attendanceList.size() > 0)
		{
			for (PoCoworkAttendee attend : obj.attendanceList)
			{
				if (userEmail.equalsIgnoreCase(attend.email))
				{
					return true;
				}
			}

			return false;
		}

		if (work.publicAuthority == 1 || work.publicAuthority == 2)
		{
			return true;
		}

		return true;
	}


	// A new notice adds one to the notice count: notice 2 and msg 3 with a new notice show 6, or 3
	// for users for whom isOrangeProUser is true.
	@Override
	public void onGroupNewMsgCount(int notice, int msg)
	{
		// 신규 공지사항이 있는경우
		if (PoLinkServiceUtil.isNewNotice(mActivity))
		{
			notice += 1;
		}

		if (mActionBarMgr == null)
		{
			return;
		}

		if (PoLinkUserInfo.getInstance().isOrangeProUser())
		{
			mActionBarMgr.setNewMessageCount(notice);
		}
		else
		{
			// 팀 메시지 + 공지사항 /  공지사항
			mActionBarMgr.setNewMessageCount(notice + msg);
		}
	}


	// Runs landing actions from push data unless the permission dialog is up. Settings landings
	// wait for no restore file; sign-up also requires no editor running and replaces this
	// activity. Business users skip ids 2 and 3.
	private void checkLandingData(int landingId, String param)
	{
		Log.d("UIHomeController" , "LandingId = " + landingId);
		if (PermissionManager.getInstance().isShowing() == true)
		{
			return;
		}

		Intent intent = null;
		File file = AutoRestoreUtil.getRestoreFile(mActivity);

		switch(landingId)
		{
			// Intro 화면연결
			case 1:
				intent = new Intent(mActivity, ActPOSInduce.class);
				break;

			case 2:
				if (!PoLinkUserInfo.getInstance().isB2BUser())
				{ openUpgradePage(1); }
				break;

			case 3:
				if (!PoLinkUserInfo.getInstance().isB2BUser())
				{ PaymentActivityLauncher.startPaymentActivity(mActivity, 0, 2, "FileBrowser"); }
				break;

			case 7:
			case 22:
			case 27:
				openUpgradePage(2);
				break;

			case 8:
				showACDRegistDialog();
				break;

			case 9:
				// PC연결
				onClickPcConnect("PATH_PUSH");
				break;

			case 26:
				openUpgradePage(1);
				break;

			case 30:
				if(file == null)
				{ showSetting(1000); }
				break;

			case 31:
				openMessageNotice(3);
				break;

			case 32:
				if(file == null)
				{ showSetting(3000); }
				break;

			case 33:
				// 회원가입에 연결한다
				if( !CommonContext.isEditViewerRunning() && file == null )
				{
					Observable.timer(1L, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(result -> {
								mActivity.startActivity(new Intent(mActivity, ActNLoginMain.class));
								mActivity.finish();
							});
				}
				break;

			case 39:
				openUpgradePage(0);
				break;

			default:
				break;
		}

		if(intent != null)
		{ mActivity.startActivity(intent); }
	}


	// Payment opens only after product info arrives: the page is stored, the listener added, and
	// loading shown until onPaymentProductInfo or OnFailPaymentProductInfo.
	private void openUpgradePage(int page)
	{
		mPage = page;
		PoLinkProductInfo.getInstance().addLinkPromotionInfoListener(this);
		PoLinkProductInfo.getInstance().requestProductInfo();
		showLoadingProgress();
	}


	// Opens a fixed registration page in the browser.
	private void startACDRegist()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fwww.amazon.com%2Fclouddrive%3F_encoding%3DUTF8%26ref_%3Dcd_auth_home&pageId=photos_authportal_us&ref_=cd_home_newuser"));
		mActivity.startActivity(intent);
	}


	// Teams are compared by id. Same team: a pending cowork lookup gets an authority request
	// dialog; a pending ShareProperty opens the validated item, or reports 1006, and updates file
	// info; anything else reports 1006. Different teams report 1029. The operator's object and
	// listener are always cleared afterwards.
	@Override
	public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData result)
	{
		PoResultTeamInfoVo myTeamInfo = result.externalInfo.mMyTeam;
		PoResultTeamInfoVo ownerTeamInfo = result.externalInfo.mFileOwnerTeam;

		boolean isAlive = false;

		if (myTeamInfo != null && ownerTeamInfo != null)
		{
			if (myTeamInfo.teamId == ownerTeamInfo.teamId)
			{
				isAlive = true;
			}
		}

		if (isAlive)
		{
			if(PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet)
			{
				PoResultCoworkGet coworkObj = (PoResultCoworkGet)PoLinkTeamOperator.getInstance().object;
				DialogFragment df = DlgFactory.createRequestShareAuthorityDialog(mActivity, convertCoworkGetToFmFileItem(coworkObj), new DlgReqAuthority.ReqAtuhorListener()
				{
					@Override
					public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState reqAtuhorState, boolean isTeamPlan)
					{
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(reqAtuhorState, isTeamPlan);
					}

					@Override
					public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState reqAtuhorState, boolean isTeamPlan, boolean isChecked, boolean isSuccess)
					{
						PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(reqAtuhorState, isTeamPlan, isChecked, isSuccess);
					}
				});
				df.show(mActivity.getSupportFragmentManager(), null);
			}
			else if(PoLinkTeamOperator.getInstance().object instanceof ShareProperty)
			{
				FmFileItem validateShareItem = mStatus.getShareVaildateItem();
				if (validateShareItem != null)
				{
					validateShareItem.isValidatedShareFile = true;
					excuteFileItem(null, validateShareItem);
				}
				else
				{
					sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
				}

				if(getFileInfo() != null)
				{
					ShareProperty shareOb = (ShareProperty) PoLinkTeamOperator.getInstance().object;
					getFileInfo().setShareProperty(shareOb);
				}
				mStatus.setShareVaildateItem(null);
			}
			else
			{
				sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1006, null);
				mStatus.setShareVaildateItem(null);
			}
		}
		else
		{
			sendDriveMsg(mHelper.getDrive(mStatus.getStorageType()), 1029, null);
			mStatus.setShareVaildateItem(null);
		}

		PoLinkTeamOperator.getInstance().object = null;
		PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
	}


	// Failure only clears the operator's pending object and listener.
	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int errorCode)
	{
		PoLinkTeamOperator.getInstance().object = null;
		PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
		return;
	}


	// False only when usage is exceeded and the level is 1, 3, 8 or 6; new blank documents are
	// then refused without a message.
	private boolean checkUsage()
	{
		CMLog.f("BANNER");
		if (PoLinkUserInfo.getInstance().isContentUsageExceed())
		{
			int level = PoLinkUserInfo.getInstance().getUserData().level;

			if (level == 1 || level == 3 || level == 8 || level == 6)
			{
				AppCompatActivity a = mActivity;
				return false;
			}
		}

		return true;
	}


	public void toggleNewDoc()
	{
		if (getHomeScreen() != null)
		{
			getHomeScreen().toggleNewDoc();
		}
		else if (getFileBrowser() != null)
		{
			getFileBrowser().toggleNewDoc();
		}
	}


	// Forwards the system permission result to the manager, which answers through
	// onPermissionsResult.
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	}


	// what=0 is the startup request: once no permission dialog remains, a deferred announcement
	// shows, and a result of 1 is handled as failure. Other requests route 0 to success and 1 to
	// failure.
	@Override
	public void onPermissionsResult(PermissionInfo permissionInfo)
	{
		if ( permissionInfo.what == 0) {
			if ( PermissionManager.getInstance().isShowing() == false ) {
				if ( mAnnounceData != null ) {
					ArrayList<UIAnnounceData> announceList = new ArrayList<UIAnnounceData>();
					announceList.add(mAnnounceData);
					showAppNotice(announceList);
				}
			}

			if ( permissionInfo.result == 1) {
				onPermissionResultFail(permissionInfo);
			}
		} else {
			if ( permissionInfo.result == 0) {
				onPermissionResultSuccess(permissionInfo);
			} else if ( permissionInfo.result == 1) {
				onPermissionResultFail(permissionInfo);
			}
		}
	}


	// Only what=2 resumes work: the storage switch is retried with its saved arguments.
	private void onPermissionResultSuccess(PermissionInfo permissionInfo)
	{
		hidePermissionSnackBar();

		switch (permissionInfo.what) {
			case 2:
				onClickStorage(permissionInfo.storageType, (Account)permissionInfo.obj1, permissionInfo.bArg1);
				break;
			default:
				break;
		}
	}


    // what=3 falls back to FileBrowser, 2 shows a storage-specific toast, 1 shows a toast and
    // snackbar, and others only the snackbar.
    private void onPermissionResultFail(PermissionInfo info) {
        if (info.what == 3) {
            onClickStorage(EStorageType.FileBrowser, null, false);
        } else if (info.what == 2) {
            showStoragePermissionFailToast(info);
        } else if (info.what == 1) {
            Toast.makeText(this.mActivity, R.string.permission_reauest_storage_redemand_toast, Toast.LENGTH_LONG).show();
            showPermissionSnackBar();
        } else {
            showPermissionSnackBar();
        }
    }


    // A null storage type shows nothing.
    private void showStoragePermissionFailToast(PermissionInfo permissionInfo) {
        if (permissionInfo.storageType == null) {
            return;
        }
        if (permissionInfo.storageType != EStorageType.GoogleDrive) {
            Toast.makeText(this.mActivity, R.string.permission_reauest_storage_redemand_toast, Toast.LENGTH_LONG).show();
            showPermissionSnackBar();
            return;
        }
        Toast.makeText(this.mActivity, R.string.permission_request_acounts_cacel_toast, Toast.LENGTH_LONG).show();
    }


    private void hidePermissionSnackBar() {
        if (getFileBrowser() != null) {
            getFileBrowser().hideSnackBar();
        } else if (getHomeScreen() != null) {
            getHomeScreen().hideSnackBar();
        }
    }


    // Needs snackbar_layout in the activity; its action retries through clickPermissionSnackBar.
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
        PoHomeLogMgr.getInstance().recordSnackBarLog("FileBrowser", "SavePermission5");
        if (getFileBrowser() != null) {
            getFileBrowser().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, listener);
        } else if (getHomeScreen() != null) {
            getHomeScreen().showPermissionSnackBar(R.string.permission_reauest_storage_snackbar, listener);
        }
    }


    // Dialog types 0 to 3 map to numbered popup names: Contact for GoogleDrive, Save otherwise.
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


    // Storage switch requests (what=2) are not logged. Types 0 and 1 log Access or Denly with the
    // setting flag false; 2 and 3 log Access or Later.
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


    // Logs the refusal with the setting flag true; types other than 0 and 1 log empty names.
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
        Toast.makeText(this.mActivity, R.string.permission_reauest_storage_toast, Toast.LENGTH_LONG).show();
    }


    // GoogleDrive always uses the accounts text; repeat requests use the startup text for what=0
    // and the action text otherwise.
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


    // Stores the last notice time and flag. The new-notice count becomes 1 when notices are
    // disabled or the request failed; otherwise, when the time did not move backwards, 1 if within
    // a week and 0 if older.
    @Override
    public void OnHttpLastNotify(PoResultLastNotify lastNotify) {
        if (lastNotify.resultCode == 0) {
            this.mLastNotifyTime = lastNotify.lastNotifyTime;
            this.misEnableNotify = lastNotify.enableNotify;
            PreferencesUtil.setAppPreferencesBool(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", this.misEnableNotify);
            int nLastNoticeTime = PreferencesUtil.getAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
            PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", this.mLastNotifyTime);
            if (!this.misEnableNotify) {
                PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);
            } else if (this.mLastNotifyTime - nLastNoticeTime >= 0) {
                PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", PoLinkServiceUtil.checkWithinWeekNewNotify(((long) this.mLastNotifyTime) * 1000) ? 1 : 0);
            }
        } else {
            this.misEnableNotify = false;
            PreferencesUtil.setAppPreferencesInt(this.mActivity.getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);
        }
    }


    // If the system dialog can still appear, ask again with what=4; otherwise open the settings
    // menu.
    public void clickPermissionSnackBar() {
        PoHomeLogMgr.getInstance().recordSnackBarActionLog("FileBrowser", "SavePermission5", "OK SankBar.SavePermission5");
        if (PermissionManager.getInstance().enableStorageSystemDlg(this.mActivity)) {
            PermissionInfo info = new PermissionInfo();
            info.what = 4;
            info.bUseCustomDlg = false;
            checkPermission(info);
            return;
        }
        PermissionManager.getInstance().showSettingMenu();
    }


    // The cloud login manager must target the chooser's storage before the base handler lists it.
    @Override
    public void onClickFolderChooserItem(FmFileItem chooserItem) {
        EStorageType storageType = getUIStatus().getTargetStorageType();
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


    // A changed ad group rebuilds the exit ad dialog and reloads interstitials.
    @Override
    public void onAccountAdGroupInfoModified() {
        createADCloseDlg();
        loadInterstitialAd();
    }


    // The result returns in OnHttpGetSendAnywhere.
    @Override
    public void onClickSendAnyWhereInstall() {
        int deviceType = PoInappMediaReqDataUtil.getDeviceType(this.mActivity);
        String lang = PoInappMediaReqDataUtil.getServerLanguageType(this.mActivity);
        String appVer = PoInappMediaReqDataUtil.getappVersion(this.mActivity);
        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaSendAnywehreListener(this);
        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaSendAnywhere(lang, deviceType, appVer);
    }


    // Opens the guide file in the inbox when its MD5 matches the server's; otherwise downloads
    // from the landing URL when one is given.
    @Override
    public void OnHttpGetSendAnywhere(PoResultSendAnywhere result) {
        FmFileItem fmFileItem = PoLinkDriveUtil.getPoDriveFileByPath(this.mActivity, "PATH://drive/Inbox/", "Send+Anywhere+Guide", FmFileUtil.getExtString(17));
        PODrive drive = this.mHelper.getDrive(EStorageType.FileBrowser);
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


    // An interstitial shows on return to foreground only when no passcode setting applies.
    @Override
    public void onBecameForeground(Activity activeActivity) {
        if (!CommonContext.getAppPassManager().checkPoPasscodeSetting()) {
            showBackForeShowInterstitial();
        }
    }


    // After an interstitial closes, the rewarded ad-free prompt is offered.
    @Override
    protected void onNotifyInterstitialAdClosed() {
        this.mRewardedADFreeController.showRewardAdRemoveDialog(this.mActivity, true);
    }


    @Override
    public void onClosedRewardedDlg(boolean bRewarded) {
    }


    // Success shows on the home screen if bound, else on the file browser.
    @Override
    public void onRewardedSuccess() {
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
        Intent intent = new ActPOWrapper.Builder(this.mActivity, 5).setMode(0).setFragmentBundle(bundle).createIntent();
        this.mActivity.startActivity(intent);
    }


    // Moves to the main thread, hides loading, opens payment at mPage, and removes the listener so
    // later product updates do not open it again.
    @Override
    public void onPaymentProductInfo() {
        final UIHomeController controller = this;
        Observable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            public void call(Long aLong) {
                controller.hideProgress();
                PaymentActivityLauncher.startPaymentActivity(controller.mActivity, 200, controller.mPage, "Push");
                PoLinkProductInfo.getInstance().removeLinkProductInfoListener(controller);
            }
        });
    }


    // Failure hides loading, shows a toast and removes the listener as well.
    @Override
    public void OnFailPaymentProductInfo() {
        hideProgress();
        Toast.makeText(this.mActivity, this.mActivity.getResources().getString(R.string.failed_restore_2), Toast.LENGTH_SHORT).show();
        PoLinkProductInfo.getInstance().removeLinkProductInfoListener(this);
    }


    // Opens a temp file in the viewer for its extension when it is supported on mobile; names
    // without a dot are ignored. The extension keeps the dot and is lowercased, so "/tmp/a.DOCX"
    // gives ".docx".
    private void openDocumentTempPath(UIOuterAppData uiOuterAppData) {
        String szFileName = uiOuterAppData.getTempPath();
        if (szFileName.lastIndexOf(".") != -1) {
            String fileExt = szFileName.substring(szFileName.lastIndexOf(".")).toLowerCase();
            int nIconIndex = FmFileExtension.getFileTypeByExtension(fileExt);
            if (nIconIndex > -1 && FmFileExtension.isSupportFileTypeEv(fileExt) && !FmFileExtension.isOnlyPCSupportFile(fileExt)) {
                Class<?> cls = FmFileExtension.getActivityClassByExtension(fileExt);
                Intent docxIntent = new Intent(this.mActivity, cls);
                docxIntent.putExtra("key_filename", szFileName);
                docxIntent.putExtra("file_type", nIconIndex);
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
