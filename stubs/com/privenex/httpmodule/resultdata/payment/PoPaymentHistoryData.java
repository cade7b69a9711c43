package com.privenex.httpmodule.resultdata.payment;

/**
 * Stand-in for the account server client's payment history entry, with the fields that the app reads.
 */
public class PoPaymentHistoryData {
    public String id;
    public String orderId;
    public String productType;
    public String currency;
    public String price;
    public long timePurchase;
    public String gateType;
    public String status;
}
