package com.privenex.httpmodule.resultdata.account;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the account server client's user-info result: the payment gate and the account
 * states that the app compares against.
 */
public class PoAccountResultUserInfoData extends IPoResultData {
    public enum PoAccountPaymentGateType { ANDROID, COUPON }

    public enum PoAccountUserStatus { USERSTATUS_NORMAL, USERSTATUS_UNVERIFIED, USERSTATUS_TEMPORARY }

    public String email;
    public String fullName;
    public int level;
    public long timeRegist;
    public long userCapacity;
    public long scannerUsage;
    public boolean androidStart;
    /** How many devices the account's plan allows, and those signed in. */
    public int deviceLimit;
    public java.util.ArrayList<PoAccountResultCurrentDeviceData> deviceList;
}
