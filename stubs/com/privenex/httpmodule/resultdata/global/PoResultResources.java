package com.privenex.httpmodule.resultdata.global;

/**
 * Stand-in for the account server client's global resources result, with the fields that the app reads.
 */
public class PoResultResources extends com.privenex.httpmodule.resultdata.IPoResultData {
    public String mFontUrl;
    public int mFontVersion;

    public String getFontUrl() { return mFontUrl; }

    public int getFontVersion() { return mFontVersion; }
}
