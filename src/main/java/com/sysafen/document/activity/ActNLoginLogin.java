/*
 * Runs the email-and-password login screen and switches it between password, SSO and Gyeonggi-edu
 * layouts according to what the server reports for the typed email. Each valid email typed starts
 * an email-login-info lookup. Its answer reaches OnAccountResultEmailLoginInfo and is kept in
 * emailLoginInfoData, which decides whether the login button leads to doLogin or doKtLogin,
 * ssoLogin or gyeonggiLogin. If login is pressed before that answer arrives, linkServiceLogin
 * shows the loading indicator, and the answer handler presses the button again once the answer
 * comes. The Gyeonggi path gets an authorization code from ActNLoginSSO and trades it for a token
 * on a background thread. The result goes back to the UI thread through GyeonggiLoginRunnable or
 * GyeonggiEduDialogRunnable.
 */
package com.sysafen.document.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.IOrangeResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.login.activity.ActNLoginFindPw;
import com.sysafen.document.util.BackgroundImageAsyncTask;
import com.officedocument.word.docx.document.viewer.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActNLoginLogin extends ActNLoginBase implements TextWatcher, View.OnClickListener, EditText.OnEditorActionListener, IOrangeResultListener, ActNLoginBase.LoginTrigger {

    /**
     * Intent extra holding one of the STATUS_ values; onCreate copies it into mStatus, and a value
     * of 1 (STATUS_FINDPW) opens the find-password screen right after setup.
     */
    public static final String KEY_LOGIN_MODE = "KEY_LOGIN_MODE";
    /**
     * Intent extra flag; when true the email field is filled from the login email stored in
     * PoLinkLoginSetupData.
     */
    public static final String KEY_MODE_FIND_PW_WHEN_NO_PW = "KEY_MODE_FIND_PW_WHEN_NO_PW";
    /**
     * Intent extra that pins the login email: when non-empty it overrides every earlier prefill,
     * shows a toast and moves focus to the password field.
     */
    public static final String KEY_DIRECT_LOGIN_EMAIL = "KEY_DIRECT_LOGIN_EMAIL";
    /**
     * Screen modes kept in mStatus; updateLayout(int) shows or hides the password row and helper
     * links per mode, and onSaveInstanceState saves the current one.
     */
    public static final int STATUS_LOGIN = 0;
    public static final int STATUS_FINDPW = 1;
    public static final int STATUS_SSO = 2;
    public static final int STATUS_KT_FACEBOOK_LOGIN = 3;
    public static final int STATUS_KT_GOOGLE_PLUS_LOGIN = 4;
    public static final int STATUS_GYEONGGI_EDU = 5;


    RelativeLayout mRlContainer;
    ImageView mIvBackground;
    ScrollView mSvLogin;

    TextView mTvTitle;
    LinearLayout mLlLoginContainer;
    EditText mEtEmail;
    ImageButton mIbMailClear;
    RelativeLayout mRlPw;
    ImageButton mIbShowPw;
    EditText mEtPw;
    Button mBtnLogin;
    TextView mTvFindPw, mTvFindAccount, mTvSSOLogin, mTvPoLogin;
    /**
     * Current layout mode; onEditorAction and ssoLogin branch on it, and only onCreate and
     * updateLayout(int) assign it.
     */
    private int mStatus = STATUS_LOGIN;

    /**
     * Server answer for the email lookup, or null while none has arrived; the text watcher resets
     * it to null each time the field holds a newly typed valid email.
     */
    public PoAccountResultEmailLoginInfoData emailLoginInfoData = null;

    View mViewEMailUnder;
    View mViewPWDDivider;

    /**
     * True while a lookup started by the text watcher is pending; linkServiceLogin then waits
     * instead of sending a second one, and the answer or an HTTP failure with sub-category code 45
     * clears it.
     */
    public boolean isChecking = false;
    /**
     * Set from the from_orange_dlg extra; when true the email field is filled with the orangeEmail
     * extra.
     */
    public boolean fromOrangeDlg = false;
    TextView mTvForceGDPRApplies;

    /**
     * Starts a server lookup on every edit that leaves a valid email in the field, so typing past
     * a valid address can send several lookups; OnAccountResultEmailLoginInfo drops answers whose
     * email no longer matches the field.
     */
    public TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String email = s.toString();
            if (StringUtil.isValidEmail(email)) {
                // The old answer is cleared first so that linkServiceLogin waits for the answer
                // for this address.
                emailLoginInfoData = null;
                isChecking = true;
                PoLinkHttpInterface.getInstance().setOnAccountResultListener(ActNLoginLogin.this);
                PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Binds views and listeners and prefills the email from saved preferences. Intent extras then
     * override it in this order: the find-password email, a social-login email, the orange email,
     * and last the pinned direct-login email.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_n_login_login);

        mRlContainer = findViewById(R.id.rlContainer);
        mIvBackground = findViewById(R.id.ivBackground);
        mSvLogin = findViewById(R.id.svLogin);

        mTvTitle = findViewById(R.id.tvTitle);
        mLlLoginContainer = findViewById(R.id.llLoginLayout);
        mEtEmail = findViewById(R.id.etEmail);
        mIbMailClear = findViewById(R.id.ibMailClear);

        mRlPw = findViewById(R.id.rlPw);

        mIbShowPw = findViewById(R.id.ibShowPw);
        mEtPw = findViewById(R.id.etPw);
        mBtnLogin = findViewById(R.id.btnLogin);
        mTvFindPw = findViewById(R.id.tvFindPw);
        mTvFindAccount = findViewById(R.id.tvFindAccount);
        mTvSSOLogin = findViewById(R.id.tvSSOLogin);
        mTvPoLogin = findViewById(R.id.tvPoLogin);

        mViewEMailUnder = findViewById(R.id.vEmailUnder);
        mViewPWDDivider = findViewById(R.id.vPWDDivider);
        mTvForceGDPRApplies = findViewById(R.id.tvForceGdprApplies);

        // Show the password as plain text while the button is held down
        mIbShowPw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Dropping the password variation shows the text; the cursor is put back
                        // at the end after each input-type change, on press and on release alike.
                        mEtPw.setInputType(InputType.TYPE_CLASS_TEXT);
                        mEtPw.setSelection(mEtPw.getText().length());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mEtPw.setSelection(mEtPw.getText().length());
                        break;
                }
                // Returning false lets the button's own touch handling run as well.
                return false;
            }
        });

        // The activity's own watcher only refreshes the clear icon and login button;
        // emailTextWatcher also starts the lookup.
        mEtEmail.addTextChangedListener(this);
        mEtEmail.setOnEditorActionListener(this);
        mEtEmail.addTextChangedListener(emailTextWatcher);

        mEtPw.addTextChangedListener(this);
        mEtPw.setOnEditorActionListener(this);

        mBtnLogin.setOnClickListener(this);
        mTvFindPw.setOnClickListener(this);
        mTvFindAccount.setOnClickListener(this);
        mIbMailClear.setOnClickListener(this);
        mTvPoLogin.setOnClickListener(this);
        mTvForceGDPRApplies.setOnClickListener(this);

        // Colours the underline of the field that gains or loses focus: the find-text colour while
        // focused, the divider colour otherwise.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int color = getResources().getColor(R.color.login_login_divided_line);
                if (hasFocus) {
                    color = getResources().getColor(R.color.login_login_find_text);
                }
                switch (v.getId()) {
                    case R.id.etEmail:
                        mViewEMailUnder.setBackgroundColor(color);
                        break;
                    case R.id.etPw:
                        mViewPWDDivider.setBackgroundColor(color);
                        break;
                }
            }
        };
        mEtEmail.setOnFocusChangeListener(focusListener);
        mEtPw.setOnFocusChangeListener(focusListener);

        //      폰트 설정
        FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mEtEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mBtnLogin, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtPw, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvFindPw, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvSSOLogin, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvPoLogin, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvFindAccount, FontUtils.RobotoFontType.LIGHT);

        // Email saved in the POLink_EMAILSAVE_pref preferences; it is used only if it is a valid
        // email, and focus then goes straight to the password.
        String strRegist = PreferencesUtil.getAppPreferencesString(this, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK");

        if (!TextUtils.isEmpty(strRegist) && StringUtil.isValidEmail(strRegist)) {
            mEtEmail.setText(strRegist);
            mEtPw.requestFocus();
        }
        // Declared outside the extras block so that the start log can record whether a
        // direct-login email was given.
        String ret = "";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt returns 0 (STATUS_LOGIN) when the extra is absent.
            int status = b.getInt(KEY_LOGIN_MODE);
            mStatus = status;

            boolean isFindPw = b.getBoolean(KEY_MODE_FIND_PW_WHEN_NO_PW);
            if (isFindPw) {
                mEtEmail.setText(PoLinkLoginSetupData.getInstance().getLoginEmail());
            }
            if (mStatus == STATUS_KT_FACEBOOK_LOGIN) {
                mEtEmail.setText(PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
            } else if (mStatus == STATUS_KT_GOOGLE_PLUS_LOGIN) {
                mEtEmail.setText(PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getGoogleUserEmail());
            }
            fromOrangeDlg = b.getBoolean("from_orange_dlg", false);
            final String orangeEmail = b.getString("orangeEmail");

            if (fromOrangeDlg) {
                mEtEmail.setText(orangeEmail);
            }

            if (mStatus == STATUS_KT_FACEBOOK_LOGIN || mStatus == STATUS_KT_GOOGLE_PLUS_LOGIN) {
                showKtSnsInfoDlg();
            }


            ret = b.getString(KEY_DIRECT_LOGIN_EMAIL);   // Login email을 강제 고정
            if (!TextUtils.isEmpty(ret)) {

                mEtEmail.setText(ret);

                Toast.makeText(this, getString(R.string.direct_login_exist_email), Toast.LENGTH_LONG).show();

                mEtPw.requestFocus();
            }
        }

        // Only a recreated activity reapplies its saved mode through updateLayout(int); a fresh
        // start records the intent's mode in mStatus but keeps the layout as inflated.
        if (savedInstanceState != null) {
            boolean reCreate = savedInstanceState.getBoolean("KEY_RECREATE");
            if (reCreate) {
                int status = savedInstanceState.getInt(KEY_LOGIN_MODE);
                updateLayout(status);
            }
        }


        // Pushes the title down by the height DeviceUtil.getIndicatorHeight reports.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        params.topMargin = params.topMargin + DeviceUtil.getIndicatorHeight(this);
        mTvTitle.setLayoutParams(params);

        updateTitle();
        // The boolean overload only hides the keyboard and refreshes the button state; it leaves
        // mStatus unchanged.
        updateLayout(false);

        setEnableNext();

        // 마지막에 로그 추가
        updateActCreateLog("Login", "Login");
        // Logs whether a direct-login email came in the extras.
        mLogData.makeCustomLog("start", !TextUtils.isEmpty(ret));
        if (b != null) {
            // Mode 1 (STATUS_FINDPW) goes on to the find-password screen once the login screen is
            // fully set up.
            if (1 == b.getInt(KEY_LOGIN_MODE, 0)) {
                onClickFindPw();
            }
        }
    }

    /**
     * Makes the force-GDPR link visible whenever the app is not talking to the production server;
     * it is static and takes the activity it acts on as an argument.
     */
    public static void showForceGdprIfNotProduction(ActNLoginLogin loginLogin) {
        boolean useForceGdpr = !PoLinkServiceUtil.isProductionServer();
        if (useForceGdpr) {
            loginLogin.mTvForceGDPRApplies.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code for the ActNLoginSSO step; its result carries the authorization code that
     * getGyeonggiToken reads.
     */
    private final int REQUEST_GYEONGGI = 1010;

    /**
     * Handles three request codes: REQUEST_GYEONGGI continues the token exchange, 19 is the
     * find-account screen, and 1111 acts only on result code 1112.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GYEONGGI && data != null) {
            getGyeonggiToken(data);
        } else if (requestCode == 19) {
            // Find-account returns the address to log in with as the intent's action string; it
            // replaces the email, clears the password and focuses the password field.
            if (resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN) {
                if (data != null) {
                    String regEmail = data.getAction();
                    if (!TextUtils.isEmpty(regEmail)) {
                        mEtEmail.setText(regEmail);
                        mEtPw.setText("");
                        mEtPw.requestFocus();
                    }
                }
            } else if (resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST) {
                // For these two results the same code is passed to this screen's caller and the
                // screen closes.
                setResult(resultCode);
                finish();
                return;
            }

        } else if (requestCode == 1111) {
            // Only when needOragneDMFIRegist() holds: a DMFI user with an id is logged out first,
            // then 1112 is passed on as this activity's result, without closing it.
            if (resultCode == 1112) {
                if (!needOragneDMFIRegist()) return;
                if (PoLinkOrangeDMFIOperator.getInstance().getUserId() != null) {
                    //  로그아웃을 한다.
                    requestLogout();
                }
                setResult(1112);
            }
        }
    }

    /**
     * KEY_RECREATE tells onCreate that the bundle came from here, so that it restores the saved
     * mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_RECREATE", true);
        outState.putInt(KEY_LOGIN_MODE, mStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * The login button runs onClickLogin only when checkAnotherAccountLogin returns false for the
     * typed email.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(mBtnLogin)) {
            if (checkAnotherAccountLogin(mEtEmail.getText().toString(), this) == false)
                onClickLogin();
        } else if (v.equals(mTvFindPw)) {
            onClickFindPw();
        } else if (v.equals(mTvPoLogin)) {
            // Returns to the password layout from the SSO or Gyeonggi layout.
            updateLayout(STATUS_LOGIN);
        } else if (v.equals(mIbMailClear)) {
            // email 값 제거
            mEtEmail.setText("");
            // Clearing the text has already gone through setEnableNext, which hides this clear
            // button and disables login.
            mEtEmail.requestFocus();
        } else if (v.equals(mTvFindAccount)) {
            onClickFindAccount();
        } else if (v.equals(mTvForceGDPRApplies)) {
        }
    }

    /**
     * Loads the login background with BackgroundImageAsyncTask on the thread pool, 100 ms after
     * the call, through a Handler on the calling thread's looper.
     */
    private void initBackground() {
        //      로그인 백그라운드 이미지 처리
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //    백그라운드 비동기로 처리
                final BackgroundImageAsyncTask task = new BackgroundImageAsyncTask(ActNLoginLogin.this, R.drawable.login_bg, mIvBackground, true);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 100);
    }

    private void updateTitle() {
        String title = getString(R.string.login);
        mTvTitle.setText(title);
    }

    private void updateLayout(boolean allForm) {
        DeviceUtil.hideSoftKeyboard(this);
        setEnableNext();
    }

    /**
     * The clear icon and the login button both follow one test, whether the email is empty; the
     * password is not checked here, so login stays enabled with an empty password and
     * linkServiceLogin decides what that means.
     */
    private void setEnableNext() {
        if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            mIbMailClear.setVisibility(View.GONE);
        } else {
            mIbMailClear.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            mBtnLogin.setEnabled(false);
        } else {
            mBtnLogin.setEnabled(true);
        }

        if (mRlPw.getVisibility() == View.GONE && !TextUtils.isEmpty(mEtEmail.getText().toString())) {
            mBtnLogin.setEnabled(true);
        }
    }

    /**
     * Routes a login attempt by the server's answer for the email. With no answer yet it starts
     * the lookup or waits for it. With no password it picks SSO or Gyeonggi. With a password it
     * picks SSO, the Gyeonggi layout, or the normal or Kt login.
     */
    private void linkServiceLogin() {
        /*
         * 이메일 블러가 아니라 이전에 어떤 요청을 할때 email 값이 없을 수 있는 상황이 발생한다.
         */
        if(emailLoginInfoData == null){
            // With no answer yet, a valid email shows the loading indicator, which makes
            // OnAccountResultEmailLoginInfo press login again when the answer arrives. A lookup is
            // sent from here only if the watcher's lookup is not still pending.
            String emailText = mEtEmail.getText().toString();
            if(StringUtil.isValidEmail(emailText)) {
                showLoading();
                if(!this.isChecking){
                    PoLinkHttpInterface.getInstance().setOnAccountResultListener(ActNLoginLogin.this);
                    PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(emailText);
                    return;
                }

            }else{
                // An invalid email is marked on the field and no lookup is sent.
                showInvalidEmail();
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(mEtEmail.getText()) || TextUtils.isEmpty(mEtPw.getText())) {
            // With an empty password, SSO or Orange accounts go to ssoLogin and Gyeonggi accounts
            // to gyeonggiLogin; otherwise the SSO or Gyeonggi layout falls back to the password
            // layout, while the plain layout asks for the password.
            if (TextUtils.isEmpty(mEtPw.getText())) {
                // An SSO metadata id of "null" counts as absent, the same as an empty one.
                if (emailLoginInfoData != null && !TextUtils.isEmpty(emailLoginInfoData.metaDataIdForSSO) && !"null".equals(emailLoginInfoData.metaDataIdForSSO) || emailLoginInfoData.isOrangeUser) {
                    ssoLogin(false);
                    return;
                } else if (emailLoginInfoData != null && emailLoginInfoData.isGyeonggiEdu) {
                    gyeonggiLogin();
                    return;
                }

                if (mStatus == STATUS_SSO || mStatus == STATUS_GYEONGGI_EDU) {
                    updateLayout(STATUS_LOGIN);
                } else {
                    Toast.makeText(this, getString(R.string.changeEmailFail_incorrect), Toast.LENGTH_SHORT).show();
                    mEtPw.requestFocus();
                }
            }
            // An empty email with a password present ends here without a message.
            return;
        }
        // With a password typed, SSO or Orange accounts still go through ssoLogin and the password
        // is ignored. A Gyeonggi account only switches layout, which clears the password, so the
        // next click takes the empty-password branch into gyeonggiLogin.
        if (emailLoginInfoData != null && !TextUtils.isEmpty(emailLoginInfoData.metaDataIdForSSO) && !"null".equals(emailLoginInfoData.metaDataIdForSSO) || emailLoginInfoData.isOrangeUser) {
            ssoLogin(false);
            return;
        } else if (emailLoginInfoData != null && emailLoginInfoData.isGyeonggiEdu) {
            updateLayout(STATUS_GYEONGGI_EDU);
            return;
        }
        boolean isValid = checkValidForm();

        if (!isValid) {
            return;
        }

        if (isValid) {
            //    Network Check
            if (!DeviceUtil.isNetworkEnable(getApplicationContext())) {
                Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                return;
            }
            // Login is blocked with a toast while IHttpStatusIsOnManagement reports true.
            if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
                return;
            }
            // 값 셋팅
            PoLinkLoginSetupData loginData = PoLinkLoginSetupData.getInstance();
            // The email is stored trimmed and the password as typed; the Kt check below compares
            // against the untrimmed field text.
            loginData.setLoginEmail(mEtEmail.getText().toString().trim());
            loginData.setLoginPw(mEtPw.getText().toString());


            // If a Kt user's stored email differs from the field, the Kt info is reset and the
            // lookup is sent again. Its answer sets the Kt info again or clears it, and this click
            // sends no login.
            if (PoLinkLoginSetupData.getInstance().isKtUser()) {    //  KT UserInfo처리
                if (!mEtEmail.getText().toString().equals(PoLinkLoginSetupData.getInstance().getKtUserEmail())) {
                    PoLinkLoginSetupData.getInstance().resetKtUserInfo();
                    PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
                    PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(mEtEmail.getText().toString());
                } else {
                    doKtLogin();
                }
            } else {
                doLogin(false);
            }
        }
    }

    /**
     * Checks the network before routing; linkServiceLogin checks it again only on the password
     * path.
     */
    @Override
    public void onClickLogin() {
        //    Network Check
        if (!DeviceUtil.isNetworkEnable(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        linkServiceLogin();
    }

    /**
     * Validates only the trimmed email; on failure it shows the error and returns false.
     */
    private boolean checkValidForm() {
        String email = mEtEmail.getText().toString().trim();
        //      Email Validation
        if (!StringUtil.isValidEmail(email)) {
            showInvalidEmail();
            return false;
        } else {
            removeError(mEtEmail);
        }
        return true;
    }

    /**
     * Marks the email field with an alert icon at its end and error text coloured white over its
     * full length, then focuses the field.
     */
    private void showInvalidEmail() {
        Drawable d = getResources().getDrawable(R.drawable.p_alert_ico);
        d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
        mEtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        ForegroundColorSpan fgcspan = null;
        fgcspan = new ForegroundColorSpan(getResources().getColor(com.google.sample.castcompanionlibrary.R.color.white));
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidEmailForm));
        ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidEmailForm).length(), 0);
        mEtEmail.setError(ssbuilder, d);
        mEtEmail.requestFocus();

    }



    /**
     * The current email is passed on only when this activity was started without extras; the
     * screen is started without waiting for a result.
     */
    private void onClickFindPw() {
        Intent intent = new Intent(this, ActNLoginFindPw.class);
        if (getIntent().getExtras() == null) {
            Bundle bundle = new Bundle();
            bundle.putString(ActNLoginFindPw.KEY_FIND_PW_EMAIL, mEtEmail.getText().toString());
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    /**
     * Request code 19 routes the result to the find-account branch of onActivityResult.
     */
    private void onClickFindAccount() {
        Intent intent = new Intent(this, ActFindAccount.class);
        startActivityForResult(intent, 19);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Shared by both fields, so any edit refreshes the clear icon and the login button.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        setEnableNext();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * In the plain login layout, Done or Enter on the email field scrolls to the password and
     * focuses it. In the other layouts any editor action on the email presses login. Done or Enter
     * on the password logs in under the same checkAnotherAccountLogin rule as the button.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == mEtEmail.getId()) {
            if (mStatus == STATUS_LOGIN) {
                if(actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    mSvLogin.scrollTo(0, mEtPw.getBottom());

                    mEtPw.requestFocus();
                }
            } else {
                mBtnLogin.performClick();
            }
        }
        if (v.getId() == mEtPw.getId()) {
            if(actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                if(checkAnotherAccountLogin(mEtEmail.getText().toString(), this) == false)
                onClickLogin();
            }
        }
        // Returning false lets the system carry out its default handling of the action too.
        return false;
    }


    /**
     * With isPrevResult true and the layout not yet SSO, it only switches to the SSO layout; the
     * calls in this file pass false. Orange accounts go through PoLinkOrangeAMEAOperator, which
     * reports back to OnOrangeResult; others go through PoLinkTeamOperator.
     */
    private void ssoLogin(boolean isPrevResult) {
        if (isPrevResult) { // 한번은 띄워줘야 함
            if (mStatus != STATUS_SSO) {
                updateLayout(STATUS_SSO);
                return;
            }
        }

        // Email Valid Check
        String email = mEtEmail.getText().toString().trim();
        if (!StringUtil.isValidEmail(email)) {
            showInvalidEmail();
            return;
        } else {
            removeError(mEtEmail);
        }
        // The answer's email is overwritten with the untrimmed field text before the request uses
        // it.
        emailLoginInfoData.email = mEtEmail.getText().toString();
        // SSO Login
        if (emailLoginInfoData.isOrangeUser) {
            PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(this, this);
            PoLinkOrangeAMEAOperator.getInstance().requestSSOLogin(emailLoginInfoData);
        } else {
            PoLinkTeamOperator.getInstance().requestSSOLogin(emailLoginInfoData);
        }

    }

    /**
     * Sets mStatus and shows the matching controls. SSO hides the password row. Gyeonggi also
     * hides both find links, clears the password and relabels the button and hint. Any other value
     * restores the password layout.
     */
    private void updateLayout(int status) {
        mStatus = status;
        mBtnLogin.setText(getString(R.string.login));
        if (status == STATUS_SSO) {
            mRlPw.setVisibility(View.GONE);
            mViewPWDDivider.setVisibility(View.GONE);
            mTvFindPw.setVisibility(View.VISIBLE);
            mTvSSOLogin.setVisibility(View.VISIBLE);
            mTvPoLogin.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mEtEmail.getText())) {
                mBtnLogin.setEnabled(true);
            }
        } else if (status == STATUS_GYEONGGI_EDU) {
            mRlPw.setVisibility(View.GONE);
            mViewPWDDivider.setVisibility(View.GONE);
            mTvFindPw.setVisibility(View.GONE);
            mTvFindAccount.setVisibility(View.GONE);
            mTvSSOLogin.setVisibility(View.VISIBLE);
            mTvPoLogin.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mEtEmail.getText())) {
                mBtnLogin.setEnabled(true);
            }
            mEtPw.setText("");
            mTvSSOLogin.setText(getString(R.string.string_gyeonggi_edu_desc));
            mBtnLogin.setText(getString(R.string.string_gyeonggi_edu_login));
        } else {
            mRlPw.setVisibility(View.VISIBLE);
            mViewPWDDivider.setVisibility(View.VISIBLE);
            mTvFindPw.setVisibility(View.VISIBLE);
            mTvFindAccount.setVisibility(View.VISIBLE);
            mTvSSOLogin.setVisibility(View.GONE);
            mTvPoLogin.setVisibility(View.GONE);
            // The button is only disabled here; an enabled state from the previous mode carries
            // over.
            if (TextUtils.isEmpty(mEtEmail.getText())) {
                mBtnLogin.setEnabled(false);
            }
        }
    }

    /**
     * After the email check, opens ActNLoginSSO with the authorize URL and TYPE 2; the result
     * returns to onActivityResult under REQUEST_GYEONGGI.
     */
    private void gyeonggiLogin() {
        // Email Valid Check
        String email = mEtEmail.getText().toString().trim();
        if (!StringUtil.isValidEmail(email)) {
            showInvalidEmail();
            return;
        } else {
            removeError(mEtEmail);
        }
        emailLoginInfoData.email = mEtEmail.getText().toString();
        Intent intent = new Intent(this, ActNLoginSSO.class);
        intent.putExtra("URL", getGyeonggiURI());
        intent.putExtra("TYPE", 2);
        startActivityForResult(intent, REQUEST_GYEONGGI);
    }

    /**
     * Nothing happens when the result has no code. Otherwise a new thread posts the code as an
     * authorization_code form to the OAuth 2.0 token endpoint and reads access_token from the JSON
     * reply. Network I/O stays off the main thread, and only the follow-up is posted back to the
     * UI thread.
     */
    private void getGyeonggiToken(Intent data) {
        final String code = data.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            final ActNLoginLogin login = this;
            Thread thread = new Thread(()-> {
                    try {
                        //  Token을 가져온다.
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost post = new HttpPost(new URI("https://login.microsoftonline.com/common/oauth2/v2.0/token"));

                        List<NameValuePair> params = new ArrayList<>();
                        params.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));    // Application Id값
                        params.add(new BasicNameValuePair("scope", "https://graph.microsoft.com/user.read"));
                        params.add(new BasicNameValuePair("code", code));
                        params.add(new BasicNameValuePair("redirect_uri", "urn:ietf:wg:oauth:2.0:oob"));
                        params.add(new BasicNameValuePair("grant_type", "authorization_code"));

                        post.setEntity(new UrlEncodedFormEntity(params));
                        HttpResponse response = httpClient.execute(post);
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8");
                        JSONObject obj = new JSONObject(result);
                        // optString does not throw when access_token is missing, so a reply
                        // without a token takes the dialog branch rather than the catch block.
                        String token = obj.optString("access_token");

                        if(!TextUtils.isEmpty(token)){
                            login.runOnUiThread(new GyeonggiLoginRunnable(login, token));
                        } else {
                            login.runOnUiThread(new GyeonggiEduDialogRunnable(login));
                        }

                    } catch (Exception e) {
                        // Any failure, including a reply that is not JSON, shows the network error
                        // toast on the UI thread.
                        e.printStackTrace();
                        login.runOnUiThread(() -> Toast.makeText(login, login.getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show());
                    }
            });
            thread.start();
        }
    }

    /**
     * After the base handling, a "login" reply on success opens the DMFI out page when the level
     * is not 10 and needOragneDMFIRegist() holds; otherwise it goes to handleLoginSuccessResult. A
     * failed reply goes to handleLoginFailResult. For sub-category 6 under the same DMFI
     * condition, a pending guest switch is moved to the other-account flag.
     */
    @Override
    public void OnAccountResult(PoAccountResultData resultData) {
        super.OnAccountResult(resultData);

        if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
            Toast.makeText(this, getString(R.string.string_error_onbbibbo_notime), Toast.LENGTH_SHORT).show();
            return;
        }

        if (resultData.requestSubCategory.equals("login")) {
            if (resultData.resultCode == 0) {
                if (resultData.level != 10 && needOragneDMFIRegist()) {
                    PoLinkUserInfo.getInstance().setUserLevel(resultData.level);
                    // Reads emailLoginInfoData.email, so this branch expects an answer from an
                    // earlier email lookup.
                    PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, resultData.userId, emailLoginInfoData.email);
                } else {
                    handleLoginSuccessResult(resultData, false);
                }
            } else {
                handleLoginFailResult(resultData, false);
            }

            // Code 129 is checked after handleLoginFailResult has already run, then the screen
            // closes with result 103.
            if (resultData.resultCode == 129) {
                setResult(103);
                finish();
            }
        } else if (resultData.requestData.subCategoryCode == 6) {
            if (!needOragneDMFIRegist()) return;
            if (PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
                PoLinkLoginSetupData.getInstance().setSwitchGuest(false);
            }
        }

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData resultData) {

        // An answer for an email other than the one in the field is dropped; a newer lookup is
        // still in flight for the current text.
        if (!mEtEmail.getText().toString().equals(resultData.email)) {
            return;
        }
        // The answer is stored whatever its result code, and the pending flag is cleared.
        this.emailLoginInfoData = resultData;
        isChecking = false;
        // If a click is waiting behind the loading indicator, it is replayed and the layout is
        // left alone; linkServiceLogin then routes using the stored answer.
        if (resultData.resultCode == 0) {
            if(isLoadingShow() == true){
                if(mEtEmail.getText().toString().equals(resultData.email)){
                    hideLoading();
                    mBtnLogin.performClick();
                }
                return;
            }
            hideLoading();

            // Outside the SSO layout the answer can switch the layout: Gyeonggi wins first, then
            // an SSO metadata id or an Orange account.
            if (mStatus != STATUS_SSO) {
                if (this.emailLoginInfoData.isGyeonggiEdu) {
                    updateLayout(STATUS_GYEONGGI_EDU);
                } else if (!TextUtils.isEmpty(this.emailLoginInfoData.metaDataIdForSSO) && !"null".equals(this.emailLoginInfoData.metaDataIdForSSO) || this.emailLoginInfoData.isOrangeUser) {
                    updateLayout(STATUS_SSO);
                }
            }

        } else if(resultData.resultCode == 143) {             //  KT 통합가입 유저
            PoLinkLoginSetupData.getInstance().setKtUserInfo(true, mEtEmail.getText().toString());
        } else if(resultData.resultCode == 144) {
            PoLinkLoginSetupData.getInstance().resetKtUserInfo();
        }
        // A waiting click is replayed for any non-zero code too, after the Kt info has been
        // updated.
        if (resultData.resultCode != 0 && isLoadingShow()) {
            hideLoading();
            mBtnLogin.performClick();
        }
    }

    /**
     * Completes an Orange SSO login. OnOrangeResult sets the SSO flag and requests user info. This
     * builds a login result carrying only the level for handleLoginSuccessResult, then sends
     * device info.
     */
    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData resultData) {
        super.OnAccountResultUserInfo(resultData);
        if(getIsSSOLogin()){
            showLoading();
            final PoAccountResultData loginResultData = new PoAccountResultData();
            loginResultData.level = resultData.level;
            handleLoginSuccessResult(loginResultData, false);
            PoLinkOrangeAMEAOperator.getInstance().requestUpdateDeviceInfo(this);
            hideLoading();
        }
    }

    /**
     * Any HTTP failure hides the loading indicator and shows the network toast; sub-category 45
     * also clears isChecking, so the next login click can send its own lookup.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData reqData, int httpResultCode, String errDesc) {
        if (reqData.subCategoryCode == 45) {
            isChecking = false;
        }
        hideLoading();
        Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
    }


    /**
     * These IOrangeResultListener callbacks are empty; this screen reacts to OnOrangeResult and
     * OnSSOHttpFail.
     */
    @Override
    public void OnOrangeAccessRight(int resultCode) {

    }

    @Override
    public void OnOrangeAccessStatus(boolean Success, PoResultOrangeData result) {

    }

    @Override
    public void OnOrangeNameIdCheck(int resultCode) {

    }

    @Override
    public void OnOrangeRegist(int resultCode) {

    }

    @Override
    public void OnOrangeRegistExist(int resultCode) {

    }

    /**
     * Orange SSO Login Result
     */
    @Override
    public void OnOrangeResult(int resultCode, String message) {

        // The SSO flag is cleared first and set again only on success and on code 121.
        setIsSSOLogin(false);

        // success
        if (resultCode == 0) {
            // Success goes on to a user-info request, and OnAccountResultUserInfo finishes the
            // login.
            showLoading();
            setIsSSOLogin(true);
            PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
            PoLinkUserInfo.getInstance().requestUserInfo();
        }
        // failed
        else {
            switch (resultCode) {
                case 121:
                    // Code 121 carries a JSON account result in message, which is parsed and
                    // handled as an ordinary login failure; a parse error is only logged.
                    try {
                        setIsSSOLogin(true);
                        PoAccountResultData rdata = new PoAccountResultData();
                        rdata.parseJSONString(message);
                        handleLoginFailResult(rdata, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 118:
                case 164:
                case 197:
                case 198:
                    Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                    break;

                case 100:
                case 199:         // 로그인 시간 초과
                    Toast.makeText(this, getString(R.string.sso_login_timeout), Toast.LENGTH_SHORT).show();
                    // Codes 100 and 199 also clear the SSO session.
                    PoLinkOrangeAMEAOperator.getInstance().clearSSOSession();
                    break;
                case 1613:   // 계정 일시중지
                    showOrangeSuspendDlg(message);
                    break;

                case 142:
                case 169:
                    Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                    // These codes, like 1600 to 1610 except 1606, show the code in a toast and
                    // open the CS page.
                    PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
                    break;
                case 1600:
                case 1601:
                case 1602:
                case 1603:
                case 1604:
                case 1605:
                case 1607:
                case 1608:
                case 1609:
                case 1610:
                    Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                    PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
                    break;
                case 1606:
                    // 1606 shows the Orange dialog instead of a toast.
                    showOrangeDlg();
                    break;
                // error
                default:
                    Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    @Override
    public void OnSSOHttpFail(PoHttpRequestData reqData, int httpResultCode) {
        Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the same find-password screen as the link does.
     */
    @Override
    public void showFindPw() {
        onClickFindPw();
    }

    @Override
    public void OnGuestDeleteResult(PoAccountResultData resultData) {

        super.OnGuestDeleteResult(resultData);
    }

    /**
     * Fixed authorize URL asking for a code response, with the same client id, redirect URI and
     * scope as the token request; OAuth 2.0 needs the redirect URI to match for the code exchange.
     */
    private String getGyeonggiURI(){
        return "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=urn:ietf:wg:oauth:2.0:oob&state=1212&response_type=code&scope=https://graph.microsoft.com/user.read&response_mode=query";
    }
}
