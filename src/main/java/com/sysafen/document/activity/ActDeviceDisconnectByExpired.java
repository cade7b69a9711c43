/*
 * Shows a screen that blocks a user whose device count is over the plan limit until devices are
 * disconnected, the account is upgraded, or the user is logged out. onCreate reads the limits and
 * device list from intent extras and hands them to a device presenter, which draws the rows into
 * llDeviceList and reports the selection back through onUpdateDeviceList and onCheckDevice. Before
 * each request this activity registers itself on the shared HTTP interface singleton, so answers
 * arrive in OnAccountResultUserInfo, OnAccountResultDisconnectDeviceInfo, OnAccountResult or
 * OnHttpFail. Success paths finish the screen; codes 117 or 114 send a logout request instead, and
 * a successful logout clears local session state and restarts at the login screen.
 */
package com.sysafen.document.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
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
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.device.IPoDevicePresenter;
import com.sysafen.document.device.PoHomeDevicePresenter;
import com.sysafen.document.device.data.PoUserDeviceInfo;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentProduct;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class ActDeviceDisconnectByExpired extends ActPoAppCompatBase implements View.OnClickListener, PoLinkHttpInterface.OnHttpAccountResultListener, IPoDevicePresenter.DevicePresenterCallback {

	/**
	 * Intent extra keys; callers must use these constants, since onCreate reads the four int
	 * values and the parcelable device list under them.
	 */
	public final static String KEY_DISCONNECT_DEVICE_LIMIT = "KEY_DISCONNECT_DEVICE_LIMIT";
	public final static String KEY_DISCONNECT_MOBILE_LIMIT = "KEY_DISCONNECT_MOBILE_LIMIT";
	public final static String KEY_DISCONNECT_PC_LIMIT = "KEY_DISCONNECT_PC_LIMIT";
	public final static String KEY_DISCONNECT_USER_LEVEL = "KEY_DISCONNECT_USER_LEVEL";
	public final static String KEY_DISCONNECT_DEVICELIST = "KEY_EXIST_DEVICELIST";
	public final static String KEY_DISCONNECT_BY_ORANGE = "KEY_DISCONNECT_BY_ORANGE";

	/**
	 * Each value stays 0 when its extra or the whole bundle is missing; together they pick the
	 * description text, decide whether the upgrade button shows, and build the PoUserDeviceInfo
	 * given to the presenter.
	 */
	int mLimitDeviceCount 	= 0;
	int mMobileLimit 		= 0;
	int mPcLimit 			= 0;
	int mUserlevel 			= 0;

	Activity mActivity;
	LinearLayout llDeviceList;
	TextView mtvDescription1;
	TextView mtvDescription2;
	Button mbtnUpgradeAccount;
	Button mbtnDiscnnect;
	/**
	 * Owns the device rows and the user's selection; getDisconnectDeviceIdList supplies the ids
	 * sent with the disconnect request.
	 */
	IPoDevicePresenter mDevicePresenter;

	/**
	 * Made visible when a request is sent and hidden again when its answer or an HTTP failure
	 * arrives.
	 */
	ProgressBar mPbLoding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_disconnect_by_expired);

		mActivity = this;

		// Raw list that stays null without extras and is passed unchanged to updateDeviceListView.
		ArrayList mDeviceList = null;
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			mLimitDeviceCount 	= bundle.getInt(KEY_DISCONNECT_DEVICE_LIMIT, 0);
			mMobileLimit 		= bundle.getInt(KEY_DISCONNECT_MOBILE_LIMIT, 0);
			mPcLimit 			= bundle.getInt(KEY_DISCONNECT_PC_LIMIT, 0);
			mUserlevel 			= bundle.getInt(KEY_DISCONNECT_USER_LEVEL, 0);
			mDeviceList			= bundle.getParcelableArrayList(KEY_DISCONNECT_DEVICELIST);
		}

		// Must run before the presenter is built, because llDeviceList is only looked up here.
		initLayout();

		PoUserDeviceInfo deviceInfo = new PoUserDeviceInfo(mUserlevel, mLimitDeviceCount, mMobileLimit, mPcLimit);
		mDevicePresenter = new PoHomeDevicePresenter(this, llDeviceList, deviceInfo);
		// The callback is set before the first list update so that any callback that update
		// triggers already reaches updateDisconnectButton.
		mDevicePresenter.setDevicePresenterCallback(this);
		mDevicePresenter.updateDeviceListView(mDeviceList);

		updateActCreateLog("DisconnectDevice", "ExpireDisconnect");
	}

	private void initLayout() {
		llDeviceList 		= (LinearLayout)findViewById(R.id.llDeviceList);
		mtvDescription1 	= (TextView)findViewById(R.id.tvDescription1);
		mtvDescription2		= (TextView)findViewById(R.id.tvDescription2);
		mbtnUpgradeAccount 	= (Button)findViewById(R.id.btnUpgrade);
		mbtnDiscnnect 		= (Button)findViewById(R.id.btnDisconnect);
		mPbLoding 			= (ProgressBar)findViewById(R.id.pbLoading);

		mbtnUpgradeAccount.setOnClickListener(this);
		mbtnDiscnnect.setOnClickListener(this);

		// Together with onBackPressed, this stops the user from dismissing the screen without
		// acting on it.
		setFinishOnTouchOutside(false);

		// On tablets the layout's own toolbar carries the title; on other devices the activity
		// title is used.
		if ( DeviceUtil.isTablet(this) ) {
			Toolbar toolbar = (Toolbar) findViewById(R.id.tbDisconnect);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setTitle(R.string.device_disconnect_by_expired_Title);
		}
		else {
			setTitle(R.string.device_disconnect_by_expired_Title);
		}

		// set Description
		if(mLimitDeviceCount == mPcLimit && mLimitDeviceCount == mMobileLimit){

			// Any of these three level checks selects the upgrade wording; other levels get the
			// plain limit wording.
			if(PoLinkUserInfo.getInstance().isLgPlanServiceUser(mUserlevel)
				|| PoLinkUserInfo.getInstance().isOrangeFreeUser(mUserlevel)
					|| PoLinkUserInfo.getInstance().isBasicServiceUser(mUserlevel)){
				mtvDescription2.setText(getString(R.string.device_disconnect_by_expired_Description2, mLimitDeviceCount));
			}else{
				mtvDescription2.setText(getString(R.string.login_change_device_limit, mLimitDeviceCount));
			}
		}else{
			if(PoLinkUserInfo.getInstance().isLgPlanServiceUser(mUserlevel)
				|| PoLinkUserInfo.getInstance().isOrangeFreeUser(mUserlevel)
					|| PoLinkUserInfo.getInstance().isBasicServiceUser(mUserlevel)){
				// Worked cases: limits 3/3/3 take the single-limit branch above; total 5, mobile 3
				// and PC 2 land here, and because PC 2 > 1 the text is formatted with (3, 2).
				if(mPcLimit > 1){
					mtvDescription2.setText(getString(R.string.change_device_limit_upgrade_desc, mMobileLimit, mPcLimit));
				}else{
					mtvDescription2.setText(getString(R.string.change_device_limit_upgrade_desc2, mMobileLimit, mPcLimit));
				}
			}else{
				if(mPcLimit > 1){
					mtvDescription2.setText(getString(R.string.change_device_limit_desc, mMobileLimit, mPcLimit));
				}else{
					mtvDescription2.setText(getString(R.string.change_device_limit_desc2, mMobileLimit, mPcLimit));
				}
			}
		}

		// UpgradeAccount button is shown only for user levels 1, 3 and 6
		if( mUserlevel == 1 || mUserlevel == 3 || mUserlevel == 6 ) {
			mbtnUpgradeAccount.setVisibility(View.VISIBLE);
		}
		else {
			mbtnUpgradeAccount.setVisibility(View.GONE);
		}
	}

	/**
	 * The button label always shows the selected count, but the button is enabled only while the
	 * presenter reports the selection as valid.
	 */
	private void updateDisconnectButton(boolean isValid, int disconnectCount) {
		mbtnDiscnnect.setText(String.format(getString(R.string.btn_disconnect), disconnectCount));
		if (isValid)	mbtnDiscnnect.setEnabled(true);
		else			mbtnDiscnnect.setEnabled(false);
	}

	/**
	 * The stack trace logs who asked for the logout; the answer is handled in OnAccountResult.
	 */
	private void logout(){
		Log.i("Disconnect", "Stacktrace : " + Log.getStackTraceString(new Exception()));
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpAccountLogout();
	}
	
	/**
	 * super is not called, so back only shows a toast and the screen stays open.
	 */
	@Override
	public void onBackPressed() {

		Toast.makeText(this, getString(R.string.back_disable_disconnect_device), Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {

		// Clears the shared flag that records this screen as showing, so it can be shown again
		// later.
		PoLinkUserInfo.getInstance().setIsDisConnectDeviceShow(false);

		super.onDestroy();
	}

	/**
	 * The listener interface requires these callbacks; this screen does nothing with these
	 * answers.
	 */
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
		
	}
	@Override
	public void OnAccountResultPasswordCheck(boolean isSameInputPwd) {
		
	}
	@Override
	public void OnAccountResultDeviceList( PoAccountResultDeviceListData resultData ) {
		
	}
	
	@Override
	public void OnAccountCreateOneTimeLogin(String url) {
		
	}
	@Override
	public void OnAccountResultCurrentDeviceInfo( PoAccountResultCurrentDeviceData resultData ) {
		
	}
	@Override
	public void OnAccountResultDownLoadComplete() {
		
	}
	@Override
	public void OnAccountResultEmailLoginInfo( PoAccountResultEmailLoginInfoData resultData ) {
		
	}

//	이 함수는 logout에 대한 response만 받도록 되어있음
	@Override
	public void OnAccountResult(PoAccountResultData resultData) {
		// A non-zero logout result, or any other sub-category, leaves the screen unchanged.
		if( resultData.requestSubCategory.equals("logout") ) {
			if(resultData.resultCode == 0) {
				// This screen closes first; then the badge, user level, pending uploads, Kinesis
				// mode and notifications are reset before the login screen starts.
				finish();

				Intent intent = new Intent(this, ActNLoginMain.class);
				// NEW_TASK with CLEAR_TASK drops the existing back stack, so the login screen
				// becomes the only activity in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("showpopupid", getString(R.string.string_error_117));
				intent.putExtra("logoutByError", true);

				PoLinkServiceUtil.setLauncherBadgeUpdate(0);
				PoLinkUserInfo.getInstance().resetUserLevel();
				PoLinkDriveUtil.cancelUpload(this);
				PoKinesisManager.getInstance().changeMode(false);

				NotificationManager manager = (NotificationManager)CommonContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancelAll();

				startActivity(intent);
			}
		}
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType resultData) {
		
	}
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo( PoAccountResultPremiumExpiryData resultData ) {
		
	}
	
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist resultData) {

		
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailList) {

		
	}
	
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData resultData) {
		// Code 0 opens payment only for a non-premium level. Code 121 compares the server's device
		// list with its limit: a limit of 2 with 3 devices opens payment, while 2 devices shows
		// the toast and closes. Codes 117 and 114 log out.
		if( resultData.requestSubCategory.equals("userinfo") ) {
			if(resultData.resultCode == 0) {
				if( !PoLinkUserInfo.getInstance().isPremiumServiceUser(resultData.level) ){ //basic
					startUpgradeAccountActivity();
				} else {
					Toast.makeText(this, getString(R.string.upgrade_account_already), Toast.LENGTH_SHORT).show();
					finish();
				}
			} else if(resultData.resultCode == 121) {
				if(resultData.deviceLimit < resultData.deviceList.size()){
					startUpgradeAccountActivity();
				}else{
					Toast.makeText(this, getString(R.string.upgrade_account_already), Toast.LENGTH_SHORT).show();
					finish();
				}
			} else if( resultData.resultCode == 117 || resultData.resultCode == 114 ) {
				logout();
			}
			// Runs for every userinfo answer, any code, undoing the disabled button and spinner
			// set in onClick.
			mbtnUpgradeAccount.setEnabled(true);
			mPbLoding.setVisibility(View.GONE);
		}
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo( IPoResultData resultData ) {
		if( resultData.requestSubCategory.equals("disconnectbyexpiredpay") ) {
			// On 0 or 132 the cached user info is refreshed before closing. Other codes are not
			// handled here.
			if(resultData.resultCode == 0 || resultData.resultCode == 132 ) {
				mPbLoding.setVisibility(View.GONE);

				PoLinkUserInfo.getInstance().requestUserInfo();
				finish();
			}else if( resultData.resultCode == 117 || resultData.resultCode == 114 ) {
				mPbLoding.setVisibility(View.GONE);
				logout();
			}
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData httpData, int resultCode, String message) {
		// Any failed request is passed to the shared error handler, then the upgrade button and
		// spinner are reset.
		PoLinkResponseErrorHandler.getInstance().handleHttpError(mActivity, resultCode);
		mbtnUpgradeAccount.setEnabled(true);
		mPbLoding.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		// Neither request is sent without a service connection; the user only gets a toast.
		if ( ! PoLinkServiceUtil.checkServiceConnection(this, true, true)) {
			Toast.makeText(this, getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
			return;
		}

		if (v.equals(mbtnUpgradeAccount)) {
			int deviceType = PoInappMediaReqDataUtil.getDeviceType(CommonContext.getApplicationContext());
			String langType = PoInappMediaReqDataUtil.getServerLanguageType(CommonContext.getApplicationContext());
			String appVersion = PoInappMediaReqDataUtil.getappVersion(CommonContext.getApplicationContext());

			// The listener is set again before each request, because other screens install their
			// own listener on the same singleton.
			PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpAccountUserInfo(deviceType, langType, appVersion);
			// Disabled until an answer or failure arrives, so repeated taps cannot send duplicate
			// userinfo requests.
			mbtnUpgradeAccount.setEnabled(false);
			mPbLoding.setVisibility(View.VISIBLE);
		}
		else if (v.equals(mbtnDiscnnect)) {
			Log.d("testtest","mDevicePresenter.getDisconnectDeviceIdList() = " + mDevicePresenter.getDisconnectDeviceIdList());
			PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
			// The disconnect button is not disabled here; its enabled state is driven only by the
			// presenter callbacks.
			PoLinkHttpInterface.getInstance().IHttpAccountDisconnectExpirePay(mDevicePresenter.getDisconnectDeviceIdList());
			recordClickEvent("Disconnect");
			mPbLoding.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both presenter callbacks only refresh the disconnect button's label and enabled state.
	 */
	@Override
	public void onUpdateDeviceList(boolean isValidDevice, int disconnectCount) {
		updateDisconnectButton(isValidDevice, disconnectCount);
	}

	@Override
	public void onCheckDevice(boolean isValidDevice, int disconnectCount) {
		updateDisconnectButton(isValidDevice, disconnectCount);
	}

	/**
	 * Request code for the payment screen, matched in onActivityResult.
	 */
	final static public int RESULT_PAYMENT = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 200 from payment closes the screen. Otherwise, for cached levels 1 or 3, it
		// closes when deviceCount ≤ limitedDeviceCount: 2 devices with a limit of 2 close it, 3
		// with a limit of 2 keep it open. Other levels keep it open.
		if( requestCode == RESULT_PAYMENT && resultCode == 200 ){
			finish();
		}else{
			PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();

			if( userData.level == 1 || userData.level == 3 ){
				if(userData.deviceCount <= userData.limitedDeviceCount){
					finish();
				}
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startUpgradeAccountActivity() {

		Intent notifyIntent = new Intent(mActivity,ActPoNewPaymentProduct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_USERLEVEL", mUserlevel);

		// The payment screen gets either KEY_STATUS 11 or KEY_ENTRY_PAGE 2, never both, depending
		// on this level check.
		if(PoLinkUserInfo.getInstance().isOrangeFreeUser(mUserlevel)){
			bundle.putInt("KEY_STATUS", 11);
		}else{
			bundle.putInt("KEY_ENTRY_PAGE", 2);
		}
		bundle.putString("KEY_FROM", "DisconnectDevice");
		notifyIntent.putExtras(bundle);
		// Started for result so that returning from payment passes through onActivityResult with
		// RESULT_PAYMENT.
		startActivityForResult(notifyIntent, RESULT_PAYMENT);

		recordPaymentEvent("ExcessDevice.Payment");
	}

}
