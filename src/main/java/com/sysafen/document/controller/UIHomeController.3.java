package com.sysafen.document.controller;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.privenex.CommonContext;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.UxSdCardListener;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.usage.IPoUsageManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.document.dialog.DlgNativeADClose;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.messaging.PoMessagingContainerFragment;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.mgr.ActNHomeDrawerMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmExternalFileExecutor;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmMemoryStatus;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.autosync.AutoSyncService;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UIHomeController extends IUIController
		implements PermissionManager.PermissionInterface, PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler,
		PoLinkPreloadInfo.PreloadInfoListener, PoLinkProductInfo.PoLinkProductInfoListener, PoLinkUserAction.PoLinkUserActionListener, PoLinkUserInfo.PoLinkAdGroupInfoListener, PoLinkUserInfo.PoLinkPaymentListener,
		ITeamPlanResultListener, PoLinkMessageManager.PoLinkNewMsgCountResult, CloudLoginManager.OnLoginNotifyListener, PoLinkHttpInterface.OnHttpAnnounceResultListener, PoLinkHttpInterface.OnHttpInAppMediaLastNotifyListener, PoLinkHttpInterface.OnHttpInAppMediaListener, PoLinkHttpInterface.OnHttpInAppMediaSendAnywhereListener,
		PoLinkHttpInterface.OnHttpPaymentResultListener, PoLinkHttpInterface.OnHttpSendMailResultListener, PoNotificationReceiver.NotificationClickListener, RewardedAdFreeController.RewardedAdFreeListener, FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener, FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
		FmtHomeScreen.FmtHomeScreenListener,ActNHomeActionBarMgr.ActNHomeActionBarListener, PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener{

	private String mStrClickType = null;
	private String mStrRewardContent = null;
	private int mPushType = 0;

	private FmFileItem mFileItemForConfirm = null;

	private ActNHomeDrawerMgr mDrawerHelper;
	
	private CustomDrawerLayout mDrawerLayout;
	protected FrameLayout mNavigator;
	private FrameLayout mContent, mMessage;

	private UIAnnounceData mAnnounceData;

	private UIOuterAppData mOuterAppData;
	private FmExternalFileExecutor mFmExternalFileExcutor;
	
	private RewardedAdFreeController mRewardedADFreeController;
	private UxSdCardListener mSDCardStatusListner;
	private DlgNativeADClose mDlgADClose;
	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener;

	@Override
	protected void initialize(Bundle savedInstanceState, final UIOuterAppData outerAppData) {
		LeoAction.LeoLog("UIHomeController");

		// Only a bundle carrying KEY_RECREATE set to true counts as a recreation. A non-null
		// bundle without it still takes the fresh-start path, which reads
		// KEY_RECORDER_NOTIFICATION_CLICK and, in createLayout, KEY_REGIST_FROM_APP.
		boolean bRecreate = (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false));

		if (bRecreate) {
			// A permission dialog that survived recreation gets this controller attached to the
			// new activity again.
			if ( PermissionManager.getInstance().isShowing() ) {
				PermissionManager.getInstance().setListener(mActivity, this);
			}
			
			mStatus = savedInstanceState.getParcelable("KEY_HOME_STATUS");
			// The restored status gets this controller as its listener again.
			mStatus.setUIHomeStatusListener(this);
			UIHomeStatus status = mStatus;
			
			// A pending file command is replayed on recreation except for NONE, ZIPEXTRACT and
			// FILE_VERSION. The selected items are copied into a new list first, so the command
			// does not share the list held by the status.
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

			// The list may hold a null entry, but showAppNotice is reached only when mAnnounceData
			// is non-null.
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

				// The reward dialog returns only when both the click type and the content are
				// non-empty.
				if (!TextUtils.isEmpty(mStrClickType) && !TextUtils.isEmpty(mStrRewardContent)) {
					showRewardDialog(mStrClickType, mStrRewardContent);
				}
			}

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

			if (status.isMessageOpened()) {
				PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
                builder.setOption(1000);
				addMessageFragment(builder.create());
				mMessage.setVisibility(View.VISIBLE);

				// A reopened message panel locks the left panel in full mode and unlocks it
				// otherwise.
				if (isMessagePanelFullMode()) {
					lockLeftPanel(true);
				} else {
					lockLeftPanel(false);
				}
			}

			if (bSetPw) {
				showSetPwDlg(savedInstanceState.getString("KEY_RECREATE_PASSWORD_SET_DATA"));
			}

			// The external file executor is resumed only if it was mid-download when state was
			// saved.
			if (mFmExternalFileExcutor != null && mFmExternalFileExcutor.mIsDownloading) {
				mFmExternalFileExcutor.onCreate(mActivity);
			}
		} else {
		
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
	
			// The returned drives are discarded; only the calls themselves matter here.
			mHelper.getDrive(EStorageType.FileBrowser);
			mHelper.getDrive(EStorageType.Recent);
			mHelper.getDrive(EStorageType.CoworkShare);
	
			// push message 로 인한 Open Message.
			if (outerAppData!= null && outerAppData.getAction() == 4 && !PoLinkUserInfo.getInstance().isUserStatusTemporary())
				openMessageTarget(outerAppData.getGroupId(), outerAppData.getMessageId());

			// push notice 로 인한 Open Message.
			else if (outerAppData!= null && outerAppData.getAction() == 8 && !PoLinkUserInfo.getInstance().isUserStatusTemporary())
				openMessageNotice(0);

			// push url 로 인한 Open Message.
			else if (outerAppData!= null && outerAppData.getAction() == 21)
				PoLinkServiceUtil.openUrlInExternalBrowser(outerAppData.getOpenUrl(), false);

			// 런칭페이지
			else if (outerAppData != null && outerAppData.getAction() == 20 )
				launchLandingPageFromIntent(outerAppData.getLandingPage());
	
			// Handler() binds to the current thread's looper, so these three calls run there one
			// second later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					restorePushId();
					checkNewNoticeInEachBlog();
					checkAutoSyncOptionSended();
				}
			}, 1000);
	
			// The value is compared below against 100 * 1024 * 1024 = 104,857,600 bytes, computed
			// as long.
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
			// is requested unless that field holds action 15.
			if( mOuterAppData == null || (mOuterAppData != null && mOuterAppData.getAction() != 15) )
				PoLinkUserAction.getInstance().requestUserAction();
	
			if( AutoSyncPreferenceUtil.getAppPreferencesBool(mActivity, "KeyUseAutoLocalSynchronize") ) {
				mActivity.startService(new Intent(mActivity, AutoSyncService.class));
			}

			if( outerAppData != null ) {
				if ( outerAppData.getAction() == 6 ) {

					checkLandingData(outerAppData.getLandingId(), outerAppData.getTypeID() );
					// Only landing IDs 5 and 23 are stored in mPushType; any other ID leaves it at
					// 0.
					if( outerAppData.getLandingId() == 5 || outerAppData.getLandingId() == 23) {
						mPushType = outerAppData.getLandingId();
					}

					Bundle args = new Bundle();
					args.putString("push_land_id", outerAppData.getLandingId() + "");
					args.putString("peId", outerAppData.getPeId());

				} else if ( outerAppData.getAction() == 9 ) {
					// This executor is kept in a local variable, not in mFmExternalFileExcutor.
					FmExternalFileExecutor externalFileExcutor  = new FmExternalFileExecutor(mActivity, outerAppData.getDocDownloadUrl());
					externalFileExcutor.start();
				} else if ( outerAppData.getAction() == 10 ) {
					moveToTargetPath(AutoSyncPreferenceUtil.getAppPreferencesString(mActivity, "KeyAutoLocalUploadPath"));
				}else if (outerAppData.getAction() == 13  ){
					// The temp-path document opens 100 ms later on the main thread. The
					// subscription is not stored, so nothing cancels it.
					Observable.timer(100, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe((l)-> openDocumentTempPath( outerAppData )
					);
				}
			}
	
			PoLinkOrangeAMEAOperator.getInstance().needCheckOrangeStatus = true;
			requestPoDriveData();
	
			if( PoLinkUserInfo.getInstance().isRoyalFamily() || PoLinkUserInfo.getInstance().isKTServiceUser() ) {
				// Users of these two kinds get EXP_COUNT forced to 2 on every fresh start.
				PreferencesUtil.setAppPreferencesInt(mActivity, "PDF_TO_OFFICE_PREF", "EXP_COUNT", 2);
			}
	
			if( PoLinkUserInfo.getInstance().isB2BUser() ) {
				PoLinkTeamOperator.getInstance().requestGetTeamInfo(true);
				PoLinkTeamOperator.getInstance().requestTeamPaymentInfo();
			}
	
			PoLinkHttpInterface.getInstance().setOnHttpInAppMediaLastNotifyListener(this);
			PoLinkHttpInterface.getInstance().IHttpInAppMediaLastNotify(
					PoInappMediaReqDataUtil.getDeviceType(mActivity),
					PoInappMediaReqDataUtil.getServerLanguageType(mActivity));
	
			// A recorder notification tap starts a type-6 document with the marker template path
			// "NeedToCreateNewFile".
			if( bRecorderNotificationClick ) {
				UINewDocData data = new UINewDocData();
				data.setType(6);
				data.setTemplateFilePath("NeedToCreateNewFile");
				FileUtil.startNewDocument(mActivity, data);
			}
	
			showAgreePushReceiveDialog();
		}
		
        // Full message-panel mode, or an API level below 16 (Jelly Bean), builds the fragments
        // directly and leaves the left panel unlocked. Every other case goes through
        // ActNHomeDrawerMgr.
        if( isMessagePanelFullMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
        	createLayout(savedInstanceState, outerAppData, bRecreate);
        	
        	lockLeftPanel(false);
        }
        else
        {
			// mDrawerHelper is assigned only on this branch, and the drawer hint below depends on
			// that.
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
			
			// The panel is locked while the drawer manager is active. One second later the drawer
			// is closed and the navigator hidden on the main thread.
			lockLeftPanel(true);
			Observable.timer(1000, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((l)-> {
								this.closeDrawer();
								this.mDrawerHelper.hideNavigatorLayout();
							}
					);

			if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
				inItCheckPermission();
			}
		}

		if( !bRecreate ) {
			int nCount = PreferencesUtil.getAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT");

			// The drawer hint runs only on the direct-layout branch, where mDrawerHelper stays
			// null. It runs on fresh starts while the stored count is below 3, and the count is
			// saved before the drawer opens. Counts 0, 1 and 2 each open it once; at 3 it stops.
			if( nCount < 3 && mDrawerHelper == null ) {
				PreferencesUtil.setAppPreferencesInt(mActivity, "POLink_DocOpen_pref", "OPEN_INIT_DRAWER_COUNT", ++nCount);
				openDrawer();

				// After two seconds the content is shifted by the navigator's width if touch is
				// enabled. The drawer is then closed if it is still open. Both steps are skipped
				// when mDrawerLayout is null.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run()
					{
						if( mDrawerLayout != null ) {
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
		
		mSDCardStatusListner = new UxSdCardListener(mActivity, this);
		mSDCardStatusListner.registerListener();			
		
		// add listener
		CommonContext.addNetworkStatusListener(mNetworkStatusListener);
		CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);
		
        // Create Default Progress Dialog
        PODrive driCloudStorage = mHelper.getDrive(getUIStatus().getStorageType());
        this.createProgressDialog();
        this.showDownloadProgress(driCloudStorage);
		
		createADCloseDlg();
        loadInterstitialAd();
        
        PoLinkUserInfo.getInstance().addAdGroupChangedListener( this );

		mRewardedADFreeController = new RewardedAdFreeController(mActivity);
		mRewardedADFreeController.setRewardedAdFreeListener(this);

		// bRecreate is checked first, so savedInstanceState is non-null when it is read here.
		if( bRecreate && savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false) ) {
			mRewardedADFreeController.showRewardAdRemoveDialog(mActivity, true);
		}
	}
	
	/**
	 * Home storage gets FmtHomeScreen; every other storage type gets FmtHomeFileBrowser. On a
	 * fresh start the screen receives a new argument bundle instead of the saved state.
	 */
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
        
		if(bRecreate) {
			screen.OnRestoreActivitySavedInstanceState(savedInstanceState);
		} else {
			boolean bRegistFromApp = savedInstanceState != null && savedInstanceState.getBoolean("KEY_REGIST_FROM_APP");
			
			Bundle arguments = new Bundle();
			arguments.putBoolean("KEY_REGIST_FROM_APP", bRegistFromApp);
			arguments.putBoolean("KEY_INITIAL_FRAGMENT", true);
			
			// Outer app data is passed on only when its action is not 0.
			if(outerAppData != null && outerAppData.getAction() != 0)
				arguments.putParcelable("KEY_OUTER_APP_DATA", outerAppData);
	    			    	
			screen.OnRestoreActivitySavedInstanceState(arguments);
		}

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(this.getContentId(), screen, TAG);
		transaction.replace( mNavigator.getId(), navigator, FmtHomeNavigator.TAG);
		// commitAllowingStateLoss lets the replacement proceed even after state has been saved, at
		// the cost of that transaction not being kept.
		transaction.commitAllowingStateLoss();
	}
	
	private void createADCloseDlg() {
		mDlgADClose = new DlgNativeADClose( mActivity );
		// When finish is true the activity is closed. Otherwise the page event is logged and a new
		// ad is requested for the next showing.
		mDlgADClose.setDialogListener( (finish, onConfirm, onCancel, noShowAgain) -> {
			if(finish) {
				mActivity.finish();
			} else {
				PoHomeLogMgr.getInstance().recordPageEvent();
				mDlgADClose.requestADView();
			}
		});
		// Orientation is unlocked 500 ms after the dialog is dismissed, undoing the lock taken
		// when it was shown.
		mDlgADClose.setDismissListener( dialog -> mHandler.postDelayed( () -> DeviceUtil.unlockOrientation( mActivity ), 500) );
		
		// the ad is never requested in advance for the exit location
		PoAdvertisementGroupInfo.PoAdShowLocation location = PoAdvertisementGroupInfo.PoAdShowLocation.EXIT;
		boolean bRequestAd = false;
		if( bRequestAd ) {
			mDlgADClose.requestADView();
		}
	}
	
	/**
	 * Returns whether the exit ad dialog was shown. It returns false for no-ad users, during
	 * rewarded ad-free time under either key 200 or 300, or when no dialog exists.
	 */
	private boolean showADCloseDlg() {
		if( PoLinkUserInfo.getInstance().isAdDoNotShowUser() ) {
			return false;
		}
		
		// 광고제거 남은 시간이 있다면 보여주지 않음
		if( RewardedAdData.remainRemoveAdTime(mActivity, 200)
				|| RewardedAdData.remainRemoveAdTime(mActivity, 300) ) return false;
		
		if( mDlgADClose != null ) {
			boolean success = mDlgADClose.show();
			DeviceUtil.lockOrientation( mActivity );
			return success;
		} else {
			return false;
		}
	}
	
	/**
	 * Drive data is synced only when the network is up and the initialized flag is still false.
	 * The flag is set only inside the delayed block, two seconds after this call.
	 */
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

}
