package com.privenex.httpmodule.resultdata.account;

/**
 * Stand-in for the account server client's account result, with the fields that the app reads.
 */
public class PoAccountResultDeviceListData extends com.privenex.httpmodule.resultdata.IPoResultData {
    public java.util.ArrayList<PoAccountResultCurrentDeviceData> deviceList;
}
