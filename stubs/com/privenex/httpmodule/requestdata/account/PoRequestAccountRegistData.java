package com.privenex.httpmodule.requestdata.account;

/**
 * Stand-in for the account server client's registration request (an account, or a guest), with
 * the fields that the app fills.
 */
public class PoRequestAccountRegistData {
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String deviceId;
    public String pushId;
    public boolean autoLogin;
    public boolean existPassword;
    public boolean guest;
    public boolean firstRegist;
    public String deviceName;
    public String manufacturerId;
    public String marketName;
}
