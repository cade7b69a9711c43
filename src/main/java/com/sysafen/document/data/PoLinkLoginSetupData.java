package com.sysafen.document.data;

import com.facebook.AccessToken;

/**
 * What the sign-in and registration screens hand on to each other while a user signs in or
 * registers: the sign-in e-mail and password, the registration's entries, the KT user's e-mail,
 * the social accounts' users and whether a guest is switching to an account. Kept for the
 * process's life.
 */
public class PoLinkLoginSetupData {

    /** The step of a Facebook sign-in (ActNLoginSNS): sign in, register, join an existing account, or a guest's switch. */
    public enum FacebookLoginState {
        FACEBOOK_LOGIN_STATE_LOGIN, FACEBOOK_LOGIN_STATE_REGIST, FACEBOOK_LOGIN_STATE_INTEGRATE,
        FACEBOOK_LOGIN_STATE_SWITCH, FACEBOOK_LOGIN_STATE_SWITCH_LOGIN, FACEBOOK_LOGIN_STATE_SWITCH_REGIST,
        FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE
    }

    /** The step of a Google sign-in, as for Facebook. */
    public enum GooglePlusLoginState {
        GOOGLEPLUS_LOGIN_STATE_LOGIN, GOOGLEPLUS_LOGIN_STATE_REGIST, GOOGLEPLUS_LOGIN_STATE_INTEGRATE,
        GOOGLEPLUS_LOGIN_STATE_SWITCH, GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN, GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST,
        GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE
    }

    /** The Facebook user that a Facebook sign-in gave: its token, id, name and e-mail. */
    public static class FacebookUserInfo {
        private final AccessToken mAccessToken;
        private final String mUserId;
        private final String mUserName;
        private final String mEmail;

        public FacebookUserInfo(AccessToken accessToken, String userId, String userName, String email) {
            mAccessToken = accessToken;
            mUserId = userId;
            mUserName = userName;
            mEmail = email;
        }

        public AccessToken getAccessToken() { return mAccessToken; }

        public String getUserName() { return mUserName; }
    }

    private static PoLinkLoginSetupData sInstance;

    private String mLoginEmail = "";
    private String mLoginPw = "";
    private String mRegEmail = "";
    private String mRegPw = "";
    private String mRegFirstName = "";
    private String mRegLastName = "";
    private boolean mAutoRegist;
    private boolean mRegTerms;
    private boolean mRegReceivedMail;
    private boolean mKtUser;
    private String mKtUserEmail;
    private boolean mSwitchGuest;
    private boolean mOtherAccountSwitchGuest;
    private String mFacebookUserEmail;
    private FacebookUserInfo mFacebookUserInfo;
    private FacebookLoginState mFacebookLoginState;
    private GooglePlusLoginState mGooglePlusLoginState;
    /** The password of the account that a social account joins. */
    private String mFacebookPassword;
    private String mGooglePlusPassword;
    private GoogleUserInfo mGooglePlusUserInfo = new GoogleUserInfo();

    public static synchronized PoLinkLoginSetupData getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkLoginSetupData();
        return sInstance;
    }

    public String getLoginEmail() { return mLoginEmail; }

    public void setLoginEmail(String email) { mLoginEmail = email; }

    public String getLoginPw() { return mLoginPw; }

    public void setLoginPw(String password) { mLoginPw = password; }

    public String getRegEmail() { return mRegEmail; }

    public String getRegPw() { return mRegPw; }

    public String getRegFirstName() { return mRegFirstName; }

    public String getRegLastName() { return mRegLastName; }

    public boolean isAutoRegist() { return mAutoRegist; }

    public void setAutoRegist(boolean autoRegist) { mAutoRegist = autoRegist; }

    public void setRegEmail(String email) { mRegEmail = email; }

    public void setRegPw(String password) { mRegPw = password; }

    public void setRegFirstName(String firstName) { mRegFirstName = firstName; }

    public void setRegLastName(String lastName) { mRegLastName = lastName; }

    /** The user agreed to the terms; and wants the service's mails. */
    public void setRegTerms(boolean agreed) { mRegTerms = agreed; }

    public void setRegReceivedMail(boolean receive) { mRegReceivedMail = receive; }

    public boolean isKtUser() { return mKtUser; }

    public String getKtUserEmail() { return mKtUserEmail; }

    public void setKtUserInfo(boolean ktUser, String email) {
        mKtUser = ktUser;
        mKtUserEmail = email;
    }

    public void resetKtUserInfo() {
        setKtUserInfo(false, null);
    }

    public boolean isSwitchGuest() { return mSwitchGuest; }

    public void setSwitchGuest(boolean switchGuest) { mSwitchGuest = switchGuest; }

    public boolean isOtherAccoountSwtichGuest() { return mOtherAccountSwitchGuest; }

    public void setOtherAccoountSwtichGuest(boolean otherAccount) { mOtherAccountSwitchGuest = otherAccount; }

    public String getFacebookUserEmail() { return mFacebookUserEmail; }

    public FacebookUserInfo getFacebookUserInfo() { return mFacebookUserInfo; }

    public void setFacebookUserInfo(FacebookUserInfo userInfo) {
        mFacebookUserInfo = userInfo;
        mFacebookUserEmail = userInfo.mEmail;
    }

    public FacebookLoginState getFacebookLoginState() { return mFacebookLoginState; }

    public void setFacebookLoginState(FacebookLoginState state) { mFacebookLoginState = state; }

    public GooglePlusLoginState getGooglePlusLoginState() { return mGooglePlusLoginState; }

    public void setGooglePlusLoginState(GooglePlusLoginState state) { mGooglePlusLoginState = state; }

    public String getFacebookPassword() { return mFacebookPassword; }

    public void setFacebookPassword(String password) { mFacebookPassword = password; }

    public String getGooglePlusPassword() { return mGooglePlusPassword; }

    public void setGooglePlusPassword(String password) { mGooglePlusPassword = password; }

    public GoogleUserInfo getGooglePlusUserInfo() { return mGooglePlusUserInfo; }
}
