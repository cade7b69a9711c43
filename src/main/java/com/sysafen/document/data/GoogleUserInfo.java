package com.sysafen.document.data;

import android.net.Uri;

/** The Google account that a user signs in with: its e-mail, name and photo. */
public class GoogleUserInfo {

    private String mGoogleUserEmail;
    private String mGoogleUserName;
    private Uri mGoogleUserPhoto;

    public String getGoogleUserEmail() { return mGoogleUserEmail; }

    public String getGoogleUserName() { return mGoogleUserName; }

    public Uri getGoogleUserPhoto() { return mGoogleUserPhoto; }
}
