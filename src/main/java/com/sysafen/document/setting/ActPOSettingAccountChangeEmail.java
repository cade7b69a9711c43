/*
 * Lets the user change the account email, or set a first email and password when the account is
 * temporary, through the PoLinkUserInfo singleton. onCreate registers this activity as a listener
 * and wires the text watchers, the hold-to-show password button and the Done button. A Done click
 * validates the input, disables the form and sends one of two requests. Replies come back through
 * the listener callbacks: OnAccountResult handles the "modifyinfo" reply with a toast and an
 * activity result, OnAccountResultUserInfo refreshes the email field, and OnHttpFail re-enables
 * the form. onDestroy removes the listener that onCreate added.
 */
package com.sysafen.document.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.GraphResponse;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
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
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;
import com.sysafen.document.component.TooltipPopupWindow;
import com.officedocument.word.docx.document.viewer.R;

public class ActPOSettingAccountChangeEmail extends ActPoAppCompatBase
		implements TextWatcher, View.OnTouchListener, PoLinkUserInfo.PoLinkUserInfoListener {

	/**
	 * Read from the launching intent on success and, when present, echoed back in the result
	 * intent.
	 */
	public static final String EXTRA_FILE_ID = "fileId";

	private Context mContext;
	private TextView mTvSummary;
	private EditText mEtEmail;
	private EditText mEtPw;
	private ImageButton mIbShowPw;
	private Button mBtnDone;
	private RelativeLayout mRlLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;		

		ActionBar ab = getSupportActionBar();
		// getResourceString swaps in the set-first-email title for temporary users.
		ab.setTitle(getResourceString(R.string.changeEmail));
		ab.setDisplayHomeAsUpEnabled(true);

		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);

		setContentView(R.layout.fmt_setting_change_email);

		mTvSummary = (TextView)findViewById(R.id.tvSummary);		
		mEtEmail = (EditText)findViewById(R.id.etEmail);
		mEtPw = (EditText)findViewById(R.id.etPw);
		mIbShowPw = (ImageButton)findViewById(R.id.ibShowPw);
		mBtnDone = (Button)findViewById(R.id.btnDone);		

		mRlLayout = (RelativeLayout)findViewById(R.id.rl_change_email);

		mEtEmail.addTextChangedListener(this);		
		mEtPw.addTextChangedListener(this);

		mIbShowPw.setOnTouchListener(this);

		// After a successful request the form stays disabled until OnAccountResult or OnHttpFail
		// calls setUIEnable(true).
		mBtnDone.setOnClickListener((View v) -> {
				if ( !checkValidInput() )
					return;

				if ( PoLinkServiceUtil.checkServiceConnection(ActPOSettingAccountChangeEmail.this, true, true) == true ) {

					setUIEnable(false);

					String email = mEtEmail.getText().toString();
					String pw = mEtPw.getText().toString();

					// A temporary account gets both email and password set; any other account
					// sends the new email together with the entered password.
					if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
						PoLinkUserInfo.getInstance().requestSetUserEmailAndPassword(email, pw);
					} else {
						PoLinkUserInfo.getInstance().requestModifyUserEmail(email, pw);
					}

				} else {
					// Keeps the form usable when the connection check fails, so the user can
					// retry.
					setUIEnable(true);
				}
			});

		mTvSummary.setText(getResourceString(R.string.changeEmailSummary));

		updateAccountEmail();
		// The Editable argument is unused, so null is passed to compute the initial Done state,
		// e.g. a prefilled email with an empty password leaves Done disabled.
		afterTextChanged(null);

		// Writes the creation log only when none exists yet.
		if ( existCreateLogData() == false ) {
			updateActCreateLog("Setting", "ChangeEmail");
		}
		boolean isSnsUser = false;

		if ( isSnsUser) {
			new Handler().postDelayed(() -> showTooltip(mContext), 500L);
		}
	}

	/**
	 * Builds a padded text tooltip (12 dp horizontally, 9 dp vertically), full width on phones and
	 * 360 dp otherwise, anchored to the Done button and shown over mRlLayout. A BadTokenException,
	 * thrown when the window is no longer valid, is caught and only printed.
	 */
	private void showTooltip(Context context) {

		TextView tvToolTip = new TextView(context);

		tvToolTip.setText(R.string.change_email_sns_revoke);

		float paddingSize_H = DeviceUtil.convertDpToPixel(12);
		float paddingSize_V = DeviceUtil.convertDpToPixel(9);

		tvToolTip.setPadding((int)paddingSize_H, (int)paddingSize_V, (int)paddingSize_H, (int)paddingSize_V);

		TooltipPopupWindow tooltip;
		try {
			tooltip = new TooltipPopupWindow(tvToolTip,
			DeviceUtil.isPhone(context) ? FrameLayout.LayoutParams.MATCH_PARENT : (int)DeviceUtil.convertDpToPixel(360),
			FrameLayout.LayoutParams.WRAP_CONTENT)
				.setWindowPosition(3)
				.setAnchorView(mBtnDone)
				.setOutsideTouchableChain(true);

			tooltip.show(mRlLayout);

		} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {		
		// Hides the keyboard and unregisters the listener before super.onDestroy.
		DeviceUtil.hideSoftKeyboard(this);
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Finishes only when the home-as-up flag is set, which onCreate does, and still passes
			// the item on to super.
			if ((getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
				finish();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Temporary accounts start with an empty field; other accounts see the stored email, with the
	 * cursor placed at its end.
	 */
	private void updateAccountEmail() {
		PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();

		if ( PoLinkUserInfo.getInstance().isUserStatusTemporary() ) {
			mEtEmail.setText("");
			return;
		}

		mEtEmail.setText(userData.getEmail());
		mEtEmail.setSelection(userData.getEmail().length());
	}

	/**
	 * Server-result variant: a null result leaves the field as it is, and the cursor is not moved.
	 */
	private void updateAccountEmail(PoAccountResultUserInfoData userInfoData) {

		if ( PoLinkUserInfo.getInstance().isUserStatusTemporary() ) {
			mEtEmail.setText("");
			return;
		}

		if ( userInfoData != null )
			mEtEmail.setText(userInfoData.email);
	}

	/**
	 * An empty email sets bRet to false without an error message, but the format check below still
	 * runs; when it fails, it sets the error, focuses the field and returns false first.
	 */
	private boolean checkValidInput() {

		boolean bRet = true;
		String sEmail = mEtEmail.getText().toString();

		mEtEmail.setError(null);
		
		if ( TextUtils.isEmpty(sEmail) ) {
			mEtEmail.setError(null);
			bRet = false;
		}

		if ( !StringUtil.isValidEmail(sEmail) ) {
			mEtEmail.setError(getString(R.string.invalid_email_format));
			mEtEmail.requestFocus();
			return false;
		} else {
			mEtEmail.setError(null);
		}
	
		return bRet;
	}

	/**
	 * The show-password button is not toggled, so it stays active while a request is pending.
	 */
	private void setUIEnable(boolean bEnable) {

		mBtnDone.setEnabled(bEnable);
		mEtEmail.setEnabled(bEnable);
		mEtPw.setEnabled(bEnable);
	}

	/**
	 * Pressing shows the password as plain text, and releasing or cancelling restores password
	 * masking; returning false lets other touch handling go on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				setPwShowType(v, InputType.TYPE_CLASS_TEXT);

			} break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				setPwShowType(v, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} break;
		}
		return false;
	}

	private void setPwShowType(View v, int nInputType) {

		if ( v.equals(mIbShowPw) ) {
			mEtPw.setInputType(nInputType);
			// Changing the input type moves the cursor, so it is put back at the end of the text.
			mEtPw.setSelection(mEtPw.getText().length());
		}
	}

	/**
	 * For the four change-email strings, temporary users get the set-first variants; the extra
	 * format arguments are passed on only for changeEmailFail and for all other ids.
	 */
	@SuppressLint("StringFormatMatches")
	private String getResourceString(int nResid, Object... data) {

		boolean isTemp = PoLinkUserInfo.getInstance().isUserStatusTemporary();

		switch ( nResid ) {
			case R.string.changeEmailSummary:
				return getString(isTemp ? R.string.setFirstEmailSummary : nResid);

			case R.string.changeEmail:
				return getString(isTemp ? R.string.setFirstEmail : nResid);

			case R.string.changeEmailSuccess:
				return getString(isTemp ? R.string.setEmailSuccess : nResid);

			case R.string.changeEmailFail:
				return getString(isTemp ? R.string.setEmailFail : nResid, (Object[])data);
		}

		return getString(nResid, (Object[])data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		boolean isTextLengthOne = (mEtEmail.getText().toString().length() > 0 && mEtPw.getText().toString().length() > 0);
		mBtnDone.setEnabled(isTextLengthOne);
	}

	@Override
	public void OnAccountResult(PoAccountResultData poAccountResultData) {

		// Replies with any other subcategory are ignored and leave the form state unchanged.
		if ( poAccountResultData.requestSubCategory.equals("modifyinfo") ) {
			setUIEnable(true);

			if (poAccountResultData.resultCode == 0) {

				Toast.makeText(this, getResourceString(R.string.changeEmailSuccess), Toast.LENGTH_SHORT).show();

				Intent intent = getIntent();
				String sFileID = intent.getStringExtra(EXTRA_FILE_ID);

				// With no file id, 1112 is stored through ActPOSetting.setResultCode and also set
				// as the result code; with a file id, RESULT_OK is returned with that id.
				if ( TextUtils.isEmpty(sFileID) ) {
					ActPOSetting.setResultCode(1112);
					setResult(1112);
				} else {
					intent = new Intent();
					intent.putExtra(EXTRA_FILE_ID, sFileID);
					setResult(Activity.RESULT_OK, intent);
				}

				boolean loginedSNS = false;

				if ( loginedSNS ) {
					new Handler().postDelayed(() -> deletePermissionFBApp(), 100L);
				} else
					finish();

			} else {

				String sMsg = "";

				// Code 103 gives the incorrect-input message, codes 104, 143 and 144 give the
				// already-exists message, and any other code is put into the generic failure
				// message.
				if (poAccountResultData.resultCode == 103) {
					sMsg = getResourceString(R.string.changeEmailFail_incorrect);
				} else if (poAccountResultData.resultCode == 104 || poAccountResultData.resultCode == 143 || poAccountResultData.resultCode == 144) {
					sMsg = getResourceString(R.string.changeEmailFail_already_exist);
				} else {
					sMsg = String.format(getResourceString(R.string.changeEmailFail, poAccountResultData.resultCode), poAccountResultData.resultCode);
				}

				Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData result){}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList emailList) {
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData result) {
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean check) {
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData accountResultData) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData result) {
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailLoinInfoData) {
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType result) {
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData accountResultData) {
	}

	@Override
	public void OnAccountResultDownLoadComplete() {}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String oneTimeToken) {}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData result) {

		// Refreshes the email field from the latest user info, subject to the temporary-account
		// rule in updateAccountEmail.
		updateAccountEmail(result);

	}

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData userInfoData, PoLinkUserInfoData userInfoData1) {

	}

	@Override
	public void OnHttpFail(PoHttpRequestData poHttpRequestData, int errorCode, String errorMsg) {
		// Re-enables the form after a network failure; no message is shown here.
		setUIEnable(true);
	}

	void deletePermissionFBApp() {
	}

	public static void lambdaDeletePermissionFBApp(ActPOSettingAccountChangeEmail email, GraphResponse result){}
}
