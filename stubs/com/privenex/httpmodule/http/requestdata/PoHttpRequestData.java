package com.privenex.httpmodule.http.requestdata;

/**
 * Stand-in for the account server client's request record, with the fields that the app reads.
 */
public class PoHttpRequestData {
    public String Url;
    public int categoryCode;
    public int subCategoryCode;
    /** The request's parameters. */
    public org.json.JSONObject JsonParam;
}
