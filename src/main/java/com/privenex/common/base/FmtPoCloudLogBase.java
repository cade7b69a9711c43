package com.privenex.common.base;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Base of the app's fragments that log which page was shown: a subclass names its page and step,
 * and recordPageEvent writes the page view to the usage log.
 */
public class FmtPoCloudLogBase extends FmtPOCloudBase {
    private String mDocPage;
    private String mDocTitle;

    protected void updatePageCreateLog(String docPage, String docTitle) {
        mDocPage = docPage;
        mDocTitle = docTitle;
    }

    public void recordPageEvent() {
        if (mDocPage == null) return;
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("p");
        logData.setDocPage(mDocPage);
        logData.setEventLabel(mDocTitle);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    protected void recordClickEvent(String eventLabel) {
        recordClickEvent(mDocPage, mDocTitle, eventLabel);
    }

    protected void recordClickEvent(String docPage, String docTitle, String eventLabel) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(docPage);
        logData.setEventLabel(eventLabel);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
}
