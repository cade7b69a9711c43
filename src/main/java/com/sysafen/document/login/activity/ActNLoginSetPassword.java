/*
 * Lets the user set a password for the registration email held by PoLinkLoginSetupData, which is
 * shown read-only on the screen. Typing in the password field turns the submit button on or off. A
 * click validates the text, shows the shared loading dialog and registers the activity as a
 * PoLinkUserInfo listener before it sends the request. The "modifyinfo" account result and some
 * HTTP failures then turn the button back on and hide the loading dialog. A success sets
 * RESULT_SUCCESS_SET_PW and finishes the activity, and both finish() and onDestroy() unregister
 * the listener.
 */
package com.sysafen.document.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.officedocument.word.docx.document.viewer.R;

public class ActNLoginSetPassword extends ActNLoginUIBase implements TextWatcher, View.OnClickListener, View.OnTouchListener, PoLinkUserInfo.PoLinkUserInfoListener {

    /**
     * Passed to setResult only when a "modifyinfo" result arrives with resultCode 0, just before
     * finish(), so the calling screen can tell a completed password change from any other exit.
     */
    public static final int RESULT_SUCCESS_SET_PW = 10001;

    TextView    mTvTitle;
    TextView    mTvSetPwDesc;
    ImageView   mIvThumb;
    TextView    mTvEmail;
    ImageButton mIbShowPW;
    EditText    mEtPw;
    Button      mBtnSetPw;


    /**
     * The base onCreate runs first so the translucent status bar and the phone portrait lock are
     * in place before the layout is inflated; InitLayout must follow setContentView because it
     * looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateActCreateLog("SetPassword", "SetPassword");
        setContentView(R.layout.act_n_login_set_pw);
        InitLayout();
    }

    /**
     * The body is empty and super is not called, so the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Binds the views, wires the reveal button and the submit button, and shows the registration
     * email. The title's top margin is raised by DeviceUtil.getIndicatorHeight because the base
     * class makes the status bar translucent, which lets content start at the very top of the
     * window.
     */
    private void InitLayout(){

        mTvTitle = (TextView)findViewById(R.id.tvTitle);
        mTvSetPwDesc = (TextView)findViewById(R.id.tvSetPwDesc);
        mIvThumb = (ImageView)findViewById(R.id.ivThumb);
        mTvEmail = (TextView)findViewById(R.id.tvEmail);
        mIbShowPW = (ImageButton)findViewById(R.id.ibShowPw);
        mEtPw = (EditText)findViewById(R.id.etPw);
        mBtnSetPw = (Button)findViewById(R.id.btnSetPw);

        mIbShowPW.setOnTouchListener(this);
        mBtnSetPw.setOnClickListener(this);

        // The button starts disabled even though the field is empty; setEnableNext only runs when
        // the text changes.
        mBtnSetPw.setEnabled(false);
        mEtPw.addTextChangedListener(this);

        mTvEmail.setText(PoLinkLoginSetupData.getInstance().getRegEmail());

        FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mTvSetPwDesc, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtPw, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mBtnSetPw, FontUtils.RobotoFontType.LIGHT);

