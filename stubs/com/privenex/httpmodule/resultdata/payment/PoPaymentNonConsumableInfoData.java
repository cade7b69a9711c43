package com.privenex.httpmodule.resultdata.payment;

/**
 * Stand-in for the account server client's payment result, with the fields that the app reads.
 */
public class PoPaymentNonConsumableInfoData extends com.privenex.httpmodule.resultdata.IPoResultData {
}
