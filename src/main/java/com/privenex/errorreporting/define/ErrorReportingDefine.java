package com.privenex.errorreporting.define;

/**
 * Error reporting settings: the reasons that are never reported (matched as substrings; the tree
 * names none) and how often stored reports are uploaded, in seconds.
 */
public class ErrorReportingDefine {
    public static final int ERROR_UPLOAD_TIMER_CYCLE_TIME = 60 * 60;
    public static final String[] IGNORE_ERROR_REASON = {};
    /** The drive's local database could not be upgraded (the tree gives no number: one that no other code uses). */
    public static final int ERROR_REASON_CODE_SYNC_DATABASE_ERROR = 100;
}