        // The cast assumes the title's parent in act_n_login_set_pw is a LinearLayout; the margin
        // is added to the layout's own value rather than replacing it.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
        lParams.topMargin += DeviceUtil.getIndicatorHeight(this);
        mTvTitle.setLayoutParams(lParams);
    }

    /**
     * The text is trimmed first, so input made only of spaces, such as "   ", leaves the button
     * disabled just like an empty field.
     */
    private void setEnableNext(){
        String pw = mEtPw.getText().toString().trim();

        if(!TextUtils.isEmpty(pw)){
            mBtnSetPw.setEnabled(true);
        }
        else{
            mBtnSetPw.setEnabled(false);
        }
    }

    /**
     * Clears any earlier error and then checks the trimmed text with
     * PoLinkServiceUtil.isValidPassword. On failure it puts the inputValidPWForm message on the
     * field, moves focus there and returns false; otherwise it returns true.
     */
    private boolean checkValidInput() {

        mEtPw.setError(null);
        boolean cancel = false;

        String pw = mEtPw.getText().toString().trim();

        if(!PoLinkServiceUtil.isValidPassword(this, pw)){
            mEtPw.setError(getString(R.string.inputValidPWForm));
            mEtPw.requestFocus();
            cancel = true;
        }

        if (cancel) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Changing the input type can move the cursor, so it is put back at the end of the current
     * text each time the reveal state flips.
     */
    private void setPwShowType(int type){
        mEtPw.setInputType(type);
        mEtPw.setSelection(mEtPw.getText().length());
    }

    @Override
    public void finish() {

        // The listener is added on every submit click, so it is removed here and again in
        // onDestroy, which also covers a destroy without finish().
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        super.onDestroy();
    }

    /**
     * Apart from OnAccountResult and OnHttpFail, the listener callbacks below are empty because
     * this screen only handles the password change result.
     */
    @Override
    public void OnAccountCreateOneTimeLogin(String filePathWithLoginKey) {
    }

    /**
     * The listener is shared with other requests, so only results whose requestSubCategory is
     * "modifyinfo" are handled. The button is re-enabled and the loading dialog hidden before the
     * code is checked, so a failure can be retried. Code 0 reports success and closes the screen;
     * code 103 shows changePwFail_incorrect; any other code is formatted into the changePwFail
     * string and shown in a toast.
     */
    @Override
    public void OnAccountResult(PoAccountResultData resultData) {

        // 비밀 번호 변경 요청 인 경우.
        if( resultData.requestSubCategory.equals("modifyinfo") ) {
            // 버튼 활성화 처리
            mBtnSetPw.setEnabled(true);
            // 로딩 바 삭제 하고
            hideLoading();
            // 정상인 경우
            if(resultData.resultCode == 0){
                Toast.makeText(ActNLoginSetPassword.this, getResources().getString(R.string.result_set_pw_success), Toast.LENGTH_SHORT).show();

                // setResult must come before finish() so the result is delivered to the caller.
                setResult(RESULT_SUCCESS_SET_PW);

                finish();
            } else {
                String errorMsg = getString(R.string.changePwFail);
                if ( resultData.resultCode == 103) {
                    errorMsg = getString(R.string.changePwFail_incorrect);
                } else {
                    errorMsg = String.format(errorMsg, resultData.resultCode);
                }
                Toast.makeText(ActNLoginSetPassword.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData arg0) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList arg0) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist arg0) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData arg0) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData arg0) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData arg0) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType arg0) {
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean arg0) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData arg0) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData arg0) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData arg0) {
    }

    /**
     * Only failures whose request has subCategoryCode 7 restore the UI; no message is shown, and
     * the button becomes available again for another attempt.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestdata, int versionCode, String errMessage) {

        if (requestdata.subCategoryCode == 7) {
            hideLoading();
            mBtnSetPw.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit, so the button state always follows the current text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setEnableNext();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * After validation the button is disabled so repeated taps cannot send more requests while one
     * is in progress. The listener is added before requestSetUserPassword so the result callback
     * can reach this activity.
     */
    @Override
    public void onClick(View v) {

        if(v == mBtnSetPw){
            if(checkValidInput() ){
                showLoading();

                // Uses the same trimmed text that checkValidInput just accepted.
                String newPW  = mEtPw.getText().toString().trim();

                mBtnSetPw.setEnabled(false);

                // 이벤트 리스너 등록
                PoLinkUserInfo.getInstance().addLinkUserInfoListener(ActNLoginSetPassword.this);
                PoLinkUserInfo.getInstance().requestSetUserPassword(newPW);

                // 클릭 로그
                recordClickEvent("Start");
            }
        }
    }

    /**
     * Works as press-and-hold to reveal: ACTION_DOWN switches to plain text, and ACTION_UP or
     * ACTION_CANCEL goes back to the password variation. It returns false so the touch is not
     * consumed and the button's normal handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        switch(action){
            case MotionEvent.ACTION_DOWN:
                setPwShowType(InputType.TYPE_CLASS_TEXT);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPwShowType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }

        return false;
    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData oldUserInfo, PoLinkUserInfoData newUserInfo) {
    }
}
