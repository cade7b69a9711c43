package com.privenex.httpmodule.resultdata;

/**
 * Stand-in for the account server client's result base, with the fields that the app reads.
 */
public class IPoResultData {
    public int resultCode;
    public String requestSubCategory;
    public com.privenex.httpmodule.http.requestdata.PoHttpRequestData requestData;
}
