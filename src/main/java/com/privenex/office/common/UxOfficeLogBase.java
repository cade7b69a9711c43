/*
 * Base activity that keeps an editor id across recreation and forwards usage events to
 * DocumentLogManager. onCreate restores the id from saved state or generates a new one, then
 * registers the activity as the static INSTANCE; onDestroy clears INSTANCE only while it still
 * points to this activity. startActivityForResult sets mIsStartActivity, so the next resume
 * records one page log unless it is a background resume, and only if the log has a document title.
 * finish() resets the document log data; finish(false) skips that reset.
 */
package com.privenex.office.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinesis.IPoActLogRecord;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.usage.IPoUsageManager;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;

public class UxOfficeLogBase extends AccessoryActivity implements IPoActLogRecord{


    protected boolean mIsStartActivity;
    protected String mEditorId;

    /**
     * This holds the most recently created activity, set at the end of onCreate and cleared when
     * that activity is destroyed.
     */
    private static UxOfficeLogBase INSTANCE = null;

    /*************************************************************************
     *
     * Override Android Activity
     *
     *************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore
        if(savedInstanceState != null) {
            // A saved id is used only when non-empty; otherwise a new id is generated below.
            String id = savedInstanceState.getString("editorId", null);
            if(!TextUtils.isEmpty(id)) {
                mEditorId = id;
            }
        }

        if(TextUtils.isEmpty(mEditorId)) {
            mEditorId = IPoUsageManager.getInstance().generateEditorId(this);
        }

        // Registered after mEditorId is set, so getInstance() returns an activity that already has
        // its id.
        INSTANCE = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Log Data가 없을 경우는 Page Log를 기록하지 않는다.
        if(existCreateLogData() == true)
            recordActResumeLog();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when this is still the registered activity, so destroying an older activity
        // after a newer one was created keeps the newer registration.
        if(INSTANCE == this)
            INSTANCE = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_RECREATE", true);
        outState.putBoolean("KEY_START_ACTIVITY", mIsStartActivity);
        outState.putString("editorId", mEditorId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        mIsStartActivity = true;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        DocumentLogManager.getInstance().resetDocLogData();
        super.finish();
    }

    public void finish(boolean isSelf) {
        if(isSelf)
            DocumentLogManager.getInstance().resetDocLogData();
        super.finish();
    }

    /*******************************************************************************
     *
     * Document Log
     *
     *******************************************************************************/
    protected void recordLoadCompleteLog(String fileName, String filePath, String docType, String propertyPath) {
        DocumentLogManager.getInstance().recordLoadCompleteLog(fileName, filePath, docType, propertyPath);
    }

    public static UxOfficeLogBase getInstance() {
        // With no activity registered, a plain instance is created with new and stored. onCreate
        // never runs on it, so its mEditorId stays null.
        if(INSTANCE == null)
            INSTANCE = new UxOfficeLogBase();

        return INSTANCE;
    }

    @Override
    public void updateActCreateLog(String fileName, String filepath) {
        DocumentLogManager.getInstance().updateActCreateLog(fileName, filepath);
    }

    @Override
    public void recordActResumeLog() {
        // A page log is written once for each startActivityForResult, skipping background resumes;
        // clearing the flag stops later resumes from logging again.
        if(!PoLinkLifecycleListener.isBackgroundResume && mIsStartActivity == true) {
            DocumentLogManager.getInstance().recordPageLog();

            mIsStartActivity = false;
        }
    }

    @Override
    public void recordClickEvent(String label) {
        DocumentLogManager.getInstance().recordClickEvent(label);
    }

    @Override
    public void recordPageEvent(String label) {
        DocumentLogManager.getInstance().recordPageEvent(label);
    }

    @Override
    public void recordPageEvent() {
        DocumentLogManager.getInstance().recordPageLog();
    }

    @Override
    public PoKinesisLogData recordDlgPopUpEvent(String strDlgTitle, String strDlgName) {
        return DocumentLogManager.getInstance().recordDlgPopUpEvent(strDlgTitle, strDlgName);

    }

    @Override
    public void recordDlgActionEvent(String strDlgTitle, String strDlgName, String strDlgAction) {
        DocumentLogManager.getInstance().recordDlgActionEvent(strDlgTitle, strDlgName, strDlgAction);

        // Closing a dialog also records a page log, in addition to the dialog action.
        if(strDlgAction.equals("Close") == true)
            DocumentLogManager.getInstance().recordPageLog();
    }

    @Override
    public void recordPaymentEvent(String label, String price, String currency) {
        DocumentLogManager.getInstance().recordPaymentEvent(label, price, currency);
    }

    @Override
    public boolean existCreateLogData() {
        // Log data counts as present only when the document title is non-empty; onResume skips the
        // page log otherwise.
        boolean isExistLogData = true;
        String title = DocumentLogManager.getInstance().getLogData().getDocTitle();
        if(TextUtils.isEmpty(title) == true)
            isExistLogData = false;

        return isExistLogData;
    }

    public void recordChromCastLog() {
        DocumentLogManager.getInstance().recordChromCastLog();
    }

    public void recordViewModeChange(int status, boolean isAutoMode) {
        DocumentLogManager.getInstance().recordViewModeChange(status, isAutoMode);
    }


    public void recordUsageDlgClickEvent(PoKinesisLogData oLogData, boolean isSave){
        DocumentLogManager.getInstance().recordUsageDlgClickEvent(oLogData, isSave);
    }

    public String getEditorId() {
        return mEditorId;
    }
}
