package com.privenex.httpmodule.resultdata.coupon;

import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;

/**
 * Stand-in for the payment server's answer to a coupon, with the payment it made (the server is
 * not rebuilt).
 */
public class PoCouponApplyResultData extends IPoResultData {
    public PoPaymentHistoryData paymentHistory;
}
