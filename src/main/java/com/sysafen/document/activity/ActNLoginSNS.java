/*
 * Runs the screen that finishes a Facebook or Google sign-in: it logs in, registers a new account,
 * links the social account to an existing one with a password, or switches a guest user over.
 * onCreate reads the social type from the launching intent, and updateLayout copies the matching
 * login state from the shared PoLinkLoginSetupData singleton and sets up the views for it. User
 * taps and the LoginTrigger callback go to onClickLoginFacebook or onClickLoginGooglePlus, which
 * pick login, registration, an e-mail check or a device-exists dialog from that shared state.
 * Result callbacks inherited from ActNLoginBase then change the shared state and call updateLayout
 * again, or close the activity with a result code for the caller.
 */
package com.sysafen.document.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.util.BitmapUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.component.TooltipPopupWindow;
import com.sysafen.document.data.GoogleUserInfo;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.data.PoLinkLoginSetupData.FacebookLoginState;
import com.sysafen.document.data.PoLinkLoginSetupData.FacebookUserInfo;
import com.sysafen.document.data.PoLinkLoginSetupData.GooglePlusLoginState;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.login.activity.ActNLoginFindPw;
import com.sysafen.document.util.BackgroundImageAsyncTask;
import com.officedocument.word.docx.document.viewer.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * Serves as the password field's TextWatcher, as the click listener for the start button and the
 * find-password link, and as the LoginTrigger whose onClickLogin starts the type-specific login.
 * Most of its behaviour comes from overriding callbacks of ActNLoginBase.
 */
public class ActNLoginSNS extends ActNLoginBase implements TextWatcher, View.OnClickListener, ActNLoginBase.LoginTrigger {
    private final static String TAG = ActNLoginSNS.class.getSimpleName();

    /**
     * Intent extra key that callers must set. onCreate throws when the intent has no extras at
     * all.
     */
    public final static String KEY_SNS_TYPE        = "KEY_SNS_TYPE";
    /**
     * Value of KEY_SNS_TYPE for Facebook. updateLayout, checkEmptyInputText, doSNSRegist and
     * onClick treat any other value as Google, but onClickLogin acts only on an exact match with
     * one of the two constants.
     */
    public final static String SNS_TYPE_FACEBOOK   = "FACEBOOK";
    public final static String SNS_TYPE_GOOGLEPLUS = "GOOGLE";

    /**
     * Set once in onCreate from the intent extra. Almost every method branches on it with equals.
     */
    private String mSNSType = "";

    /**
     * Cached copies of the shared login states, refreshed only at the top of updateLayout.
     * checkEmptyInputText reads these copies, while onClickLoginFacebook and
     * onClickLoginGooglePlus read the singleton directly, so callbacks that change the shared
     * state call updateLayout to bring these fields up to date.
     */
    private PoLinkLoginSetupData.FacebookLoginState     mFacebookLoginState;
    private PoLinkLoginSetupData.GooglePlusLoginState   mGooglePlusLogin;

    RelativeLayout mRlContainer;
    ImageView mIvBackground;
    LinearLayout mLlTitle;
    TextView mTvTitle;
    RelativeLayout mRlBtnContainer;
    Button mBtnStart;
    TextView mTvDescription;
    ImageView mIvThumbGoogle;
    TextView mTvName;
    TextView mTvEmail;
    RelativeLayout mRlPw;
    ImageButton mIbShowPw;
    EditText mEtPw;
    RelativeLayout mRlTerm;
    CheckBox mCbTermCheck;
    TextView mTvTerm;
    RelativeLayout mRlTerm2;
    CheckBox mCbTermCheck2;
    TextView mTvTerm2;
    RelativeLayout mRlTerm3; /* for GDPR and Korea */
    CheckBox mCbTermCheck3;
    TextView mTvTerm3;
    ImageButton mIbEventInfo;
    TextView mTvFindPw;

    /**
     * Underline under the password field, recolored by the focus listener set in initializeLayout.
     */
    View mPWLine;
    /**
     * True when DeviceUtil reports a China or Korea locale. It is computed in onCreate.
     */
    boolean mEnableCheckTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The log entry is written only when none exists yet, so recreating the activity does not
        // record a second "Login" entry.
        super.onCreate(savedInstanceState);
        CoLog.d(TAG, "[x1210x] onCreate() device exists = " + DeviceExistChecker.getInstance().getDeviceExists() + ", received = " + DeviceExistChecker.getInstance().getDeviceExistsReceived() );
        if(existCreateLogData() == false) {
            updateActCreateLog("Login", null);
        }
        mEnableCheckTerm = DeviceUtil.isLocaleChina(this) || DeviceUtil.isLocaleKorea(this);
        // Precondition: the launching intent must carry extras, or the activity fails right away
        // with a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null)
            throw new NullPointerException("SNSLogin activity has no param");

        mSNSType = bundle.getString(KEY_SNS_TYPE);

