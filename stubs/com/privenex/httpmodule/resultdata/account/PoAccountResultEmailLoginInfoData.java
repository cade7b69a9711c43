package com.privenex.httpmodule.resultdata.account;

import java.util.ArrayList;

/**
 * Stand-in for the account server client's answer to an e-mail's sign-in lookup, with the fields
 * that the app reads: whether the account has a password, its social providers and its single
 * sign-on kind.
 */
public class PoAccountResultEmailLoginInfoData extends com.privenex.httpmodule.resultdata.IPoResultData {
    public String email;
    public boolean hasPassword;
    public ArrayList<String> socialProviderList;
    public String metaDataIdForSSO;
    public boolean isOrangeUser;
    public boolean isGyeonggiEdu;
}
