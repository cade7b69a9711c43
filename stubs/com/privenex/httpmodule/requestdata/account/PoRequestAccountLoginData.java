package com.privenex.httpmodule.requestdata.account;

/**
 * Stand-in for the account server client's sign-in request, with the fields that the app fills.
 */
public class PoRequestAccountLoginData {
    public String email;
    public String password;
    public String deviceId;
    public String pushId;
    public boolean autoLogin;
    public String deviceName;
    public String manufacturerId;
    public String marketName;
    /** A partner sign-in page's token, for a user who signs in there. */
    public String accessToken;
}
