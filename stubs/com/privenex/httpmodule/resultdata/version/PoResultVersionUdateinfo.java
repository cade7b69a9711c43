package com.privenex.httpmodule.resultdata.version;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the update server's answer about a newer version: whether updating is recommended
 * or required, and the market's version (the server is not rebuilt).
 */
public class PoResultVersionUdateinfo extends IPoResultData {
    public static final int VERSION_UPDATE_TYPE_RECOMMAND = 1;
    public static final int VERSION_UPDATE_TYPE_FORCE = 2;

    public int m_updateType;
    public String m_marketVersion;
}
