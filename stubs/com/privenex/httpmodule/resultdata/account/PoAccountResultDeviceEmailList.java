package com.privenex.httpmodule.resultdata.account;

import java.util.ArrayList;

/**
 * Stand-in for the account server client's answer to which accounts signed in on this device: their
 * e-mails.
 */
public class PoAccountResultDeviceEmailList extends com.privenex.httpmodule.resultdata.IPoResultData {
    public ArrayList<String> emailList;
}
