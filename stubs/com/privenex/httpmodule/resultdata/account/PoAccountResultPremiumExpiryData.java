package com.privenex.httpmodule.resultdata.account;

/**
 * Stand-in for the account server client's account result, with the fields that the app reads.
 */
public class PoAccountResultPremiumExpiryData extends com.privenex.httpmodule.resultdata.IPoResultData {
    public static class PaymentHistory {
        public String productType;
        public String orderId;
    }

    public String functionId;
    public int type;
    public boolean hide;
    public boolean expired;
    public long lastPaymentExpiredTime;
    public PaymentHistory PaymentHistoryData = new PaymentHistory();
}
