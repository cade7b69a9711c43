package com.sysafen.document.data;

/** The Google account that a user signs in with: its e-mail. */
public class GoogleUserInfo {

    private String mGoogleUserEmail;

    public String getGoogleUserEmail() { return mGoogleUserEmail; }
}
