/*
 * Runs the home screen: a swipe-to-refresh card list fed by HomeScreenDataController, a floating
 * new-document menu over a dim overlay, a document view pager and several snackbars. The lifecycle
 * order matters. onCreate reads the activity bundle, onCreateView inflates the views and builds
 * the menu, and onActivityCreated creates the data controller and the card adapter, so anything
 * that uses the controller must run after that. Card events reach HomeCardActionListener, which
 * turns each card type and action into an FmtHomeScreenListener call, a preference write or a
 * controller update. Verification-mail requests sent from a card report back through the account
 * callbacks, which pass success or failure to the controller.
 */
package com.sysafen.document.fragment;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.card.adapter.CardAdapter;
import com.sysafen.document.card.data.POCardACDGuideData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardDocImportCardData;
import com.sysafen.document.card.data.POCardHeaderData;
import com.sysafen.document.card.data.POCardInAppMediaData;
import com.sysafen.document.card.data.POCardNetworkOffData;
import com.sysafen.document.card.data.POCardRecentDocData;
import com.sysafen.document.card.data.POCardShareDocData;
import com.sysafen.document.card.data.POCardUserActionData;
import com.sysafen.document.card.data.POCardUserStatusData;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.document.card.event.OnCardActionListener;
import com.sysafen.document.card.holder.POCardHolder;
import com.sysafen.document.component.FileMenuPopupWindow;
import com.sysafen.document.controller.HomeScreenDataController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.document.setting.newpayment.PaymentActivityLauncher;
import com.sysafen.document.util.NewDocLog;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.sub.action.ActionTotal;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.broadcast_receiver.MyReceiver;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.read_all_file.FileUtilities;
import com.sysafen.sub.read_all_file.adapter.OfficePagerAdapter;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * Passes itself as the listener when sending a verification mail, so the account callbacks below
 * receive that request's outcome; thirteen of the sixteen callbacks have empty bodies.
 */
public class FmtHomeScreen extends FmtPoCloudLogBase implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener {

	public static final String TAG = "FmtHomeScreen";
	/**
	 * Card width limits copied from POCardHolder for phone and tablet layouts.
	 */
	private static final int MAX_VIEW_WIDTH_PHONE = POCardHolder.MAX_CARD_WIDTH_PHONE;
	private static final int MAX_VIEW_WIDTH_TABLET = POCardHolder.MAX_CARD_WIDTH_TABLET;

	// home
	RelativeLayout mRlHomeMain;
	RelativeLayout mRlHomeNone;

	// new doc
	FloatingActionsMenu mNewDoc;
	FloatingActionButton mBtnHwp;
	FloatingActionButton mBtnWord;
	FloatingActionButton mBtnSlide;
	FloatingActionButton mBtnSheet;
	FloatingActionButton mBtnText;
	FloatingActionButton mBtnVMemo;
	RelativeLayout mRlNewDocTooltip;
	View mDim;
	/**
	 * Taken from the activity's saved bundle under KEY_INITIAL_FRAGMENT on a first (non-recreated)
	 * start, defaulting to false.
	 */
	boolean mInitialRefresh;

	// recycleview
	SwipeRefreshLayout mSrlRefresh;
	RecyclerView mRecyclerView;
	HomeScreenDataController mDataController;
	CardAdapter mAdapter;

	/**
	 * Root of the inflated layout; alignNewDoc and initNewDocButtons post their layout work to it
	 * so that it runs after the first layout pass.
	 */
	View mView;

	/**
	 * Host callbacks; several call sites check it for null, so a host may leave it unset, but the
	 * card handlers call it directly.
	 */
	FmtHomeScreenListener mListener;
	/**
	 * Only one file menu popup may be open at a time; onClickFileMenu ignores new requests while
	 * this one is showing.
	 */
	FileMenuPopupWindow popup;
	ViewPager vpgFragmentFileReaderPager;
	/**
	 * Bundle keys written in onActivitySavedInstanceState and read back in onActivityCreated when
	 * the activity is recreated, restoring the visibility of the three layouts and whether the
	 * new-document menu was open.
	 */
	private static final String KEY_VISIBILITY_MAIN = "KEY_VISIBILITY_MAIN";
	private static final String KEY_VISIBILITY_NONE = "KEY_VISIBILITY_NONE";
	private static final String KEY_VISIBILITY_RECYCLERVIEW = "KEY_VISIBILITY_RECYCLERVIEW";
	public static final String KEY_HOME_NEW_DOC_EXPANDED = "KEY_HOME_NEW_DOC_EXPANDED";
	public static final String KEY_RECYCLEVIEW_SAVE_STATE = "KEY_RECYCLEVIEW_SAVE_STATE";

	// activity
	private UIOuterAppData mOuterAppData;

	/**
	 * Holds the permission snackbar so hideSnackBar can dismiss it later; the starred, inbox and
	 * reward snackbars are local and never stored here.
	 */
	Snackbar mSnackBar;

	/**
	 * When true the next onResume refreshes the cards; onResume always sets it back to true, so
	 * setNeedRefresh(false) skips exactly one refresh.
	 */
	boolean mNeedRefresh = true;

	/**
	 * Shared reference returned by getInstance; onCreateView replaces it with whichever fragment
	 * instance last created its view.
	 */
	private static FmtHomeScreen INSTANCE;

	public OfficePagerAdapter mOfficePagerAdapter;
	private MyReceiver myReceiver;

	@Override
	public void onDestroy() {
		// Unbinds from the UI controller and shuts down the data controller before the base class
		// is destroyed.
		onFragmentUnbinded(TAG, this);
		mDataController.onDestroy();
		super.onDestroy();

		// These file lists are static in FileUtilities, so clearing them here empties them for
		// every other user of those lists as well.
		FileUtilities.mAllFileOffice.clear();
		FileUtilities.mAllFilePptOffice.clear();
		FileUtilities.mAllFilePdfOffice.clear();
		FileUtilities.mAllFileExcelOffice.clear();
		FileUtilities.mAllFileDocOffice.clear();
		LeoAction.LeoLog("onDestroy");

		// The receiver is only created in initData, so it is unregistered only if that ran and
		// handed it to ActionTotal.updateUI.
		if (myReceiver != null) {
			getActivity().unregisterReceiver(myReceiver);
		}
	}

	public void initData(View view) {
		// Builds the document view pager with a child-fragment adapter, so its pages belong to
		// this fragment's child fragment manager.
		mOfficePagerAdapter = new OfficePagerAdapter(getActivity(), getChildFragmentManager());
		// The pager id is looked up by resource name through ToolsAll.findViewId rather than
		// through a generated R constant.
		vpgFragmentFileReaderPager = (ViewPager) view.findViewById(ToolsAll.findViewId(getActivity(), "vpg_fragment_file_reader_pager"));
		vpgFragmentFileReaderPager.setAdapter(mOfficePagerAdapter);
		// Keeps one page on each side of the current one alive instead of rebuilding it on every
		// swipe.
		vpgFragmentFileReaderPager.setOffscreenPageLimit(1);

		LeoAction.LeoLog("initData");
		// Reuses an existing receiver so that calling initData again does not create a second one.
		if (myReceiver == null) myReceiver = new MyReceiver();
		ActionTotal.updateUI(getActivity(), myReceiver, mOfficePagerAdapter);
	}

	public static FmtHomeScreen getInstance() {
		// Lazily creates an instance on first call; afterwards onCreateView overwrites INSTANCE,
		// so callers get the fragment whose view was created last.
		if (INSTANCE == null) {
			INSTANCE = new FmtHomeScreen();
		}
		return INSTANCE;
	}

