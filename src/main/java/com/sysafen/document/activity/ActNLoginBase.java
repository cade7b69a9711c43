package com.sysafen.document.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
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
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.login.activity.ActNLoginUIBase;

/**
 * Base of the sign-in screens: sends the sign-in that a screen set up (PoLinkLoginSetupData) to
 * the account server and handles its answer. A success keeps the e-mail for the next sign-in and
 * closes the screen with RESULT_OK; a refusal says why. Another signed-in account is signed out
 * first, when the user agrees.
 */
public abstract class ActNLoginBase extends ActNLoginUIBase implements PoLinkUserInfo.PoLinkUserInfoListener,
        PoLinkGuestLoginOperator.GuestRegSwitchListener, PoLinkGuestLoginOperator.GuestSnsSwitchListener {

    /** What a sign-in screen does again once the other account is signed out. */
    public interface LoginTrigger {
        void onClickLogin();
    }

    protected PoKinesisLogData mLogData = new PoKinesisLogData();
    private boolean mIsSSOLogin = false;

    public boolean getIsSSOLogin() {
        return mIsSSOLogin;
    }

    public void setIsSSOLogin(boolean ssoLogin) {
        mIsSSOLogin = ssoLogin;
    }

    /** Orange Pro partners register their account with Orange first; only on an Orange SIM. */
    protected boolean needOragneDMFIRegist() {
        return PoLinkOrangeDMFIOperator.getInstance().isOrangeSim();
    }

    /**
     * Another account than the e-mail's is signed in: asks whether to sign it out and go on, and
     * returns true (the caller waits); false when the sign-in may go ahead.
     */
    protected boolean checkAnotherAccountLogin(String email, LoginTrigger trigger) {
        PoLinkUserInfo userInfo = PoLinkUserInfo.getInstance();
        if (!userInfo.isLogin() || userInfo.isGuestUser() || TextUtils.isEmpty(userInfo.getUserEmail())
                || userInfo.getUserEmail().equalsIgnoreCase(email.trim()))
            return false;
        DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.another_account_login_continue),
                getString(android.R.string.ok), getString(android.R.string.cancel), null, true,
                (positive, check1, check2, which) -> {
                    if (positive) {
                        requestLogout();
                        trigger.onClickLogin();
                    }
                }).show();
        return true;
    }

    /** Finding the password: the screens with their own link open it their way. */
    public void showFindPw() {
        startActivity(new android.content.Intent(this, com.sysafen.document.login.activity.ActNLoginFindPw.class));
    }

    protected void requestLogout() {
        PoLinkUserInfo.getInstance().requestUserLogout();
    }

    protected void removeError(EditText editText) {
        editText.setError(null);
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /** Signs in with the e-mail and password set up in PoLinkLoginSetupData. */
    protected void doLogin(boolean isSns) {
        sendLogin(LoginHelper.getLoginData(this, PoLinkLoginSetupData.getInstance()));
    }

    /** A KT integrated user signs in with the same e-mail and password. */
    protected void doKtLogin() {
        doLogin(false);
    }

    /** Signs in a Gyeonggi education user with the token that its sign-in page gave. */
    public void doGyeonggiLogin(String token) {
        PoRequestAccountLoginData data = LoginHelper.getLoginData(this, PoLinkLoginSetupData.getInstance());
        data.accessToken = token;
        sendLogin(data);
    }

    private void sendLogin(PoRequestAccountLoginData data) {
        showLoading();
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountLogin(data);
    }

    /** Asks the account server which sign-in the e-mail has (OnAccountResultEmailLoginInfo). */
    protected void checkEmailInfo(String email) {
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
    }

    /** Signs in with the Facebook account that the Facebook sign-in gave (OnHttpOAuthLoginResult). */
    protected void doFacebookLogin() {
        sendSnsLogin(false, false);
    }

    /** Registers an account for the Facebook user, or joins it to the account of its e-mail. */
    protected void doFacebookRegist() {
        sendSnsLogin(false, true);
    }

    protected void doGooglePlusLogin() {
        sendSnsLogin(true, false);
    }

    protected void doGooglePlusRegist() {
        sendSnsLogin(true, true);
    }

    private void sendSnsLogin(boolean isGoogle, boolean regist) {
        PoLinkLoginSetupData setup = PoLinkLoginSetupData.getInstance();
        PoRequestAccountLoginData data = LoginHelper.getLoginData(this, setup);
        if (isGoogle) {
            data.email = setup.getGooglePlusUserInfo().getGoogleUserEmail();
            data.password = setup.getGooglePlusPassword();
        } else {
            data.email = setup.getFacebookUserEmail();
            data.password = setup.getFacebookPassword();
            if (setup.getFacebookUserInfo() != null && setup.getFacebookUserInfo().getAccessToken() != null)
                data.accessToken = setup.getFacebookUserInfo().getAccessToken().getToken();
        }
        showLoading();
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountOAuthLogin(isGoogle ? "login/google/callback" : "login/facebook/callback", data, regist);
    }

    /** The server's answer to a social sign-in: a success signs in, as the e-mail's does. */
    public void OnHttpOAuthLoginResult(PoAccountResultData resultData) {
        if (resultData.resultCode == 0)
            handleLoginSuccessResult(resultData, true);
        else
            hideLoading();
    }

    /** A guest's switch to a social account answered: as a sign-in's answer. */
    protected void handleSwitchSnsLogin(PoAccountResultData resultData, boolean isGoogle) {
        if (resultData.resultCode == 0)
            handleLoginSuccessResult(resultData, true);
        else
            handleLoginFailResult(resultData, true);
    }

    @Override
    public void OnSwitchGoogleResult(PoAccountResultData resultData) {
        handleSwitchSnsLogin(resultData, true);
    }

    @Override
    public void OnSwitchFacebookResult(PoAccountResultData resultData) {
        handleSwitchSnsLogin(resultData, false);
    }

    /** The Orange partner's name id check answered; the screens that register Orange users go on from it. */
    protected void orangeNameIdCheckSuccessResult(int resultCode) {
    }

    /** The Orange user signs in as the partner's user: another signed-in account is signed out first. */
    protected void initLoginData(String loginUserId, String userId) {
        if (loginUserId != null && !loginUserId.equals(userId))
            requestLogout();
    }

    /** Logs the view of a step of the sign-in. */
    protected void recordPageEvent(String docTitle) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("p");
        logData.setDocPage("Login");
        logData.setEventLabel(docTitle);
        com.privenex.common.kinesis.PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /** Registers the account set up in PoLinkLoginSetupData. */
    public void doRegist() {
        doRegist(null);
    }

    public void doRegist(String userId) {
        showLoading();
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountRegist(LoginHelper.getRegistData(this, PoLinkLoginSetupData.getInstance()));
    }

    /** Registration that a dialog of the base asks for; screens route it their way. */
    protected void requestRegistAccount() {
        doRegist();
    }

    /** The device has signed-in accounts: register anyway, sign in, or find the account. */
    protected void showDeviceExistsDialog(String email, com.privenex.common.dialog.DialogListener listener) {
        String[] items = {getString(R.string.login_regist_anyway), getString(R.string.login), getString(R.string.login_find_account)};
        new android.app.AlertDialog.Builder(this).setTitle(email)
                .setItems(items, (d, which) -> listener.onClickDialogItem(which == 0, which == 1, which == 2, which))
                .show();
    }

    protected void handleRegistSuccessResult(PoAccountResultData resultData, boolean isSns, boolean isAuto) {
        hideLoading();
        PreferencesUtil.setAppPreferencesString(this, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK",
                PoLinkLoginSetupData.getInstance().getRegEmail());
        setResult(RESULT_OK);
        finish();
    }

    protected void handleRegistFailResult(PoAccountResultData resultData) {
        hideLoading();
        Toast.makeText(this, getString(resultData.resultCode == 104 ? R.string.string_exist_id : R.string.setEmailFail),
                Toast.LENGTH_SHORT).show();
    }

    /** Logs the guest that became the registered user. */
    protected void recordRegistGuestLog(String userId) {
        mLogData.makeCustomLog("registGuest", userId);
        com.privenex.common.kinesis.PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
    }

    /** Logs a choice in one of the screen's dialogs. */
    protected void recordDlgActionEvent(String page, String dialog, String action) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(page);
        logData.setEventCategory(dialog);
        logData.setEventAction(action);
        com.privenex.common.kinesis.PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    @Override
    public void OnSwitchRegistResult(PoAccountResultData resultData) {
        hideLoading();
    }

    protected void handleLoginSuccessResult(PoAccountResultData resultData, boolean isSns) {
        hideLoading();
        PoLinkUserInfo.getInstance().setUserLevel(resultData.level);
        PreferencesUtil.setAppPreferencesString(this, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK",
                PoLinkLoginSetupData.getInstance().getLoginEmail());
        setResult(RESULT_OK);
        finish();
    }

    protected void handleLoginFailResult(PoAccountResultData resultData, boolean isSns) {
        hideLoading();
        int message;
        switch (resultData.resultCode) {
            case 102:
                message = R.string.findPwResultFailNoExist;
                break;
            case 117:
                message = R.string.string_error_117;
                break;
            default:
                message = R.string.changeEmailFail_incorrect;
                break;
        }
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
    }

    protected void showKtSnsInfoDlg() {
        DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.loginUsingAccount),
                getString(android.R.string.ok), null, null, true, null).show();
    }

    protected void showOrangeSuspendDlg(String message) {
        DlgFactory.createDefaultDialog(this, null, 0, message, getString(android.R.string.ok), null, null, true, null).show();
    }

    /** An Orange user without access: offers Orange's plans. */
    protected void showOrangeDlg() {
        DlgFactory.createDefaultDialog(this, null, 0, getString(R.string.sso_login_invalidate, 1606),
                getString(android.R.string.ok), getString(android.R.string.cancel), null, true,
                (positive, check1, check2, which) -> {
                    if (positive) PoLinkOrangeAMEAOperator.getInstance().requestOrangeCategoryPage();
                }).show();
    }

    public void OnGuestDeleteResult(PoAccountResultData resultData) {
        hideLoading();
    }

    @Override
    public void OnAccountResult(PoAccountResultData resultData) {
        hideLoading();
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData resultData) {
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData resultData) {
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpCode, String message) {
        OnHttpFail(requestData, httpCode);
    }

    /** The server was not reached: the screen stops loading and says so. */
    public void OnHttpFail(PoHttpRequestData requestData, int httpCode) {
        hideLoading();
        Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData source, PoLinkUserInfoData target) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailList) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist) {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {
    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {
    }

    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType landingType) {
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordMatched) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData accountResultData) {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String authUrl) {
    }

    @Override
    protected void onDestroy() {
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        super.onDestroy();
    }
}
