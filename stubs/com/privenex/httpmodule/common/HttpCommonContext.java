package com.privenex.httpmodule.common;

import android.content.Context;

import com.privenex.globaldefine.http.HttpDefine;

/**
 * Stand-in for the account server client's settings: the application context, the server type and
 * the custom server URL that POCloudConfig stores.
 */
public class HttpCommonContext {
    private static Options sOptions = Options.create();

    public static class Options {
        Context context;
        HttpDefine.PoHttpServerType serverType;
        String customServerUrl;

        public static Options create() { return new Options(); }

        public Options setApplicationContext(Context context) { this.context = context; return this; }

        public Options setServerType(HttpDefine.PoHttpServerType serverType) { this.serverType = serverType; return this; }

        public Options setCustomServerUrl(String url) { this.customServerUrl = url; return this; }
    }

    public static void setup(Options options) { sOptions = options; }

    public static HttpDefine.PoHttpServerType getServerType() { return sOptions.serverType; }

    public static String getCustomServerUrl() { return sOptions.customServerUrl; }
}
