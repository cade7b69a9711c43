/*
 * Runs the side navigation drawer: it holds a user-info view and child fragments for device info,
 * banner, storage list and sync, found in its own layout. Clicks from these parts are passed
 * straight to the registered FmtHomeNavigatorListener. Resume, drawer open and drawer close each
 * refresh a different subset of the children, and drawer open also requests account info. The
 * profile-detail flag and a recreate marker are written into the activity's saved state and read
 * back in onCreate and onActivityCreated. A fresh creation asks for account info, while a
 * recreation only refreshes the banner.
 */
package com.sysafen.document.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.push.PoLinkHttpPushData;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.webstorage.Account;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Receives the children's callbacks and product-info results, then relays them or refreshes the
 * children in response.
 */
public class FmtHomeNavigator extends FmtPoCloudLogBase implements PoLinkProductInfo.PoLinkProductInfoListener, FmtHomeNavigatorDeviceInfo.FmtHomeNavigatorDeviceInfoListener, FmtHomeNavigatorStorageList.FmtHomeNavigatorStorageListListener, FmtHomeNavigatorSync.FmtHomeNavigatorSyncListener, NavigatorUserInfoView.FmtHomeNavigatorUserInfoListener {
	public final static String TAG = "FmtHomeNavigator";
	/**
	 * Saved-state key for isProfileDetail, restored only when the activity state also carries
	 * KEY_RECREATE.
	 */
	public final static String KEY_PROFILE_IS_DETAIL = "KEY_PROFILE_IS_DETAIL";
	// view
	private RelativeLayout mrlNavigator;
	private View mUserInfoDivider;
	private NavigatorUserInfoView mFmtUserInfo;
	private FmtHomeNavigatorDeviceInfo mFmtDeviceInfo;
	private FmtHomeNavigatorBanner mFmtBanner;
	private FmtHomeNavigatorStorageList mFmtStorageList;
	private FmtHomeNavigatorSync mFmtSync;
	// data
	private boolean isProfileDetail = false;

	/**
	 * Host callbacks; each click handler below calls one of these only when a listener is set.
	 */
	public interface FmtHomeNavigatorListener {
		public void onClickHomeScreen();
		public void onClickCategory();
		public void onClickSetting();
		public void onClickAddCloud();
		public void onClickLoginInduce();
		public void onClickPcConnect(String strProgressBarTag);
		public void onClickStorage(EStorageType storageType, Account account, boolean bIsScrollSwitch);
		public void onClickSynchronize();
		public void showUCloudNoti(boolean isShow);
	}
	private FmtHomeNavigatorListener mListener;
	public void setFmtHomeNavigatorListener(FmtHomeNavigatorListener listener) { mListener = listener; }