	public void setFmtHomeScreenListener(FmtHomeScreenListener listener) {
		mListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LeoAction.LeoLog("onCreate");
		super.onCreate(savedInstanceState);

		// mRecreate is true only when the activity bundle holds KEY_RECREATE, which
		// onActivitySavedInstanceState writes; on a first start the same bundle instead supplies
		// the initial-refresh flag and the outer app data.
		mRecreate = mActivitySavedInstanceState != null && mActivitySavedInstanceState.getBoolean("KEY_RECREATE");
		if (mRecreate == false) {
			if (mActivitySavedInstanceState != null) {
				Bundle extras = mActivitySavedInstanceState;
				mInitialRefresh = extras.getBoolean("KEY_INITIAL_FRAGMENT", false);
				mOuterAppData = extras.getParcelable("KEY_OUTER_APP_DATA");
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		LeoAction.LeoLog("onCreateView");
		// Inflated without a parent, so root layout parameters from the XML are not applied
		// against a container here.
		mView = inflater.inflate(R.layout.fmt_home_screen, null);
		// Done before the views below are looked up, and initData wires up the view pager from the
		// same inflated view.
		LeoAction.showDialogRemoveAds(mView, getActivity());
		initData(mView);
		mRlHomeMain = (RelativeLayout) mView.findViewById(R.id.rlHomeMain);
		mSrlRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.srlRefresh);
		mRecyclerView = (RecyclerView) mView.findViewById(android.R.id.list);
		mRlHomeNone = (RelativeLayout) mView.findViewById(R.id.rlHomeNone);
		mDim = mView.findViewById(R.id.dim);
		mNewDoc = (FloatingActionsMenu) mView.findViewById(R.id.famDown);
		// The menu opens leftward on a phone held in landscape or on a 7-inch tablet in landscape;
		// in every other case it keeps the direction set in the layout.
		if (DeviceUtil.isPhone(getActivity()) && DeviceUtil.isPortrait(getActivity()) == false) {
			mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
		} else if (DeviceUtil.is7InchTablet(getActivity()) && DeviceUtil.isLandscapeMode(getActivity())) {
			mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
		}

		mRlNewDocTooltip = (RelativeLayout) mView.findViewById(R.id.rlNewDocTooltip);
		// Buttons are added and alignment is posted before the menu is collapsed, so the menu
		// starts closed with its sub-buttons present.
		initNewDocButtons();
		mNewDoc.collapse();
		mNewDoc.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public void onMenuExpanded() {
				// The listener can fire after the fragment has left its activity; getActivity() is
				// needed below for orientation and action bar size.
				if (getActivity() == null) {
					return;
				}

				// Opening the menu once counts as having seen the create-new-document tutorial.
				ETutorialType.CREATE_NEW_DOC.setTutorialIsShown(true);

				// Before Lollipop circular reveal is unavailable, so the dim overlay slides in and
				// fades in together instead and the method returns early.
				if (!DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
					mDim.setVisibility(View.VISIBLE);

					TranslateAnimation ved;
					// In portrait the overlay slides up from one full parent height below; in
					// landscape it slides in from one full parent width to the right.
					if (DeviceUtil.isPortrait(getActivity()) == true) {
						ved = new TranslateAnimation(
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_PARENT, 1.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f);
					} else {
						ved = new TranslateAnimation(
								Animation.RELATIVE_TO_PARENT, 1.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f);
					}

					ved.setDuration(120);
					ved.setRepeatCount(0);

					AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
					al.setDuration(120);
					al.setRepeatCount(0);

					// An AnimationSet with a shared interpolator runs the slide and the fade
					// together over the same 120 ms.
					AnimationSet as = new AnimationSet(true);
					as.addAnimation(ved);
					as.addAnimation(al);

					mDim.startAnimation(as);
					return;
				}
				mDim.setVisibility(View.VISIBLE);
				// The reveal starts at the plus button's rectangle, so the overlay appears to grow
				// out of the button.
				Rect circularOrigin = mNewDoc.getAddButtonRect();
				// createCircularReveal throws on a view that is not attached to a window, so the
				// animation is skipped (the overlay is already visible) in that case.
				if (mDim.isAttachedToWindow() == false) {
					return;
				}
				// The y origin subtracts the action bar height to move from window to overlay
				// coordinates; the end radius is twice the larger side, e.g. 1080x1920 gives 3840,
				// which covers the overlay from any start point.
				ViewAnimationUtils.createCircularReveal(
						mDim,
						circularOrigin.left,
						circularOrigin.top - AppCompatUtils.getActionbarSize(getActivity()),
						0,
						mDim.getWidth() > mDim.getHeight() ? (mDim.getWidth() * 2) : (mDim.getHeight() * 2)
				).setDuration(300).start();
			}

			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public void onMenuCollapsed() {
				// Mirrors the expand path: before Lollipop a 120 ms fade-out, after which the
				// overlay is set to GONE so it stops catching taps.
				if (!DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
					AlphaAnimation al = new AlphaAnimation(1.0f, 0.0f);
					al.setDuration(120);
					al.setRepeatCount(0);
					al.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							mDim.setVisibility(View.GONE);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {}
					});
					mDim.startAnimation(al);
					return;
				}
				// Same origin and radius as the reveal, run in reverse from full radius down to
				// zero.
				Rect circularOrigin = mNewDoc.getAddButtonRect();

				Animator anim = ViewAnimationUtils.createCircularReveal(
						mDim,
						circularOrigin.left,
						circularOrigin.top - AppCompatUtils.getActionbarSize(getActivity()),
						mDim.getWidth() > mDim.getHeight() ? (mDim.getWidth() * 2) : (mDim.getHeight() * 2),
						0
				).setDuration(300);

				anim.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// The overlay is hidden only when the shrink finishes; hiding it earlier
						// would cut off the animation.
						mDim.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}
				});
				anim.start();
			}
		});

		// Tapping the dim overlay closes the menu, and the collapse listener above then hides the
		// overlay.
		mDim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mNewDoc.collapse();
			}
		});
		mDim.setVisibility(View.GONE);

		// Although alignNewDoc already made the menu visible, it is hidden again here so that the
		// fade-in posted by initNewDocButtons is the first thing the user sees.
		mNewDoc.setVisibility(View.INVISIBLE);
		// The four spinner colours match the four new-document button colours.
		mSrlRefresh.setColorSchemeColors(
				getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_blue_normal)
				, getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_green_normal)
				, getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_orange_normal)
				, getActivity().getResources().getColor(com.sysafen.sub.R.color.floating_action_grey_normal));
		mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 시스템 중지일 경우 pull to refresh 막음
				if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
					// While the service is under management the pull is refused: a dialog is shown
					// and the spinner is stopped at once.
					DlgFactory.createServiceOnManagementDialog(mActivity, true).show();
					mSrlRefresh.setRefreshing(false);
					return;
				}

				// The controller is created in onActivityCreated, so a pull that arrives before
				// then only shows the spinner.
				if (mDataController != null) {
					mDataController.refresh(true);
				}

				// The spinner is cleared after a fixed 2000 ms, whether or not the refresh has
				// finished.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mSrlRefresh != null)
							mSrlRefresh.setRefreshing(false);
					}
				}, 2000);
			}
		});

		// Makes this instance the one getInstance returns from now on.
		INSTANCE = this;
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The controller needs the RecyclerView found in onCreateView, so it can only be created
		// here, after the view exists.
		mDataController = new HomeScreenDataController(getActivity(), mRecyclerView);
		PoHomeLogMgr.getInstance().initFileBrowserDocTitle(EStorageType.Home);
		// The returned UI controller is later cast to UIHomeControllerChannel in onClickFileMenu
		// to read the current storage type.
		mUIController = onFragmentBinded(TAG, this);


		// Every branch does the same thing: show the main layout and the refresh layout and hide
		// the empty layout, whatever the refresh and network flags are.
		mDataController.setDataChangedListener(new HomeScreenDataController.HomeScreenDataChangeListener() {
			@Override
			public void onHomeDataUpdated(boolean isRefresh, boolean networkEnable) {
				if (isRefresh) {
					if (networkEnable) {
						mRlHomeMain.setVisibility(View.VISIBLE);
						mRlHomeNone.setVisibility(View.GONE);
						mSrlRefresh.setVisibility(View.VISIBLE);
					} else {
						mRlHomeMain.setVisibility(View.VISIBLE);
						mRlHomeNone.setVisibility(View.GONE);
						mSrlRefresh.setVisibility(View.VISIBLE);
					}
				} else {
					mRlHomeMain.setVisibility(View.VISIBLE);
					mRlHomeNone.setVisibility(View.GONE);
					mSrlRefresh.setVisibility(View.VISIBLE);
				}
			}
		});

		// The adapter is built over the controller's own list, so controller updates change what
		// the adapter shows; undo lets swiped cards be restored.
		mAdapter = new CardAdapter(getActivity(), mDataController.getAdapterList());
		mAdapter.setOnCardActionListener(new HomeCardActionListener());
		mAdapter.setEnableUndo(true);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Loads the file list once before the recreate and first-start paths split.
		mDataController.fileListUpdated();

		if (mRecreate) {
			// On recreate the card animations are locked so restored cards appear without
			// replaying their entry animations.
			mAdapter.setIsAnimationLock(true);

			Bundle extras = mActivitySavedInstanceState;
			mDataController.refresh(false);

			boolean isExpanded = extras.getBoolean(KEY_HOME_NEW_DOC_EXPANDED);
			if (isExpanded) {
				// Re-opening the menu waits 800 ms so the posted alignment and fade-in in
				// initNewDocButtons run first.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mNewDoc.expand();
					}
				}, 800);
			}

			// getInt returns 0 for a missing key and View.VISIBLE is 0, so a layout with no saved
			// value is shown; all three keys are written together with KEY_RECREATE.
			int mainVisibility = extras.getInt(KEY_VISIBILITY_MAIN);
			if ( mainVisibility == View.VISIBLE) {
				mRlHomeMain.setVisibility(View.VISIBLE);
			} else {
				mRlHomeMain.setVisibility(View.GONE);
			}

			int noneVisibility = extras.getInt(KEY_VISIBILITY_NONE);
			if ( noneVisibility == View.VISIBLE) {
				mRlHomeNone.setVisibility(View.VISIBLE);
			} else {
				mRlHomeNone.setVisibility(View.GONE);
			}

			int recyclerViewVisibility = extras.getInt(KEY_VISIBILITY_RECYCLERVIEW);
			if ( recyclerViewVisibility == View.VISIBLE) {
				mRecyclerView.setVisibility(View.VISIBLE);
			} else {
				mRecyclerView.setVisibility(View.GONE);
			}

		} else {
			// On a first start the list entry animation runs and any launch data is handled once,
			// then cleared so it is not handled again.
			initAnimations();
			if (mOuterAppData != null) {
				sendOuterAppData(mOuterAppData);
				mOuterAppData = null;
			}
		}
	}

	/**
	 * Only ACTION_DEEP_LINK_VIEW_HOME, ACTION_LAUNCH_NEW_DOCUMENT and actions 15 and 16 are handled. Any other action code does nothing.
	 */
	public void sendOuterAppData(UIOuterAppData data) {
		if (data.getAction() == UIOuterAppData.ACTION_DEEP_LINK_VIEW_HOME) {
			// smart service action: nothing to do on home
		} else if (data.getAction() == UIOuterAppData.ACTION_LAUNCH_NEW_DOCUMENT) {
			// The new-document menu is only expanded if it is not already open.
			if (!mNewDoc.isExpanded())
				mNewDoc.expand();
		} else if (data.getAction() == 15) {
			// If any of these four PoLinkUserInfo checks is true, action 15 does nothing.
			if (PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
				return;
			}

			// Opens the payment screen with a request code of 200 and a "Menu" source, then
			// records the click and a payment event.
			PaymentActivityLauncher.startPaymentActivity(mActivity, 200, 2, "Menu");
			PoHomeLogMgr.getInstance().recordClickEvent("Menu", null, "SmartService.Payment");

			PoKinesisLogData kinesisLogData = new PoKinesisLogData();
			kinesisLogData.recordPaymentEvent("Menu", null, "Payment");
		} else if (data.getAction() == 16) {
			if (PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser()) {
				return;
			}

			// Action 16 opens ActPOSInduce and marks the entry path as a deep link, unless one of
			// the same four user checks returned early.
			Intent intent = new Intent(getActivity(), ActPOSInduce.class);
			intent.putExtra("KEY_ENTRY_PATH", "PATH_DEEP_LINK");
			mActivity.startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		LeoAction.LeoLog("onResume");
		super.onResume();

		// Skipped once after setNeedRefresh(false); the controller's own onResume still runs every
		// time.
		if (mNeedRefresh) {
			mDataController.refresh(false);
		}

		mDataController.onResume();
		// Resetting the flag here makes the skip last for exactly one resume.
		mNeedRefresh = true;
	}

	/**
	 * Lets the host skip the card refresh on the next onResume only, for example when returning
	 * from a screen that changed nothing.
	 */
	public void setNeedRefresh(boolean refresh) {
		mNeedRefresh = refresh;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivitySavedInstanceState(Bundle outState) {
		super.onActivitySavedInstanceState(outState);

		// Saved into the activity's bundle, not the fragment's, because onCreate and
		// onActivityCreated read mActivitySavedInstanceState.
		outState.putBoolean(KEY_HOME_NEW_DOC_EXPANDED, mNewDoc.isExpanded());
		outState.putInt(KEY_VISIBILITY_MAIN, mRlHomeMain.getVisibility());
		outState.putInt(KEY_VISIBILITY_NONE, mRlHomeNone.getVisibility());
		outState.putInt(KEY_VISIBILITY_RECYCLERVIEW, mRecyclerView.getVisibility());
		// This marker is what sets mRecreate on the next onCreate and selects the restore path in
		// onActivityCreated.
		outState.putBoolean("KEY_RECREATE", true);

	}

	@Override
	public void onPause() {
		// The controller is paused before the fragment itself, the reverse of onResume, where the
		// fragment resumes first.
		mDataController.onPause();
		super.onPause();
		LeoAction.LeoLog("onPause");
	}

	@Override
	public void onNavigatorOpened() {
		// Closing the menu when the navigator opens keeps the overlay from staying over the
		// drawer.
		mNewDoc.collapse();
		super.onNavigatorOpened();
	}

	@Override
	public void onNavigatorClosed() {
		super.onNavigatorClosed();
		mNewDoc.collapse();
	}

	@Override
	public boolean onBackPressed() {
		// While the menu is open, back only closes it and the event is consumed; otherwise the
		// base class decides.
		if(mNewDoc.isExpanded()){
			mNewDoc.collapse();
			return true;
		}
		return super.onBackPressed();
	}

	/**
	 * Starts the slide-out animation on the card list, but only when the list is visible; the
	 * second animation is loaded and not started.
	 */
	private void initAnimations() {
		Animation hide_slideout = AnimationUtils.loadAnimation(getActivity(), com.example.testexportsdk.R.anim.design_snackbar_out);
		Animation hide_slidein = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_from_top_to_bottom);
		if (mRecyclerView.getVisibility() == View.VISIBLE) {
			mRecyclerView.startAnimation(hide_slideout);
		}
	}

	//=====================================================================================================================
	//	New Document
	//=====================================================================================================================

	private void initNewDocButtons() {
		// Every new-document button shares this listener; the Integer tag set on each button tells
		// which type to pass to the host, and the menu closes afterwards.
		View.OnClickListener buttonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int type = (Integer) v.getTag();
				if(mListener != null)
					mListener.onClickNewDocument(type);
				mNewDoc.collapse();
			}
		};

		// Tags and colours per button: Word 0 blue, Sheet 1 green, Slide 2 orange, Hwp 3 blue,
		// Text 4 grey; the tag value is the type the host receives.
		int buttonBackColorIdPrevious = R.color.floating_action_blue_normal;
		int buttonBackColorPressedIdPrevious = R.color.floating_action_blue_pressed;

		mBtnWord = new FloatingActionButton(mActivity);
		mBtnWord.setColorNormal(getResources().getColor(buttonBackColorIdPrevious));
		mBtnWord.setColorPressed(getResources().getColor(buttonBackColorPressedIdPrevious));
		mBtnWord.setSize(FloatingActionButton.SIZE_MINI);
		mActivity.getString(R.string.newFileTypeDocument);
		mBtnWord.setIcon(R.drawable.newdoc_float_ico_word);
		mBtnWord.setTag(0);
		mBtnWord.setOnClickListener(buttonClickListener);

		buttonBackColorIdPrevious = R.color.floating_action_green_normal;
		buttonBackColorPressedIdPrevious = R.color.floating_action_green_pressed;
		mBtnSheet = new FloatingActionButton(mActivity);
		mBtnSheet.setColorNormal(getResources().getColor(buttonBackColorIdPrevious));
		mBtnSheet.setColorPressed(getResources().getColor(buttonBackColorPressedIdPrevious));
		mBtnSheet.setSize(FloatingActionButton.SIZE_MINI);
		mActivity.getString(R.string.newFileTypeSpreadSheet);
		mBtnSheet.setIcon(R.drawable.newdoc_float_ico_sheet);
		mBtnSheet.setTag(1);
		mBtnSheet.setOnClickListener(buttonClickListener);

		buttonBackColorIdPrevious = R.color.floating_action_orange_normal;
		buttonBackColorPressedIdPrevious = R.color.floating_action_orange_pressed;
		mBtnSlide = new FloatingActionButton(mActivity);
		mBtnSlide.setColorNormal(getResources().getColor(buttonBackColorIdPrevious));
		mBtnSlide.setColorPressed(getResources().getColor(buttonBackColorPressedIdPrevious));
		mBtnSlide.setSize(FloatingActionButton.SIZE_MINI);
		mActivity.getString(R.string.newFileTypePresentation);
		mBtnSlide.setIcon(R.drawable.newdoc_float_ico_slide);
		mBtnSlide.setTag(2);
		mBtnSlide.setOnClickListener(buttonClickListener);

		buttonBackColorIdPrevious = R.color.floating_action_blue_normal;
		buttonBackColorPressedIdPrevious = R.color.floating_action_blue_pressed;
		mBtnHwp = new FloatingActionButton(mActivity);
		mBtnHwp.setColorNormal(getResources().getColor(buttonBackColorIdPrevious));
		mBtnHwp.setColorPressed(getResources().getColor(buttonBackColorPressedIdPrevious));
		mBtnHwp.setSize(FloatingActionButton.SIZE_MINI);
		mActivity.getString(R.string.newFileTypeHWP);
		mBtnHwp.setIcon(R.drawable.newdoc_float_ico_hwp);
		mBtnHwp.setTag(3);
		mBtnHwp.setOnClickListener(buttonClickListener);

		buttonBackColorIdPrevious = R.color.floating_action_grey_normal;
		buttonBackColorPressedIdPrevious = R.color.floating_action_grey_pressed;
		mBtnText = new FloatingActionButton(mActivity);
		mBtnText.setColorNormal(getResources().getColor(buttonBackColorIdPrevious));
		mBtnText.setColorPressed(getResources().getColor(buttonBackColorPressedIdPrevious));
		mBtnText.setSize(FloatingActionButton.SIZE_MINI);
		mActivity.getString(R.string.newFileTypeTXT);
		mBtnText.setIcon(R.drawable.newdoc_float_ico_txt);
		mBtnText.setTag(4);
		mBtnText.setOnClickListener(buttonClickListener);

		// The Hwp button is added, and added first, only for a Korean locale; alignNewDoc counts 5
		// rows in that case and 4 otherwise, so the two checks must stay in step.
		if (DeviceUtil.isLocaleKorea(mActivity))
			mNewDoc.addButton(mBtnHwp);
		mNewDoc.addButton(mBtnWord);
		mNewDoc.addButton(mBtnSlide);
		mNewDoc.addButton(mBtnSheet);
		mNewDoc.addButton(mBtnText);

		// Alignment is posted and runs before the fade-in posted below, because both go through
		// the same view's queue in order.
		alignNewDoc();

		// Fades in the menu over 300 ms after layout, and the tooltip too if it is visible.
		mView.post(new Runnable() {
			@Override
			public void run() {
				mNewDoc.setVisibility(View.VISIBLE);
				Animation al = new AlphaAnimation(0.0f, 1.0f);
				al.setDuration(300);
				al.setRepeatCount(0);
				mNewDoc.startAnimation(al);
				if (mRlNewDocTooltip.getVisibility() == View.VISIBLE) {
					mRlNewDocTooltip.startAnimation(al);
				}
			}
		});
	}

	/// New document align end 검사용

	private boolean mNewDocAlignFinished;

	/**
	 * Positions the menu and its tooltip after layout. In vertical mode, when the fully opened
	 * menu would be taller than the real screen, both are scaled down to the root view's height
	 * and their margins shrunk to match; otherwise they get default margins. The scale flag is
	 * always saved to preferences and the margins only in vertical mode.
	 */
	private void alignNewDoc() {

		/* [data]
		   1) NEWDOC_POSITION_pref
		   (1) NEWDOC_VERTICAL_RIGHT_MARGIN (type:integer)
		   (2) NEWDOC_VERTICAL_BOTTOM_MARGIN (type:integer, default:0)
		   (3) NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN (type:integer)
		   (4) NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN (type:integer, default:0)
		   (5) NEWDOC_VERTICAL_SCALED (type:bool, default:false)
		*/

		NewDocLog.d("NEWDOC", "alignNewDoc()");

		// Stays false from here until the posted runnable has applied the final layout parameters.
		mNewDocAlignFinished = false;


		// [newdocParam] New document layout params
		final CoordinatorLayout.LayoutParams newdocParam = (CoordinatorLayout.LayoutParams)mNewDoc.getLayoutParams();

		// [tooltipParam] Tooltip layout params
		final CoordinatorLayout.LayoutParams tooltipParam = (CoordinatorLayout.LayoutParams)mRlNewDocTooltip.getLayoutParams();


		// [expandsHorizontally] Is new document expanded horizontally
		final boolean expandsHorizontally = mNewDoc.expandsHorizontally();

		NewDocLog.d("NEWDOC", "alignNewDoc() - expandsHorizontally=" + expandsHorizontally);
		NewDocLog.d("NEWDOC", "alignNewDoc() - newdocParam.bottomMargin=" + newdocParam.bottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);


		// Load saved params
		int savedVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", 0);
		int savedTooltipVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", 0);
		boolean didNewDocScaled = PreferencesUtil.getAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", false);

		NewDocLog.d("NEWDOC", "alignNewDoc() - savedVerticalBottomMargin=" + savedVerticalBottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - savedTooltipVerticalBottomMargin=" + savedTooltipVerticalBottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - didNewDocScaled=" + didNewDocScaled);

		// 혹시 모르니 일단 visible처리.
		mNewDoc.setVisibility(View.VISIBLE);

		// UI가 완전히 그려진 이후에 계산하기 위해 post를 사용한다.
		mView.post(new Runnable()
		{
			// Runs after layout, when widths and heights are known; the null-activity check covers
			// a fragment that was detached before the post ran.
			@Override
			public void run()
			{
				// 안전하게 꺼낸다
				if (getActivity() == null) return;

				// The main plus button; its size sets the tooltip margins in both the scaled and
				// the default case.
				View plusction = mNewDoc.findViewById(R.id.fab_expand_menu_button);

				// scale이 적용되었는지 확인하기 위한 변수
				boolean scaleEnabled = false;

				if (expandsHorizontally == false) { // Vertical mode
					// number of sub buttons (HWP button is added only in Korea)
					int buttonRowCount;
					// Must match the number of sub-buttons added in initNewDocButtons, where Hwp
					// is added only for a Korean locale.
					if (DeviceUtil.isLocaleKorea(mActivity)) {
						buttonRowCount = 5;
					} else {
						buttonRowCount = 4;
					}

					NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth calc =" + mNewDoc.getWidth() + " + " + newdocParam.rightMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight calc =" + mNewDoc.getCalculatedHeight(buttonRowCount) + " + " + newdocParam.bottomMargin);
					// Width plus right margin and the height of the opened menu plus bottom margin
					// give the space the menu needs from the screen corner.
					int originalWidth = mNewDoc.getWidth() + newdocParam.rightMargin;
					int originalHeight = mNewDoc.getCalculatedHeight(buttonRowCount) + newdocParam.bottomMargin;
					NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth=" + originalWidth);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight=" + originalHeight);

					// The real screen height decides whether to scale, but the scale itself is
					// taken from the root view's height below.
					int realScreenHeight = DeviceUtil.getRealScreenHeight(getActivity());
					NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale =(" + originalHeight + " > " + realScreenHeight + ")");
					NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale =" + (originalHeight > realScreenHeight));

					//4-1 - 전체 화면에 맞추기 위한 Scale 조사
					if (originalHeight > realScreenHeight) {
						//4-2 - 화면비율에 따른 scale 조사
						NewDocLog.d("NEWDOC", "alignNewDoc() post - scale start");

						// E.g. an opened height of 2000 px with a 1600 px root view gives a scale
						// of 0.8.
						final float scale = (float) mView.getHeight() / (float) originalHeight;
						NewDocLog.d("NEWDOC", "alignNewDoc() post - scale=" + scale);

						int scaledWidth = (int) (originalWidth * scale);
						int scaledHeight = (int) (originalHeight * scale);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newWidth=" + scaledWidth);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newHeight=" + scaledHeight);

						// With scale 0.8, width 200 and right margin 40: scaledWidth 160, so the
						// right margin becomes 40 - (int)(40*0.8) = 8; with height 2000 and bottom
						// margin 48: 48 - (int)(400*0.8) = -272.
						int newRightMargin = newdocParam.rightMargin - (int) ((originalWidth - scaledWidth) * scale);
						int newBottomMargin = newdocParam.bottomMargin - (int) ((originalHeight - scaledHeight) * scale);
						int newTooltipAdjustBottomMargin = 0;

						// bottom margin이 기존 margin의 음수보다 클 때만 tooltip에 기존 bottom margin을 더해준다.
						if (newBottomMargin > -(newdocParam.bottomMargin)) {
							// The tooltip keeps the old bottom margin only if the new one stays
							// above its negative; in the example -272 is not greater than -48, so
							// the adjustment stays 0.
							newTooltipAdjustBottomMargin = newdocParam.bottomMargin;
						}

						NewDocLog.d("NEWDOC", "alignNewDoc() post - newRightMargin=" + newRightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newBottomMargin=" + newBottomMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newTooltipBottomMargin=" + newTooltipAdjustBottomMargin);

						newdocParam.rightMargin = newRightMargin;
						newdocParam.bottomMargin = newBottomMargin;

						// Scaling a view does not change its layout size, which is why the margins
						// were recomputed above before the new parameters are applied.
						mNewDoc.setScaleX(scale);
						mNewDoc.setScaleY(scale);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newDoc scale applied=" + scale);

						mNewDoc.setLayoutParams(newdocParam);

						// Tooltip right 와 bottom 비율적으로 계산
						tooltipParam.rightMargin = (int)(plusction.getWidth() * scale + newdocParam.rightMargin);
						// Places the tooltip left of the scaled plus button and centres it
						// vertically on that button, scaling the whole offset by the same factor.
						tooltipParam.bottomMargin = (int)((plusction.getHeight()/2.0f - (float)(mRlNewDocTooltip.getHeight()/2.0f) + newTooltipAdjustBottomMargin) * scale);

						NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin=" + tooltipParam.rightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);

						mRlNewDocTooltip.setScaleX(scale);
						mRlNewDocTooltip.setScaleY(scale);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltip scale applied=" + scale);

						// Marks that scaling happened, so the default placement below is skipped.
						scaleEnabled = true;
					}
				}

				// [scaleEnabled] Save the scale is enabled to re-apply later
				PreferencesUtil.setAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", scaleEnabled);
				// Saved on every alignment, including horizontal mode, where it is always false.
				NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] scale enabled=" + scaleEnabled);

				// scale이 적용되지 않은 경우 기본 위치로 정렬
				if (scaleEnabled == false) {
					// Default placement: a 16 dp bottom margin, with the tooltip centred on the
					// plus button; e.g. button 56 px, tooltip 40 px, margin 48 px gives 28 - 20 +
					// 48 = 56.
					newdocParam.bottomMargin = (int)DeviceUtil.convertDpToPixel(16);
					tooltipParam.rightMargin = plusction.getWidth() + newdocParam.rightMargin;
					tooltipParam.bottomMargin = (int)(plusction.getHeight()/2.f - mRlNewDocTooltip.getHeight()/2.f + newdocParam.bottomMargin);

					NewDocLog.d("NEWDOC", "alignNewDoc() post - scale enabled=false");
					NewDocLog.d("NEWDOC", "alignNewDoc() post - newdocParam.bottomMargin=" + newdocParam.bottomMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin=" + tooltipParam.rightMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);
				}

				// 수직 모드일 때만 위치 정보를 preference에 저장
				if (expandsHorizontally == false) {
					// Margins are stored only for the vertical layout, so a horizontal pass never
					// overwrites them.
					PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_RIGHT_MARGIN", newdocParam.rightMargin);
					PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", newdocParam.bottomMargin);
					PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN", tooltipParam.rightMargin);
					PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", tooltipParam.bottomMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical right margin=" + newdocParam.rightMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical bottom margin=" + newdocParam.bottomMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical right margin=" + tooltipParam.rightMargin);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical bottom margin=" + tooltipParam.bottomMargin);
				}

				// Applied again here because the default branch changes the parameters without
				// calling setLayoutParams.
				mNewDoc.setLayoutParams(newdocParam);
				mRlNewDocTooltip.setLayoutParams(tooltipParam);

				mNewDocAlignFinished = true;
			}
		});
	}

	//=====================================================================================================================
	//	Public Methods
	//=====================================================================================================================

	public void userDataUpdated() {
		// A user data change can affect the user status, recent and shared cards, so all three are
		// rebuilt; before onActivityCreated this does nothing.
		if(mDataController != null) {
			mDataController.updateUserInfoCard();
			mDataController.updateRecentCard();
			mDataController.updateShareCard();
		}
	}

	public void updateInAppMediaCard() {
		if (mDataController != null) {
			mDataController.updateInAppMediaCard();
		}
	}

	/**
	 * Only the file browser, recent and shared storage types change home cards; any other drive
	 * type is ignored.
	 */
	public void fileDataUpdated(PODrive drive) {
		if(mDataController != null) {
			EStorageType type = drive.getStorageType();
			if (type == EStorageType.FileBrowser) {
				mDataController.fileListUpdated();
			} else if (type == EStorageType.Recent) {
				mDataController.updateRecentCard();
			} else if (type == EStorageType.CoworkShare) {
				mDataController.updateShareCard();
			}
		}
	}

	/**
	 * Rebuilds the card that shows the offline notice; does nothing until the controller exists.
	 */
	public void networkStatusUpdated() {
		if(mDataController != null) {
			mDataController.updateNetworkCard();
		}
	}

	/**
	 * Rebuilds the ACD guide card; does nothing until the controller exists.
	 */
	public void acdGuideUpdated() {
		if(mDataController != null) {
			mDataController.updateACDGuideCard();
		}
	}

	public void shareUpdated() {
		if(mDataController != null) {
			mDataController.updateShareCard();
		}
	}

	public void recentUpdated() {
		if(mDataController != null) {
			mDataController.updateRecentCard();
		}
	}

	public void showPermissionSnackBar(int messageId, View.OnClickListener listener) {
		// The bar stays until dismissed and is stored in mSnackBar so that hideSnackBar can remove
		// it once permission is granted.
		mSnackBar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout),
				mActivity.getString(messageId), Snackbar.LENGTH_INDEFINITE);
		mSnackBar.setAction(getString(R.string.permission_aceess_approval_snackbar), listener);

		// Permission snack bar는 최대 3줄까지 표시
		View snackBarView = mSnackBar.getView();
		// The text view is found by its id inside the snackbar's view; if either lookup fails, the
		// default line limit stays.
		if (snackBarView != null) {
			TextView tvSnack = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			if (tvSnack != null) {
				tvSnack.setMaxLines(3);
			}
		}

		mSnackBar.show();
	}

	public void showSnackBar() {
	}

	public void hideSnackBar() {
		// Does nothing unless a stored snackbar is still showing, and clears the reference once it
		// is dismissed.
		if (mSnackBar != null && mSnackBar.isShown()) {
			mSnackBar.dismiss();
			mSnackBar = null;
		}
	}

	/**
	 * 별표로 이동 완료 Snackbar를 보여주는 함수.
	 */
	public void showMoveToStarredSnackBar(){
		// Shown for a long duration; the action hands control to the host, which may be absent,
		// hence the null check.
		Snackbar primarySnackBar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), getString(R.string.done_starred_move_starred_tab), Snackbar.LENGTH_LONG);
		primarySnackBar.setAction(getString(R.string.move_starred_tab),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mListener != null)
							mListener.onClickMoveToStarred();
					}
				});
		primarySnackBar.setActionTextColor(Color.RED);
		primarySnackBar.show();
	}

	public void showMoveToInboxSnackBar() {
		// Same pattern as the starred snackbar, but the action asks the host to open the saved
		// folder.
		Snackbar primarySnackBar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), getString(R.string.save_done), Snackbar.LENGTH_LONG);
		primarySnackBar.setAction(getString(R.string.move_to_saved_folder),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mListener != null)
							mListener.onClickMoveToInbox();
					}
				});
		primarySnackBar.setActionTextColor(Color.RED);
		primarySnackBar.show();
	}

	public void showSuccessRewardAdFree() {
		// Integer division truncates, so a stored value of 90 gives 1 and anything under 60 gives
		// 0.
		int adFreeTimeMinute = RewardedAdData.getRemoveAdTime(getContext())/60;
		String description = getContext().getString(R.string.success_reward_adfree, adFreeTimeMinute);
		Snackbar primarySnackBar = Snackbar.make(mActivity.findViewById(R.id.snackbar_layout), description, Snackbar.LENGTH_INDEFINITE);
		// The close action has an empty body; Material snackbars dismiss themselves when their
		// action is clicked, so that is all it does.
		primarySnackBar.setAction(getString(R.string.close), new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		primarySnackBar.setActionTextColor(Color.RED);
		primarySnackBar.show();
	}

	public void toggleNewDoc() {
		// Flips the menu between open and closed; a call before onCreateView has run is ignored.
		if(mNewDoc != null) {
			if(mNewDoc.isExpanded())
				mNewDoc.collapse();
			else
				mNewDoc.expand();
		}
	}


	//=====================================================================================================================
	//	Working for HomeCardActionListener
	//=====================================================================================================================

	public void onClickFileMenu(final FmFileItem fmFileItem, View menuIcon) {
		// Reads the current storage type from the bound UI controller, which must implement
		// UIHomeControllerChannel.
		final UIHomeStatus st = ((UIHomeControllerChannel) mUIController).getUIStatus();
		// A second request while a popup is open is ignored rather than stacking popups.
		if(popup != null && popup.isShowing()) {
			return;
		}
		popup = new FileMenuPopupWindow(menuIcon);

		// When the menu would hold exactly one item, the popup is skipped and the file is sent
		// straight to the host as an INFO command.
		if (popup.makeMenuItem(st.getStorageType(), fmFileItem).size() == 1) {
			// go to detail page
			if (mListener != null){
				ArrayList<FmFileItem> vssItem = new ArrayList<FmFileItem>();
				vssItem.add(fmFileItem);
				mListener.onClickCmd(vssItem, EFileCommand.INFO);
			}
		} else {
			popup.setFileMenuListener(new FileMenuPopupWindow.FileMenuPopupListener() {
				@Override
				public void onClickPopMenu(int id) {
					if(mListener != null) {
						// Menu ids 0 to 9 map to commands; any other id stays NONE and is still
						// passed to the host.
						EFileCommand command = EFileCommand.NONE;
						switch(id){
							case 0:
								command = EFileCommand.SHARE;
								break;
							case 1:
								command = EFileCommand.DELETE;
								break;
							case 2:
								command = EFileCommand.RENAME;
								break;
							case 3:
								command = EFileCommand.MOVE;
								break;
							case 4:
								command = EFileCommand.COPY;
								break;
							case 5:
								command = EFileCommand.INFO;
								break;
							case 6:
								command = EFileCommand.CANCEL_SHARE_GROUP;
								break;
							case 7:
								command = EFileCommand.CANCEL_SHARE_FILE;
								break;
							case 8:
								command = EFileCommand.FILE_VERSION;
								break;
							case 9:
								command = EFileCommand.SET_FAVORITE;
								break;
						}
						// Only the info item (id 5) is allowed while the service is under
						// management; every other command shows the dialog and stops.
						if (id != 5) {
							// 시스템 중지일 경우 info 외의 명령 막음
							if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
								DlgFactory.createServiceOnManagementDialog(mActivity).show();
								return;
							}
						}
						if(mListener != null){
							// The host always receives a one-item list, the same shape as the
							// single-item path above.
							ArrayList<FmFileItem> vssItem = new ArrayList<FmFileItem>();
							vssItem.add(fmFileItem);
							mListener.onClickCmd(vssItem, command );
						}
					}
				}
			});
			popup.show();
		}
	}

	//=====================================================================================================================
	//	Working for HomeCardActionListener
	//=====================================================================================================================

	private class HomeCardActionListener implements OnCardActionListener {

		/**
		 * Each card type is cast to its matching data class; types not listed here are ignored but
		 * still logged below.
		 */
		@Override
		public void OnCardActionPerformed(ECardAction action, POCardData cardData, Object... args) {
			switch (cardData.getCardViewType()) {
				case HEADER:
					handleHomeHeaderAction(action, (POCardHeaderData) cardData);
					break;
				case USER_STATUS:
					handleUserStatusAction(action, (POCardUserStatusData) cardData, args);
					break;
				case AMAZONCLOUD_GUIDE:
					handleAmazonCloudAction(action, (POCardACDGuideData) cardData);
					break;
				case RECENT_DOCUMENT:
					handleRecentDocAction(action, (POCardRecentDocData) cardData, args);
					break;
				case SHARE_DOCUMENT:
					handleShareDocAction(action, (POCardShareDocData) cardData, args);
					break;
				case NETWORK_OFFLINE:
					handleNetworkOfflineAction(action, (POCardNetworkOffData) cardData, args);
					break;
				case USER_ACTION_STATUS:
					handleUserActionCardAction(action, (POCardUserActionData) cardData, args);
					break;
				case DOC_IMPORT:
					handleDocImportCardAction(action, (POCardDocImportCardData) cardData, args);
					break;
				case ADVERTISEMENT:
					handleAdvertisementAction(action);
					break;
				case INAPP_MEDIA:
					handleInappMediaAction(action, (POCardInAppMediaData) cardData);
					break;
			}
			Log.i("CardEvent", "OnCardActionPerformed action : " + action.toString() + " cardData : " + cardData);
		}

		/**
		 * Search tap opens search and is logged; a tap on the card body opens the search
		 * description instead.
		 */
		private void handleHomeHeaderAction(ECardAction action, POCardHeaderData cardData) {
			if (action.equals(ECardAction.HeaderSearchClicked)) {
				mListener.onClickSearch();
				PoHomeLogMgr.getInstance().recordClickEvent("SearchRun");
			}else if( action.equals(ECardAction.CardBaseViewClicked)){
				mListener.onClickSearchDescription();
			}
		}

		private void handleUserStatusAction(ECardAction action, POCardUserStatusData cardData, Object... args) {
			PoLinkUserInfo userInfo;

			// Every user status action is logged first, before any branch decides what it does.
			PoHomeLogMgr.getInstance().recordHomeCardSelectLog(cardData, action);

			switch (cardData.getUserStatus()) {
				case USERSTATUS_ACCOUNT_NOT_VERIFIED:				// Cloud unverified 사용자.
				case USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED:		// 웹스토리지 초대 사용자
					// The detail button shows the validation info; a tap on the card body resends
					// the mail only if the service connection check passes.
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickEmailValidationDetail();
					} else if (action.equals(ECardAction.CardBaseViewClicked)) {
						if (PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true) == true) {
							userInfo = PoLinkUserInfo.getInstance();
							@SuppressWarnings("unused")
							String account = userInfo.getUserEmail();
							// This fragment is the result listener, so the outcome arrives in
							// OnAccountResult, OnAccountResendMailAuth or OnHttpFail; the card
							// shows progress until then.
							PoLinkServiceUtil.sendVerifyMail(getActivity(), FmtHomeScreen.this);
							cardData.setProgress(true);
							cardData.updateViewHolder();
						}
					}
					break;
				case USERSTATUS_ACCOUNT_TEMPORARY:
					mListener.onClickChangeEmail();
					break;
				case USERSTATUS_EXPIRED_PREMIUM:
					if( action.equals(ECardAction.Action1BtnClicked)){
						mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.Others, "Payment");
					}else if( action.equals(ECardAction.Action2BtnClicked)){
						// The second button resets the stored level change and removes the card; a
						// swipe only resets, since the swipe itself takes the card away.
						PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
						if( mDataController != null )
							mDataController.removeCardData(cardData);
					} else if( action.equals(ECardAction.CardViewSwipeDismissed)){
						PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
					}
					break;
				case USERSTATUS_EXPIRED_TEAM:						// 사용자 레벨: 팀버전, 팀버전 만료
					if( action.equals(ECardAction.Action1BtnClicked)){
						PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
						if( mDataController != null )
							mDataController.removeCardData(cardData);
					} else if( action.equals(ECardAction.CardViewSwipeDismissed)){
						PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
					}
					break;
				case USERSTATUS_EXPIRED_COUPON:						// 사용자 레벨: 프리미엄, 코폰.
					if( action.equals(ECardAction.Action1BtnClicked)){
						// The expired-coupon card uses its own upgrade path and event label,
						// unlike the other upgrade buttons.
						mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.CouponBanner, "CouponExpire.Payment");
					}
					break;
				case USERSTATUS_HAS_NO_PASSWORD:
					if (action.equals(ECardAction.CardBaseViewClicked)) {
						mListener.onClickRegistPassword();
					}
					break;
				case USERSTATUS_USAGE_OVERCAPACITY:
				case USERSTATUS_USAGE_OVERCAPACITY_FREE:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickAddCapacity();
					} else if (action.equals(ECardAction.Action2BtnClicked)) {
						mListener.onClickOrganizeDoc();
					}
					break;
				case USERSTATUS_USAGE_LOWCAPACITY_FREE:				// 무료, 옐로우 용량.
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickAddCapacity();
					}
					break;
				case USERSTATUS_USAGE_OVERCAPACITY_PREMIUM:			// 프리미엄, 용량 초과.
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickAddCapacity();
					}

					if (action.equals(ECardAction.Action2BtnClicked)) {
						mListener.onClickOrganizeDoc();
					}
					break;
				case USERSTATUS_USAGE_LOWCAPACITY_PREMIUM:
					if (action.equals(ECardAction.CardBaseViewClicked)) {
						mListener.onClickUserInfo();
					}
					break;
				case USERSTATUS_USAGE_PAID_SERVICE_ENDED:			// 과금 서비스가 종료된 무료 사용자
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.Others, "CapacityOver.Payment");
					}
					break;
				case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_FREE:
				case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_PREMIUM:
				case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE:
					if (action.equals(ECardAction.CardBaseViewClicked)) {
						mListener.onClickUserInfo();
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						// Records the dismissal under the card's own preference key in
						// PO_HOME_CARD_REMOVE_PREF; the later status cases use the same pattern.
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE:
				case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM:
				case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickFileBrowser();
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
                case USERSTATUS_USAGE_OVERCAPACITY_BASIC:
				case USERSTATUS_EXPIRED_PRO: 						// 사용자 레벨:PRO, 만료일 경과 -> 무료 사용자
				case USERSTATUS_EXPIRED_LGPLAN: 					// 사용자 레벨:PRO(LG요금제), 만료일 경과 -> 무료 사용자
				case USERSTATUS_USAGE_OVERCAPACITY_LG: 				// LG요금제 용량 초과
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickUpgradePro();
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_USAGE_OVERCAPACITY_SMART:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						// Upgrading needs the network, so with no connection the same button opens
						// the offline notice instead.
						if( cardData.isNetworkEnabled()){
							mListener.onClickUpgradeSmart(true);
						} else {
							mListener.onClickNetworkOffline();
						}
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC:
				case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART:
				case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						// For these three statuses the only button leads to the offline notice.
						mListener.onClickNetworkOffline();
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_EXPIRED_SMART:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickUpgradeSmart(false);
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_UPGRADED_ACCOUNT_SMART:
					if (action.equals(ECardAction.CardBaseViewClicked)) {
						mListener.onClickUpgradeSmart(false);
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_UPGRADED_ACCOUNT_PRO:
					if (action.equals(ECardAction.CardBaseViewClicked)) {
						mListener.onClickUpgradePro();
					} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
						PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
					}
					break;
				case USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickUpgradeSmart(false);
					}
					break;
				case USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED:
					if (action.equals(ECardAction.Action1BtnClicked)) {
						mListener.onClickUpgradePro();
					}
					break;
			}

		}

		private void handleRecentDocAction(ECardAction action, POCardRecentDocData cardData, Object... args) {
			if (action.equals(ECardAction.MoveToViewClicked)) {
				mListener.onClickMoreRecent();
				PoHomeLogMgr.getInstance().recordClickEvent("MoreRecentList");
			} else if (action.equals(ECardAction.FileItemClicked)) {
				// File actions rely on args holding the FmFileItem at index 0 and, for the info
				// action, the menu icon View at index 1.
				mListener.onClickHomeFileItem((FmFileItem) args[0]);
			} else if (action.equals(ECardAction.FileItemInfoClicked)) {
				onClickFileMenu((FmFileItem) args[0], (View) args[1]);
			}

		}

		private void handleShareDocAction(ECardAction action, POCardShareDocData cardData, Object... args) {
			if (action.equals(ECardAction.MoveToViewClicked)) {
				mListener.onClickMoreShare();
				PoHomeLogMgr.getInstance().recordClickEvent("MoreShareList");
			} else if (action.equals(ECardAction.FileItemClicked)) {
				mListener.onClickHomeFileItem((FmFileItem) args[0]);
			} else if (action.equals(ECardAction.FileItemInfoClicked)) {
				// Shared documents open their file menu just as recent documents do, anchored to
				// the tapped icon.
				onClickFileMenu((FmFileItem) args[0], (View) args[1]);
			}
		}

		private void handleNetworkOfflineAction(ECardAction action, POCardNetworkOffData cardData, Object... args) {
			if (action.equals(ECardAction.CardBaseViewClicked)) {
				// The body tap is logged before the offline notice opens.
				PoHomeLogMgr.getInstance().recordClickEvent("Tip.7");
				mListener.onClickNetworkOffline();
			}
		}

		private void handleAmazonCloudAction(ECardAction action, POCardACDGuideData cardData) {
			// Every action on this card is logged, including swipe dismissal.
			PoHomeLogMgr.getInstance().recordAmazonCardClickLog(action);

			if (action.equals(ECardAction.Action1BtnClicked)) {
				mListener.onClickACDRegist();
			} else if (action.equals(ECardAction.Action2BtnClicked)) {
				mListener.onClickACDConnect();
			} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
				// Unlike the other cards, the dismissal goes to the PO_Amazon_Cloud_Pref file and
				// uses the application context.
				PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", cardData.getCardRemovedPreferenceKey(), true);
			}
		}

		private void handleUserActionCardAction(ECardAction action, POCardUserActionData cardData, Object... args) {
			if (action.equals(ECardAction.CardBaseViewClicked)) {
				// A tap on the card body opens the upgrade flow with the UpgradeInfoCard path.
				mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.UpgradeInfoCard, "UpgradeInfoCard.Payment");
			} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
				// The dismissal is stored first, then the card is taken out of the controller's
				// list.
				PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);

				if (mDataController != null) {
					mDataController.removeCardData(cardData);
				}
			}

		}

		private void handleDocImportCardAction(ECardAction action, POCardDocImportCardData cardData, Object... args) {
			if (action.equals(ECardAction.Action1BtnClicked)) {	
				PoLinkServiceUtil.openUndergroundFAQDocImport(getActivity());
				
			} else if (action.equals(ECardAction.Action2BtnClicked) || action.equals(ECardAction.CardViewSwipeDismissed)) {
				// The second button and a swipe both store the dismissal and remove the card.
				PreferencesUtil.setAppPreferencesBool(mActivity, "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(),true);
				if (mDataController != null) {
					mDataController.removeCardData(cardData);
				}
			}
		}

		private void handleInappMediaAction(ECardAction action, POCardInAppMediaData cardData) {
			if (action.equals(ECardAction.CardBaseViewClicked)) {
				PoHomeLogMgr.getInstance().recordInAppMediaHomeCardClickLog(cardData);
				// Each status picks a host call; the install statuses differ only in the entry
				// path string they pass.
				switch (cardData.getStatus()) {
					case PROMOTION :
						mListener.onClickUpgradePro();
						break;
					case INSTALL_NAVER :
						mListener.onClickPcConnect("PATH_NAVER_CARD");
						break;
					case INSTALL_HWP_FREE :
						mListener.onClickPcConnect("PATH_HWP_CARD");
						break;
					case INSTALL_40MGLOBAL_USERS :
						mListener.onClickPcConnect("PATH_MGLOBAL_CARD");
						break;
					case INSTALL_PC_EDIT :
						mListener.onClickPcConnect("PATH_PC_EDIT");
						break;
					case INSTALL_COWORK_EDIT :
						mListener.onClickPcConnect("PATH_COWORK_EDIT");
						break;
					case INSTALL_SENDANYWHERE :
						mListener.onClickSendAnyWhereInstall();
						break;
				}
			} else if (action.equals(ECardAction.CardViewSwipeDismissed)) {
				// After storing the dismissal the card is rebuilt, so another media card or none
				// can take its place.
				PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(),
						"PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
				mDataController.updateInAppMediaCard();
			} else if (action.equals(ECardAction.CardViewSwipeDismiss)) {
				// A swipe in progress cancels the card schedule; an undo rebuilds the card.
				mDataController.cancelCardSchedule();
			} else if (action.equals(ECardAction.CardViewUndo)) {
				mDataController.updateInAppMediaCard();
			}
		}

	}

	private void handleAdvertisementAction(ECardAction action) {
		// Only a finished swipe matters here: it stops the advertisement card from refreshing
		// again.
		if(action.equals(ECardAction.CardViewSwipeDismissed)) {
			mDataController.cancelAdvertisementRefresh();
		}
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String key) {
	}

	@Override
	public void OnAccountResult(PoAccountResultData result) {

		// Results for sub-category 20 are passed to the controller's unverified-email success or
		// failure handler; a result code of 0 means success.
		if (result.requestData.subCategoryCode == 20) {
			if (mDataController != null) {
				if (result.resultCode == 0) {
					mDataController.sendUnverifyEmailSuccesss();
				} else {
					mDataController.sendUnverifyEmailFail();
				}
			}
		}

	}

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfo) {
    }


    @Override
    public void OnAccountResultPasswordCheck(boolean result) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {

    }
    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType info) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
    }

    @Override
    public void OnAccountResendMailAuth(PoAccountResultData info) {
        // Same routing as OnAccountResult, for the resend-mail callback.
        if (info.requestData.subCategoryCode == 20) {
            if (mDataController != null) {
                if (info.resultCode == 0) {
                    mDataController.sendUnverifyEmailSuccesss();
                } else {
                    mDataController.sendUnverifyEmailFail();
                }
            }
        }
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestInfo, int result, String resultSetting) {

        // An HTTP failure for sub-category 20 is reported to the controller as a failed send,
        // which ends the card's progress state.
        if (requestInfo.subCategoryCode == 20) {
            mDataController.sendUnverifyEmailFail();
        }

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData info) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist resultData) {


    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailLoginInfo) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData info) {
    }

	/**
	 * Refreshes the cards without the pull-to-refresh flag; a call before the controller exists
	 * does nothing.
	 */
	public void HomeScreenDataRefresh() {
		if (mDataController != null) {
			mDataController.refresh(false);
		}
	}

	/**
	 * Implemented by the host activity to carry out navigation and file commands that the home
	 * screen only requests.
	 */
	public interface FmtHomeScreenListener {
		public abstract void onClickSearch();
		public abstract void onClickSearchDescription();
        public abstract void onClickHomeFileItem(FmFileItem fmFileItemInfo);
        public abstract void onClickHomeFileItemInfo(FmFileItem fmFileItem);
		public abstract void onClickMoreRecent();
		public abstract void onClickMoreShare();
		public abstract void onClickAddCapacity();
		public abstract void onClickAddCloud();
		public abstract void onClickOrganizeDoc();
		public abstract void onClickACDRegist();
		public abstract void onClickACDConnect();
        public abstract void onClickNewDocument(int type);
        public abstract void onClickCmd(ArrayList<FmFileItem> vssFileItem, EFileCommand command);
		public abstract void onClickChangeEmail();
		public abstract void onClickRegistPassword();
		public abstract void onClickEmailValidationDetail();
		public abstract void onClickUserInfo();
		public abstract void onClickFileBrowser();
		public abstract void onClickNetworkOffline();
		public abstract void onClickMoveToStarred();
		public abstract void onClickMoveToInbox();
		public abstract void onClickUpgradePro();
		public abstract void onClickUpgradeSmart(boolean isNetworkEnabled);
		public abstract void onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath upgradePath, String additionalKinesisValue);
		public abstract void onClickPcConnect(String entryPath);
		public abstract void onClickPcInstallPage(String entryPath);
		public abstract void onClickSendAnyWhereInstall();
        void onClickInquiry();
    }
}
