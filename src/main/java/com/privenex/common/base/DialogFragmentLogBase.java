/*
 * Keeps a dialog's page name and title, set by updatePageCreateLog, and writes them to the usage
 * log: recordPageEvent as a page view with tracking type "p", and recordClickEvent as an event
 * with type "e" under the same page, labelled with the text it is given.
 */
package com.privenex.common.base;

import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * Base of the dialog fragments that log which page was shown, as FmtPoCloudLogBase does for the
 * other fragments.
 */
public class DialogFragmentLogBase extends DialogFragmentBase {
    private String mDocPage;
    private String mDocTitle;

    protected void updatePageCreateLog(String docPage, String docTitle) {
        mDocPage = docPage;
        mDocTitle = docTitle;
    }

    protected boolean existCreateLogData() {
        return mDocPage != null;
    }

    protected void recordPageEvent() {
        // Nothing is logged until updatePageCreateLog has named the page; existCreateLogData tells
        // subclasses the same.
        if (mDocPage == null) return;
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("p");
        logData.setDocPage(mDocPage);
        logData.setEventLabel(mDocTitle);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    protected void recordClickEvent(String eventLabel) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setDocPage(mDocPage);
        logData.setEventLabel(eventLabel);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
}
