// Stand-in for the Facebook SDK (com.facebook, which no registry here serves): Facebook sign-in is a
// sign-in service and is not rebuilt. An access token is the text that a Facebook sign-in grants.
package com.facebook;

public class AccessToken {
    private final String mToken;

    public AccessToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
