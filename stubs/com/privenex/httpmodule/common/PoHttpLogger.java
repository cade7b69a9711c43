package com.privenex.httpmodule.common;

import android.util.Log;

/**
 * Stand-in for the account server client's request log: on when the "PoHttp" tag is set loggable.
 */
public class PoHttpLogger {
    private static final PoHttpLogger sInstance = new PoHttpLogger();
    private boolean mEnabled;

    public static PoHttpLogger getInstance() { return sInstance; }

    public void checkOuterLogEnabler() { mEnabled = Log.isLoggable("PoHttp", Log.DEBUG); }
}
