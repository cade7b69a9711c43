/*
 * Builds usage-log records for PDF conversion and hands each as JSON to the PoKinesisManager
 * singleton, all with tracking type "e" and event category "PdfConversion". Each public method
 * only picks an action name and a label and passes them to one of two private record overloads.
 * One overload takes a Bundle and logs its toString text. The other takes a String label.
 */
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
        // A null bundle leaves the label null; otherwise the label is whatever Bundle.toString
        // prints.
        logData.setEventLabel(args == null ? null : args.toString());
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    public void recordPdfConversion(Bundle args) { record("Convert", args); }

    public void recordConversionAlarmClickLog(Bundle args) { record("AlarmClick", args); }

    private void record(String action, String label) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("PdfConversion");
        logData.setEventAction(action);
        logData.setEventLabel(label);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    private static String answer(boolean yes) { return yes ? "OK" : "Cancel"; }

    /**
     * The cast to String is needed: a bare null would match both record overloads and not compile.
     */
    public void recordPdfConvertView() { record("View", (String) null); }
    /**
     * category must not be null, since its name() is the label.
     */
    public void recordPdfEdit(Enum<?> category) { record("Edit", category.name()); }
    /**
     * The boolean becomes the label text "true" or "false".
     */
    public void recordPdfToOfficeUpgrade(boolean country) { record("Upgrade", String.valueOf(country)); }
    public void recordPdfToOfficePayemnt(boolean country) { record("Payment", String.valueOf(country)); }
    public void recordPdfToOfficeClose(boolean country) { record("Close", String.valueOf(country)); }
    public void recordPdfToOfficeFreeOnce(boolean country) { record("FreeOnce", String.valueOf(country)); }
    public void recordPdfToOfficeContact() { record("Contact", (String) null); }
    public void recordConversionPrevShow() { record("PreviewShow", (String) null); }
    public void recordConversionPrevClick() { record("PreviewClick", (String) null); }
    public void recordConversionComplatePopUpShow() { record("CompletePopUpShow", (String) null); }
    public void recordConversionFailPopUpShow() { record("FailPopUpShow", (String) null); }
    /**
     * answer maps the click to the label, so recordConversionComplatePopUpClick(false) logs action
     * "CompletePopUpClick" with label "Cancel".
     */
    public void recordConversionComplatePopUpClick(boolean ok) { record("CompletePopUpClick", answer(ok)); }
    public void recordConversionFailPopUpClick(boolean ok) { record("FailPopUpClick", answer(ok)); }
    public void recordAccountRegistPopUp() { record("RegistPopUpShow", (String) null); }
    public void recordRegistPopUpRegist() { record("RegistPopUpRegist", (String) null); }
}
