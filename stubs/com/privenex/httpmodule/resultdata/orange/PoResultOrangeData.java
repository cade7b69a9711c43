package com.privenex.httpmodule.resultdata.orange;

/**
 * Stand-in for the account server client's Orange partner account status result (partner sign-in
 * is not rebuilt).
 */
public class PoResultOrangeData extends com.privenex.httpmodule.resultdata.IPoResultData {
}
