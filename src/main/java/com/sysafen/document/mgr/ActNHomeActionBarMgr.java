/*
 * Runs the home screen's toolbar. It installs the given Toolbar as the support action bar and
 * builds the navigation icon, the title views and the zip encoding spinner. Once the options menu
 * exists, it caches its items and shows or hides them from the controller's storage type, open
 * panels and user tier. Taps on items, the title popup and the spinner are passed to
 * ActNHomeActionBarListener. mIsSetup gates every refresh until the menu items have been looked
 * up, and either onCreateOptionsMenu or onPrepareOptionsMenu may be the call that sets it.
 */
package com.sysafen.document.mgr;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuDrawable.IconState;
import com.privenex.akaribbon.rule.ui.CheckableRelativeLayout;
import com.privenex.common.CustomMenuItem;
import com.privenex.common.PermissionManager;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinesis.log.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.component.FolderPathPopupWindow;
import com.sysafen.document.component.FolderPathPopupWindow.FolderPathPopupWindowListener;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.documentMenuUtil;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.polink.cowork.PoLinkCoworkManager;
import com.sysafen.filemanager.polink.message.PoLinkMessageManager;
import com.sysafen.sub.action.LeoAction;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

/**
 * Holds no model of its own: it reads state through UIHomeControllerChannel on each refresh and
 * reports user actions only through the listener.
 */
public class ActNHomeActionBarMgr {

	private final AppCompatActivity         mActivity;
	private final Toolbar                   mToolbar;
	private final ActionBar                 mActionBar;
	/**
	 * Source of the storage type, folder stack, sort type, action-mode flag and panel flags. These
	 * are read fresh on every update rather than copied into fields.
	 */
	private final UIHomeControllerChannel	mUIController;
	private final ActNHomeActionBarListener mListener;

	/**
	 * Stays false until setupMenu has filled the MenuItem fields. updateActionBar does nothing
	 * while it is false, because those fields are still null.
	 */
	private boolean                         mIsSetup = false;

	/**
	 * MenuItem handles cached by setupMenu from mMenu. They are null before the first menu
	 * inflation and are used later without null checks.
	 */
	private MenuItem                        mZipExtract;
	private MenuItem                        mTextSearch;
	private MenuItem                        mSort;
	private MenuItem                        mSortByName;
	private MenuItem                        mSortByType;
	private MenuItem                        mSortBySize;
	private MenuItem                        mSortByDate;
	private MenuItem                        mSortByFavoriteDate;
	private MenuItem                        mSortByShareOwner;
	private MenuItem                        mSortByGroup;
	private MenuItem                        mAddFolder;
	private MenuItem                        mPremium;
	private MenuItem                        mCast;
	private MenuItem                        mSetting;
	private MenuItem                        mPartialUpload;
	private MenuItem                        mSetAdInfo;
	/**
	 * Wraps the share item so setNewMessageCount can draw a badge on it.
	 */
	private CustomMenuItem                  mShare;
	private MenuItem                        mWelcome;
	private Menu	                        mMenu;
	/**
	 * Home-as-up indicator drawable. updateNavigateIcon switches it between the burger and arrow
	 * states.
	 */
	private MaterialMenuDrawable            mNaviIcon;

	/**
	 * Logo shown as the custom title while the drawer or right panel is open.
	 */
	private ImageView				        mIvLogoTitle;
	/**
	 * Title button that shows the storage or folder name; tapping it opens the folder path popup.
	 */
	private Button				        	mBtnTitle;
	/**
	 * Inflated once and swapped into the action bar only while browsing a zip.
	 */
	private View					        mZipCustomView;
	private Spinner					        mZipSpinner;

	
	/***************************************************************
	 * Constructor & initiailize	
	 ***************************************************************/
	public ActNHomeActionBarMgr(AppCompatActivity activity, Toolbar toolbar , UIHomeControllerChannel uiController,  ActNHomeActionBarListener listener) {
		// The order matters here: setSupportActionBar must run before getSupportActionBar, or
		// mActionBar would be null. initialize needs mActionBar, so it runs last.
		mActivity		= activity;
		mToolbar 		= toolbar;
		mActivity.setSupportActionBar(toolbar);
		mActionBar		= mActivity.getSupportActionBar();
		mUIController	= uiController;
		mListener		= listener;
		initialize();		
	}

