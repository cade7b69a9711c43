package com.privenex.common.kinesis.log;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Usage log records of PDF forms: a form opened, saved or clicked, and the upgrade pop-up that a
 * form shows.
 */
public class PdfFormLogRecorder {
    private void record(String action) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("PdfForm");
        logData.setEventAction(action);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    public void recordOpenPdfForm() { record("Open"); }

    public void recordSavePdfForm() { record("Save"); }

    public void recordClickPdfForm() { record("Click"); }

    public void recordShowUpgradePopupFromPdfForm() { record("ShowUpgradePopup"); }
}
