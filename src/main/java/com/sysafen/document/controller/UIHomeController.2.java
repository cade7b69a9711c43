package com.sysafen.document.controller;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.PushServiceDefine;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.PoNotificationReceiver;
import com.sysafen.document.component.CustomDrawerLayout;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeNavigatorMini;
import com.sysafen.document.fragment.FmtHomeScreen;
import com.sysafen.document.mgr.ActNHomeActionBarMgr;
import com.sysafen.document.ponotice.PoRssNewNotice;
import com.sysafen.document.util.AutoRestoreUtil;
import com.sysafen.filemanager.NetworkStatusReceiver;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.filemanager.polink.message.PoLinkMessagePref;
import com.sysafen.filemanager.polink.message.PoLinkMessageReqData;
import com.sysafen.filemanager.webstorage.login.CloudLoginManager;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Home screen controller that wires the drawer, right panel, action bar and home fragments, and
 * reacts to network changes and push messages.
 */
public class UIHomeController extends IUIController implements PermissionManager.PermissionInterface,
        PoLinkLifecycleListener.ApplicationBackgroundStateListener, UxSdCardHandler,
        PoLinkPreloadInfo.PreloadInfoListener, PoLinkProductInfo.PoLinkProductInfoListener,
		PoLinkUserAction.PoLinkUserActionListener,
		PoLinkUserInfo.PoLinkAdGroupInfoListener, PoLinkUserInfo.PoLinkPaymentListener, ITeamPlanResultListener,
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
        FmtHomeFileBrowser.FmtHomeFileBrowserListener, FmtHomeFileBrowser.FmtHomeZipFileListener,
        FmtHomeNavigator.FmtHomeNavigatorListener, FmtHomeNavigatorMini.FmtHomeNavigatorMiniListener,
        FmtHomeScreen.FmtHomeScreenListener, ActNHomeActionBarMgr.ActNHomeActionBarListener,
		PoRssNewNotice.OnPoRssNoticeResultListener, AutoRestoreUtil.OnRestoreListener {

	private static final String TAG = "UIHomeController";

	private Toolbar mToolbar;
	private FrameLayout mContent;
	protected FrameLayout mNavigator;
	private FrameLayout mMessage;
	private FrameLayout mDimLayout;
	private CustomDrawerLayout mDrawerLayout;
	private UIOuterAppData mOuterAppData;
	private ActNHomeActionBarMgr mActionBarMgr;
	private final CloudLoginManager mCloudLoginManager;

	// Refreshes navigator, file browser and home screen when the network state changes
	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = (isConnected, status, prevStatus) -> {
		if (getNavigator() != null) {
			getNavigator().checkSyncStatusArea();
		}
		// The file browser is not told about connectivity while a Zip storage is shown.
		if (getFileBrowser() != null && mStatus != null && mStatus.getStorageType() != EStorageType.Zip) {
			getFileBrowser().checkNetworkConnect(isConnected);
		}
		if (getHomeScreen() != null) {
			getHomeScreen().networkStatusUpdated();
		}
		// The new message count is requested again on every network change.
		PoLinkMessageManager.getInstance().requestNewMessageCount();
	};

	public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState) {
		super(activity);

		// mCloudLoginManager is final, so each constructor must assign it before doing anything
		// else.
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

    public UIHomeController(AppCompatActivity activity, Bundle savedInstanceState, UIOuterAppData outerAppData) {
        super(activity);

		mCloudLoginManager = new CloudLoginManager(mActivity);
		mCloudLoginManager.setOnLoginNotifyListener(this);

        this.mHelper.getDrive(EStorageType.FileBrowser);
        // The outer app data is stored before initialize() runs, which also receives it as an
        // argument.
        this.mOuterAppData = outerAppData;

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserInfo.getInstance().addPaymentListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkPreloadInfo.getInstance().addLinkPreloadInfoListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

        initialize(savedInstanceState, this.mOuterAppData);
    }

    public void setOuterAppData(UIOuterAppData outerAppData){
        this.mOuterAppData = outerAppData;
        // Replaces the drive helper and clears the drive state before initialize() runs again.
        this.mHelper = new PODriveHelper(this, this);
        PODriveHelper.clearDrive();

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener(mPushListener);
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		PoLinkUserAction.getInstance().addLinkUserActionListener(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		initialize(null, this.mOuterAppData);
    }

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

        this.mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                UIHomeController.this.onDrawerSlide(slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                UIHomeController.this.onDrawerOpened(drawerView);

				// The right panel is unlocked only while it is open.
				if(drawerView.equals(UIHomeController.this.mRightPanel)) {
                    lockRightPanel(false);
				}
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                UIHomeController.this.onDrawerClosed(drawerView);
				// When closed, the right panel is locked again so it cannot be swiped open.
				if(drawerView.equals(UIHomeController.this.mRightPanel)) {
                    closeRightPanel();
                    lockRightPanel(true);

					// The scrim is made transparent only when the drawer layout has touch enabled.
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
        // On screens 360 wide or narrower, the right panel's width becomes size.x converted from
        // dp to pixels, and the panel is kept at the end edge.
        if (size.x <= 360) {
            DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams((int) DeviceUtil.convertDpToPixel(size.x), DrawerLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            this.mRightPanel.setLayoutParams(params);
        }

        // The right panel starts locked closed; only the drawer callbacks above change the lock.
        lockRightPanel(true);

        // ActionBar
        this.mActionBarMgr = new ActNHomeActionBarMgr(this.mActivity, this.mToolbar, this, this);
    }

	private final PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener mPushListener = new PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener() {
		@Override
		public void onPoLinkPushReceived(PoLinkHttpPushData pushData) {
			Bundle args = null;
			if (pushData.pushType != null) {
				args = new Bundle();
				args.putString("PushType", pushData.pushType);
			}

			// This branch runs only for MESSAGE pushes while the message panel is not shown.
			if(getMessage() == null && pushData.pushType.equals("MESSAGE")) {
				int newNotiCount;

				if (mActionBarMgr != null) {
                    // BadgeCount is used as-is only for users who are not Orange Pro, and it must
                    // parse as a decimal integer.
                    if (!TextUtils.isEmpty(pushData.BadgeCount) && !PoLinkUserInfo.getInstance().isOrangeProUser())
						mActionBarMgr.setNewMessageCount(Integer.parseInt(pushData.BadgeCount));
					else {
						// Orange Pro users count only new messages. Other users also count unread
						// notices, so 3 new plus 2 unread shows 5.
						if (PoLinkUserInfo.getInstance().isOrangeProUser())
							newNotiCount = pushData.newMsgCount;
						else
							newNotiCount = pushData.newMsgCount + pushData.unreadNoticeCount;

						mActionBarMgr.setNewMessageCount(newNotiCount);
					}
				}

				// Asks for group changes between the last group update time and now. maxt is in
				// seconds, so 1234567 ms becomes 1234.
				int lastupdateTime = PoLinkMessagePref.getLastGroupUpdatedTime();
				PoLinkMessageReqData msgReqData = new PoLinkMessageReqData(18, 5);
				msgReqData.addParam("p",1);
				msgReqData.addParam("c",100);
				msgReqData.addParam("maxt", (int) (System.currentTimeMillis() / 1000));
				msgReqData.addParam("mint", lastupdateTime);
				msgReqData.addParam("i", true);
				PoLinkMessageManager.getInstance().requestGroupAPI(msgReqData);

				// With the sync flag, share and recent lists are fully refreshed, while the home
				// storage only tells the home screen.
				if (pushData.sync) {
					if (mStatus.getStorageType() == EStorageType.NewShare
							|| mStatus.getStorageType() == EStorageType.CoworkShare
							|| mStatus.getStorageType() == EStorageType.Recent) {
						refreshCurrentStorage(true);
					} else if(mStatus.getStorageType() == EStorageType.Home && getHomeScreen() != null) {
						getHomeScreen().shareUpdated();
					}
				}

			} else if (pushData.pushType.startsWith("COWORK") || pushData.pushType.equalsIgnoreCase(PushServiceDefine.PushType.CREATE_TEAMFOLDER.toString())) {

				if (mActionBarMgr != null) {
					int newMsgCount = pushData.newMsgCount;
					int unreadCoworkCount = pushData.unreadNoticeCount;
					// The unread cowork count is stored in the cowork manager's data before the
					// badge is set.
					PoLinkCoworkManager.getInstance().getData().setUnreadCount(unreadCoworkCount);
					// Orange Pro users see only the cowork count; other users see messages plus
					// cowork.
					if (PoLinkUserInfo.getInstance().isOrangeProUser())
						mActionBarMgr.setNewMessageCount(unreadCoworkCount);
					else
						mActionBarMgr.setNewMessageCount(newMsgCount + unreadCoworkCount);
				}

				// The cowork list is fetched again only while the message panel is shown.
				if (getMessage() != null) {
					PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(33, 13);
					reqData.addParam("page", 1);
					reqData.addParam("count", 100);
					reqData.addParam("earlyTime", 0);
					reqData.addParam("lateTime", 0);
					PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
				}
			} else if(pushData.pushType.equals("ENDPDFCONVERT")) {
				// A conversion result that arrives while the screen is not resumed is dropped. It
				// shows no dialog and is not forwarded below.
				if(!mStatus.IsResumed()) {
					return;
				}

				Bundle bundle = pushData.extras;
				// A missing result is treated as a failure, because it defaults to an empty
				// string.
				boolean isSuccess = bundle.getString("result", "").equals("SUCCESS");
				String filename = bundle.getString("pdfName");
				String ext = bundle.getString("ext");
				String contents = "";
				if(isSuccess) {
					contents = mActivity.getString(R.string.noticeCompletePDFtoOffice, filename, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
				} else {
					contents = mActivity.getString(R.string.noticeCompletePDFtoOfficeFailed, filename, PoLinkConvertUtils.pdfExtToFormat(mActivity, ext));
				}

				// Confirm opens the message panel. Both buttons log a click for success or
				// failure.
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

				// Every dismissal records a page event, whichever button closed the dialog.
				mailDialog.setOnDismissListener(dialog -> {
					PoHomeLogMgr.getInstance().recordPageEvent();
				});
				mailDialog.show();

				// The show event is logged after show(), matching the result that was displayed.
				if(isSuccess) {
					PoHomeLogMgr.getInstance().recordConversionComplatePopUpShow();
				} else {
					PoHomeLogMgr.getInstance().recordConversionFailPopUpShow();
				}

			} else if(pushData.pushType.equals("VOICEMEMO_ENDCONVERT")) {
				// Voice memo conversion pushes are consumed here and never reach the fragment
				// binder or the action bar.
				return;
			}

			// Every push that did not return above, including MESSAGE and COWORK, goes to the
			// fragment binder and then to the action bar.
			if(UIHomeController.this.mFragmentBinder != null) {
				UIHomeController.this.mFragmentBinder.onPushReceived(pushData);
			}

			if(UIHomeController.this.mActionBarMgr != null) {
				UIHomeController.this.mActionBarMgr.onPushReceived(pushData);
			}
		}
	};
}
