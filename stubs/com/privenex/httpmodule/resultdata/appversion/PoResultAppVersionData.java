package com.privenex.httpmodule.resultdata.appversion;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the update server's answer to an app version check (the server is not rebuilt).
 */
public class PoResultAppVersionData extends IPoResultData {
    public boolean isUpdateRequired;
    public String currentVersion;
    public String appmarketVersion;
    public String appmarketURL;
}
