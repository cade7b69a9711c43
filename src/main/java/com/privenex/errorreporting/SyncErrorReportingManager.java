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
        SyncErrorReportingData data = new SyncErrorReportingData();
        data.time = ErrorReportingUtil.getCurrentLocalTime();
        data.reason = status.reason;
        data.revision = status.revision;
        data.crashed = true;
        data.shouldUpload = true;
        data.networkType = ErrorReportingUtil.getNetworkType(mContext);
        data.networkOperator = ErrorReportingUtil.getNetworkOperatorName(mContext);
        if (status.fileItem != null) {
            data.fileId = status.fileItem.m_strFileId;
            data.fileName = status.fileItem.getFullFileName();
            data.ext = status.fileItem.m_strExt;
            data.size = status.fileItem.m_nSize;
        }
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
}
