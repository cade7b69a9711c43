package com.privenex.httpmodule.resultdata.account;

/**
 * Stand-in for the account server client's account result, with the fields that the app reads.
 */
public class PoAccountResultData extends com.privenex.httpmodule.resultdata.IPoResultData {
    /** A generated security key (the scanner's sign-in), its expiry and remaining time. */
    public String securityKey;
    public long securityKeyExpireTime;
    public long securityKeyRemainTime;
}
