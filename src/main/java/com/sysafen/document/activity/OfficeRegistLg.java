/*
 * Runs the sign-up screen, where a user enters a name, email and password and ticks agreement
 * boxes before an account is registered. onCreate binds the views and registers this class as the
 * text watcher and editor-action listener, then initController wires the buttons and checkboxes. A
 * register tap runs checkValidForm, checks the network and server status, copies the form into the
 * PoLinkLoginSetupData singleton, and then shows an existing-device dialog, opens the DMFI page,
 * or calls regist. Server replies arrive through OnAccountResult and OnSwitchRegistResult, which
 * finish the screen or pass failures to the base-class handlers.
 */
package com.sysafen.document.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysafen.document.component.TooltipPopupWindow;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.ActPOSettingWebView;
import com.sysafen.document.span.URLSpanNoUnderline;
import com.sysafen.document.util.BackgroundImageAsyncTask;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.CoLog;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;

import java.util.Locale;

/**
 * Implementing TextWatcher lets one onTextChanged serve all three input fields, and
 * OnEditorActionListener handles the keyboard action keys for the email and password fields.
 */
public class OfficeRegistLg extends ActNLoginBase implements TextWatcher, TextView.OnEditorActionListener {
    private static final String TAG = "ActNLoginRegist";

    RelativeLayout mRlContainer;
    TextView mTvTitle;
    EditText mEtName;
    EditText mEtEmail;
    EditText mEtPassword;
    ImageButton mIbClearName;
    ImageButton mIbClearEmail;
    ImageButton mIbShowPw;
    CheckBox    mCbCheck;
    TextView    mTvTerm;
    Button      mBtnRegist;

    View mNameUnder;
    View mEmailUnder;
    View mPWUnder;

    /**
     * Set in onCreate from the DeviceUtil China or Korea locale checks. The term-text click
     * handlers return early while it is false.
     */
    boolean     mEnableCheckTerm;

    CheckBox    mCbCheck2;
    TextView    mTvTerm2;
    CheckBox    mCbCheck3;
    TextView    mTvTerm3;
    ImageButton mIbEventInfo;

    /**
     * Row holding the third checkbox. It is visible only when GDPR applies or the locale is Korea
     * or Korean, and the same condition decides how mail consent is recorded on register.
     */
    RelativeLayout mRlTerm3;

