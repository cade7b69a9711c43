package com.privenex.common.kinesis;

import com.privenex.common.kinesis.data.PoKinesisLogData;

/**
 * What an editor screen records in the usage log: its page, clicks, dialogs and payments.
 */
public interface IPoActLogRecord {
    void updateActCreateLog(String fileName, String filepath);
    void recordActResumeLog();
    void recordClickEvent(String label);
    void recordPageEvent(String label);
    void recordPageEvent();
    PoKinesisLogData recordDlgPopUpEvent(String strDlgTitle, String strDlgName);
    void recordDlgActionEvent(String strDlgTitle, String strDlgName, String strDlgAction);
    void recordPaymentEvent(String label, String price, String currency);
    boolean existCreateLogData();
}
