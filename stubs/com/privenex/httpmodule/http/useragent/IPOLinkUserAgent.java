package com.privenex.httpmodule.http.useragent;

/**
 * Stand-in for the account server client's user-agent source, which the app implements.
 */
public interface IPOLinkUserAgent {
    String getUserAgent();
}
