package com.privenex.httpmodule.resultdata.account;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the account server's list of the user's pending actions (the server is not
 * rebuilt), with the fields that the app reads.
 */
public class PoAccountResultUserActionData extends IPoResultData {

    public enum PoAccountUserActionClickSet {
        UPGRADE_BY_PAYMENT,
        UPGRADE_BY_COUPON,
        UPGRADE_BY_PRELOAD
    }

    public ArrayList<String> clickSetList;
}
