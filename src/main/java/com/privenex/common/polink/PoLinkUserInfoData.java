package com.privenex.common.polink;

import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;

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
    public PoAccountResultUserInfoData.PoAccountUserStatus userStatus = PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_NORMAL;
    public String socialProvider;
    public boolean hasPassword;
    public boolean sendAnyWhere;
    public long timeRegist;
    public long userCapacity;
    public long driveUsage;
    public long localDriveUsage;
    public long scannerUsage;
    public long teamUsage;
    public int mobileDeviceCount;
    public int pcOfficeCount;
    public int limitedDeviceCount;
    public int limitedMobileDeviceCount;
    public int limitedPCDeviceCount;

    public String getEmail() {
        return email;
    }
}
