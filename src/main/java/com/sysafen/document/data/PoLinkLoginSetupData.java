package com.sysafen.document.data;

/**
 * What the sign-in and registration screens hand on to each other while a user signs in or
 * registers: the sign-in e-mail and password, the registration's entries, the KT user's e-mail,
 * the social accounts' users and whether a guest is switching to an account. Kept for the
 * process's life.
 */
public class PoLinkLoginSetupData {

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

    public GoogleUserInfo getGooglePlusUserInfo() { return mGooglePlusUserInfo; }
}
