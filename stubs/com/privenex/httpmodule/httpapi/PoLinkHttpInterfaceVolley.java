package com.privenex.httpmodule.httpapi;


/**
 * Stand-in for the server client's second transport. Without a server it sends nothing: a request
 * reports that it was not sent.
 */
public class PoLinkHttpInterfaceVolley {
    private static PoLinkHttpInterfaceVolley sInstance;
    private PoLinkHttpInterface.OnHttpGlobalResourcesListener mGlobalResourcesListener;

    public static synchronized PoLinkHttpInterfaceVolley getInstance() {
        if (sInstance == null) sInstance = new PoLinkHttpInterfaceVolley();
        return sInstance;
    }

    public void setOnHttpGlobalResourcesListener(PoLinkHttpInterface.OnHttpGlobalResourcesListener listener) {
        mGlobalResourcesListener = listener;
    }

    /** Returns whether the request was sent: never, without a server. */
    public boolean IHttpGetGlobalResource(String language) {
        return false;
    }
}
