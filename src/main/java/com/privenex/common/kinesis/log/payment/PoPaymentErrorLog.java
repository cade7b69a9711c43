/*
 * Logs payment requests, server answers and client errors as usage-log records, all with category
 * "Payment", through one static record method. The action names the kind of record and the label
 * packs the details as dotted text.
 */
package com.privenex.common.kinesis.log.payment;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Usage log records of the payment requests, their answers and client-side errors.
 */
public class PoPaymentErrorLog {
    private static void record(String action, String label) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("Payment");
        logData.setEventAction(action);
        logData.setEventLabel(label);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    public static void recordRequestLog(String api) { record("Request", api); }

    public static void recordRequestLog(String api, String key, Boolean value) { record("Request", api + "." + key + "=" + value); }

    public static void recordResponseLog(String api, int resultCode) { record("Response", api + "." + resultCode); }

    /**
     * Parts join with dots and an equals sign: ("Purchase", 200, "renew", true) gives label
     * "Purchase.200.renew=true"; a null Boolean prints "null".
     */
    public static void recordResponseLog(String api, int resultCode, String key, Boolean value) { record("Response", api + "." + resultCode + "." + key + "=" + value); }

    public static void recordClientErrorLog(String error) { record("ClientError", error); }
}
