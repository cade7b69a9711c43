package com.privenex.errorreporting;

import android.content.Context;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the error reports of the process: a document's exception becomes a crash report with
 * the network state at that time.
 */
public class SyncErrorReportingManager {
    private static SyncErrorReportingManager sInstance;

    private final Context mContext;
    private final List<SyncErrorReportingData> mReports = new ArrayList<>();

    private SyncErrorReportingManager(Context context) {
        mContext = context;
    }

    public static synchronized void initialize(Context context) {
        sInstance = new SyncErrorReportingManager(context);
    }

    public static SyncErrorReportingManager getInstance() {
        return sInstance;
    }

    public synchronized void onDocOcurredException(SyncStatusData status) {
        SyncErrorReportingData data = newReport(status);
        data.reason = status.reason;
        data.revision = status.revision;
        data.crashed = true;
        data.shouldUpload = false;
        mReports.add(data);
        ErrorReportingUtil.addCrashCount(mContext, false);
    }

    /** A store's billing error: a report with the error's text and code, sent as it is. */
    public synchronized void onCallBillingError(SyncStatusData status) {
        SyncErrorReportingData data = new SyncErrorReportingData();
        data.time = ErrorReportingUtil.getCurrentLocalTime();
        data.reason = status.reason;
        data.response = String.valueOf(status.errorCode);
        data.shouldUpload = true;
        data.networkType = ErrorReportingUtil.getNetworkType(mContext);
        data.networkOperator = ErrorReportingUtil.getNetworkOperatorName(mContext);
        mReports.add(data);
    }

    /** A drive sync failure: a report with its reason and code. */
    public synchronized void onCallSyncDrive(SyncStatusData status) {
        SyncErrorReportingData data = newReport(status);
        data.reason = status.reason;
        data.response = String.valueOf(status.errorCode);
        mReports.add(data);
    }

    /** The crash report that waits for the user to say whether it may be sent, if any. */
    public synchronized SyncErrorReportingData getShoudUserConfirmReportData() {
        for (SyncErrorReportingData data : mReports)
            if (data.crashed && !data.shouldUpload)
                return data;
        return null;
    }

    /** Keeps the user's answer: a confirmed report is sent, a refused one is dropped. */
    public synchronized void setUserConfirm(SyncErrorReportingData data) {
        if (!data.userConfirmed)
            mReports.remove(data);
    }

    /** Drops every report, as a reset of the account's data does. */
    public synchronized void deleteAllReportingData() {
        mReports.clear();
    }

    /** A document's steps: only the failed ones become reports (below). */
    public void onDocOpenStart(SyncStatusData status) {
    }

    public void onDocTotalLoadCompleted(SyncStatusData status) {
    }

    public void onDocModified(SyncStatusData status) {
    }

    public void onDocClosed(SyncStatusData status) {
    }

    /** An open that the engine answered with other than 1 (opened) becomes a report. */
    public synchronized void onDocOpened(SyncStatusData status) {
        if (status.errorCode != 1)
            addDocReport(status, "open");
    }

    /** A save that could not start becomes a report, with whether the document was modified. */
    public synchronized void onDocSaveStarted(SyncStatusData status) {
        addDocReport(status, "save");
    }

    /** A save that the engine answered with other than 0 (saved) becomes a report. */
    public synchronized void onDocSaveEnded(SyncStatusData status) {
        if (status.errorCode != 0)
            addDocReport(status, "save");
    }

    private void addDocReport(SyncStatusData status, String position) {
        SyncErrorReportingData data = newReport(status);
        data.position = position;
        data.response = String.valueOf(status.errorCode);
        data.isModified = status.isModified;
        if (status.isTotalLoadCompleteNotCalled)
            data.detailReason = "not fully loaded";
        mReports.add(data);
    }

    /** A report to send, of the document's file, with the time and the network state. */
    private SyncErrorReportingData newReport(SyncStatusData status) {
        SyncErrorReportingData data = new SyncErrorReportingData();
        data.time = ErrorReportingUtil.getCurrentLocalTime();
        data.shouldUpload = true;
        data.networkType = ErrorReportingUtil.getNetworkType(mContext);
        data.networkOperator = ErrorReportingUtil.getNetworkOperatorName(mContext);
        if (status.fileItem != null) {
            data.fileId = status.fileItem.m_strFileId;
            data.fileName = status.fileItem.getFullFileName();
            data.ext = status.fileItem.m_strExt;
            data.size = status.fileItem.m_nSize;
        }
        return data;
    }
}
