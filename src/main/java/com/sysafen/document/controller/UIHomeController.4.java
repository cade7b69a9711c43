package com.sysafen.document.controller;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgPOAnnounce;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.dialog.DlgPasswordSet;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.mgr.ActNHomeDrawerMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.filemanager.FmExternalFileExecutor;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileProgress;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.PoLinkNetworkStatusListener;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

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

	private FrameLayout mContent;

	private ActNHomeActionBarMgr    mActionBarMgr;
	private ActNHomeDrawerMgr       mDrawerHelper;

	private CustomDrawerLayout mDrawerLayout;

	private Dialog            mReviewDialog;
	private Dialog            mLocalUploadNetworkSetDialog;
	private Dialog            mFileOpenConfirmDialog;
	private Dialog            mCouponExpireDialog;
	private Dialog            mRewardDialog;
	private Dialog            mAutoRestoreDialog;
	private DlgPOAnnounce     mDlgAnnounce;
	private UIAnnounceData    mAnnounceData;
	private DlgPasswordSet    mDlgPwSet;

	private boolean mIsReviewShowing = false;
	private String mStrClickType = null;
	private String mStrRewardContent = null;

	// Landing type of the pending announcement request
	private int mPushType = 0;

	private FmFileItem mFileItemForConfirm = null;


	// 확장 저장장치 카드 삽입을 체크하자.
	private UxSdCardListener        mSDCardStatusListner;
	private RewardedAdFreeController mRewardedADFreeController;

	protected FrameLayout mNavigator;
	private boolean          mNeedToRefresh = false;

	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener;
	private final CloudLoginManager mCloudLoginManager;
	private PoLinkNetworkStatusListener	mNetworkStatusReceiver;
	private FmExternalFileExecutor      mFmExternalFileExcutor;

	protected void initDefaultStorageType(UIOuterAppData poLinkActionData) {
		EStorageType storageType = EStorageType.getLastAccessStorage();
		boolean isAppLaunched = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", false);

		// Order matters here: the first-launch rule below runs after this one, so on the very
		// first launch Home wins even when this app check matches.
		if(DeviceUtil.isExistMegaStudyApp(mActivity)) {
			storageType = EStorageType.SDCard;
		}
		if (!isAppLaunched) {
			storageType = EStorageType.Home;
			PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_HOME_USED", true);
		}

		// Action codes take priority over the stored and first-launch choices. The null, ExtSdcard
		// and USB checks below run only when there is no action data or its action is 0.
		if (poLinkActionData != null && (poLinkActionData.getAction() == 2 || poLinkActionData.getAction() == 5)) {
			storageType = EStorageType.CoworkShare;
		} else if (poLinkActionData != null && poLinkActionData.getAction() == 11) {
			storageType = EStorageType.Recent;
		} else if (poLinkActionData != null && (poLinkActionData.getAction() == 15 || poLinkActionData.getAction() == 16 || poLinkActionData.getAction() == 14)) {
			// For actions 15 and 16 the last-accessed storage is kept unless it is null or the
			// user matches one of these account checks. Action 14 always lands on Home.
			if (storageType == null || poLinkActionData.getAction() == 14 || PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() ||
					PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
				storageType = EStorageType.Home;
			}
		} else if (poLinkActionData != null && poLinkActionData.getAction() == 18 || poLinkActionData != null && poLinkActionData.getAction() == 19) {
			storageType = EStorageType.Home;
		} else if (poLinkActionData != null && poLinkActionData.getAction() != 0) {
			storageType = EStorageType.FileBrowser;
		} else if (storageType == null) {
			storageType = EStorageType.Home;
		} else if (storageType.toString().equals(EStorageType.ExtSdcard.toString()) && !FmFileUtil.isExistSDCard()) {
			storageType = EStorageType.Home;
		} else if (storageType.toString().equals(EStorageType.USB.toString()) && !FmFileUtil.isExistUSB()) {
			storageType = EStorageType.Home;
		}

		// This runs after the whole chain, so a remembered NewShare also ends up as CoworkShare.
		if (storageType == EStorageType.NewShare) {
			storageType = EStorageType.CoworkShare;
		}

		if (storageType == EStorageType.Home) {
			PODrive drive = mHelper.getDrive(EStorageType.FileBrowser);
			drive.updateOperatorStatus();
		}

		// The type must be stored first, because the cloud check below reads it back from mStatus.
		mStatus.setStorageType(storageType);

		if (mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
			mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
		}

		PoHomeLogMgr.getInstance().initFileBrowserDocTitle(storageType);
	}

	// Lock modes: 0 unlocked, 1 locked closed, 2 locked open
	private void lockRightPanel(boolean lock) {
		if (lock) {
			mDrawerLayout.setDrawerLockMode(2, Gravity.END);
			mDrawerLayout.setDrawerLockMode(1, Gravity.END);
		} else {
			mDrawerLayout.setDrawerLockMode(0, Gravity.END);
		}
	}

	private void lockLeftPanel(boolean lock) {
		if (lock) {
			mDrawerLayout.setDrawerLockMode(2, Gravity.START);
			mDrawerLayout.setDrawerLockMode(1, Gravity.START);
		} else {
			// Unlocking only happens in full message-panel mode or below Jelly Bean. Otherwise the
			// panel is locked instead. The recursion stops because the locking branch does not
			// recurse.
			if( isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
				mDrawerLayout.setDrawerLockMode(0, Gravity.START);
			} else {
				lockLeftPanel(true);
			}
		}
	}

	public void finish() {
		PODriveHelper.clearDrive();
	}

	public void onResume() {
		mHelper.onResumed();
		mStatus.setIsResume(true);
		createProgressDialog();

		if (mNeedToRefresh) {
			// The flag is cleared before refreshing, so each request causes only one refresh of
			// the CoworkShare drive.
			mNeedToRefresh = false;
			mHelper.getDrive(EStorageType.CoworkShare).requestRefresh(mActivity);
		}

		PODrive drive = mHelper.getDrive(mStatus.getStorageType());
		int ret = drive.requestFileList(null);
		// Only a return of 0 sends the current list to the views from here.
		if (ret == 0) {
			sendFileList(drive, drive.getFileList());
		}

		if (mActionBarMgr != null) {
			mActionBarMgr.onResume();
			updateToolbar();
		}

		if (mStatus != null) {
			if(checkStoragePermission(mStatus.getStorageType()) == true) {
				PermissionInfo storageInfo = new PermissionInfo();
				storageInfo.what                = 3;
				storageInfo.bUseCustomDlg       = false;
				storageInfo.storageType         = mStatus.getStorageType();
				checkPermission(storageInfo);
			}
		}
		// Without storage permission, automatic local sync is switched off on every resume.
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


	public void onPause() {
		mStatus.setIsResume(false);
		if (mActionBarMgr != null) {
			mActionBarMgr.onPause();
		}
	}


	@Override
	public void onStart() {
		syncStarredTime();

		boolean isRegristed = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", false);
		int type = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", 0);
		int idx = PreferencesUtil.getAppPreferencesInt(mActivity, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", 0);

		if( isRegristed ) {

			// Landing types 5 and 23 are requested as push landings. The raw type is kept in
			// mPushType for the later result.
			boolean isPushLanding = type == 5 || type == 23;

			mPushType = type;

			requestAnnounceList(isPushLanding, idx);
		}

		if (mStatus.getStorageType().isCloudDriveType() && mStatus.getStorageType().getCloudAccount() != null) {
			mCloudLoginManager.setCloudAccount(mStatus.getStorageType().getCloudAccount());
		}

		int docOpenCheckCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_COUNT");
		boolean isDocOpenSnackBar     = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC");
		boolean isDontCheckReviewPop  = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW");
		boolean isDontCheckCrashPop   = PreferencesUtil.getAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH");
		int     nReviewCheckCount     = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_REVIEW_pref", "REVIEW_CHECK_COUNT");

		// The flag is stored before the dialog is shown, so this prompt appears at most once after
		// the count reaches 2.
		if (!isDontCheckReviewPop && nReviewCheckCount >= 2 ) {
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_REVIEW", true);
			this.showReviewDialog();
		}

		// This uses its own flag, so it is shown once and apart from the count-based prompt above.
		if (!isDontCheckCrashPop && PoLinkServiceUtil.needsNoCrashWithinMonthPopUpRequired()) {
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH", true);
			this.showReviewDialog();
		}

		PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DOCSAVE_pref", "DOCSAVE_CHECK", false);

		checkCrashFile();

		// The snackbar is shown only for non-cloud storage while the open count is at most 2. The
		// flag is cleared afterwards, so it shows once each time the flag is set.
		if (!this.getUIStatus().getStorageType().isCloudDriveType() && isDocOpenSnackBar && docOpenCheckCount <= 2) {

            if(getFileBrowser() != null) {
                getFileBrowser().showSnackBar();
            } else if(getHomeScreen() != null) {
                getHomeScreen().showSnackBar();
            }
			PreferencesUtil.setAppPreferencesBool(mActivity, "POLink_DocOpen_pref", "OPEN_CHECK_DOC", false);
		}

		// One page event is recorded, for the topmost visible panel. It falls back to the home log
		// when neither panel is visible.
		if (getFileInfo() != null && getFileInfo().isVisible()) {
			getFileInfo().recordPageEvent();
		} else if (getFolderChooser() != null && getFolderChooser().isVisible()) {
			getFolderChooser().recordPageEvent();
		} else {
			PoHomeLogMgr.getInstance().recordPageEvent();
		}

		checkAutoRestore();
		showLargeDocGuideDialog();

		// These registrations are undone in onStop, so they are active only between start and
		// stop.
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoNotificationReceiver.setNotificationClickListener(this);

		// A new listener is created on each start. onStop removes whichever instance this field
		// holds at that time.
		mNetworkStatusReceiver = new PoLinkNetworkStatusListener();
		CommonContext.addNetworkStatusListener(mNetworkStatusReceiver);
	}

	@Override
    public void onStop() {

        // Starred times are synced on both start and stop, but only while the network is
        // available.
        syncStarredTime();

		// The auto-restore dialog is not kept across stop. checkAutoRestore in onStart can bring
		// it back.
		if (mAutoRestoreDialog != null && mAutoRestoreDialog.isShowing()) {
			mAutoRestoreDialog.dismiss();
		}

		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		PoNotificationReceiver.setNotificationClickListener(null);

		CommonContext.removeNetworkStatusListener(mNetworkStatusReceiver);

	}

	private void syncStarredTime() {
		if( DeviceUtil.isNetworkEnable(mActivity) ) {
			PoLinkDriveUtil.syncStarredTime(mActivity);
		}
	}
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

	private void updateFileInfoData(ArrayList<FmFileItem> fileList) {
		if (getFileInfo() != null) {
			// A null or empty list closes the right panel instead of updating the file info view.
			if (fileList != null && fileList.size() != 0) {
				getFileInfo().fileListUpdated(fileList);
			} else {
				closeRightPanel();
			}
		}
	}



	public void onDestroy() {
		// This releases the singleton callbacks that still point at this controller, so they no
		// longer reach a destroyed activity.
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

		// The containers are cleared after the binding fragments are removed.
		mContent.removeAllViews();
		mNavigator.removeAllViews();
		mRightPanel.removeAllViews();

		CommonContext.removeNetworkStatusListener(mNetworkStatusListener);
		CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
	}



	public void onCreateOptionsMenu(Menu menu) {
		mActionBarMgr.onCreateOptionsMenu(menu);
	}
	public void onPrepareOptionsMenu(Menu menu) {
		mActionBarMgr.onPrepareOptionsMenu(menu);
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button acts as back inside a Zip listing. Anywhere else it toggles the drawer.
		// The event is consumed in both cases.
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

	public void toggleDrawer() {
		if (isNavigationShow()) {
			closeDrawer();
		} else {
			openDrawer();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		// This marks the next create as a recreation, so the flags below can be read back.
		outState.putBoolean("KEY_RECREATE", true);
		mFragmentBinder.onSaveInstanceState(outState);
		if (mDrawerHelper != null)
			mDrawerHelper.onSaveInstanceState(outState);

		// This also updates the field, not just the saved bundle.
		mIsReviewShowing            = (mReviewDialog != null && (mReviewDialog.isShowing()));
		// The announce dialog is found through the fragment manager by its tag, not through
		// isShowing.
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

		// Navigator banner title and badge are saved only when the navigator exists. Readers must
		// cope with missing keys.
		if (getNavigator() != null) {
			outState.putString("KEY_RECREATE_NAVI_TITLE", getNavigator().getmStrNaviBannerTitle());
			outState.putBoolean("KEY_RECREATE_NAVI_BADGE", getNavigator().ismIsNaviBadge());
		}

		// The reward click type and content are written only while the reward dialog is showing.
		if (bIsRewardDialog == true) {
			outState.putBoolean("KEY_RECREATE_REWARD" ,       bIsRewardDialog);
			outState.putString("KEY_RECREATE_CLICKTYPE" , 	   mStrClickType);
			outState.putString("KEY_RECREATE_REWARD_CONTENT", mStrRewardContent);
		}

		// The typed password is saved only while the password dialog is showing.
		if (bIsDlgPwSet){
			outState.putString("KEY_RECREATE_PASSWORD_SET_DATA", mDlgPwSet.getEtPassword());
		}

		outState.putParcelable("KEY_SHARE_FILEINFO", mFileItemForConfirm);
		outState.putParcelable("KEY_HOME_STATUS", mStatus);


		// The announce data goes under this key even when null. The key below is written only when
		// it is not null.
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


}
