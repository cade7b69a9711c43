package com.privenex.common.polink;

/**
 * The signed-in account as the account server describes it. Before a sign-in every field keeps
 * its empty value and the level is 0 (unsigned).
 */
public class PoLinkUserInfoData {
    public String userId;
    public String email;
    public String fullName;
    public int level;
    public int deviceCount;
    public int pcDeviceCount;
    public String partnersAds;

    public String getEmail() {
        return email;
    }
}