	@Override
	public void onCreate(Bundle savedData) {
		super.onCreate(savedData);
		// Clears product info held by the shared singleton each time the fragment is created.
		PoLinkProductInfo.getInstance().clearProductInfoList();
		// The state comes from the activity's saved state, not this fragment's Bundle, and matches
		// what onActivitySavedInstanceState writes.
		mRecreate = (mActivitySavedInstanceState != null) && mActivitySavedInstanceState.getBoolean("KEY_RECREATE");
		if ( mRecreate ) isProfileDetail = mActivitySavedInstanceState.getBoolean(KEY_PROFILE_IS_DETAIL, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedData) {
		View theView = inflater.inflate(R.layout.fmt_home_navigator, null);
		mrlNavigator = (RelativeLayout) theView;
		mUserInfoDivider = theView.findViewById(R.id.user_info_divider);
		mFmtUserInfo = (NavigatorUserInfoView) theView.findViewById(R.id.navigator_user_info);
		mFmtUserInfo.setListener(this);
		// The child fragments come from the child fragment manager and are cast directly, so the
		// layout must declare each of these ids.
		mFmtDeviceInfo = (FmtHomeNavigatorDeviceInfo) getChildFragmentManager().findFragmentById(R.id.fmt_home_navigator_device_info);
		mFmtDeviceInfo.setListener(this);
		mFmtBanner = (FmtHomeNavigatorBanner) getChildFragmentManager().findFragmentById(R.id.fmt_home_navigator_banner);
		mFmtStorageList = (FmtHomeNavigatorStorageList) getChildFragmentManager().findFragmentById(R.id.fmt_home_navigator_storage_list);
		mFmtStorageList.setListener(this);
		mFmtSync = (FmtHomeNavigatorSync) getChildFragmentManager().findFragmentById(R.id.fmt_home_navigator_sync);
		mFmtSync.setListener(this);
		return theView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mUIController = onFragmentBinded(TAG, this);

		updateStorageSelectState();

		if ( mFmtSync != null ) mFmtSync.checkSyncStatusArea();

		// Account info is requested only on a fresh start; after a recreation the banner is
		// refreshed from the saved state instead.
		boolean recreate = mActivitySavedInstanceState != null && mActivitySavedInstanceState.getBoolean("KEY_RECREATE");
		if ( recreate == false ) {
			((UIHomeControllerChannel)mUIController).requestPoAccountInfo();
		}

		if ( mActivitySavedInstanceState != null ) {
			if ( mFmtBanner != null ) {
				mFmtBanner.updateUI();
			}

		}

	}

	@Override
	public void onActivitySavedInstanceState(Bundle outState) {
		outState.putBoolean(KEY_PROFILE_IS_DETAIL, isProfileDetail);
		// Marks the next creation as a recreation, which skips the account request and restores
		// isProfileDetail.
		outState.putBoolean("KEY_RECREATE", true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		onFragmentUnbinded(TAG, this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The storage list is redrawn only while the fragment is visible, but its connection check
		// and the user-info refresh run on every resume.
		if ( isVisible() == true ) {
			if ( mFmtStorageList != null ) {
				mFmtStorageList.updateUI();
			}
		}
		if ( mFmtStorageList != null ) mFmtStorageList.checkConnect();
		initUserInfoData();
	}
	
	/**
	 * Only disables the root layout and leaves its visibility unchanged.
	 */
	public void hideNavigatorLayout() {
		if ( mrlNavigator != null ) {
			mrlNavigator.setEnabled(false);
		}
	}
	
	@Override
	public boolean onBackPressed() {
		// Reports false for every back press.
		return false;
	}
	
	@Override
	public void onClickStorage(EStorageType storageType, Account account, boolean bIsScrollSwitch) {
		if ( mListener != null ) mListener.onClickStorage(storageType, account, bIsScrollSwitch);
	}
	
	@Override
	public void onClickHomeScreen() {
		if ( mListener != null ) mListener.onClickHomeScreen();
	}

	@Override
	public void onClickAddCloud() {
		if ( mListener != null ) mListener.onClickAddCloud();
	}

	/**
	 * Refreshes profile, portrait, device and sync areas. The divider is hidden for
	 * premium-service users and shown for everyone else.
	 */
	private void initUserInfoData() {
		setUserInfoProfile();
		setUserInfoPortrait();
		updateInduceLevelBanner();
		setDeviceInfo();
		setSyncInfo();
		mUserInfoDivider.setVisibility(PoLinkUserInfo.getInstance().isPremiumServiceUser() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Scans the storage list child's entries and returns true on the first one of type ucloud.
	 */
	private boolean isExistUCloud() {
		for ( UIStorageInfo info : mFmtStorageList.getStorageInfo() ) {
			if ( info.getType().equals(EStorageType.ucloud) ){
				return true;
			}
		}

		return false;
	}

	public void updateStorageList() {
		if ( mFmtStorageList != null ) mFmtStorageList.updateUI();
	}

	public void updateStorageSelectState() {
		if ( mFmtStorageList != null ) {
			mFmtStorageList.updateSelectState();
		}
	}

	@Override
	public void onNavigatorSlide(float slideOffset) {
		super.onNavigatorSlide(slideOffset);
		// An offset of exactly 0 means the drawer is fully closed, so the root is hidden; any
		// opening, even a partial one, shows it again.
		if (slideOffset == 0) {
			mrlNavigator.setVisibility(View.GONE);
		} else {
			mrlNavigator.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onNavigatorOpened() {
		super.onNavigatorOpened();
		// The full refresh runs only when the controller reports the navigation as shown, but the
		// banner below is refreshed on every open.
		if ( ((UIHomeControllerChannel)mUIController).isNavigationShow() ) {
			((UIHomeControllerChannel)mUIController).requestPoAccountInfo();
			if ( mFmtStorageList != null ) {
				mFmtStorageList.updateUI();
			}
			initUserInfoData();

			// When a ucloud storage is already listed, the host is told to hide its ucloud notice.
			if ( isExistUCloud() == true ) {
				mListener.showUCloudNoti(false);
			}
		}
		if ( mFmtBanner != null ) {
			mFmtBanner.updateUI();
		}
	}

	@Override
	public void onNavigatorClosed() {
		super.onNavigatorClosed();
		CoLog.d(TAG, "onNavigatorClosed()");
		if ( mFmtDeviceInfo != null ) {
			mFmtDeviceInfo.onNavigatorClosed();
		}
		if ( mFmtStorageList != null ) {
			mFmtStorageList.updateUI();
		}
	}

	public boolean ismIsNaviBadge() {
		// Reports no badge when there is no banner child.
		if(mFmtBanner != null)
			return mFmtBanner.isShowBadge();

		return false;
	}
	public String getmStrNaviBannerTitle() {
		if(mFmtBanner != null)
			return mFmtBanner.getTitle();

		// Returns an empty title when there is no banner child.
		return "";
	}

	public void updateInduceLevelBanner() {
	}

	@Override
	public void onPushReceived(PoLinkHttpPushData pushData) {
	}

	@Override
	public void onPaymentProductInfo() {
		// refresh title text
		if ( mFmtBanner != null ) {
			// Refreshes the banner so its title reflects the loaded product info.
			mFmtBanner.updateUI();
		}
		// Unregisters after the first result so later product-info updates are ignored; the
		// failure path below does the same.
		PoLinkProductInfo.getInstance().removeLinkProductInfoListener(this);
	}

	@Override
	public void OnFailPaymentProductInfo() {
		PoLinkProductInfo.getInstance().removeLinkProductInfoListener(this);
	}

	public void checkSyncStatusArea() {
		if ( mFmtSync != null ) {
			mFmtSync.checkSyncStatusArea();
		}
	}

	public void StopSyncProgressArea() {
		if ( mFmtSync != null ) {
			mFmtSync.StopSyncProgressArea();
		}
	}

	public void setUserInfoProfile() {
		if ( mFmtUserInfo != null ) {
			mFmtUserInfo.setUserInfoProfile();
		}
	}

	public void setUserInfoPortrait() {
		if ( mFmtUserInfo != null ) {
			mFmtUserInfo.setUserInfoPortrait();
		}
	}

	public void setDeviceInfo() {
		if ( mFmtDeviceInfo != null ) {
			mFmtDeviceInfo.updateUI();
		}
	}

	public void setSyncInfo() {
		if ( mFmtSync != null ) {
			mFmtSync.setSyncInfo();
		}
	}

	@Override
	public void onClickSetting() {
		if ( mListener != null ) mListener.onClickSetting();
	}

	@Override
	public void onClickInduceLogin() {
		// Logs the click event before passing the login request to the host.
		recordClickEvent("Menu", null, "LeftMenu.Login");
		if ( mListener != null ) mListener.onClickLoginInduce();
	}

	@Override
	public void onClickPcConnect(String strProgressBarTag) {
		if ( mListener != null ) mListener.onClickPcConnect(strProgressBarTag);
	}

	@Override
	public void onClickSynchronize() {
		if ( mListener != null ) mListener.onClickSynchronize();
	}

}
