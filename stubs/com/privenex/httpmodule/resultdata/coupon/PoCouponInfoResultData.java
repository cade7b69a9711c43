package com.privenex.httpmodule.resultdata.coupon;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the payment server's answer about a coupon (the server is not rebuilt).
 */
public class PoCouponInfoResultData extends IPoResultData {
}
