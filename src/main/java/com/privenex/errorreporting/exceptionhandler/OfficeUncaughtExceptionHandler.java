/*
 * Reports an uncaught throwable to the sync error reporting manager, then passes it on to a
 * previously installed handler. setDocFileItem sets which document item a report carries. The
 * stored handler starts as the process default at the time the instance is built and can be
 * replaced.
 */
package com.privenex.errorreporting.exceptionhandler;

import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.sysafen.filemanager.FmFileItem;

public class OfficeUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read from Thread.getDefaultUncaughtExceptionHandler in the constructor, so it holds whatever
     * was installed before this instance was created.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;
    private FmFileItem docFileItem;

    private static class SingletonHolder {
        public static final OfficeUncaughtExceptionHandler INSTANCE = new OfficeUncaughtExceptionHandler();
    }

    public static OfficeUncaughtExceptionHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * set sync file item
     * @param docFileItem
     */
    public void setDocFileItem(FmFileItem docFileItem) {
        this.docFileItem = docFileItem;
    }

    /* constructor */
    public OfficeUncaughtExceptionHandler() {
        // Setup handler.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * exception 보고 후 exception을 전달할 default handler 설정
     * @param defaultUEH
     */
    public void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler defaultUEH) {
        this.defaultUEH = defaultUEH;
    }

    public void uncaughtException(Thread t, Throwable e) {
        String reason = ErrorReportingUtil.getExceptionTrace(e);

        SyncStatusData data = ErrorReportingUtil.makeSyncStatusData(reason, docFileItem);
        // Reporting runs before the throwable is forwarded, because the handler at the next step
        // may end the process.
        SyncErrorReportingManager.getInstance().onDocOcurredException(data);

        defaultUEH.uncaughtException(t, e);
    }

}