	/**
	 * Builds the views that later updates swap into the action bar. It does not touch the menu
	 * items, which don't exist until the options menu is inflated.
	 */
	public void initialize() {

		// White navigation drawable with a thin stroke, starting in the burger state.
		mNaviIcon = new MaterialMenuDrawable(mActivity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
		mNaviIcon.setIconState(IconState.BURGER);
		mActionBar.setHomeAsUpIndicator(mNaviIcon);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// initialize common view
		mIvLogoTitle = new ImageView(mActivity);
		// Uses FrameLayout params only for the initial size; the action bar applies its own
		// ActionBar.LayoutParams when the view is set as the custom view.
		mIvLogoTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mIvLogoTitle.setImageResource(R.drawable.cmd_navi_ico_logo);
		mIvLogoTitle.setBackgroundResource(R.drawable.translucent);
		
		mBtnTitle = new Button(mActivity);
		mBtnTitle.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mBtnTitle.setBackgroundResource(R.drawable.btn_action_bg);
		mBtnTitle.setSingleLine();
		mBtnTitle.setEllipsize(TruncateAt.END);
		// getDimensionPixelSize already returns pixels, so the size is applied in PX to avoid
		// scaling it a second time.
		mBtnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
		mBtnTitle.setTextColor(Color.WHITE);
		mBtnTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Taps are ignored during action mode, so the folder cannot change while items are
				// selected.
				if(mUIController.isActionMode()) {
					return;
				}
								
				EStorageType currentStorageType = mUIController.getUIStatus().getStorageType();
				
				ArrayList<FmFileItem> folderStack = mUIController.getUIStatus().getStorageStack();
				// Back is offered only when the stack holds at least two entries. For example, a
				// root plus one subfolder gives size 2 and enables back, while the root alone
				// gives 1 and does not.
				boolean isBackEnable = folderStack.size() >= 2;	
				
				// A new popup is built on every tap from the current storage type and stack, so it
				// always reflects the latest path.
				FolderPathPopupWindow popup = new FolderPathPopupWindow(v);
				popup.makeFolderList(currentStorageType, folderStack);
				popup.setBackButtonEnable(isBackEnable);
				popup.setFolderPathClickListener(new FolderPathPopupWindowListener() {
					// A folder picked in the popup is forwarded unchanged; the listener performs
					// the navigation.
					public void onClickFolder(FmFileItem selectFolder) {
						mListener.onClickFolder(selectFolder);
					}
					public void onClickBack() {
						// The popup's back action uses the activity's normal back handling instead
						// of popping the stack here.
						mActivity.onBackPressed();
					}
				});		
				popup.show();				
			}
		});			
		
		// initialize ZipExtract
		mZipCustomView = LayoutInflater.from(mActivity).inflate(R.layout.fmt_zip_custom_actionmode, null);
		// This spinner lives inside the zip custom view, and its selection picks the encoding used
		// to read entry names.
		mZipSpinner = (Spinner) mZipCustomView.findViewById(R.id.encoding_spinner);
		
		// Copies the resource array into an ArrayList<CharSequence>, because ZipExtractAdapter
		// takes a CharSequence list.
		String [] arrEncodeName = mActivity.getResources().getStringArray(R.array.zip_encoding_names);
		ArrayList<CharSequence> aryEncodeName = new ArrayList<CharSequence>();
		for(String encodeName : arrEncodeName){
			aryEncodeName.add(encodeName);
		}
		mZipSpinner.setAdapter(new ZipExtractAdapter(mActivity, aryEncodeName));
		// Preselects position 7, so zip_encoding_names must hold at least eight entries.
		mZipSpinner.setSelection(7);
		mZipSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(mListener != null){
					// The listener receives only the position, not the name, so it must index the
					// same zip_encoding_names order.
					mListener.onZipEncodingChanged(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/**
	 * Caches each item by id. findItem returns null for an id the menu lacks, so act_n_home must
	 * define every id looked up here.
	 */
	private void setupMenu(Menu menu){
		mMenu = menu;

		mZipExtract			= menu.findItem(R.id.zipExtract);
		mTextSearch			= menu.findItem(R.id.text_search);
		mSort				= menu.findItem(R.id.sort);
		mSortByFavoriteDate = menu.findItem(R.id.sortByFavoriteDate);
		mSortByName			= menu.findItem(R.id.sortByName);
		mSortByType			= menu.findItem(R.id.sortByType);
		mSortBySize			= menu.findItem(R.id.sortBySize);
		mSortByDate			= menu.findItem(R.id.sortByDate);
		mSortByShareOwner	= menu.findItem(R.id.sortByShareOwner);
		mSortByGroup		= menu.findItem(R.id.sortByGroup);
		mAddFolder			= menu.findItem(R.id.addFolder);
		mPremium			= menu.findItem(R.id.premium);
		mCast				= menu.findItem(R.id.media_route_menu_item);
		mSetting			= menu.findItem(R.id.setting);
		mPartialUpload		= menu.findItem(R.id.partialUpload);
		mSetAdInfo			= menu.findItem(R.id.ad_info);

		MenuItem shareItem = menu.findItem(R.id.share);
		// Wraps the share item so a badge count can be shown on it.
		mShare = new CustomMenuItem(mActivity, shareItem);

		mWelcome = menu.findItem(R.id.welcome_pro);
	}
	
	/***************************************************************
	 * Event	
	 ***************************************************************/
	public void onResume() {
	}
	
	/**
	 * Opening the drawer changes the title view and hides search, add-folder and sort, so the
	 * whole bar is recomputed.
	 */
	public void onNavigatorOpened() {
		updateActionBar();
	}	
	
	public void onNavigatorClosed() {
		// Closing the drawer restores the storage-specific title and items, so the same full
		// refresh runs.
		updateActionBar();
	}

	/***************************************************************
	 * Update 	
	 ***************************************************************/
	public void updateActionBar() {
		// Before setup there are no items to change. The setup paths call this method again right
		// after mIsSetup becomes true.
		if(mIsSetup) {
			// Zip mode shows only the extract item, replaces the title with the encoding spinner,
			// and turns the icon into an arrow.
			if(mUIController.getUIStatus().getStorageType().equals(EStorageType.Zip)) {
				
				mZipExtract.setVisible(true);
				// Guest users still see the extract item, but it is disabled.
				if( PoLinkUserInfo.getInstance().isGuestUser() )
					mZipExtract.setEnabled(false);
				
				mTextSearch.setVisible(false);
				mSort.setVisible(false);
				mAddFolder.setVisible(false);
				mCast.setVisible(false);
				mSetting.setVisible(false);
				mShare.setVisible(false);
				mPartialUpload.setVisible(false);
				mSetAdInfo.setVisible(false);
				
				mActionBar.setHomeButtonEnabled(true);
				mActionBar.setDisplayShowTitleEnabled(false);
				mActionBar.setDisplayShowCustomEnabled(true);
				// WRAP_CONTENT width and MATCH_PARENT height let the custom view fill the bar's
				// height without stretching across it.
				ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
				mActionBar.setCustomView(mZipCustomView, lp);
				
				updateNavigateIcon();
			} else {
				// Menu visibility is set first, then the title, then the icon; the zip branch
				// above sets them all inline.
				updateActionBarMenu();
				updateActionBarTitle();
				updateNavigateIcon();
			}
		}
	}
	
	/***************************************************************
	 * Menu	 	
	 ***************************************************************/
	public void onCreateOptionsMenu(Menu menu) {
		// Inflates the menu, adjusts the media route item and the ad items, caches the items, and
		// only then marks setup and refreshes, because the refresh needs the cached fields.
		mActivity.getMenuInflater().inflate(R.menu.act_n_home, menu);
		documentMenuUtil.updateMenuItemForMediaRouteByTarget(mActivity, menu, R.id.media_route_menu_item);

		LeoAction.hideMenuAds( mActivity, menu );

		setupMenu(menu);
		
		mIsSetup = true;
		
		updateActionBar();
	}

	/**
	 * Runs each time the menu is about to show. If onCreateOptionsMenu did not set this menu up,
	 * setup happens here, and then sort checks and the badge are refreshed.
	 */
	public void onPrepareOptionsMenu(Menu menu) {
		if( mIsSetup == false ){
			setupMenu(menu);
			mIsSetup = true;
			updateActionBar();
		}
		// Check state here comes from the UI status sort type, while updateActionBarMenuSort uses
		// the storage type's current sort type.
		ESortType sortType = mUIController.getUIStatus().getSortType();		
		mSortByName.setChecked(sortType.equals(ESortType.Name));
		mSortByType.setChecked(sortType.equals(ESortType.DocType));
		mSortBySize.setChecked(sortType.equals(ESortType.Size));					
		mSortByDate.setChecked(sortType.equals(ESortType.Date));
		mSortByFavoriteDate.setChecked(sortType.equals(ESortType.FavoriteDate));
		mSortByShareOwner.setChecked(sortType.equals(ESortType.ShareOwner));
		mSortByGroup.setChecked(sortType.equals(ESortType.Group));

		int newMessage  = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
		int cooworkMessage = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

		if( PoLinkServiceUtil.isNewNotice(mActivity) ){
			// A pending notice counts as one more unread item. For example, 3 group messages plus
			// a notice gives 4.
			newMessage++;
		}

		// Orange Pro users get a badge without cowork unread counts. With 4 group messages and 2
		// cowork unread, the badge reads 4 for them and 6 for everyone else.
		if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
			setNewMessageCount(newMessage);
		} else {
			setNewMessageCount(newMessage + cooworkMessage);
		}
	}

	/**
	 * Always returns true, marking the item as handled, even during action mode when nothing else
	 * runs.
	 */
	public boolean onOptionsItemSelected( MenuItem item ) {
		// This call runs before the action-mode check, so it sees every tap.
		LeoAction.acctionButtonLoadAdsMenuMain(item.getItemId(), mActivity);

		if(mUIController.isActionMode()) {
			return true;
		}
		
		// Click event log
		recordOptionsItemEvent(item.getItemId());
		
		if( item.getItemId() == R.id.sortByName || item.getItemId() == R.id.sortByType
		 || item.getItemId() == R.id.sortBySize || item.getItemId() == R.id.sortByDate
		 || item.getItemId() == R.id.sortByShareOwner || item.getItemId() == R.id.sortByGroup
		 || item.getItemId() == R.id.sortByFavoriteDate )
		{			

			// Makes the sort choice exclusive by hand: the tapped item is checked and the other
			// six are cleared.
			mSortByName.setChecked(R.id.sortByName == item.getItemId());
			mSortByType.setChecked(R.id.sortByType == item.getItemId());
			mSortBySize.setChecked(R.id.sortBySize == item.getItemId());					
			mSortByDate.setChecked(R.id.sortByDate == item.getItemId());
			mSortByFavoriteDate.setChecked(R.id.sortByFavoriteDate == item.getItemId());
			mSortByShareOwner.setChecked(R.id.sortByShareOwner == item.getItemId());
			mSortByGroup.setChecked(R.id.sortByGroup == item.getItemId());

			// Reads the choice back from mMenu in a fixed order, and the first checked item wins.
			// Since only the tapped item was just checked, the result matches it. The type stays
			// Unknown only if none is checked, and then no callback is made.
			ESortType sortType = ESortType.Unknown;
			if( mMenu.findItem(R.id.sortByName).isChecked() ) {
				sortType = ESortType.Name;
			} else if( mMenu.findItem(R.id.sortByType).isChecked() ) {
				sortType = ESortType.DocType;
			} else if( mMenu.findItem(R.id.sortBySize).isChecked() ) {
				sortType = ESortType.Size;
			} else if( mMenu.findItem(R.id.sortByDate).isChecked() ) {
				sortType = ESortType.Date;
			} else if( mMenu.findItem(R.id.sortByFavoriteDate).isChecked() ) {
				sortType = ESortType.FavoriteDate;
			} else if( mMenu.findItem(R.id.sortByShareOwner).isChecked() ) {
				sortType = ESortType.ShareOwner;
			} else if( mMenu.findItem(R.id.sortByGroup).isChecked() ) {
				sortType = ESortType.Group;
			}
			
			if( !sortType.equals(ESortType.Unknown) ) {
				mListener.onClickSortType(sortType);
			}			
		}
		else if(item.getItemId() == R.id.premium) {
			mListener.onClickPremium();
		} 
		else if(item.getItemId() == R.id.setting) {
			mListener.onClickSetting();
		}
		else if(item.getItemId() == R.id.addFolder) {
			mListener.onClickAddFolder();
		}
		else if(item.getItemId() == R.id.share) {
			mListener.onClickCommunication();
		}
		else if(item.getItemId() == R.id.text_search) {
			mListener.onClickSearch();
		}
		else if (item.getItemId() == android.R.id.home) {
			mListener.onClickHome();
		} 
		else if(item.getItemId() == R.id.zipExtract) {
			mListener.onClickZipExtract();
		} 
		else if(item.getItemId() == R.id.partialUpload) {
			mListener.onClickPartialUploadSetting();
		}
		else if(item.getItemId() == R.id.ad_info){
			mListener.onClickAdOptionSetting();
		}
		else if( item.getItemId() == R.id.welcome_pro ) {
			mListener.onClickWelcomePro();
		}

		return true;
	}

	/**
	 * The second argument is a fixed label string passed to the click log. Unlisted ids fall
	 * through without logging.
	 */
	private void recordOptionsItemEvent(int resId) {
		switch(resId) {
		case R.id.sort:
			PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "Sort");
			break;
		case R.id.welcome_pro:
			PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "WelcomePro");
			break;
		case R.id.setting:
			PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "Setting");
			break;
		case R.id.addFolder:
			PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "NewFoler");
			break;
		}
	}
	
	/***************************************************************
	 * Update : Home Menu
	 ***************************************************************/
	private void updateActionBarMenu() {
		
		UIHomeStatus uiStatus = mUIController.getUIStatus();
		
		// ZipExtract
		mZipExtract.setVisible(false);
		
		// With the drawer or the right panel open, search and add-folder are hidden whatever the
		// storage type.
		if(mUIController.isNavigationShow()) {			
			mTextSearch.setVisible(false);			
			mAddFolder.setVisible(false);			
		}
		else if(mUIController.isRightPanelShow()) {
			mTextSearch.setVisible(false);
			mAddFolder.setVisible(false);
		}	
		else {		
			// Search
			boolean isSupportTextSearch = !uiStatus.getStorageType().isExtStorageType() && !uiStatus.getStorageType().isCloudDriveType();
			mTextSearch.setVisible(isSupportTextSearch);
			
			// Add Folder
			boolean isCloudDriveAndPremium = PoLinkUserInfo.getInstance().isPremiumServiceUser() && uiStatus.getStorageType().isCloudDriveType();
			boolean isNotPoLinkAndGuest = (!DeviceUtil.isKitkat() || uiStatus.getStorageType() != EStorageType.ExtSdcard)
										 && (uiStatus.getStorageType().isCloudDriveType() || uiStatus.getStorageType().isLocalStorageType() || uiStatus.getStorageType().equals(EStorageType.FileBrowser)
										     || (PoLinkUserInfo.getInstance().isGuestUser() && uiStatus.getStorageType().isLocalStorageType()));
			mAddFolder.setVisible(isCloudDriveAndPremium || isNotPoLinkAndGuest);
		}
		
		PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).getBoolean("KeyUseAutoLocalSynchronize", false);
		PermissionManager.getInstance().hasStoragePermission(mActivity);
		mActionBar.setDisplayHomeAsUpEnabled(true);	
		// isChromeCastActivated returns false, so this keeps the cast item hidden.
		mCast.setVisible(isChromeCastActivated());
		mPartialUpload.setVisible(false);
		mSetAdInfo.setVisible(false);
		// The welcome item appears for Pro or Smart users, with the tier name put into
		// welcome_pro_benefit. Pro is checked first, so a user reported as both sees "Pro".
		if (PoLinkUserInfo.getInstance().isProServiceUser() || PoLinkUserInfo.getInstance().isSmartServiceUser() ) {
			mWelcome.setVisible(true);
			if( PoLinkUserInfo.getInstance().isProServiceUser() ) {
				mWelcome.setTitle(mActivity.getString(R.string.welcome_pro_benefit, "Pro"));
			} else if( PoLinkUserInfo.getInstance().isSmartServiceUser() ) {
				mWelcome.setTitle(mActivity.getString(R.string.welcome_pro_benefit, "Smart"));
			}
		}else{
			mWelcome.setVisible( false );
		}

		// Sort visibility is set last. It has its own panel and guest rules, and they override
		// nothing set above.
		updateActionBarMenuSort();
	}
	
	private void updateActionBarMenuSort() {

		// Open panels hide the sort parent and all seven sort options.
		if(mUIController.isNavigationShow() || mUIController.isRightPanelShow()) {
			mSort.setVisible(false);
			
			mSortByName.setVisible(false);
			mSortByType.setVisible(false);
			mSortBySize.setVisible(false);					
			mSortByDate.setVisible(false);
			mSortByFavoriteDate.setVisible(false);
			mSortByShareOwner.setVisible(false);
			mSortByGroup.setVisible(false);
		}
		else {		
			
			EStorageType type = mUIController.getUIStatus().getStorageType();
			
			ESortType sortType = type.getCurrentSortType();
			int supportSortOption = type.getSupportSortOption();

			// Home has no sort menu at all.
			if (type.equals(EStorageType.Home)) {

				mSort.setVisible(false);
			
				mSortByName.setVisible(false);
				mSortByType.setVisible(false);
				mSortBySize.setVisible(false);					
				mSortByDate.setVisible(false);
				mSortByFavoriteDate.setVisible(false);
				mSortByShareOwner.setVisible(false);
				mSortByGroup.setVisible(false);				
			}else{
				mSort.setVisible(true);
				
				// supportSortOption is a bit mask of the supported sort types
				mSortByName.setVisible((supportSortOption & 0x01)>0 );
				mSortByType.setVisible((supportSortOption & 0x02)>0);
				mSortBySize.setVisible((supportSortOption & 0x04)>0);					
				mSortByDate.setVisible((supportSortOption & 0x08)>0);
				mSortByFavoriteDate.setVisible((supportSortOption & 0x40)>0 );
				mSortByShareOwner.setVisible((supportSortOption & 0x10)>0);
				mSortByGroup.setVisible((supportSortOption & 0x20)>0);
				
				// Each option's check state follows the storage type's current sort, even if that
				// option is hidden by the mask.
				mSortByName.setChecked(sortType.equals(ESortType.Name));
				mSortByType.setChecked(sortType.equals(ESortType.DocType) );
				mSortBySize.setChecked(sortType.equals(ESortType.Size));					
				mSortByDate.setChecked(sortType.equals(ESortType.Date));
				mSortByFavoriteDate.setChecked(sortType.equals(ESortType.FavoriteDate) );
				mSortByShareOwner.setChecked(sortType.equals(ESortType.ShareOwner));
				mSortByGroup.setChecked(sortType.equals(ESortType.Group));
			}
			
		}
		
		// 게스트 정책
		if(PoLinkUserInfo.getInstance().isGuestUser()) {
			// Runs after the branches above, so for these four storage types it hides the sort
			// item even where the mask would show it.
			UIHomeStatus uiStatus = mUIController.getUIStatus();
			
			if(uiStatus.getStorageType().equals(EStorageType.FileBrowser) 
			 ||uiStatus.getStorageType().equals(EStorageType.Favorite)			
			 ||uiStatus.getStorageType().equals(EStorageType.CoworkShare)
			 ||uiStatus.getStorageType().equals(EStorageType.NewShare) ) {
				mSort.setVisible(false);
			}
		}
	}
	
	/**
	 *  UI Action Bar Title, Left Navigation
	 */
	private void updateActionBarTitle() {
		
		// Picks the title view. The drawer shows the logo with home enabled, the right panel shows
		// the logo with home disabled, Home shows a disabled title button, and anything else uses
		// the path-aware title button.
		if(mUIController.isNavigationShow()) {		
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(mIvLogoTitle, lp);
		}
		else if(mUIController.isRightPanelShow()) {
			mActionBar.setHomeButtonEnabled(false);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(mIvLogoTitle, lp);
		}	
		else if(mUIController.getUIStatus().getStorageType().equals(EStorageType.Home)) {			
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(mBtnTitle, lp);
			// Disabled so a tap at Home cannot open the folder path popup.
			mBtnTitle.setEnabled(false);
			mBtnTitle.setText(EStorageType.Home.getResId());
		}		
		else {		
			mActionBar.setHomeButtonEnabled(true);
			updateActionBarTitleButton();
		}	
	}

	private void updateActionBarTitleButton() {

		EStorageType storagType = mUIController.getUIStatus().getStorageType();
		ArrayList<FmFileItem> folderStack = mUIController.getUIStatus().getStorageStack();	

		// Recent, NewShare, CoworkShare and Favorite disable the title button; for other storage
		// types a tap opens the path popup.
		boolean isTitleClickable = !storagType.equals(EStorageType.Recent) && !storagType.equals(EStorageType.NewShare)
								&& !storagType.equals(EStorageType.CoworkShare) && !storagType.equals(EStorageType.Favorite);
		mBtnTitle.setEnabled(isTitleClickable);
		
		// With two or more stack entries the title is the current folder's name; otherwise it is
		// the storage type's label. For example, a local root plus "Docs" shows "Docs".
		boolean isStortage = folderStack.size() >= 2;
		
		if (isStortage) {
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(mBtnTitle, lp);
			
			FmFileItem currentFolder = mUIController.getUIStatus().getCurrentStorage();
			
			// When there is no current storage, the button keeps its previous text.
			if (currentFolder != null)
				mBtnTitle.setText(currentFolder.getFileName());
		} 
		else {		
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(mBtnTitle, lp);
			mBtnTitle.setText(storagType.getResId());
		}
	}	
	
	private void updateNavigateIcon() {
		// Arrow in zip mode, burger otherwise.
		IconState iconState = IconState.BURGER;
		if(mUIController.getUIStatus().getStorageType().equals(EStorageType.Zip)) {
			iconState = IconState.ARROW;
		}
		
		mNaviIcon.getIconState();
		// A running animation is stopped first, so the new target state starts from where the icon
		// is now instead of being ignored.
		if(!mNaviIcon.isRunning()) {
			mNaviIcon.animateIconState(iconState, false);
		} else {
			mNaviIcon.stop();
			mNaviIcon.animateIconState(iconState, false);
		}
	}	
	
	/***************************************************************
	 * Chromecast Menu
	 ***************************************************************/
	public boolean isChromeCastActivated(){
		return false;
	}
	
	public void onClickChromCast() {
		// Forwards the cast tap to the listener unchanged.
		mListener.onClickChromcast();
	}
	
	public void onCastAvailabilityChanged(boolean isDeviceAvailable) {
		// Passes device availability straight through; this class keeps no cast state.
		mListener.onChromecastStatusChanged(isDeviceAvailable);
	}
	
	public void onCastDeviceConnected() {
	}
	
	public void onCastDeviceDisConnected( String uid, String ipAddr ) {
	}

	public void excuteFileItem(Object sender, FmFileItem item) {
		// The sender argument is ignored; only the file item is forwarded.
		mListener.onChromecastExcuteFileItem(item);
	}

	/***************************************************************
	 * Communication 
	 ***************************************************************/
	public void setNewMessageCount( int count ) {
		// mShare is null until setupMenu runs, so counts set before menu inflation are dropped,
		// not stored.
		if( mShare != null )	{
			mShare.setBadgeCount( count );
		}
	}

	/***************************************************************
	 * Etc
	 ***************************************************************/
	public void onActionModeAttached() {

		// Needs the menu to be set up, because it uses the cached items without checking mIsSetup.
		// Items not listed keep their current visibility.
		mZipExtract.setVisible(false);
		mTextSearch.setVisible(false);
		mSort.setVisible(false);
		mAddFolder.setVisible(false);
		mCast.setVisible(false);
		mSetting.setVisible(false);
		mShare.setVisible(false);
	}
	
	public void onActionModeDetached() {
		// No saved state is restored; the full refresh recomputes every item from the current UI
		// status.
		updateActionBar();
	}
	
	public void onPushReceived( PoLinkHttpPushData pushData ) {
	}
	
	public void onDestroy() {
		
	}

	public void onPause() {
	}
	
	public void onWebSearchResult(ArrayList<FmFileItem> searchList) {
		// Returns before anything else when the menu is not set up; after setup nothing further
		// runs either.
		if(!mIsSetup) {
			return;
		}
	}

	/**
	 * The closed spinner shows white text on a translucent background. Dropdown rows use a
	 * checkable layout that marks the selected encoding.
	 */
	public class ZipExtractAdapter extends ArrayAdapter<CharSequence> {
		 private LayoutInflater mInflater;
		 private int 			mLayoutId;

		 public ZipExtractAdapter(Context context, ArrayList<CharSequence> arrData) {
			 // simple_spinner_item is used for the closed view, and mLayoutId is used for dropdown
			 // rows.
			 super(context, android.R.layout.simple_spinner_item, arrData);
			 mInflater 		= (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			 mLayoutId 		= R.layout.zip_spinner_dropdown_item;
		 }

		 @Override
		 public View getView(int position, View convertView, ViewGroup parent) {
			 // super may return a recycled view, so the colors are applied on every call to keep
			 // reused views styled.
			 View v = super.getView(position, convertView, parent);

			 TextView tv = (TextView)v.findViewById(android.R.id.text1);
			 tv.setTextColor(Color.WHITE);
			 tv.setBackgroundResource(R.drawable.translucent);

			 return v;
		 }

		 @Override
		 public View getDropDownView(int position, View convertView, ViewGroup parent) {
			 // Reads the selection from the outer mZipSpinner, which is why this adapter is a
			 // non-static inner class.
			 int selectedItemPosition = mZipSpinner.getSelectedItemPosition();
			 
			 CheckableRelativeLayout v = null;
			 // Inflates only when there is no view to reuse. zip_spinner_dropdown_item must have a
			 // CheckableRelativeLayout root and a text1 TextView, or the casts and lookups fail.
			 if( convertView == null ) 	{
				 v		= (CheckableRelativeLayout)mInflater.inflate( mLayoutId, parent, false );
			 } else {
				 v		= (CheckableRelativeLayout)convertView;
			 }

			 TextView tv = (TextView)v.findViewById(android.R.id.text1);
			 CharSequence name = getItem(position);
			 tv.setText( name );

			 // Only the row at the spinner's current position is checked, and reused rows are
			 // reset here.
			 v.setChecked( selectedItemPosition == position );
			 return v;
		 }
	}
	
	/**
	 * Callbacks this manager sends for taps, sort choices, zip encoding changes and cast events.
	 * The host activity implements them to perform the actual work.
	 */
	public interface ActNHomeActionBarListener {
		void onClickHome();
		void onClickSetting();
		void onClickPremium();
		void onClickFolder(FmFileItem file);
		
		void onClickSearch();
		void onClickCommunication();
		void onClickZipExtract();
		
		void onClickAddFolder();		
		void onClickChromcast();
		void onClickSortType(ESortType sortType);
		
		void onChromecastExcuteFileItem(FmFileItem file);
		void onChromecastStatusChanged(boolean isDeviceAvailable);
		void onZipEncodingChanged( int pos );
		void onClickPartialUploadSetting();
		void onClickAdOptionSetting();
		void onClickWelcomePro();
		void onClickPcConnect(String ip);
	}	
}
