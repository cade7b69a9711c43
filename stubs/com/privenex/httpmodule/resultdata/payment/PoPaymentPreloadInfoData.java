package com.privenex.httpmodule.resultdata.payment;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the payment server's answer about a preloaded (bundled) plan (the server is not rebuilt).
 */
public class PoPaymentPreloadInfoData extends IPoResultData {
}
