/*
 * A settings screen built from a preference XML resource. It shows an account card, opens
 * sub-screens when preferences or card buttons are tapped, and starts logout, password, passcode
 * and rewarded-ad flows. Account data comes from the PoLinkUserInfo singleton, which calls back
 * into this activity through its listener methods while the screen is resumed. Those callbacks and
 * onActivityResult store a result in the static mResultCode, which finish() hands to the calling
 * activity. Dialog state that must survive rotation is saved in onSaveInstanceState and read again
 * in onCreate.
 */
package com.sysafen.document.setting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.common.base.ActPOPreferenceBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.globaldefine.annotation.ChinaOnly;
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
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkAppVersionCheckUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.activity.ActPOSInduce;
import com.sysafen.document.controller.RewardedAdFreeController;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.adcontroller.PassCodeMainController;
import com.sysafen.document.setting.advertisement.PreferenceAdvertisement;
import com.sysafen.document.setting.registercoupon.view.ActPOSettingRegisterCoupon;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.documentConstants;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.polink.apppasscode.POAppPassPreferenceUtil;
import com.sysafen.sub.action.LeoAction;
import com.sysafen.sub.dialog.DialogTrialFree;
import com.sysafen.sub.dialog.DialogTrialFreeDiscount;
import com.sysafen.sub.firebase_log.ActionFirebaseLogs;
import com.officedocument.word.docx.document.viewer.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@SuppressWarnings("deprecation")
public class ActPOSetting extends ActPOPreferenceBase implements Preference.OnPreferenceClickListener,
		PoLinkUserInfo.PoLinkUserInfoListener, RewardedAdFreeController.RewardedAdFreeListener, PrefNoticeInfo.OnBindViewListener ,
		PassCodeMainController.RewardedPassCodeListener, PoLinkAppVersionCheckUtil.PoLinkAppVersionResultListener {

    /**
     * Shared by every instance because it is static. finish() returns it and then resets it to
     * RLT_SETTING, so a code set by setResultCode or by an account callback applies to exactly one
     * finish. It starts as RLT_SETTING.
     */
    private static int mResultCode = ActPOSetting.RLT_SETTING;

	/**
	 * Result codes passed to setResult in finish(): 1111 is the default, 1112 asks the caller to
	 * reload account info, 1113 reports a logout and 1114 a switch from guest to a real login.
	 */
	public static final int RLT_SETTING						= 1111;
	public static final int RLT_SETTING_RELOAD_ACCOUNT_INFO	= RLT_SETTING+1;
	public static final int RLT_SETTING_LOGOUT				= RLT_SETTING+2;
	public static final int RLT_SETTING_SWITCH_LOGIN		= RLT_SETTING+3;
    
    /**
     * Request code for the passcode screen; onActivityResult uses it to recheck the rewarded-ad
     * badge.
     */
    public static final int 	REQ_ACTIVITY_SETTING_PASSCODE		= 9;
    public static final String  EXTRA_ENABLE_NOTIFY                     = "EXTRA_ENABLE_NOTIFY";
    public static final String  EXTRA_NOTIFY_TIME                       = "EXTRA_NOTIFY_TIME"; 
	private PassCodeMainController mPassCodeMainController;
	/**
	 * Values for the EXTRA_RESERVED_VIEW intent extra. checkReservedView opens the matching page
	 * right after the screen is built, and the default value opens nothing extra.
	 */
	public static final int SETTING_VIEW_DEFAULT        = 1000;
	public static final int SETTING_VIEW_NOTICE         = 2000;
	public static final int SETTING_VIEW_MEDIA_AD_MUTE  = 3000;
	public static final String EXTRA_RESERVED_VIEW 		= "EXTRA_RESERVED_VIEW";
	/**
	 * Request codes for image and name results. RESULT_LOAD_IMAGE reads a content URI,
	 * RESULT_PICK_IMAGE reads a temp file, and RESULT_MODIFY_NAME refreshes user info.
	 */
	public static final int RESULT_LOAD_IMAGE = 1;
	public static final int RESULT_MODIFY_NAME = 2;
	public static final int RESULT_PICK_IMAGE = 3;
	
	private PreferenceCategory mGeneralCategory;
	private Preference mDoc;

	private Dialog mSetPwNoticeDialog;
	private Preference mCopyright;

	/**
	 * Cleared to 0 on every onResume.
	 */
	private int mBuildClickCount;
	/**
	 * Copied at creation; onResume compares it with the live guest state to find out that a guest
	 * has logged in, and then rebuilds the screen.
	 */
	private boolean mbGuestUser;
	private PrefPasscodeLock mPasscodeLock;
	
	private AppCompatProgressDialog mLogoutProgressDialog;

	private boolean misReversedShow;
	
	/**
	 * Notice settings read once in onCreate from the notice preference file and later compared in
	 * onBind.
	 */
	private int mLastNotifyTime = 0;
	private boolean misEnableNotify = false;
	private boolean misLoadRewaredAd;
	private PrefAccountInfo mAccountInfo;
	private RewardedAdFreeController mRewardedAdFreeController;
	private ProgressDialog mRewardedAdLoadingDlg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ActionFirebaseLogs.activity_Setting(this);

		// Only a bundle written by onSaveInstanceState holds KEY_RECREATE=true, so a first launch
		// never takes the restore branches below.
		boolean isRecreate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);

		// restore 상황인 경우,
		if ( isRecreate && savedInstanceState.getBoolean("KEY_RECREATE_SETTING_PW", false)) {
			// Shows the password notice again if it was open when the activity was destroyed, for
			// example on rotation.
			showNoticePopup();
		}
		
		mLastNotifyTime =  PreferencesUtil.getAppPreferencesInt( this, "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
		misEnableNotify =  PreferencesUtil.getAppPreferencesBool( this, "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", false);
		
		// Starts service-status monitoring. onResume reads IHttpStatusIsOnManagement to skip
		// user-info requests while the service is under management.
		PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();
		
			CommonContext.setFmActivity(this);			
			
			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle(R.string.setting);
			actionBar.setDisplayHomeAsUpEnabled(true);
			
			// Status bar colouring needs API 21. Premium users get the setting colour, everyone
			// else gets blue, and elevation 0 removes the action bar shadow in both cases.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				// Apply Status bar background color
				if (PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
					getWindow().setStatusBarColor(getResources().getColor(R.color.setting_actionbar_color));
					actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.setting_actionbar_color));
					actionBar.setElevation(0);
				} else {
					getWindow().setStatusBarColor(getResources().getColor(com.sysafen.sub.R.color.status_bg_blue_m));
					actionBar.setBackgroundDrawable(getResources().getDrawable(com.sysafen.sub.R.color.status_bg_blue_m));
					actionBar.setElevation(0);
				}
			}

			mbGuestUser = PoLinkUserInfo.getInstance().isGuestUser();
			//passcode controll
	        mPassCodeMainController = new PassCodeMainController(this);
	        mPassCodeMainController.setRewardedPassCodeListener( this );
	        initPreference();
	        checkReservedView(); 
	        
			mRewardedAdFreeController = new RewardedAdFreeController( this );
	        mRewardedAdFreeController.setRewardedAdFreeListener( this );

	        // After rotation the rewarded ad-free dialog is shown again if onSaveInstanceState saw
	        // it open.
	        if(isRecreate) {
	        	//Rotation 처리
	        	if(savedInstanceState.getBoolean("KEY_RECREATE_REWARDED_ADFREE", false))
	        		mRewardedAdFreeController.showRewardAdRemoveDialog( this, false);
	        }
	}
    
	private void checkReservedView() {
		// An unknown or missing value falls to the default branch in goToViewPage and opens
		// nothing.
		int reservedView = getIntent().getIntExtra(EXTRA_RESERVED_VIEW, SETTING_VIEW_DEFAULT);
		goToViewPage(reservedView);
	}
	
	private void goToViewPage(int reservedView) { 
		switch(reservedView) {
		case SETTING_VIEW_MEDIA_AD_MUTE : onClickMediaAdVolume(); 
						break;
		case SETTING_VIEW_NOTICE :  onClickNotice(); 
						break;
		default : break;		
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initPreference() {
		// Order matters. The XML must be inflated before bindPreference looks up keys, binding
		// must come before updateAccountInfo fills the card, and removal runs last over the
		// finished screen.
		addPreferencesFromResource(R.xml.setting);

		ListView listView = getListView();
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(0);
		bindPreference();
		updateAccountInfo();
		setBuildVersion();

		removeNotUsePreference();
		updateActCreateLog("Setting",null);
	}

	private void bindPreference() {
        	// Each key must exist in the setting XML. A missing key leaves the field null, and the
        	// listener setup below would then throw.
        	mAccountInfo = (PrefAccountInfo) findPreference("keyAccountInfo");
        	mGeneralCategory = (PreferenceCategory) findPreference("pref_general");
        	mGeneralCategory.setTitle(getString(R.string.generalSetting).toUpperCase());

			mDoc = findPreference("keyDoc");
            mPasscodeLock = (PrefPasscodeLock) findPreference("keyAppPassword"); 
            
            bindPreferenceListener();
	}
    
    private void bindPreferenceListener() {
    	// One listener covers the whole account card; it compares the clicked view with the card's
    	// buttons. The user guide and purchase buttons open the purchase flow, and the level
    	// banner opens account info.
    	mAccountInfo.setPrefAccountInfoListener(view ->{
			if (view.equals(mAccountInfo.mBtnUserGuide) || view.equals(mAccountInfo.mGoPurchaseBtn)) {
				onClickAccountLevelInfo();
			} else if (view.equals(mAccountInfo.mSettingUserLevelBannerView)) {
				ActPOSetting.this.onClickAccountInfo();
			} else if (view.equals(mAccountInfo.mBtnLogin)) {
				recordClickEvent("SettingLogin");
				// 13000 : switch login request
				PoLinkGuestLoginOperator.getInstance().startSwitchLogin(ActPOSetting.this, 13000);
			}
		});
    	// Only these two preferences route clicks through onPreferenceClick.
    	mDoc.setOnPreferenceClickListener( this );
        mPasscodeLock.setOnPreferenceClickListener( this );
    }

    private static void handleLogoutClick(ActPOSetting activity, View v) {
        // Logout goes ahead right away for users who have a password, have temporary status, pass
        // the isOrangeUser check, or signed in with the social provider "azure"
        // (case-insensitive). Other users first get the notice that asks them to set a password.
        if (PoLinkUserInfo.getInstance().getUserData().hasPassword
                || PoLinkUserInfo.getInstance().isUserStatusTemporary()
                || PoLinkUserInfo.getInstance().isOrangeUser()
				|| (!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserData().socialProvider) && PoLinkUserInfo.getInstance().getUserData().socialProvider.toLowerCase().equals("azure"))) {
			activity.onClickLogout();
        } else {
        	activity.showNoticePopup();
        }
    }
	
	@SuppressWarnings("deprecation")
	private void setBuildVersion() {
		// Builds a label such as "v1.0 (build N)" from the package version and the build-number
		// string resource.
		String buildVersion = "v" + PoLinkServiceUtil.getPackageVersion(getApplicationContext())
        							+ " (build " + getString(R.string.app_build_version_number) + ")";
	}
    
	private void removeNotUsePreference() {
    	// 여기서 없애야될 항목들을 지운다.
    	PreferenceCategory generalCategory = (PreferenceCategory) findPreference("pref_general");

        if (PoLinkServiceUtil.isGDPRApplies() && PoLinkUserInfo.getInstance().isAdDoNotShowUser()) {
        }
        
        if( !documentConstants.type.equals(DefaultServiceConstants.Type.CHINA) ){
        }
        
        // Role-specific trimming; more than one of these can run for the same user.
        if(mbGuestUser) {
            removeNotUsePreferenceGuest();
        }
        
        if (PoLinkUserInfo.getInstance().isB2BUser()) {
            removeNotUsePreferenceB2B();
        }
        
        if (PoLinkUserInfo.getInstance().isOrangeUser()) {
            removeNotUsePreferenceOrange();
        }
        
        if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
            removeNotUsePreferenceOrangePro();
        }
        
        
        // For users who may see ads and have no ad-free time left, the method returns here before
        // removeAdvertisement, so the ad preference stays. Every other user falls through and
        // loses it.
        if (!PoLinkUserInfo.getInstance().isAdDoNotShowUser() && !PoLinkServiceUtil.isRemainAdFreeTime(this)) {
            // 광고 보여줄까? 안 보여줄까?            
            PoAdvertisementGroupInfo.PoAdShowLocation location = PoAdvertisementGroupInfo.PoAdShowLocation.SETTING;
            boolean show = false;
    		if (show) {
    			if(mRewardedAdFreeController != null && !mRewardedAdFreeController.isShowRewardAdDialog())
    				return;
    			
    			return;
    		}
        }
        // Runs when ads are not allowed or ad-free time remains.
        removeAdvertisement();
    }
    
    

	@Override
	protected boolean isValidFragment(String fragmentName) { return true; }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Registers for account callbacks on each resume; onDestroy unregisters.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
	        if( this.hasHeaders() ) {
	        	this.invalidateHeaders();
	        }
        
		// User info is refreshed only when the network is up and the service is not under
		// management. OnAccountResultUserInfo delivers the answer.
		if (DeviceUtil.isNetworkEnable(getApplicationContext()) && !PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
			PoLinkUserInfo.getInstance().requestUserInfo();
		}
		
		mBuildClickCount = 0;
		
		// A guest who logged in on another screen gets a rebuilt preference screen. removeAll must
		// run first, or initPreference would inflate a second copy of every item.
		if (mbGuestUser && !PoLinkUserInfo.getInstance().isGuestUser()) {
			mbGuestUser = false;
			this.getPreferenceScreen().removeAll();
			initPreference();
		}
    }
    
    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the trial dialogs and the ad refresh before unregistering the listener, so no
		// callback reaches this activity after it is torn down.
		DialogTrialFree.onDestroyTrialFree();
		DialogTrialFreeDiscount.onDestroyTrialFreeDiscount();
		removeAdvertisement();
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		if (mLogoutProgressDialog != null) {
			mLogoutProgressDialog.dismiss();
		}
		
		if (mRewardedAdFreeController != null)
			mRewardedAdFreeController = null;
				
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case android.R.id.home:
        	// Bitmask test: finishes only when the home-as-up display option is set, which
        	// onCreate does.
        	if( (this.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
        		this.finish();
        	}
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_RECREATE",true);        
        // These flags are read back in onCreate to reopen whichever dialog was showing.
        outState.putBoolean("KEY_RECREATE_SETTING_PW", (mSetPwNoticeDialog!=null)&&mSetPwNoticeDialog.isShowing());
        outState.putBoolean("KEY_RECREATE_REWARDED_ADFREE", mRewardedAdFreeController != null && mRewardedAdFreeController.isShowing());
        
       	super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	// Both trial handlers see every result before this screen's own request codes are checked.
    	LeoAction.onActivityResultTrialFree(requestCode, resultCode, data);
    	LeoAction.onActivityResultTrialFreeDiscount(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
		if( (requestCode == RESULT_PICK_IMAGE || requestCode == RESULT_LOAD_IMAGE) && resultCode == RESULT_OK && data != null) {
			// A result is dropped if the service connection check fails, and the photo is not
			// uploaded.
			if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return;
				
			int angle = 0;
			Uri uri = data.getData();

			if( requestCode == RESULT_LOAD_IMAGE ) {
				if( uri == null ) return;
				// getOrientation returns -1 when the query finds no single row, and the angle > 0
				// test below then skips rotation.
				angle = getOrientation(this, uri);
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap bitmap = null;
			// Scale to 248*248 picture
			try {
				if(requestCode == RESULT_LOAD_IMAGE) {
					InputStream input = getContentResolver().openInputStream(uri);
					bitmap = BitmapFactory.decodeStream(input, null, options);
					input.close();
				}
				else {
					bitmap = BitmapFactory.decodeFile(FmFileDefine.ROOT_FILE_MANAGER_PATH + "/.ProfilePick_Temp.jpg", null);
				}
				
				// The larger ratio makes the shorter side 248 so the image covers the square. For
				// 500x1000: scale = max(0.496, 0.248) = 0.496, giving 248x496, then y =
				// (496-248)/2 = 124, so the crop is 248x248 centred vertically.
				float scale = Math.max(248.0F/(float)bitmap.getWidth(), 248.0F/(float)bitmap.getHeight());
				int width = Math.round(bitmap.getWidth()*scale);
				int height = Math.round(bitmap.getHeight()*scale);
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				
				int x = 0;
				int y = 0;
				
				if(width > height) {
					x = (width - height)/2; 
				}
				else {
					y = (height - width)/2;
				}
				
				bitmap = Bitmap.createBitmap(bitmap, x, y, 248, 248);
				
				if(angle > 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(angle);
					
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// The upload result arrives in OnAccountResult as "registportrait". Meanwhile the
			// cropped image is shown with a progress indicator.
			PoLinkUserInfo.getInstance().requestRegistUserPortrait(bitmap);
			
			mAccountInfo.setAccountPhoto(new BitmapDrawable(getResources(), bitmap));
			mAccountInfo.setThumbProgressVisibility(View.VISIBLE);
		} else if(requestCode == RESULT_MODIFY_NAME) {
			if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return;

			PoLinkUserInfo.getInstance().requestUserInfo();
		}
        else if(requestCode == 13000) {
            // switch login request
            if (PoLinkUserInfo.getInstance().isGuestUser()) {
                return;
            }
            mResultCode = RLT_SETTING_SWITCH_LOGIN;
        }
        else if( requestCode == REQ_ACTIVITY_SETTING_PASSCODE ) {
            // A non-premium user who left the passcode screen without turning the passcode on gets
            // the ad badge back, and the reward is reset, so the rewarded ad must be watched
            // again.
            if ( !PoLinkUserInfo.getInstance().isPremiumServiceUser() && !PoLinkUserInfo.getInstance().isLgPlanServiceUser() ) {
                SharedPreferences setting = CommonContext.getApplicationContext().getSharedPreferences("LOCK_PREFERENCE", MODE_PRIVATE );
                boolean use = setting.getBoolean("KEY_APPPASSCODE_SETTING", false);
                if ( !use ) {//passcode 설정이 false라면
                    mPasscodeLock.setVisibleRewardedAdBadge(true);
                    mPassCodeMainController.setRewardedAdSuccess( false );
                }
            }

        }
    }
    
	private int getOrientation(Context context, Uri photoUri) {
		// Asks the media provider for the ORIENTATION column; the cursor is closed on every path.
		Cursor cursor = context.getContentResolver().query(photoUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);

		if (cursor == null || cursor.getCount() != 1) {
			if (cursor != null) cursor.close();
			return -1;
		}

		cursor.moveToFirst();
		int rotation = cursor.getInt(0);
		cursor.close();
		return rotation;
	}
	
	@Override
	public void finish() {
        // The static code is consumed here and reset, so the next finish reports 1111 unless
        // something sets it again.
        setResult(mResultCode);
        mResultCode = RLT_SETTING;
		super.finish();
	}
	
	/**
	  	변경된 결과를 반환해야할때 정적 변수에 값을 저장한다.
	  	finish()에서 mResultCode 값 기반으로 결과를 반환한다.
	 */
	public static void setResultCode(int resultCode) {
	    mResultCode = resultCode;
	}
	
    /**
     * Fills the card from cached user data without a network call. The one-argument overload below
     * does the same with fresh server data.
     */
    private void updateAccountInfo() {
        PoLinkUserInfoData data = PoLinkUserInfo.getInstance().getUserData();
		String email = PoLinkUserInfo.getInstance().getUserEmail();
        String userName = null;

		// A guest without a full name is shown the app name.
		if (PoLinkUserInfo.getInstance().isGuestUser() && data.fullName == null) {
			userName = getString(com.privenex.link.R.string.app_name);
		}else {
			userName = data.fullName;
		}
		mAccountInfo.setAccountName(userName);
		mAccountInfo.setAccountEmail(email);

        // These account types show no registration date. For everyone else, timeRegist is in
        // seconds and is multiplied by 1000 to get milliseconds for DateFormat.
        if (PoLinkUserInfo.getInstance().isOfflineGuestUser() || PoLinkUserInfo.getInstance().isOrangeUser()
                || PoLinkUserInfo.getInstance().isOrangeProUser() || PoLinkUserInfo.getInstance().isB2BUser()) {
        	mAccountInfo.setAccountTimeRegist(null);
        } else {
			CharSequence regDate = DateFormat.getDateFormat(this).format(data.timeRegist * 1000L);
			mAccountInfo.setAccountTimeRegist(getString(R.string.usingFrom, regDate));
        }
		mAccountInfo.setAccountLevel(data.level, true);
		
		String capacity = "";
        String usage = "";
        
		capacity = FmFileUtil.getSizeString(data.userCapacity, 3);
		
		// With the companion scanner app installed, usage is drive plus scanner usage; otherwise
		// it is local drive usage.
		if (DeviceUtil.isInstalledApp(this, "com.privenex.polarisscanner")) {
			usage = FmFileUtil.getSizeString(data.driveUsage + data.scannerUsage , 2);
		} else {
			usage = FmFileUtil.getSizeString(data.localDriveUsage , 2);
		}

        mAccountInfo.setAccountStorageUsage(usage, capacity);
        
        Drawable accountPhoto = PoLinkUserInfo.getInstance().getUserPortrait(R.drawable.thumbnail_photo);
		mAccountInfo.setAccountPhoto(accountPhoto);
		mAccountInfo.setEnabled(true);

		// The rewarded-ad badge is hidden for paying users or after a successful rewarded ad;
		// otherwise it is shown.
		if (PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser() || mPassCodeMainController.isRewardedAdSuccess() ) {
			mPasscodeLock.setVisibleRewardedAdBadge(false);
		} else if(!mPassCodeMainController.isRewardedAdSuccess()) {
			mPasscodeLock.setVisibleRewardedAdBadge(true);
		}
	}
	
	private void updateAccountInfo(PoAccountResultUserInfoData data) {
		// A null result fills the card with an error name, blank fields and level -1.
		if (data == null) {
			mAccountInfo.setAccountName(getString(R.string.err_cant_get_userinfo));
			mAccountInfo.setAccountEmail("");
			mAccountInfo.setAccountTimeRegist("");
			mAccountInfo.setAccountPhoto(null);
			mAccountInfo.setAccountLevel(-1, false);
			mAccountInfo.setAccountStorageUsage("", "");
			
			return;
		}
		
		// Users with temporary status see no email.
		String email = PoLinkUserInfo.getInstance().isUserStatusTemporary() ? "" : data.email;
		mAccountInfo.setAccountName(data.fullName);
		mAccountInfo.setAccountEmail(email);
		if( PoLinkUserInfo.getInstance().isOfflineGuestUser() || PoLinkUserInfo.getInstance().isOrangeUser()
                || PoLinkUserInfo.getInstance().isOrangeProUser() || PoLinkUserInfo.getInstance().isB2BUser() ) {
			mAccountInfo.setAccountTimeRegist(null);
        } else {
        	CharSequence regDate = DateFormat.getDateFormat(this).format(data.timeRegist * 1000L);
			mAccountInfo.setAccountTimeRegist(getString(R.string.usingFrom, regDate));
        }
		mAccountInfo.setAccountLevel(data.level, true);
		
		{
			String capacity = "";
	        String usage = "";
	        
	        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
			capacity = FmFileUtil.getSizeString(data.userCapacity, 3);
			if (DeviceUtil.isInstalledApp(this, "com.privenex.polarisscanner")) {
				// Capacity and scanner usage come from the server result, while drive and team
				// usage come from the cached user data. Team usage is added here but not in the
				// cached-only overload.
				usage = FmFileUtil.getSizeString(userData.driveUsage + data.scannerUsage + userData.teamUsage, 2);
			} else {
				usage = FmFileUtil.getSizeString(userData.localDriveUsage + userData.teamUsage, 2);
			}

	        mAccountInfo.setAccountStorageUsage(usage, capacity); 
		}
		Drawable accountPhoto = PoLinkUserInfo.getInstance().getUserPortrait(R.drawable.thumbnail_photo);
		mAccountInfo.setAccountPhoto(accountPhoto);
		mAccountInfo.setEnabled(true);
	}
	
	@Override
	public void OnAccountResult(PoAccountResultData data) {
        // Dispatches on the request sub-category; only result code 0 changes mResultCode.
        if (data.requestSubCategory.equals("modifyinfo")) {
			if (data.resultCode == 0) {
				mResultCode = RLT_SETTING_RELOAD_ACCOUNT_INFO;
			}
		} else if (data.requestSubCategory.equals("logout")) {
        	if (data.resultCode == 0) {
				// After a successful logout, the email is stored under the email-save preference,
				// then passcode preferences, the launcher badge, the SSO session, pending uploads
				// and the passcode reward flag are all cleared.
				mResultCode = RLT_SETTING_LOGOUT;
	    		PreferencesUtil.setAppPreferencesString(this, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK", PoLinkUserInfo.getInstance().getUserData().getEmail());
				POAppPassPreferenceUtil.removeAllPreference( this );
				PoLinkServiceUtil.setLauncherBadgeUpdate(0);
				clearSSOSection();
				PoLinkDriveUtil.cancelUpload(this);
				mPassCodeMainController.setRewardedAdSuccess(false);
			}
			// The screen closes after any logout answer. On failure mResultCode keeps its earlier
			// value.
			finish();
		} else if (data.requestSubCategory.equals("modifyinfo")) {
			if (data.resultCode == 0) {
				mResultCode = RLT_SETTING_RELOAD_ACCOUNT_INFO;
			} else {
				Log.w("KJS", "[FmtPOSettingAccount] changeEmailNoti fail : " + data.resultCode);
			}
		} else if(data.requestSubCategory.equals("registportrait")) {
			if (data.resultCode == 0) {
				mResultCode = RLT_SETTING_RELOAD_ACCOUNT_INFO;
				// Once the upload succeeds, the portrait is downloaded again, and the displayed
				// photo is replaced in OnAccountResultDownLoadComplete.
				PoLinkUserInfo.getInstance().requestUserPortrait();
			} else {
				Log.w("KJS", "[FmtPOSettingAccount]  : " + data.resultCode);
			}
		}
	}
	
	public void clearSSOSection() {
		// Picks the operator whose SSO session is cleared: the pro check first, then the plain
		// check, and the team operator for all other users.
		if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
			PoLinkOrangeDMFIOperator.getInstance().clearSSOSession();
		} else if (PoLinkUserInfo.getInstance().isOrangeUser()) {
			PoLinkOrangeAMEAOperator.getInstance().clearSSOSession();
		} else {
			PoLinkTeamOperator.getInstance().clearSSOSession();
		}
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData data ) {
		
        if (data.resultCode == 0) {
            updateAccountInfo(data);
        }
        
		// The error handler gets the result code even on success, with the activity registered in
		// CommonContext.
		PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), data.resultCode);
	}
	
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
	}
	
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
	}
	
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
	}
	
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {
	}
	
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {
	}
	
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
	}
	
	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {
	}
	
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType data) {
		
	}
	
	@Override
	public void OnAccountResultDownLoadComplete() {
		mResultCode = RLT_SETTING_RELOAD_ACCOUNT_INFO;
		Drawable accountPhoto = PoLinkUserInfo.getInstance().getUserPortrait(R.drawable.navi_img_profile_default);
		mAccountInfo.setAccountPhoto(accountPhoto);
	}
	
	@Override
	public void OnAccountCreateOneTimeLogin(String key) {
        // Answers requestCreateOneTimeLogin from onClickClearTrash. The URL opens only if this
        // screen is in front, and the target "/drive#trash" is URL-encoded to "%2Fdrive%23trash"
        // before it is appended to the key.
        if( CommonContext.getLifecycleListener().getCurrentActivity() == this ) {
            String type = "/drive#trash";
            String url;
            try {
                url = key + "?target=" + URLEncoder.encode(type,  "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
            }
            PoLinkServiceUtil.openUrlInExternalBrowser(url, false);
        }
	}
	
	@Override
	@ChinaOnly
	public void OnAccountResultPasswordCheck(boolean bCheck) {
		// Answers the password check started in onClickChangeAccount; a correct password opens
		// account settings.
		if (bCheck) {
			startActivity(new Intent(this, ActPOSettingAccountSetting.class));
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.bc_err_different_password), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData ReqData, int nErrCode,
			String strLoggingMsg) {
		// Sub-category 14 is the user-info request. For 6 the logout progress dialog is dismissed
		// and the case then falls through to the generic wait toast.
		switch(ReqData.subCategoryCode) {
		case 14: {
			Toast.makeText(getApplicationContext(), getString(R.string.err_cant_get_userinfo), Toast.LENGTH_SHORT).show();
			break;
		}
		case 6 : {
			if (mLogoutProgressDialog != null) {
				mLogoutProgressDialog.dismiss();
			}
			// no break!!!!
		}
		default : {
			Toast.makeText(getApplicationContext(), getString(R.string.string_filemanager_webstorage_wait), Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
	    	// Only the two bound preferences are handled; true is returned for anything else.
	    	if(preference.equals(mDoc)) return onClickSettingDoc();
	        else if( preference.equals(mPasscodeLock) ) return onClickPasscodeLock();
    	
    	return true;
	}
	
	private boolean onClickAccountInfo() {
		if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
			Toast.makeText(getApplicationContext(), getString(R.string.offline_guest_warning), Toast.LENGTH_SHORT).show();
		} else if(PoLinkServiceUtil.checkServiceConnection(this, true, true)){
		    startActivity( new Intent(this, ActPoSettingAccountInfo.class) );
		}

		// Returns false so the click is not treated as consumed.
		return false;
	}
	
	private boolean onClickMediaAdVolume() {		
		    startActivity( new Intent(this, ActPOSettingMediaAdSetting.class) );
		return false;
	}

	private void onClickInitGDPR() {
		DlgFactory.createCustomDialog(this, getResources().getString(R.string.gdpr_setting_dlg_title), 0, getResources().getString(R.string.gdpr_setting_dlg_desc), getResources().getString(R.string.cm_btn_yes), getResources().getString(R.string.cm_btn_no), null,
				false, (boolean neutral, boolean close,boolean cancel,int bt) -> {
					if (neutral) {
						// The 1 ms timer on the main thread lets the current dialog callback
						// finish before the GDPR dialog is shown.
						Observable.timer(1, TimeUnit.MILLISECONDS)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe((aLong) -> {
									PoLinkServiceUtil.showGDPRDialog(ActPOSetting.this, true, (close1, cancel1, positions, b) -> {

									});
								});
					}
				}).show();
	}

	private boolean onClickRegiserCoupon() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;

		startActivity( new Intent(this, ActPOSettingRegisterCoupon.class) );
		return false;
	}

	private boolean onClickDeviceList() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;

		startActivity( new Intent(this, ActPOSettingAccountDevice.class) );
		return false;
	}
	
	private boolean onClickPcConnect()
	{
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;

		startActivity( new Intent(this, ActPOSInduce.class) );
		return false;
	}

	private boolean onClickDocAutoUpload() {
		
		    startActivity( new Intent(this, ActPOSettingSyncDocAutoUpload.class) );
		return false;
	}
	
	private boolean onClickClearTrash() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;
				
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();				

		// The browser is opened later, in OnAccountCreateOneTimeLogin, once the server returns the
		// login key.
		PoLinkUserInfo.getInstance().requestCreateOneTimeLogin();

		return false;
	}
	
	private boolean onClickCheckSnsBinding() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;
		
		startActivity( new Intent(this, ActPOSettingSnsBinding.class) );
		return false;
	}
	
	private boolean onClickAddressBook() {
		startActivity( new Intent(this, ActPOSettingAddressBook.class));
		return false;
	}
	
	private boolean onClickChangeAccount() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;

        // Outside the CHINA build type this screen always opens. In that type, temporary users
        // change their email, users without a password set one, and users with a password must
        // first pass the dialog check.
        Class changeAccount = ActPOSettingAccountSetting.class;
		if( documentConstants.type.equals(DefaultServiceConstants.Type.CHINA) ){
        if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
            changeAccount = ActPOSettingAccountChangeEmail.class;
        } else {
            if( PoLinkUserInfo.getInstance().hasPassword() ) {
				DlgFactory.createPasswordInputDialog(this, getResources().getString(R.string.bc_msg_input_password), getResources().getString(R.string.confirm), getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel),
						(okClicked, btnNeutral, inputPassword) -> {

							if(okClicked) {
								if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return;
								PoLinkHttpInterface.getInstance().IhttpAccountPasswordCheck(inputPassword);
							}
						}).show();
                // Returns without starting an activity; OnAccountResultPasswordCheck opens the
                // screen if the check passes.
                return false;
            } else {
                changeAccount = ActPOSettingAccountChangePw.class;
            }
        }
		}
    	startActivity( new Intent(this, changeAccount));
        
		return false;
	}
	
	private boolean onClickSettingDoc() {
		startActivity(new Intent(this, ActPOSettingGeneralDoc.class));
		return false;
	}
	
	private boolean onClickSettingSync() {
		startActivity(new Intent(this, ActPOSettingGeneralSync.class));		
		return false;
	}
	
	private boolean onClickLogout() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return false;
        recordClickEvent("Logout");
		int statusMessage = R.string.string_filemanager_setting_logout_simple;
	    String  msgContent = null;
        String statusMessageFmt = getResources().getString(statusMessage);
        
        // The longer message is used when a sync reminder is pending.
        if(PoLinkDriveUtil.isSyncEventRemind(CommonContext.getApplicationContext())) {
            msgContent = getResources().getString(R.string.string_filemanager_setting_logout);
        } else {
            msgContent = statusMessageFmt;
        }

		DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_warning, msgContent, getResources().getString(R.string.cm_btn_yes), getResources().getString(R.string.cm_btn_no), null, true,
				(okClicked, showCancel, inputPaswword, used) -> {

					if(okClicked) {
						// The connection is checked again because it may have dropped while the
						// dialog was open. The progress dialog is dismissed in OnHttpFail or
						// onDestroy, and a successful logout finishes the screen.
						if (!PoLinkServiceUtil.checkServiceConnection(this, true, true)) return;
						mLogoutProgressDialog = new AppCompatProgressDialog(this, DlgFactory.getDefaultAlertDialogStyle(this));
						mLogoutProgressDialog.setMessage(getString(R.string.logout));
						mLogoutProgressDialog.setCanceledOnTouchOutside(false);
						mLogoutProgressDialog.show();
						PoLinkUserInfo.getInstance().requestUserLogout();
					}
				}).show();

		return false;
	}

	private void showNoticePopup() {
		// Kept in a field so onSaveInstanceState can tell whether the notice is showing.
		mSetPwNoticeDialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_notice, getString(R.string.pw_notice_content), getString(R.string.go_pw_setting), getResources().getString(com.google.sample.castcompanionlibrary.R.string.cancel), null,
				true, (okClicked, showCancel, inputPassword, used) -> {

					if(okClicked) {
						ActPOSetting.this.startActivity(new Intent(ActPOSetting.this, ActPOSettingAccountChangePw.class));
					}
				});
		mSetPwNoticeDialog.show();
	}
	
	private boolean onClickPasscodeLock() {
        Intent intent = new Intent(this, ActPOSettingAppPasscode.class);
        // Started for a result so onActivityResult can update the passcode ad badge on return.
        startActivityForResult( intent, ActPOSetting.REQ_ACTIVITY_SETTING_PASSCODE );
        return true;
	}
    /**
     * A positive result starts registration; otherwise a checked checkbox starts the switch-login
     * flow, and in any other case nothing happens.
     */
    private static void handlePasscodeResult(ActPOSetting activity, boolean resultOk, boolean yesOrNo, boolean checkbox, int which) {
        if (resultOk) {
            PoLinkGuestLoginOperator.getInstance().startRegisterLoadActivity(activity);
        } else if (checkbox) {
            PoLinkGuestLoginOperator.getInstance().startSwitchLogin(activity);
        }
    }
	
	private boolean onClickNoticeSetting() {		
		Intent intent = new Intent(this, ActPOSettingNoticeSetting.class);
		startActivity(intent);
		return false;
	}
	    
	
	private void onClickNotice() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;

		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
		else {
			openUrl(ActPOSettingWebView.URLTYPE.URLTYPE_NOTICE);
			// Sets the notice count that onBind compares with zero.
			PreferencesUtil.setAppPreferencesInt(getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 1);	//1개만 보였다가 없어라~
		}		
	}
	
	private void onClickBenefit() {
		Bundle args = new Bundle();
		args.putBoolean("isPro",PoLinkUserInfo.getInstance().isProServiceUser());
		args.putBoolean("isNewPurchaser",false);
		startActivity(new ActPOWrapper.Builder(this, 5)
				.setMode(0).setFragmentBundle(args)
				.createIntent());
	}

	private void onClickFAQ() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
		
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
		else PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_FAQ);
	}

	private void onClickCustomerSupport() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
		
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
        else {
            if (PoLinkUserInfo.getInstance().isOrangeUser()) {
                PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
            } else {
                PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
            }
        }
	}
	
	private void onClickReportBlame() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
		
		PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_REPORT_BLAME);
	}

	private void onClickPORule() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
		
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
		else PoLinkServiceUtil.openUrlInExternalBrowser(PoLinkServiceUtil.getPORuleUrl(this),false);
	}
	
	private void onClickPrivacyUse() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
		
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
		else PoLinkServiceUtil.openUrlInExternalBrowser("https://www.google.com",false);
	}
	
	private void onClickLicense() {
		if(!PoLinkServiceUtil.checkServiceConnection(this, true, false)) return;
				
		if (DeviceUtil.isExistMegaStudyApp(this)) Toast.makeText(this, getString(R.string.megastudy_not_support).toString(), Toast.LENGTH_LONG).show();
		else PoLinkServiceUtil.openUrlInExternalBrowser(PoLinkServiceUtil.getCopyRightUrl(this),false);
	}
	
    private String getMarketUrl(){
        return PoLinkServiceUtil.getMarketUrl(getApplicationContext());
    }
    
    private String getScannerMarketUrl() {
    	return PoLinkServiceUtil.getScannerMarketUrl(getApplicationContext());
    }

    private boolean onClickVersionCheck(){
    	return false;
    }
	
    private void openUrl(ActPOSettingWebView.URLTYPE urlType) {
        Intent intent = new Intent(this, ActPOSettingWebView.class);
        intent.putExtra(ActPOSettingWebView.KEY_URLTYPE, urlType.toString());
        startActivity(intent);
    }
    


	
	private void removeNotUsePreferenceOrange() {
	}
    
    private void removeNotUsePreferenceB2B() {
    }
    
    private void removeNotUsePreferenceOrangePro() {
    }
    
    private void removeNotUsePreferenceGuest() {
    }
	
	@Override
	public void OnAppVersionResult( boolean bNeedAppUpdate ){
	}	

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData oldData, PoLinkUserInfoData newData) {
	}

	@Override
	public void onClosedRewardedDlg(boolean isAdImpression) {
		

	}

	private void removeAdvertisement() {
		PreferenceScreen screen = getPreferenceScreen();
		// Returns null when the ad preference was never inflated or was already removed, so the
		// method then does nothing; onDestroy and onRewardedSuccess both rely on that.
		PreferenceAdvertisement advertisement = (PreferenceAdvertisement) findPreference("pref_advertisement");
	
		if (advertisement != null) {
			// The refresh is cancelled before removal so the detached preference stops reloading.
			advertisement.cancelRefresh();
			screen.removePreference(advertisement);
		}
	}
	
	@Override
	public void onRewardedSuccess() {
	   removeAdvertisement();
	    // Ad-free time is divided by 60 and cut to an int for the message; for example, 3600 gives
	    // 60.
	    Toast.makeText(this, getString(R.string.success_reward_adfree, (int)(RewardedAdData.getRemoveAdTime(this)/60)), Toast.LENGTH_LONG).show();
	}
    
	@Override
	public void onPassCodeRewardedSuccess() {
		// Posts the badge change to the main thread through a 1 ms timer.
		Observable.timer(1, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
        	mPasscodeLock.setVisibleRewardedAdBadge(false);
        });		
	}
	
	@Override
	public void onPassCodeRewardedClose() {
		// After the rewarded ad closes, the passcode screen opens only if the reward was granted.
		if( mPassCodeMainController.isRewardedAdSuccess() ) {
			onClickPasscodeLock();
		}
			
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBind() {
		if (!PoLinkUserInfo.getInstance().isOrangeUser() && !PoLinkUserInfo.getInstance().isOrangeProUser()) {
			if(misEnableNotify) {
				int time = PreferencesUtil.getAppPreferencesInt(getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0);
				int count = PreferencesUtil.getAppPreferencesInt(getApplicationContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 0);
				
				// True when the stored last notice time is later than the notice time and the
				// notice count is zero or less.
				if(mLastNotifyTime-time>0 && count<=0) {
				}
			}
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keycode, KeyEvent event)
	{
		boolean keyUp = super.onKeyUp(keycode, event);
		
		// Escape sends the whole task to the background instead of finishing, and reports the key
		// as handled.
		if( keycode == KeyEvent.KEYCODE_ESCAPE )
		{
			moveTaskToBack(true);
			keyUp = true;
		}
		
		return keyUp;
	}
    
    private boolean onClickRemoveAdFree() {    	
    		mRewardedAdFreeController.showRewardAdRemoveDialog(this, false);
    	
    	return true;
    }

    private boolean onClickAccountLevelInfo() {
        // Opens the purchase screen and logs the premium click.
        LeoAction.actionIntentPurchaseMain(this);
		ActionFirebaseLogs.clickGoPremiumSetting(this);
        return false;
    }
}