        // The order matters. The content view must exist before initializeLayout looks up views,
        // and updateLayout needs both those views and mSNSType. updateLayout may also call
        // finish() when the shared state is missing.
        setContentView(R.layout.act_n_login_sns);
        initializeLayout();
        updateLayout();
    }

    /**
     * Handles two returning screens. Request 1111 with result 1112 logs the user out if logged in.
     * Otherwise it stays open in the needOragneDMFIRegist guest-switch case, or closes when not
     * logged in. Request 19 is the ActFindAccount screen opened from the device-exists dialog, and
     * three of its result codes are passed to this activity's caller unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == 1112) {
            // In the guest-switch case the activity stays open even when nobody is logged in,
            // unlike the branch below, which calls finish().
            if (this.needOragneDMFIRegist() && PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                if( PoLinkUserInfo.getInstance().isLogin() ) {
                    requestLogout();
                }
                return;
            }
            if( PoLinkUserInfo.getInstance().isLogin() == false ) {
                finish();
            } else {
                requestLogout();
            }
        } else if(requestCode == 19 && (resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN || resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST)) {
            setResult( resultCode );
            finish();
        }
    }

    /**
     * After the base handling, only sub-category 6 is acted on here. The activity closes with
     * result 109 only when both needOragneDMFIRegist and the guest-switch flag are true, and in
     * any other case it returns with no further action.
     */
    @Override
    public void OnAccountResult(final PoAccountResultData resultData) {
        super.OnAccountResult(resultData);
        int subCategoryCode = resultData.requestData.subCategoryCode;
        if(subCategoryCode == 6) {
            if( !this.needOragneDMFIRegist() || !PoLinkLoginSetupData.getInstance().isSwitchGuest() ) {
                return;
            }
            setResult(109);
            finish();
        }
    }

    /**
     * Looks up every view and attaches the listeners and fonts. It does not depend on the social
     * type, and the per-state visibility is set later by updateLayout.
     */
    private void initializeLayout() {
        Locale localeList = getResources().getConfiguration().locale;

        mRlContainer = (RelativeLayout) findViewById(R.id.rlContainer);

        mIvBackground = (ImageView)findViewById(R.id.ivBackground);
        mLlTitle = (LinearLayout)findViewById(R.id.llTitle);
        mTvTitle = (TextView)findViewById(R.id.tvTitle);
        mTvDescription = (TextView)findViewById(R.id.tvAccountDescription);

        mIvThumbGoogle = (ImageView)findViewById(R.id.ivThumbGooglePlus);
        mTvName = (TextView)findViewById(R.id.tvName);

        mTvEmail = (TextView)findViewById(R.id.tvEmail);

        mRlPw = (RelativeLayout)findViewById(R.id.rlPw);
        mIbShowPw = (ImageButton)findViewById(R.id.ibShowPw);
        mEtPw = (EditText)findViewById(R.id.etPw);

        mRlTerm = (RelativeLayout)findViewById(R.id.rlBtnTerm);
        mCbTermCheck = (CheckBox)findViewById(R.id.cbCheck);
        mTvTerm = (TextView)findViewById(R.id.tvTerm);
        mRlTerm2 = (RelativeLayout)findViewById(R.id.rlBtnTerm2);
        mCbTermCheck2 = (CheckBox)findViewById(R.id.cbCheck2);
        mTvTerm2 = (TextView)findViewById(R.id.tvTerm2);

        mRlTerm3 = (RelativeLayout)findViewById(R.id.rlBtnTerm3);
        mCbTermCheck3 = (CheckBox)findViewById(R.id.cbCheck3);
        mTvTerm3 = (TextView)findViewById(R.id.tvTerm3);

        mIbEventInfo = (ImageButton)findViewById(R.id.ibEventInfo);

        mRlBtnContainer = (RelativeLayout)findViewById(R.id.rlBtnContainer);
        mBtnStart = (Button)findViewById(R.id.btnStart);
        mTvFindPw = (TextView)findViewById(R.id.tvFindPw);

        mPWLine = findViewById(R.id.pwline);

        // While the password field has focus, its underline takes the login_login_find_text color.
        // Otherwise it takes the divider color.
        View.OnFocusChangeListener lsnFocus = new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                int id = v.getId();
                int checkColor = getResources().getColor(R.color.login_login_divided_line);
                if(hasFocus == true) {
                    checkColor = getResources().getColor(R.color.login_login_find_text);
                }
                if (id == R.id.etPw) {
                    mPWLine.setBackgroundColor(checkColor);
                }
            }
        };
        mEtPw.setOnFocusChangeListener(lsnFocus);
        mEtPw.addTextChangedListener(this);
        // Shows the password as plain text only while the eye button is held down, and masks it
        // again on release or cancel. Changing the input type can reset the cursor, so the caret
        // is moved back to the end each time. Returning false leaves the touch event to the view's
        // normal handling as well.
        mIbShowPw.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mEtPw.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPw.setSelection(mEtPw.getText().length());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPw.setSelection(mEtPw.getText().length());
                    break;
            }
            return false;
        });

        mTvTitle.setText(R.string.registAccount);
        // Ticking either of the first two term boxes re-evaluates whether the start button is
        // enabled.
        mCbTermCheck.setOnCheckedChangeListener((buttonView, isChecked) -> setEnableNext());
        mCbTermCheck2.setOnCheckedChangeListener((buttonView, isChecked) -> setEnableNext());

        // The third box never affects the start button. It only stores ANNOUNCE_ON or ANNOUNCE_OFF
        // in app preferences, and doSNSRegist reads its checked state again when registering.
        mCbTermCheck3.setOnCheckedChangeListener((buttonView, isChecked) -> PreferencesUtil.setAppPreferencesString(getApplicationContext(), "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE", isChecked ? "ANNOUNCE_ON" : "ANNOUNCE_OFF"));
        mBtnStart.setOnClickListener(this);
        mTvFindPw.setOnClickListener(this);

        FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mTvDescription, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvName, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtPw, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mBtnStart, FontUtils.RobotoFontType.LIGHT);

        // Pushes the title down by DeviceUtil.getIndicatorHeight on top of its layout margin. This
        // runs only once, because repeating it would add the height again.
        LinearLayout.LayoutParams paramTitle = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
        paramTitle.topMargin += DeviceUtil.getIndicatorHeight(this);
        mTvTitle.setLayoutParams(paramTitle);
        // Each tap builds a new tooltip with padding of 12 dp by 9 dp. It fills the width on
        // phones and is 360 dp wide otherwise, anchored to the info button inside the root
        // container.
        mIbEventInfo.setOnClickListener(v -> {
            TextView tip = new TextView(ActNLoginSNS.this);
            tip.setText(R.string.polinkEventInfo);
            tip.setPadding((int) DeviceUtil.convertDpToPixel(12), (int) DeviceUtil.convertDpToPixel(9), (int) DeviceUtil.convertDpToPixel(12), (int) DeviceUtil.convertDpToPixel(9));
            TooltipPopupWindow pw = new TooltipPopupWindow(tip, (DeviceUtil.isPhone(ActNLoginSNS.this) ? ViewGroup.LayoutParams.MATCH_PARENT : (int) DeviceUtil.convertDpToPixel(360)), ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setWindowPosition(3).setAnchorView(mIbEventInfo).setOutsideTouchableChain(true).show(mRlContainer);
        });

        // The third term row appears only under GDPR or a Korean locale. Locale.equals compares
        // the full locale, so ko_KR and plain ko match but other ko variants do not. updateLayout
        // hides the row again in the integrate states.
        if (PoLinkServiceUtil.isGDPRApplies( ) || localeList.equals(Locale.KOREA) || localeList.equals(Locale.KOREAN)) {
            mRlTerm3.setVisibility(View.VISIBLE);
        } else {
            mRlTerm3.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits 100 ms on a Handler tied to the calling thread's looper. It then loads login_bg into
     * the background view with BackgroundImageAsyncTask on the shared thread pool executor instead
     * of AsyncTask's default serial one.
     */
    private void initBackground() {
        Handler backgroundDelayHandler = new Handler();
        backgroundDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new BackgroundImageAsyncTask(ActNLoginSNS.this, R.drawable.login_bg, mIvBackground, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }, 100);
    }

    /**
     * Runs in two phases. First it refreshes the cached state for the current type and closes the
     * activity when the shared state is null. Then it sets the view visibility and texts for that
     * state and re-evaluates the start button. It runs again after each callback that changes the
     * state. It only touches the views listed in each branch, so a view shown for an earlier state
     * keeps its visibility unless a later branch sets it.
     */
    private void updateLayout() {
        if(mSNSType.equals(SNS_TYPE_FACEBOOK)) {
            mFacebookLoginState = PoLinkLoginSetupData.getInstance().getFacebookLoginState();
            if(mFacebookLoginState == null) {
                finish();
                return;
            }
        } else {
            mGooglePlusLogin = PoLinkLoginSetupData.getInstance().getGooglePlusLoginState();
            if(mGooglePlusLogin == null) {
                finish();
                return;
            }
        }

        if(mSNSType.equals(SNS_TYPE_FACEBOOK)) {
            mIvThumbGoogle.setVisibility(View.INVISIBLE);
            // FACEBOOK_LOGIN_STATE_SWITCH_LOGIN has no case here, so in that state the views keep
            // their current setup and only the name, email and term texts below are refreshed.
            switch(mFacebookLoginState) {
                case FACEBOOK_LOGIN_STATE_LOGIN:
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.loginFbAccountDescription);

                    final String userEmail = PoLinkLoginSetupData.getInstance().getFacebookUserEmail();
                    // Login starts at once only when checkAnotherAccountLogin returns false. The
                    // activity itself is passed as the second argument. With the LOGIN state,
                    // setEnableNext below always disables the button, because checkEmptyInputText
                    // returns false for it.
                    if(checkAnotherAccountLogin(userEmail, this) == false)
                        this.onClickLoginFacebook();

                    setEnableNext();
                    break;
                case FACEBOOK_LOGIN_STATE_REGIST:
                case FACEBOOK_LOGIN_STATE_SWITCH_REGIST:
                    mTvTitle.setText(R.string.registAccount);
                    mRlPw.setVisibility(View.GONE);
                    // Registration shows the terms. Because the row is visible,
                    // checkEmptyInputText then requires both term boxes to be ticked before Start
                    // is enabled.
                    mRlTerm.setVisibility(View.VISIBLE);
                    mTvDescription.setText(R.string.loginFbAccountDescription);

                    setEnableNext();

                    recordPageEvent("SNSRegist");
                    break;
                case FACEBOOK_LOGIN_STATE_INTEGRATE:
                case FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE:
                    mTvTitle.setText(R.string.sns_account_integrate);
                    // Integration asks for the existing account's password and shows the
                    // forgot-password link. The start button enables as soon as the trimmed
                    // password is non-empty.
                    mRlPw.setVisibility(View.VISIBLE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvFindPw.setVisibility(View.VISIBLE);
                    mRlTerm2.setVisibility(View.GONE);
                    mRlTerm3.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.integrateFbAccountDescription);

                    setEnableNext();

                    recordPageEvent("SNSIntegrate");
                    break;
                case FACEBOOK_LOGIN_STATE_SWITCH:
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.loginFbAccountDescription);
                    mTvDescription.setText(R.string.loginFbAccountDescription);

                    // The switch state starts the login flow at once, and that path sends an
                    // e-mail check to the server.
                    this.onClickLoginFacebook();
                    setEnableNext();
                    break;
            }

            // The name comes from FacebookUserInfo, but the email comes from a separate getter on
            // the setup data. Both fields are skipped when no user info is stored.
            FacebookUserInfo fbUserInfo = PoLinkLoginSetupData.getInstance().getFacebookUserInfo();
            if(fbUserInfo != null) {
                mTvName.setText(fbUserInfo.getUserName());
                mTvEmail.setText(PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
            }
        } else {
            mIvThumbGoogle.setVisibility(View.VISIBLE);
            switch(mGooglePlusLogin) {
                case GOOGLEPLUS_LOGIN_STATE_LOGIN:
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.loginGpAccountDescription);

                    // The email is read straight from the Google user info here, while the lookup
                    // below checks that info for null first.
                    final String userEmail = PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getGoogleUserEmail();
                    if(checkAnotherAccountLogin(userEmail, this) == false)
                        this.onClickLoginGooglePlus();

                    setEnableNext();
                    break;
                case GOOGLEPLUS_LOGIN_STATE_REGIST:
                case GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST:
                    mTvTitle.setText(R.string.registAccount);
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.VISIBLE);
                    mTvDescription.setText(R.string.loginGpAccountDescription);

                    setEnableNext();
                    recordPageEvent("SNSRegist");
                    break;
                case GOOGLEPLUS_LOGIN_STATE_INTEGRATE:
                case GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE:
                    mTvTitle.setText(R.string.sns_account_integrate);
                    mRlPw.setVisibility(View.VISIBLE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvFindPw.setVisibility(View.VISIBLE);
                    mRlTerm2.setVisibility(View.GONE);
                    mRlTerm3.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.integrateGpAccountDescription);

                    setEnableNext();
                    recordPageEvent("SNSIntegrate");
                    break;
                case GOOGLEPLUS_LOGIN_STATE_SWITCH:
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvDescription.setText(R.string.loginGpAccountDescription);

                    this.onClickLoginGooglePlus();

                    setEnableNext();
                    break;
            }

            GoogleUserInfo gpUserInfo = PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo();
            if(gpUserInfo != null) {
                mTvName.setText(gpUserInfo.getGoogleUserName());
                mTvEmail.setText(gpUserInfo.getGoogleUserEmail());

                // The avatar loads off the UI thread. A missing photo Uri leaves the image view
                // unchanged.
                Uri photoUri = gpUserInfo.getGoogleUserPhoto();
                if (photoUri != null) {
                    GooglePlusPhotoDownloader photoDownloader = new GooglePlusPhotoDownloader();
                    photoDownloader.execute(photoUri.toString());
                }
            }
        }

        // The server URL is formatted into each terms string resource and the result is parsed as
        // HTML. LinkMovementMethod makes its links tappable. This runs on every updateLayout call,
        // so a changed server URL is picked up on the next refresh.
        mTvTerm.setText(Html.fromHtml(getString(R.string.polinkAgreeTerm1, PoLinkHttpInterface.getInstance().getServerUrl())));
        mTvTerm2.setText(Html.fromHtml(getString(R.string.polinkAgreeTerm2, PoLinkHttpInterface.getInstance().getServerUrl())));
        mTvTerm.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTerm2.setMovementMethod(LinkMovementMethod.getInstance());

        mTvTerm3.setText(getString(R.string.polinkAgreeTerm3));
    }

    /**
     * Returns true for Korean and for simplified-Chinese locales. Locale.CHINA, PRC and
     * SIMPLIFIED_CHINESE are all zh_CN, so, for example, zh_CN returns true while zh_TW returns
     * false.
     */
    private boolean isUserAgreeNeed() {
        Locale localeList = getResources().getConfiguration().locale;
        if( localeList.equals(Locale.KOREA) || localeList.equals(Locale.KOREAN) ||
                localeList.equals(Locale.CHINA) || localeList.equals(Locale.PRC) || localeList.equals(Locale.SIMPLIFIED_CHINESE)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the start button's enabled state equal to checkEmptyInputText. It is called after
     * every state, checkbox or text change.
     */
    private void setEnableNext() {
        if(this.checkEmptyInputText()) {
            mBtnStart.setEnabled(true);
        } else {
            mBtnStart.setEnabled(false);
        }
    }

    /**
     * Returns true when the current state has all the input it needs, despite the name. For
     * example, in REGIST with the terms row visible, box 1 ticked and box 2 unticked give !(false
     * || true), which is false. With the row gone, only box 2 counts. LOGIN, SWITCH and
     * SWITCH_LOGIN fall to the final false, so Start stays disabled in those states. It reads the
     * cached state fields, not the singleton.
     */
    private boolean checkEmptyInputText() {
        if(mSNSType.equals(SNS_TYPE_FACEBOOK)) {
            if(mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_LOGIN) {
                return false;
            } else if(mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE || mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE) {
                String inputPw = mEtPw.getText().toString().trim();
                return !TextUtils.isEmpty(inputPw);
            } else if(mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_REGIST || mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_REGIST) {
                if(mRlTerm.getVisibility() == View.GONE)
                    return mCbTermCheck2.isChecked();
                else
                    return !(!mCbTermCheck.isChecked() || !mCbTermCheck2.isChecked());
            }
        } else {
            if(mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_LOGIN) {
                return false;
            } else if(mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE || mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE) {
                String inputPw = mEtPw.getText().toString().trim();
                return !TextUtils.isEmpty(inputPw);
            } else if(mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_REGIST || mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST) {
                if(mRlTerm.getVisibility() == View.GONE)
                    return mCbTermCheck2.isChecked();
                else
                    return !(!mCbTermCheck.isChecked() || !mCbTermCheck2.isChecked());
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Re-evaluates the start button for a click on the first term box, the same work its
        // checked-change listener does.
        if(v.getId() == R.id.cbCheck ) {
            setEnableNext();
        } else if(v.getId() == R.id.btnStart ) {
            this.recordClickEvent("Start");
            if(mSNSType.equals(SNS_TYPE_FACEBOOK))
                onClickLoginFacebook();
            else
                onClickLoginGooglePlus();
        } else if(v.getId() == R.id.tvFindPw ) {
            // Opens the password recovery screen without waiting for a result. This activity stays
            // open underneath.
            startActivity(new Intent(this, ActNLoginFindPw.class));
            this.recordClickEvent("ForgetPassword");
        }
    }

    /**
     * Shared by both providers. It stores the typed password, untrimmed and possibly empty in
     * states where the field is hidden, together with the mail consent under the same GDPR/Korea
     * rule that shows the third term row. A normal user is registered directly. A switching guest
     * that was registered offline logs in when the state is SWITCH and registers otherwise. Any
     * other switching guest is handed to PoLinkGuestLoginOperator with this activity as the
     * listener, and the outcome is handled in OnSwitchGoogleResult or OnSwitchFacebookResult.
     */
    private void doSNSRegist() {

        if(mSNSType.equals(SNS_TYPE_GOOGLEPLUS)) {
            PoLinkLoginSetupData.getInstance().setGooglePlusPassword(mEtPw.getText().toString());

            Locale localeList = getResources().getConfiguration().locale;
            if (PoLinkServiceUtil.isGDPRApplies( ) || localeList.equals(Locale.KOREA) || localeList.equals(Locale.KOREAN)) {
                PoLinkLoginSetupData.getInstance().setRegReceivedMail(mCbTermCheck3.isChecked());
            }
            if( !PoLinkLoginSetupData.getInstance().isSwitchGuest() ) {
                doGooglePlusRegist();
            } else {
                if (PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this)) {
                    if(mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH)
                        doGooglePlusLogin();
                    else
                        doGooglePlusRegist();
                } else {
                    PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener(this);
                    PoLinkGuestLoginOperator.getInstance().doGuestSwitchGoogle(this);
                }
                // The loading indicator is shown only on the guest-switch path. It is hidden by
                // the result callbacks or by the finish override.
                showLoading();
            }
        }
        else
        {
            PoLinkLoginSetupData.getInstance().setFacebookPassword(mEtPw.getText().toString());

            Locale localeList = getResources().getConfiguration().locale;
            if (PoLinkServiceUtil.isGDPRApplies( ) || localeList.equals(Locale.KOREA) || localeList.equals(Locale.KOREAN)) {
                PoLinkLoginSetupData.getInstance().setRegReceivedMail(mCbTermCheck3.isChecked());
            }

            if( !PoLinkLoginSetupData.getInstance().isSwitchGuest() ) {
                doFacebookRegist();
            } else {
                if (PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this)) {
                    if(mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH)
                        doFacebookLogin();
                    else
                        doFacebookRegist();
                }
                else {
                    PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener(this);
                    PoLinkGuestLoginOperator.getInstance().doGuestSwitchFacebook(this);
                }
                showLoading();
            }
        }
    }

    /**
     * Reads the state from the singleton, not the cached field, so a state set just before the
     * call takes effect at once. Registration first checks the device-exists flags and, when both
     * are set, lets the user choose between registering, returning result 108 to the caller, or
     * opening ActFindAccount, whose answer arrives in onActivityResult. Without the dialog it
     * takes the register choice directly. In SWITCH_LOGIN this provider goes through doSNSRegist,
     * while the Google handler logs in directly.
     */
    private void onClickLoginFacebook() {
        switch(PoLinkLoginSetupData.getInstance().getFacebookLoginState()) {
            case FACEBOOK_LOGIN_STATE_LOGIN:
                this.doFacebookLogin();
                break;
            case FACEBOOK_LOGIN_STATE_REGIST:
            case FACEBOOK_LOGIN_STATE_SWITCH_REGIST:
                // The dialog is shown only when the device-exists answer has arrived and is true.
                // If the answer has not arrived yet, the code registers without asking.
                if (DeviceExistChecker.getInstance().getDeviceExistsReceived() && DeviceExistChecker.getInstance().getDeviceExists()){
                    showDeviceExistsDialog( PoLinkLoginSetupData.getInstance().getFacebookUserEmail(), new DialogListener() {
                        @Override
                        public void onClickDialogItem( boolean regist, boolean login, boolean findAccount, int selectOption ) {
                            if( regist == true ) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");

                                if (needOragneDMFIRegist()) {
                                    PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
                                } else {
                                    doSNSRegist();
                                }
                            } else if( login == true ) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");

                                ActNLoginSNS.this.setResult(108);
                                ActNLoginSNS.this.finish();
                            } else if( findAccount == true ) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");

                                Intent intent = new Intent(ActNLoginSNS.this, ActFindAccount.class);
                                startActivityForResult(intent, 19);
                            }
                        }
                    });
                } else {
                    if (needOragneDMFIRegist()) {
                        PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, null, null);
                    } else {
                        this.doSNSRegist();
                    }
                }
                break;
            case FACEBOOK_LOGIN_STATE_INTEGRATE:
            case FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE:
            case FACEBOOK_LOGIN_STATE_SWITCH_LOGIN:
                this.doSNSRegist();
                break;
            // SWITCH asks the server about the email first, and the answer arrives in
            // OnAccountResultEmailLoginInfo, which moves the state to SWITCH_REGIST or
            // SWITCH_LOGIN.
            case FACEBOOK_LOGIN_STATE_SWITCH:
                showLoading();
                checkEmailInfo(PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
                break;
        }
    }

    /**
     * Follows the same decision tree as the Facebook handler, with Google's email from
     * GoogleUserInfo. Here both LOGIN and SWITCH_LOGIN log in directly.
     */
    private void onClickLoginGooglePlus() {
        switch(PoLinkLoginSetupData.getInstance().getGooglePlusLoginState()) {
            case GOOGLEPLUS_LOGIN_STATE_LOGIN:
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN:
                this.doGooglePlusLogin();
                break;
            case GOOGLEPLUS_LOGIN_STATE_REGIST:
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST:
                if (DeviceExistChecker.getInstance().getDeviceExistsReceived() && DeviceExistChecker.getInstance().getDeviceExists()) {
                    showDeviceExistsDialog( PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getGoogleUserEmail(), new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean regist, boolean login, boolean subLogin, int selectOption) {
                            if (regist == true) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");
                                if (needOragneDMFIRegist()) {
                                    PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
                                } else {
                                    doSNSRegist();
                                }
                            } else if (login == true) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");

                                ActNLoginSNS.this.setResult(108);
                                ActNLoginSNS.this.finish();
                            } else if (subLogin == true) {
                                recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");

                                Intent intent = new Intent(ActNLoginSNS.this, ActFindAccount.class);
                                startActivityForResult(intent, 19);
                            }
                        }
                    });
                } else {
                    if (needOragneDMFIRegist()) {
                        PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, null, null);
                    } else {
                        this.doSNSRegist();
                    }
                }
                break;
            case GOOGLEPLUS_LOGIN_STATE_INTEGRATE:
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE:
                this.doSNSRegist();
                break;
            case GOOGLEPLUS_LOGIN_STATE_SWITCH:
                showLoading();
                checkEmailInfo(PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getGoogleUserEmail());
                break;
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    /**
     * Only the password field registers this watcher. Each change re-evaluates the start button
     * and turns the text red while PoLinkServiceUtil.isValidPassword rejects it. The button check
     * uses the trimmed text, while the color check uses the raw text.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        setEnableNext();
        if(PoLinkServiceUtil.isValidPassword(mEtPw.getText().toString() ) == false)
            mEtPw.setTextColor(Color.RED);
        else
            mEtPw.setTextColor(Color.BLACK);
    }
    @Override public void afterTextChanged(Editable s) { }

    /**
     * LoginTrigger entry point. An SNS type matching neither constant does nothing here.
     */
    @Override
    public void onClickLogin() {
        if(mSNSType.equals(SNS_TYPE_FACEBOOK))
            onClickLoginFacebook();
        else if(mSNSType.equals(SNS_TYPE_GOOGLEPLUS))
            onClickLoginGooglePlus();
    }

    /**
     * Passes the call straight to the base class.
     */
    protected void handleLoginFailResult(final PoAccountResultData resultData, final boolean createAlertDialog) {
        super.handleLoginFailResult(resultData, createAlertDialog);
    }

    /**
     * The base class handles the result first. Code 104 moves the provider's state to INTEGRATE
     * and 102 to REGIST, and any other non-zero code goes to the failure handler with an alert.
     * Codes 129, 121, 1500, 1501, 143 and 113 then end the method. Every other non-zero code
     * re-renders through updateLayout. For example, code 104 matches none of the later checks, so
     * updateLayout shows the password row for integration.
     */
    @Override
    public void OnHttpOAuthLoginResult(final PoAccountResultData resultData) {
        super.OnHttpOAuthLoginResult(resultData);
        if(resultData.requestSubCategory.equals("login/facebook/callback")) {
            if(resultData.resultCode == 0) {
                // 로그인 성공
            } else {
                if(resultData.resultCode == 104) {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE);
                } else if(resultData.resultCode == 102) {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_REGIST);
                } else {
                    this.handleLoginFailResult( resultData, true );
                }
                if( resultData.resultCode == 129 ) {
                    // With code 129, a missing or empty providerList closes the activity with
                    // result 103. A non-empty first entry keeps the screen open and only hides the
                    // loading indicator.
                    String userAgree = resultData.providerList != null && resultData.providerList.size() > 0 ? resultData.providerList.get(0) : "";
                    if( userAgree.isEmpty() ) {
                        setResult(103);
                        finish();
                    }
                    hideLoading();
                    return;
                } else if( resultData.resultCode == 121 ) {
                    setResult(101);
                    finish();
                    return;
                } else if( resultData.resultCode == 1500 || resultData.resultCode == 1501 ) {
                    finish();
                    return;
                } else if( resultData.resultCode == 143 ) {
                    setResult(104);
                    finish();
                    return;
                } else if( resultData.resultCode == 113 ) {
                    return;
                }
                updateLayout();
            }
        } else if(resultData.requestSubCategory.equals("login/google/callback")) {
            if(resultData.resultCode == 0) {
                // 로그인 성공
            } else {
                if(resultData.resultCode == 104) {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE);
                } else if(resultData.resultCode == 102) {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_REGIST);
                } else if(resultData.resultCode == 126) {
                    finish();
                    this.handleLoginFailResult( resultData, true );
                    return;
                } else {
                    this.handleLoginFailResult( resultData, true );
                }
                if( resultData.resultCode == 129 ) {
                    String userAgree = resultData.providerList != null && resultData.providerList.size() > 0 ? resultData.providerList.get(0) : "";
                    if( userAgree.isEmpty() ) {
                        setResult(103);
                        finish();
                    }
                    hideLoading();
                    return;
                } else if( resultData.resultCode == 121 ) {
                    setResult(101);
                    finish();
                    return;
                } else if( resultData.resultCode == 1500 || resultData.resultCode == 1501 ) {
                    finish();
                    return;
                } else if( resultData.resultCode == 143 ) {
                    setResult(105);
                    finish();
                    return;
                } else if( resultData.resultCode == 113 ) {
                    return;
                }
                updateLayout();
            }
        }
    }

    /**
     * The result object exists only to hold the code. On code 0 with a known user id, it shows the
     * change-email dialog for that user and the SNS email when the user level is not 10 and
     * isOrangeSim is true. Otherwise it sets up login data, adds the user id to the launching
     * intent and closes with result 100. A null user id falls back to doSNSRegist, and any
     * non-zero code shows the expired-registration dialog with 201.
     */
    @Override
    protected void orangeNameIdCheckSuccessResult(int resultCode) {
        PoAccountResultData resultData = new PoAccountResultData();
        resultData.resultCode = resultCode;
        if(resultData.resultCode == 0) {
            String userId = PoLinkOrangeDMFIOperator.getInstance().getUserId();
            if (userId != null) {
                if (PoLinkUserInfo.getInstance().getUserLevel() != 10 && PoLinkOrangeDMFIOperator.getInstance().isOrangeSim()) {
                    String nameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();
                    if (mSNSType.equals(SNS_TYPE_FACEBOOK)) {
                        PoLinkOrangeDMFIOperator.getInstance().showOrangeChangeEmailDlg(this, nameId, userId, PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
                    } else {
                        PoLinkOrangeDMFIOperator.getInstance().showOrangeChangeEmailDlg(this, nameId, userId, PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getGoogleUserEmail());
                    }
                } else {
                    final String loginUserId = PoLinkUserInfo.getInstance().getUserData().userId;
                    initLoginData(loginUserId, userId);
                    // getIntent returns the launching intent itself, so the userId extra is added
                    // to it before it is handed back as the result data.
                    Intent data = getIntent();
                    data.putExtra("userId", userId);
                    ActNLoginSNS.this.setResult(100, data);
                    finish();
                }
            } else {
                doSNSRegist();
            }
        } else {
            PoLinkOrangeDMFIOperator.getInstance().showOrangeRegistExpiredDlg(this, 201);
        }
    }

    /**
     * Clears the name id with an empty string before registering. Unlike doSNSRegist, it skips the
     * offline-guest check, the password and consent storage and the loading indicator. It goes
     * straight to the guest switch or to direct registration.
     */
    @Override
    protected void requestRegistAccount() {
        PoLinkOrangeDMFIOperator.getInstance().setNameId("");
        if (mSNSType.equals(SNS_TYPE_FACEBOOK)) {
            if (PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener(this);
                PoLinkGuestLoginOperator.getInstance().doGuestSwitchFacebook(this);
            } else {
                doFacebookRegist();
            }
        } else {
            if (PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener(this);
                PoLinkGuestLoginOperator.getInstance().doGuestSwitchGoogle(this);
            } else {
                doGooglePlusRegist();
            }
        }
    }

    @Override
    public void OnSwitchGoogleResult(final PoAccountResultData resultData) {
        // The boolean tells the shared handler which provider's state to update when the code is
        // 104.
        handleSwitchSnsLogin(resultData, true);
    }

    @Override
    public void OnSwitchFacebookResult(final PoAccountResultData resultData) {
        handleSwitchSnsLogin(resultData, false);
    }

    /**
     * On success with needOragneDMFIRegist and a level other than 10, it stores the level and
     * opens the page with the returned id and email. It returns without hiding the loading
     * indicator. Other successes go to the base class. Code 104 moves to the switch-integrate
     * state and re-renders, and the cached state that setEnableNext reads is refreshed only inside
     * updateLayout. Code 129 follows the same providerList rule as the OAuth callback. The 104
     * path and other failures reach the final hideLoading.
     */
    @Override
    protected void handleSwitchSnsLogin(final PoAccountResultData resultData, final boolean isGoogle) {
        if(resultData.resultCode == 0) {
            if( needOragneDMFIRegist() == true && resultData.level != 10 ) {
                if( needOragneDMFIRegist() == true ) {
                    PoLinkUserInfo.getInstance().setUserLevel(resultData.level);
                    PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, resultData.userId, resultData.email);
                    return;
                }
            }
            super.handleSwitchSnsLogin(resultData, isGoogle);
            return;
        } else if(resultData.resultCode == 104 ) {
            if(isGoogle == true )
                PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE);
            else
                PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE);

            this.setEnableNext();
            this.updateLayout();
        } else {
            if( resultData.resultCode == 129 ) {
                String userAgree = resultData.providerList != null && resultData.providerList.size() > 0 ? resultData.providerList.get(0) : "";
                if( userAgree.isEmpty() ) {
                    setResult(103);
                    finish();
                }
                hideLoading();
                return;
            } else {
                this.handleLoginFailResult(resultData, true);
            }
        }
        hideLoading();
    }


    /**
     * Answer to the checkEmailInfo call made in the SWITCH state. Code 102 moves to SWITCH_REGIST
     * and re-renders with the terms row. Code 0 moves to SWITCH_LOGIN and restarts the click
     * handler, which registers through doSNSRegist for Facebook and logs in directly for Google.
     * Any other code only hides the loading indicator.
     */
    @Override
    public void OnAccountResultEmailLoginInfo(final PoAccountResultEmailLoginInfoData resultData) {
        hideLoading();
        if (resultData.resultCode == 102) {
            if(mSNSType.equals(SNS_TYPE_FACEBOOK))
                PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_REGIST);
            else
                PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST);

            this.setEnableNext();
            this.updateLayout();
        } else if (resultData.resultCode == 0) {
            if(mSNSType.equals(SNS_TYPE_FACEBOOK)) {
                PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_LOGIN);
                this.onClickLoginFacebook();
            } else {
                PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN);
                this.onClickLoginGooglePlus();
            }
        }
    }

    /**
     * Downloads the Google profile photo. doInBackground runs on a worker thread, takes only the
     * first URL, and returns null after printing any exception.
     */
    private class GooglePlusPhotoDownloader extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlDisplay = urls[0];
            Bitmap bmImg = null;
            try {
                InputStream in = new URL(urlDisplay).openStream();
                bmImg = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmImg;
        }

        /**
         * Runs on the UI thread. A failed download leaves the thumbnail untouched. A success is
         * cropped round by BitmapUtil before display.
         */
        protected void onPostExecute(Bitmap result) {
            if(mIvThumbGoogle != null && result != null) {
                mIvThumbGoogle.setImageBitmap(BitmapUtil.convertRoundImage(result));
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Every exit path, including the many finish() calls in the result callbacks, goes through
     * this override, so the loading indicator is dismissed before the activity closes.
     */
    @Override
    public void finish() {
        hideLoading();
        super.finish();
    }
}
