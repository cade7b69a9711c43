package com.sysafen.document.controller;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NotificationManagerCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.privenex.common.PermissionManager;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.UxSdCardHandler;
import com.privenex.common.base.IUIController;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkPreloadInfo;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserAction;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.ppl.sendanywhere.PplSendAnywhere;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.activity.ActNLoginMain;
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
import com.sysafen.filemanager.ExtStorageUtils;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.USBStorageScanner;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.share.DialogShareSelectListener;
import com.sysafen.filemanager.porting.DeviceConfig;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Controller for the home screen. It receives back presses, activity results and the many listener
 * callbacks it implements, and swaps the home, file browser and message fragments inside the
 * content and message containers.
 */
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

	private static final String TAG = UIHomeController.class.getSimpleName();

	private ActNHomeDrawerMgr mDrawerHelper;
	private ActNHomeActionBarMgr mActionBarMgr;

	private boolean mIsMessageClosing = false;
	private boolean mIsLockBecomeForegroundAd = false;
	private boolean mNeedToRefresh = false;
	private FrameLayout mContent;
	private FrameLayout mMessage;

	// USB 장치 감지
	private USBStorageScanner mUSBStorageScanner = null;

	public FmtHomeNavigator getNavigator() {
		return (FmtHomeNavigator) mFragmentBinder.getBindingFragment(FmtHomeNavigator.TAG);
	}

	public FmtHomeNavigatorMini getNavigatorMini() {
		return (FmtHomeNavigatorMini) mFragmentBinder.getBindingFragment(FmtHomeNavigatorMini.TAG);
	}

	public FmtHomeScreen getHomeScreen() {
		return (FmtHomeScreen) mFragmentBinder.getBindingFragment(FmtHomeScreen.TAG);
	}

	// The message panel is found by tag in the activity's fragment manager, not through
	// mFragmentBinder like the other panels, so it is null once its fragment has been removed.
	public PoMessagingContainerFragment getMessage() {
		return (PoMessagingContainerFragment) mActivity.getSupportFragmentManager().findFragmentByTag(PoMessagingContainerFragment.TAG);
	}

	// Each handler gets the back press in turn, and the first to consume it ends the chain. Panels
	// and modes come before the storage stacks, so back closes what is open before it moves up a
	// folder. The exit dialog only comes when nothing else took the press.
	public boolean onBackPressed() {
		// Back presses are swallowed while the close animation runs, so the message fragment
		// cannot be removed twice or reopened halfway through.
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

		if(isMessageShow() && getMessage() != null) {
			// Pages inside the message panel are popped first. The panel itself closes only when
			// its back stack is empty.
			if(!getMessage().popBackStack())
				closeMessage();
			return true;
		}

		// 이동/복사 대상 선택 모드인지 확인한다.
		if ( getUIStatus().getCmdType().equals(EFileCommand.MOVE) || getUIStatus().getCmdType().equals(EFileCommand.COPY) ) {
			boolean bBack = getUIStatus().onBackTargetStorageStack();
			if ( bBack == true ) {
				onClickFileItem( getUIStatus().getUpperTargetStorage() );
			}
			// In move/copy target mode the result goes straight back to the caller. When the
			// target stack has nothing left, false is returned and the exit dialog is never shown.
			return bBack;
		}

		// PoDrive로 전환된 경우 별표 목록으로 돌아간다.
		if ( getUIStatus().isSwichedStarredToPoDrive() ) {
			onClickStorage(EStorageType.Favorite, null, false);
			return true;
		}

		boolean bBack = getUIStatus().onBackStorageStack();
		if ( bBack == true ) {
			FmFileItem aUpperItem = getUIStatus().getUpperStorage();
			onClickFileItem( aUpperItem );
		}
		if ( bBack )
			return true;

		return showADCloseDlg();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only requestCode 1000 reads three result codes. Because 1113 and 1114 form one else-if
		// chain, a single result runs at most one of them.
		if(requestCode == 1000) {
			if(resultCode == 1112)
				requestPoAccountInfo();
			if(resultCode == 1113) {
				Intent intent = new Intent(mActivity, ActNLoginMain.class);
				mActivity.startActivity(intent);
				mActivity.finish();
			}else if(resultCode == 1114) {
				if (PoLinkUserInfo.getInstance().isGuestUser()){
					// Guest users return early here, so mNeedToRefresh keeps its old value.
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
			if(resultCode == 200) {
				mActivity.recreate();
			}
		}else if (requestCode == 234) {
			// -1 is Activity.RESULT_OK. The fileId extra is resolved against the FileBrowser
			// drive. An unknown id returns before any cast dialog is shown.
			if (resultCode == -1) {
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
			if(resultCode == -1) {
				FmFileItem fmFileItem = data.getParcelableExtra("fileItem");
				if(fmFileItem != null) {
					// An item of ext type 23 opens in the zip preview and never reaches a drive.
					if(fmFileItem.getFileExtType() == 23) {
						executeZipPreview(fmFileItem.getAbsolutePath());
						return;
					}
					PODrive drive;
					// Shared items open through the NewShare drive, all others through the
					// FileBrowser drive.
					if(fmFileItem.shared)
						drive = mHelper.getDrive(EStorageType.NewShare);
					else
						drive = mHelper.getDrive(EStorageType.FileBrowser);
					onClickSearchItem(drive, fmFileItem);
				}
			}else if(resultCode == 0) {
				mActionBarMgr.updateActionBar();
			}
		} else if(requestCode == 4000) {
			if(resultCode == -1) {
				if(isMessageShow())
					closeMessage();
			}
		} else if(requestCode == 5000) {
			if(resultCode == -1) {
				if(getFileInfo() != null)
					getFileInfo().refreshShareInfo();
			}
		} else if(requestCode == 7000) {
			mStatus.clearEmailFileList();
			mStatus.setShareTypeStatus(DialogShareSelectListener.SHARETYPE.NONE);
			refreshCurrentStorage(false);
		} else if(requestCode == 8000) {
			if(getHomeScreen() != null) {
				getHomeScreen().setNeedRefresh(false);
			}
		} else if(requestCode == 9000) {
			String fileId = data.getStringExtra("fileId");
			PoLinkCoworkReqData req = new PoLinkCoworkReqData(33, 4);
			req.addParam("fileId", fileId);
			PoLinkCoworkManager.getInstance().requestCoworkAPI(req);
		} else if(requestCode == 11000) {
			if(resultCode == -1) {

				Uri uri = data.getData();
				String scheme = uri.getScheme();

				String usbPath = mUSBStorageScanner.getFilePathFromUri(mActivity, uri);
				String extType = FmFileUtil.getFileExtFromPath(uri.getPath());

				if(scheme.equalsIgnoreCase("content")){
					usbPath = ExtStorageUtils.getPathFromContentUri(mActivity, uri);
					extType = FmFileUtil.getFileExtFromPath(usbPath);
				}
				// When no extension can be found, the result is dropped quietly.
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
			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				return;// 게스트 사용자일 경우엔 UI를 갱신하지 않는다.
			}

			mNeedToRefresh = true;

			// After sign-in the FileBrowser storage stack is cleared, so navigation starts again
			// from the root for the new account. Other storage types keep their stacks.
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
			if (resultCode == -1) {
				String email = data.getStringExtra("authAccount");
				DeviceConfig.GoogleDrive.addGoogleDrive(email);
			}
		} else if (requestCode == 21000) {
			if (resultCode == -1) {
				new Handler().post(() -> PplSendAnywhere.uploadToInbox(mActivity));
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "receive_complete");
			} else {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "receive_stop");
			}
		} else if (requestCode == 20000) {
			if (resultCode == -1) {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "send_complete");
			} else {
				Bundle bundle     = new Bundle();
				bundle.putString("type_result", "send_stop");
			}
		} else if (requestCode == 3130) {
			if (resultCode == -1) {
				Bundle bundle = new Bundle();
				bundle.putString("TEXT", "OKAY");
			}
		} else if (requestCode == 4120) {
			// The flag is set whether or not notifications were granted.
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
		// The activity may already be finishing when this is called, so nothing is committed to it
		// then.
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
		// commitAllowingStateLoss keeps this from throwing if it runs after onSaveInstanceState. A
		// lost commit is accepted.
		ft.commitAllowingStateLoss();
		
		// A Starred-to-PoDrive switch ends when the plain browser opens. Clearing the drive's root
		// item stops the next listing from starting at the switched folder.
		if (mStatus.isSwichedStarredToPoDrive() == true) {
			mStatus.setIsSwichedStarredToPoDrive(false);
			mHelper.getDrive(EStorageType.FileBrowser).setRootItem( null );
		}
	}

	private void openZipFileBrowser() {
		FmtHomeFileBrowser fileBrowser = getFileBrowser();

		/**
		 * FileBrowser가 존재하고 있지 않을 경우 FileBrowser를 생성
		 */
		if(fileBrowser == null || !fileBrowser.isVisible()) {
			openFileBrowser(false);
		}

		// Zip mode is set on the browser found before openFileBrowser ran. A browser created by
		// that call is not touched here.
		if(fileBrowser != null ) {
			fileBrowser.setZipMode(true);
		}

	}

	private void openHomeScreen() {
		// The Recent drive's operator status is refreshed before the home screen fragment is
		// created.
		mHelper.getDrive(EStorageType.Recent).updateOperatorStatus();

		FmtHomeScreen fmtHomeScreen = new FmtHomeScreen();

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(getContentId(), fmtHomeScreen, FmtHomeScreen.TAG);
		ft.commitAllowingStateLoss();
	}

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

	private void openMessageTarget(long openGroupId, int defaultMsgListForCloudSignUpState) {
		PoMessagingContainerFragment.Builder builder = new PoMessagingContainerFragment.Builder();
		builder.setOption(1001);

		Bundle bundle = new Bundle();

		// KEY_MODE is 0 for Orange Pro users and 1 for everyone else.
		if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
			bundle.putInt("KEY_MODE", 0);
		}
		else {
			bundle.putInt("KEY_MODE", 1);
		}

		// The group to open is passed only when the account status is USERSTATUS_NORMAL. For other
		// statuses the panel opens with no group.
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

	@Override
	protected void closeMessage() {
		if(getMessage() != null) {
			AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.message_close_slide_right);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// This flag stays true from the start to the end of the animation, and
					// onBackPressed checks it.
					mIsMessageClosing = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The fragment is removed and the container hidden only after the slide-out
					// ends, so the animation still has content to move.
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
			// The left panel is unlocked right away, not when the animation ends.
			lockLeftPanel(false);
		}
		// The page event is recorded even when no message panel was open.
		PoHomeLogMgr.getInstance().recordPageEvent();
	}

	private void addMessageFragment(PoMessagingContainerFragment fragment) {
		// The channel is attached before the commit, so the fragment has it from its first
		// lifecycle callback.
		fragment.setMessageContainerChannel(mMessageChannel);

		FragmentManager fm = mActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.replace(mMessage.getId(), fragment, PoMessagingContainerFragment.TAG);
		ft.commitAllowingStateLoss();
		// The commit runs asynchronously. The binder is told about the panel 300 ms later, on the
		// main thread, after the fragment should be attached.
		Observable.timer(300L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> mFragmentBinder.onMessagePanelShow());
	}

	private void removeMessageFragment() {
		if(getMessage() != null) {
			PoMessagingContainerFragment fragment = getMessage();

			FragmentManager fm = mActivity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.remove(fragment);
			ft.commitAllowingStateLoss();

			// Uses the same 300 ms delay as addMessageFragment, so show and hide notifications
			// reach the binder in the order they were issued.
			new Handler().postDelayed(() -> mFragmentBinder.onMessagePanelHide(), 300L);
		}
	}

	private void removeAllBindingFragments() {
		FragmentManager fm = mActivity.getSupportFragmentManager();

		// Every panel that exists goes in one transaction and is removed in a single commit.
		// Panels that are absent are skipped.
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

	// Returns false for null, for ext type 23 (with a toast), and for a file that is not
	// downloaded while the server is in management mode. Folders and downloaded files skip the
	// management check.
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

	public int getContentId() {
		// When a drawer exists, its content layout holds the fragments. Otherwise mContent does.
		return mDrawerHelper != null ? mDrawerHelper.getContentLayoutId() : mContent.getId();
	}

}
