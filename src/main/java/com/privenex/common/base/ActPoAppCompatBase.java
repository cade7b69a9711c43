package com.privenex.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Base of the app's screens with an action bar. A screen whose fragments bind themselves to it
 * hands each fragment its controller channel; the others hand none.
 */
public class ActPoAppCompatBase extends AppCompatActivity {
    private String mDocPage;
    private String mDocTitle;

    /** Names the page and its title that the page view log records. */
    protected void updateActCreateLog(String docPage, String docTitle) {
        mDocPage = docPage;
        mDocTitle = docTitle;
    }

    /** Whether the page has named itself for the page view log already. */
    protected boolean existCreateLogData() {
        return mDocPage != null;
    }

    /** Logs a tap on one of the page's controls. */
    protected void recordClickEvent(String action) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(mDocPage);
        logData.setEventCategory(mDocTitle);
        logData.setEventAction(action);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /** Logs a step towards a payment that the page starts. */
    protected void recordPaymentEvent(String label) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.makePaymentEvent(mDocPage, mDocTitle, label);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        return null;
    }

    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
    }
}