    ScrollView  mSvRegist;
    ImageView   mIvBackground;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_n_login_regist);

        CoLog.d(TAG, "[x1210x] onCreate() device exists = " + DeviceExistChecker.getInstance().getDeviceExists() + ", received = " + DeviceExistChecker.getInstance().getDeviceExistsReceived());


        if (DeviceUtil.isLocaleChina(this) || DeviceUtil.isLocaleKorea(this)) {
            mEnableCheckTerm = true;
        } else {
            mEnableCheckTerm = false;
        }

        mRlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        mIvBackground = (ImageView) findViewById(R.id.ivBackground);
        mSvRegist   = (ScrollView)   findViewById(R.id.svRegist);


        mTvTitle    = (TextView)    findViewById(R.id.tvTitle);
        mEtName     = (EditText)    findViewById(R.id.etName);
        mIbClearName= (ImageButton) findViewById(R.id.ibNameClear);
        mIbClearEmail= (ImageButton) findViewById(R.id.ibEmailClear);
        mEtEmail    = (EditText)    findViewById(R.id.etEmail);
        mEtPassword = (EditText)    findViewById(R.id.etPw);
        mIbShowPw   = (ImageButton) findViewById(R.id.ibShowPw);
        mCbCheck    = (CheckBox)    findViewById(R.id.cbCheck);
        mTvTerm     = (TextView)    findViewById(R.id.tvTerm);

        mBtnRegist  = (Button)      findViewById(R.id.btnRegistConfirm);

        mNameUnder  = (View)        findViewById(R.id.vNameUnder);
        mEmailUnder = (View)        findViewById(R.id.vEmailUnder);
        mPWUnder    = (View)        findViewById(R.id.vPWUnder);

        mCbCheck2   = (CheckBox)    findViewById(R.id.cbCheck2);
        mTvTerm2    = (TextView)    findViewById(R.id.tvTerm2);

        mRlTerm3    = (RelativeLayout)   findViewById(R.id.llBtnTerm3);
        mCbCheck3   = (CheckBox)    findViewById(R.id.cbCheck3);
        mTvTerm3    = (TextView)    findViewById(R.id.tvTerm3);
        mIbEventInfo= (ImageButton) findViewById(R.id.ibEventInfo);

        // All three fields share this watcher, so any keystroke in any of them re-runs the whole
        // form update in onTextChanged.
        mEtName.addTextChangedListener(this);
        mEtEmail.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
        mEtEmail.setOnEditorActionListener(this);
        mEtPassword.setOnEditorActionListener(this);
        final OfficeRegistLg act = this;
        // Recolors the underline of whichever field changed focus: the highlight color while
        // focused, the divider color otherwise. The view id selects the underline, and ids other
        // than the three fields are ignored.
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            int color = act.getResources().getColor(R.color.login_login_divided_line);
            if(hasFocus)
                color = act.getResources().getColor(R.color.login_login_find_text);
            int id = v.getId();
            if (id == R.id.etName) {
                act.mNameUnder.setBackgroundColor(color);
            } else if (id == R.id.etEmail) {
                act.mEmailUnder.setBackgroundColor(color);
            } else if (id == R.id.etPw) {
                act.mPWUnder.setBackgroundColor(color);
            }
        };

        mEtName.setOnFocusChangeListener(listener);
        mEtEmail.setOnFocusChangeListener(listener);
        mEtPassword.setOnFocusChangeListener(listener);

        FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mEtName, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtPassword, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mBtnRegist, FontUtils.RobotoFontType.LIGHT);

        URLSpanNoUnderline.stripUnderlines(mTvTerm);

        // The watcher is already attached, so this setText fires onTextChanged, which shows the
        // name clear button for a non-empty guest name.
        if(PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
            mEtName.setText(PoLinkUserInfo.getInstance().getUserData().fullName);
        }

        initController();

        ViewGroup.LayoutParams lp;
        lp = mSvRegist.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams;

        // The cast requires the scroll view's parent to be a RelativeLayout, or it throws
        // ClassCastException. The top margin grows by whatever DeviceUtil.getIndicatorHeight
        // returns.
        layoutParams = (RelativeLayout.LayoutParams) lp;
        layoutParams.topMargin = layoutParams.topMargin + DeviceUtil.getIndicatorHeight(this);

        mSvRegist.setLayoutParams(layoutParams);

        // Sets the starting button state. With email and password still empty, register starts
        // disabled.
        setEnableNext();
        updateActCreateLog("Login", "Regist");
    }

    private void initController() {
        final OfficeRegistLg act = this;

        Locale locale = getResources().getConfiguration().locale;

        // This condition is repeated in the register click handler, so the visibility of the third
        // box and the recorded mail consent stay in step.
        if (PoLinkServiceUtil.isGDPRApplies() || locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
            mRlTerm3.setVisibility(View.VISIBLE);
        } else {
            mRlTerm3.setVisibility(View.GONE);
        }

        // While the button is held, the password shows as plain text, and the masked type returns
        // on release or cancel. Changing the input type moves the cursor, so each branch puts it
        // back at the end. Returning false leaves the touch unconsumed.
        mIbShowPw.setOnTouchListener((View view, MotionEvent event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        act.mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        act.mEtPassword.setSelection(act.mEtPassword.getText().length());

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        act.mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        act.mEtPassword.setSelection(act.mEtPassword.getText().length());
                        break;
                }

                return false;

        });

        // Register is re-enabled only when both required boxes are checked, and even then
        // setEnableNext also demands email and password. For example, checking this box while the
        // second is unchecked keeps the button disabled.
        mCbCheck.setOnCheckedChangeListener((CompoundButton compoundButton, boolean bChecked) -> {

            if(bChecked && act.mCbCheck2.isChecked())
                 setEnableNext();
            else
                 setEnableRegistbutton(false);

        });

        // Mirrors the first box's listener with the roles of the two boxes swapped.
        mCbCheck2.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {

            if(b && act.mCbCheck.isChecked())
               setEnableNext();
            else
               setEnableRegistbutton(false);

        });

        // Saves the announcement preference on every toggle. The register tap writes it again from
        // the box's state at that moment.
        mCbCheck3.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> {

            String announce = (b ? "ANNOUNCE_ON" : "ANNOUNCE_OFF");
            PreferencesUtil.setAppPreferencesString(act.getApplicationContext(),
                    "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE", announce);
        });

        // The server URL is passed as a format argument into the string resource, and the result
        // is parsed as HTML so it can carry links.
        mTvTerm.setText(Html.fromHtml(getString(R.string.polinkAgreeTerm1, PoLinkHttpInterface.getInstance().getServerUrl())));
        mTvTerm2.setText(Html.fromHtml(getString(R.string.polinkAgreeTerm2, PoLinkHttpInterface.getInstance().getServerUrl())));
        mTvTerm3.setText(getString(R.string.polinkAgreeTerm3));

        // Without that app installed, LinkMovementMethod lets the HTML links in both term texts
        // respond to taps directly. Otherwise click listeners are set on the texts instead.
        if(!DeviceUtil.isExistMegaStudyApp(this)) {
            mTvTerm.setMovementMethod(LinkMovementMethod.getInstance());
            mTvTerm2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            // This listener is set up only when isExistMegaStudyApp was true, and the same check
            // runs again at click time. While it still holds, a toast is shown and no web view
            // opens.
            mTvTerm.setOnClickListener((View view)-> {

                if(!act.mEnableCheckTerm)
                    return;

                if( DeviceUtil.isExistMegaStudyApp(act) ) {
                    Toast.makeText(act, act.getString(R.string.megastudy_not_support).toString(),Toast.LENGTH_LONG).show();
                    return;
                }

                Intent webIntent = new Intent(act, ActPOSettingWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_REGIST_TERMS.toString());

                webIntent.putExtras(bundle);
                act.startActivity(webIntent);
            });

            mTvTerm2.setOnClickListener((View view)-> {

                if(!act.mEnableCheckTerm)
                    return;

                if( DeviceUtil.isExistMegaStudyApp(act) ) {
                    Toast.makeText(act, act.getString(R.string.megastudy_not_support).toString(),Toast.LENGTH_LONG).show();
                    return;
                }

                Intent webIntent = new Intent(act, ActPOSettingWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString(ActPOSettingWebView.KEY_URLTYPE, ActPOSettingWebView.URLTYPE.URLTYPE_REGIST_TERMS.toString());

                webIntent.putExtras(bundle);
                act.startActivity(webIntent);
            });
        }

        mBtnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkValidForm marks the first invalid field and returns false, so nothing below
                // runs on bad input.
                if (checkValidForm()) {
                    if (!DeviceUtil.isNetworkEnable(getApplicationContext())) {
                        Toast.makeText(act, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                        String string = getString(R.string.string_error_onbbibbo_notime);
                        Toast.makeText(act, string, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Clearing the auto-regist flag lets OnAccountResult act on the regist reply.
                    // The whole name goes into the first-name slot, and the last name is stored
                    // empty.
                    PoLinkLoginSetupData.getInstance().setAutoRegist(false);
                    PoLinkLoginSetupData.getInstance().setRegFirstName(mEtName.getText().toString());
                    PoLinkLoginSetupData.getInstance().setRegLastName("");
                    PoLinkLoginSetupData.getInstance().setRegEmail(mEtEmail.getText().toString());
                    PoLinkLoginSetupData.getInstance().setRegPw(mEtPassword.getText().toString());
                    PoLinkLoginSetupData.getInstance().setRegTerms(mCbCheck.isChecked());

                    // When the third box is hidden, mail consent is recorded as true and the
                    // preference as ANNOUNCE_ON, whatever the hidden box holds.
                    if (PoLinkServiceUtil.isGDPRApplies() || locale.equals(Locale.KOREA)
                            || locale.equals(Locale.KOREAN)) {
                        PoLinkLoginSetupData.getInstance().setRegReceivedMail(mCbCheck3.isChecked());

                        PreferencesUtil.setAppPreferencesString(getApplicationContext(),
                                "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE",
                                (mCbCheck3.isChecked() ? "ANNOUNCE_ON" : "ANNOUNCE_OFF"));
                    } else {
                        PoLinkLoginSetupData.getInstance().setRegReceivedMail(true);

                        PreferencesUtil.setAppPreferencesString(getApplicationContext(),
                                "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE", "ANNOUNCE_ON");
                    }
                    // The dialog appears only when the existence answer has arrived and is
                    // positive. In every other case registration goes ahead directly.
                    if (DeviceExistChecker.getInstance().getDeviceExistsReceived() == true && DeviceExistChecker.getInstance().getDeviceExists() == true) {
                        // Each dialog choice is recorded as an action event. Regist re-reads mail
                        // consent from the third box and registers. Login sets result 108 and
                        // finishes so the caller takes over. Find-account opens ActFindAccount
                        // with request code 19, which onActivityResult answers.
                        showDeviceExistsDialog(PoLinkLoginSetupData.getInstance().getRegEmail(), new DialogListener() {
                            @Override
                            public void onClickDialogItem(boolean isRegistClicked, boolean isLoginClicked, boolean isFindAccountClicked, int clickedLoginType) {
                                if (isRegistClicked) {
                                    recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");

                                    if (needOragneDMFIRegist()) {
                                        PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(act, null, null);
                                    } else {
                                        PoLinkLoginSetupData.getInstance().setRegReceivedMail(mCbCheck3.isChecked());

                                        PreferencesUtil.setAppPreferencesString(getApplicationContext(),
                                                "POLink_NOTICE_ANNOUNCE_pref", "CHECK_NOTICE_ANNOUNCE",
                                                (mCbCheck3.isChecked() ? "ANNOUNCE_ON" : "ANNOUNCE_OFF"));
                                        regist();
                                    }
                                } else if (isLoginClicked) {
                                    recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");
                                    act.setResult(108);
                                    act.finish();
                                } else if (isFindAccountClicked)
                                {
                                    recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");
                                    Intent findAccIntent = new Intent(OfficeRegistLg.this, ActFindAccount.class);
                                    act.startActivityForResult(findAccIntent, 19);
                                }
                            }
                        });
                    }
                    else
                    {
                        if (needOragneDMFIRegist()) {
                            PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(act, null, null);
                        } else {
                            regist();
                        }
                    }
                }
            }
        });

        // Drops any error marker before clearing the text and gives focus back to the email field.
        mIbClearEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeError(mEtEmail);
                mEtEmail.setText("");
                mEtEmail.requestFocus();
            }
        });

        mIbClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeError(mEtName);
                mEtName.setText("");
            }
        });

        // Builds the event-info tooltip as a TextView padded 12dp horizontally and 9dp vertically.
        // It is full width on phones and 360dp wide otherwise. It is anchored to the info button,
        // drawn inside the root container, and set touchable outside.
        mIbEventInfo.setOnClickListener((View view) -> {
            int w;
            TextView tvPopup = new TextView(act);
            tvPopup.setText(R.string.polinkEventInfo);
            tvPopup.setPadding((int) DeviceUtil.convertDpToPixel(12),
                    (int) DeviceUtil.convertDpToPixel(9),
                    (int) DeviceUtil.convertDpToPixel(12),
                    (int) DeviceUtil.convertDpToPixel(9));
            if(DeviceUtil.isPhone(act))
                w = ViewGroup.LayoutParams.MATCH_PARENT;
            else
                w = (int) DeviceUtil.convertDpToPixel(360);
            TooltipPopupWindow tooltip = new TooltipPopupWindow(tvPopup,
                    w,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tooltip.setWindowPosition(3)
                    .setAnchorView(act.mIbEventInfo)
                    .setOutsideTouchableChain(true)
                    .show(act.mRlContainer);

        });
    }
    /**
     * For a guest switch that isOfflineRegistGuest accepts, and for a non-guest, the plain
     * doRegist runs. Any other guest switch goes through the guest operator with this activity as
     * listener, and that answer arrives in OnSwitchRegistResult. The loading indicator is shown
     * after either path.
     */
    private void regist() {
        if(PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
            if(PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(OfficeRegistLg.this)) {
                doRegist();
            } else {
                PoLinkGuestLoginOperator.getInstance().setGuestRegSwitchListener(OfficeRegistLg.this);
                PoLinkGuestLoginOperator.getInstance().doGuestSwitchRegist();
            }
        } else {
            doRegist();
        }
        showLoading();
    }

    /**
     * Repeats the guest-switch check. A guest that is not offline-registered is routed to the
     * switch flow and returns with the loading indicator still showing. Otherwise LoginHelper
     * builds the request from the setup singleton, which the register tap filled, and the DMFI
     * operator sends it with userId.
     */
    @Override
    public void doRegist(String userId) {
          showLoading();

          if (PoLinkLoginSetupData.getInstance().isSwitchGuest())
          {
              if (!PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(OfficeRegistLg.this)) {
                  PoLinkGuestLoginOperator.getInstance().setGuestRegSwitchListener(OfficeRegistLg.this);
                  PoLinkGuestLoginOperator.getInstance().doGuestSwitchRegist();
                  return;
              }
          }


          PoRequestAccountRegistData requestAccountRegistData = LoginHelper.getRegistData(this, PoLinkLoginSetupData.getInstance());

          PoLinkOrangeDMFIOperator.getInstance().requestOrangeRegist(userId, requestAccountRegistData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 19 is handled. Each of the three ActFindAccount outcomes is passed
        // back to the caller unchanged and closes this screen, while any other result code leaves
        // it open.
        switch(requestCode) {
            case 19: {
                if(resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS) {
                    //소셜회원가입
                    setResult(ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS);
                    finish();
                }
                else if(resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN) {
                    //일반로그인
                    setResult(ActFindAccount.RESULT_ACCOUNT_LOGIN);
                    finish();
                }
                else if(resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST) {
                    setResult(ActFindAccount.RESULT_ACCOUNT_NOT_EXIST);
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Waits 100 ms on the main-thread handler, then decodes login_bg into the background image
     * view on the AsyncTask thread pool.
     */
    private void initBackground() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BackgroundImageAsyncTask task = new BackgroundImageAsyncTask(OfficeRegistLg.this, R.drawable.login_bg, mIvBackground, true);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * Clears every field's error marker on each change, so an error from checkValidForm disappears
     * as soon as the user types.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        removeError(mEtName);
        removeError(mEtEmail);
        removeError(mEtPassword);

        // setText fires this same watcher again. That nested call finds no space and runs the else
        // branch, updating clear buttons, the register state and the password color. The outer
        // call then shows the toast and puts the cursor back at the end. For example, typing "ab
        // c" leaves "abc".
        if(mEtPassword.getText().toString().indexOf(" ") > -1) {
            // space
            mEtPassword.setText(mEtPassword.getText().toString().replaceAll(" ", ""));
            Toast.makeText(this, getString(R.string.passwordSpaceInvalid), Toast.LENGTH_SHORT).show();
            mEtPassword.setSelection(mEtPassword.getText().length());
        } else {
            if(TextUtils.isEmpty(mEtName.getText().toString())) {
                mIbClearName.setVisibility(View.GONE);
            } else {
                mIbClearName.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(mEtEmail.getText().toString())) {
                mIbClearEmail.setVisibility(View.GONE);
            } else {
                mIbClearEmail.setVisibility(View.VISIBLE);
            }

            setEnableNext();

            // Gives live feedback by turning the password text red while
            // PoLinkServiceUtil.isValidPassword rejects it. It blocks nothing, since the blocking
            // check is in checkValidForm.
            if(!PoLinkServiceUtil.isValidPassword(mEtPassword.getText().toString())) {
                mEtPassword.setTextColor(Color.RED);
            } else {
                mEtPassword.setTextColor(Color.BLACK);
            }
        }
    }


    /**
     * Done or Enter on the email field scrolls down to the password field and focuses it. On the
     * password field it only scrolls to the first checkbox. Returning false lets the default
     * editor action still run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if((v.getId() == mEtEmail.getId()) &&
                (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            mSvRegist.scrollTo(0, mEtPassword.getBottom());
            mEtPassword.requestFocus();
        }

        if((v.getId() == mEtPassword.getId()) &&
                (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            mSvRegist.scrollTo(0, mCbCheck.getBottom());
        }

        return false;
    }

    /**
     * Locale.equals compares exactly. For example, ko_KR matches KOREA and a bare zh_CN matches
     * CHINA and PRC, but zh_TW or en_US match none of them.
     */
    private boolean isUserAgreeNeed() {
        Locale locale = getResources().getConfiguration().locale;
        return (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN) ||
                locale.equals(Locale.CHINA) || locale.equals(Locale.PRC)
                || locale.equals(Locale.SIMPLIFIED_CHINESE));
    }

    /**
     * Checks the fields in a fixed order: name length, name form, emoji in the name, email, then
     * password. The first failure shows its message in white with the alert icon on that field,
     * takes focus, and returns false. Later fields are not checked, so only one error shows at a
     * time.
     */
    private boolean checkValidForm() {

        removeError(mEtName);
        removeError(mEtEmail);
        removeError(mEtPassword);

        // setError draws the icon only if its bounds are set, so they are set here to the icon's
        // intrinsic size.
        Drawable errorImage = getResources().getDrawable(R.drawable.p_alert_ico);
        errorImage.setBounds(new Rect(0, 0, errorImage.getIntrinsicWidth(), errorImage.getIntrinsicHeight()));

        ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(com.google.sample.castcompanionlibrary.R.color.white));

        // A name that StringUtil.isStringLengthOver reports as past 47 is rejected with the
        // too-long message before the form check runs.
        if(StringUtil.isStringLengthOver(mEtName.getText().toString(), 47)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.string_user_registration_error_regist_username_over));
            ssb.setSpan(fgcspan, 0, getResources().getString(R.string.string_user_registration_error_regist_username_over).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errorImage, null);
            mEtName.setError(ssb, errorImage);
            mEtName.requestFocus();
            return false;
        }

        // check name
        if(!StringUtil.isValidName(mEtName.getText().toString())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.inputValidLastNameForm));
            ssb.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidLastNameForm).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errorImage, null);
            mEtName.setError(ssb, errorImage);
            mEtName.requestFocus();
            return false;
        }

        // Emoji are checked separately after isValidName and reuse the same invalid-name message.
        if(StringUtil.hasEmoji(mEtName.getText().toString())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.inputValidLastNameForm));
            ssb.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidLastNameForm).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errorImage, null);
            mEtName.setError(ssb, errorImage);
            mEtName.requestFocus();
            return false;
        }

        // check email
        if(!StringUtil.isValidEmail(mEtEmail.getText().toString())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.inputValidEmailForm));
            ssb.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidEmailForm).length(), 0);
            mEtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, errorImage, null);
            mEtEmail.setError(ssb, errorImage);
            mEtEmail.requestFocus();
            return false;
        }


        // check password
        if(!PoLinkServiceUtil.isValidPassword(getApplicationContext(), mEtPassword.getText().toString())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.inputValidPWForm));
            ssb.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidPWForm).length(), 0);
            mEtPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, errorImage, null);
            mEtPassword.setError(ssb, errorImage);
            mEtPassword.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Despite its name, checkEmpty returns true when the form is ready. Register is enabled only
     * then.
     */
    private void setEnableNext() {
        if(checkEmpty()) {
            setEnableRegistbutton(true);
        } else {
            setEnableRegistbutton(false);
        }
    }

    private void setEnableRegistbutton(boolean enable) {
        mBtnRegist.setEnabled(enable);
    }
    
    /**
     * Trims before testing, so "   " counts as empty. The name field and the second checkbox are
     * not looked at here, though the second box's listener still gates the button.
     */
    private boolean checkEmpty() {
        if(TextUtils.isEmpty(mEtEmail.getText().toString().trim())
                || TextUtils.isEmpty(mEtPassword.getText().toString().trim())
                || !mCbCheck.isChecked()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The user level is stored for every reply. A regist reply is ignored when the auto-regist
     * flag is set, and the register tap clears that flag before sending. A login reply is handled
     * either way, with result code 0 meaning success.
     */
    @Override
    public void OnAccountResult(PoAccountResultData poAccountResultData) {
        super.OnAccountResult(poAccountResultData);

        PoLinkUserInfo.getInstance().setUserLevel(poAccountResultData.level);

        if (poAccountResultData.requestSubCategory.equals("regist")) {
            if (!PoLinkLoginSetupData.getInstance().isAutoRegist()) {
                if (poAccountResultData.resultCode == 0) {
                    handleRegistSuccessResult(poAccountResultData, false, false);
                } else {
                    handleRegistFailResult(poAccountResultData);
                }
            }
        } else if (poAccountResultData.requestSubCategory.equals("login")) {
            if (poAccountResultData.resultCode == 0) {
                handleLoginSuccessResult(poAccountResultData, false);
            } else {
                handleLoginFailResult(poAccountResultData, false);
            }
        }
    }

    /**
     * Lets the base class start registration through the same guest and non-guest routing as
     * regist.
     */
    @Override
    protected void requestRegistAccount() {
        regist();
    }

    /**
     * Ends the loading shown by regist or doRegist. On result code 0, the guest log is recorded
     * with the returned user id, and the screen finishes with result 107. Any other code goes to
     * the shared failure handler.
     */
    @Override
    public void OnSwitchRegistResult(PoAccountResultData poAccountResultData) {
        hideLoading();
        if (poAccountResultData.resultCode == 0) {
            recordRegistGuestLog(poAccountResultData.userId);
            setResult(107);
            finish();
        } else {
            handleRegistFailResult(poAccountResultData);
        }
    }
}
