package com.privenex.httpmodule.resultdata.payment;

/**
 * Stand-in for the account server client's payment result, with the fields that the app reads.
 */
public class PoResultPaymentData extends com.privenex.httpmodule.resultdata.IPoResultData {
    public String publicKey;
    public boolean registered;
    public String preorder;
    public String level;
    public String gateType;
    public String idDevice;
    public String deviceName;
    public long timelocked;
    public java.util.ArrayList<PoPaymentHistoryData> paymentHistoryList = new java.util.ArrayList<>();
    public java.util.ArrayList<PoProductInfoData> productList = new java.util.ArrayList<>();
}
