package com.privenex.common.kinesis.log;

import android.os.Bundle;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Usage log records of PDF conversion: the conversion and a click on its finish alarm, labelled
 * with what the bundle carries.
 */
public class PdfConvertLog {
    private void record(String action, Bundle args) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("PdfConversion");
        logData.setEventAction(action);
        logData.setEventLabel(args == null ? null : args.toString());
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    public void recordPdfConversion(Bundle args) { record("Convert", args); }

    public void recordConversionAlarmClickLog(Bundle args) { record("AlarmClick", args); }
}
