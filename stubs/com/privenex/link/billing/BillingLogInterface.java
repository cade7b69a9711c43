package com.privenex.link.billing;

/**
 * Stand-in for the billing library's log channel: where the library writes its log lines.
 */
public interface BillingLogInterface {
    void writeLog(int priority, String tag, String msg);

    void sendLog(String message);
}
