/*
 * Builds analytics records for an open document and hands each one, as JSON from
 * makeKinesisLogJson, to PoKinesisManager. A single shared record, mLogData, holds the current
 * page, title, document ID and code ID. recordLoadCompleteLog fills it, and later calls either
 * send it again or copy its fields into a fresh PoKinesisLogData for one event. Most event methods
 * return early unless that record already has a page and a title, so loading must come first. PDF
 * conversion and PDF form events are forwarded to their own recorder objects, which
 * resetDocLogData drops together with the shared record.
 */
package com.privenex.office.log;

import android.text.TextUtils;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.kinesis.data.PoKinesisLogGenerator;
import com.privenex.common.kinesis.log.PdfConvertLog;
import com.privenex.common.kinesis.log.PdfFormLogRecorder;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.link.billing.Product;
import com.privenex.office.banner.BannerConstants;
import com.privenex.office.pdf.pdftooffice.PdfToOfficeListItem;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;
import com.sysafen.officemanager.actioncontrol.fragment.UiPremiumFrameLayout;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentLogManager {

    // thread-safely singletone
    private static DocumentLogManager mDocLogManager 				= null;
    /**
     * Returns the one shared manager, creating it lazily. The outer null check skips locking once
     * the instance exists. The inner check, made while holding the class lock, keeps two threads
     * that both saw null from each building their own manager.
     */
    public static DocumentLogManager getInstance() {

        if(mDocLogManager == null) {
            synchronized (DocumentLogManager.class) {
                if(mDocLogManager == null) {
                    mDocLogManager = new DocumentLogManager();
                }
            }
        }
        return mDocLogManager;
    }

    /**
     * Shared record for the current document: its page, title, document ID and code ID. Most
     * events copy from it, and some methods send it directly.
     */
    PoKinesisLogData mLogData;
    PoKinesisLogData mPvLogData;
    /**
     * Extension of the loaded file, kept by recordLoadCompleteLog so recordViewModeChange can
     * rebuild titles such as "View.docx".
     */
    String mStrExt;
    /**
     * Supplies the base click record that recordDocCloseLog fills in.
     */
    PoKinesisLogGenerator mGenerator;

    // PDF to office
    PdfConvertLog mPdfConvertLog;
    // pdf form
    PdfFormLogRecorder mPdfFormLogRecorder;

    /**
     * Title of the last popup logged by recordDlgPopUpEvent, reused as the title of the
     * UpgradeInfo payment-popup events.
     */
    private String mPreDocType;

    /**
     * Creates every collaborator up front so the record methods can dereference them without null
     * checks.
     */
    public DocumentLogManager() {
        mLogData = new PoKinesisLogData();
        mPvLogData = new PoKinesisLogData();
        mGenerator = new PoKinesisLogGenerator();
        mPdfConvertLog = new PdfConvertLog();
        mPdfFormLogRecorder = new PdfFormLogRecorder();
    }

    /**
     * Clearing the static reference makes the next getInstance() build a new manager with fresh
     * records. This object's fields are nulled rather than rebuilt, so a reference still held to
     * it must not be used for logging again: its record methods would dereference null.
     */
    public void resetDocLogData() {
        mDocLogManager 				= null;

        mPvLogData = null;
        mLogData = null;

        mPdfConvertLog = null;

        mPdfFormLogRecorder = null;
    }


    /**
     * Replaces the shared record that every later guard and copy reads from.
     */
    public void setLogData(PoKinesisLogData logData) {
        mLogData = logData;
    }

    public PoKinesisLogData getLogData() {
        return mLogData;
    }

    /**
     * Example: strTitle "Report" with strExt "docx" gives the title "Report.docx". The page record
     * is sent first, then the Activity Start event is built from the same fields.
     */
    public void recordLoadCompleteLog(String docPage, String strExt, String strTitle, String docId){

        mStrExt = strExt;

        mLogData.setTrackingType("p");
        mLogData.setDocPage(docPage);

        // The title always contains ".", so it is never empty, and the guard in recordStartLog
        // then depends only on docPage.
        String docTitle = strTitle+"."+strExt;
        mLogData.setDocTitle(docTitle);

        mLogData.setDocID(docId);

        PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
        // Must run after the fields above are set, because recordStartLog copies page, title, ID
        // and code ID from mLogData.
        recordStartLog();
    }

    /**
     * Changes only the shared record and sends nothing. A later recordPageLog or
     * recordViewModeChange sends the updated values.
     */
    public void updateActCreateLog(String docPage, String strTitle) {
        mLogData.updatePageCreateLog(docPage, strTitle);
    }

    public void recordPageLog() {
        // Clears the code ID on the shared record before sending, so it stays cleared for the
        // click and lifecycle events that copy it afterwards.
        mLogData.resetdocCodeID(); 		// doc code 초기화
        PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
    }

    /**
     * Sends a one-off click event under the current page and title and leaves mLogData untouched.
     * Nothing is sent until a page and title are loaded.
     */
    public void recordClickEvent(String eventLavel) {

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData log = new PoKinesisLogData();
        log.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
        log.setDocCodeID(mLogData.getDocCodeID());
        log.updateClickEvent(eventLavel);

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    /**
     * The guard checks the shared record, not the page and title passed in. A caller-supplied page
     * is therefore dropped while no document is loaded, even if both arguments are set.
     */
    public void recordClickEvent(String docPage, String title, String eventLavel) {

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData log = new PoKinesisLogData();
        log.setDocCodeID(mLogData.getDocCodeID());
        log.updatePageCreateLog(docPage, title);
        log.updateClickEvent(eventLavel);

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    /**
     * Unlike the click methods, this writes the event into the shared record itself and sends it,
     * so the event fields stay on mLogData for later sends.
     */
    public void recordPageEvent(String eventLavel){
        mLogData.updatePageEvent(eventLavel);
        PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
    }

    /**
     * Uses the current page with the caller's title.
     */
    public PoKinesisLogData recordDlgPopUpEvent(String docTitle) {
        return recordDlgPopUpEvent(mLogData.getDocPage(), docTitle);
    }

    /**
     * An empty title sends nothing, returns null and leaves mPreDocType unchanged. Otherwise the
     * returned record can later be passed to recordUsageDlgClickEvent to log how the dialog was
     * closed.
     */
    public PoKinesisLogData recordDlgPopUpEvent(String docPage, String docTitle) {

        if(TextUtils.isEmpty(docTitle)) {
            return null;
        }

        PoKinesisLogData log = new PoKinesisLogData();
        log.makePopUpShowLog(docPage, docTitle);
        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());

        mPreDocType = docTitle;

        return log;
    }

    /**
     * Has no loaded-document guard. Category and action are set after makePopUpShowLog, so they
     * override whatever that call set.
     */
    public PoKinesisLogData recordInlinePopUpEvent(String eventLabel) {
        PoKinesisLogData log = new PoKinesisLogData();
        log.makePopUpShowLog(mLogData.getDocPage(), mLogData.getDocTitle());
        log.setEventLabel(eventLabel);
        log.setEventCategory("System");
        log.setEventAction("InlineMenu");

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
        return log;
    }

    /**
     * Page and title come from the caller, but the document ID always comes from the shared
     * record.
     */
    public void recordDlgActionEvent(String docPage, String docTitle, String actionTitle) {
        PoKinesisLogData log = new PoKinesisLogData();
        log.makePopupEvent(docPage, docTitle, actionTitle);
        log.setDocID(mLogData.getDocID());
        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    /**
     * Logs against the current page and title. The three-argument overload below lets a caller
     * supply both.
     */
    public void recordPaymentEvent(String paymentLabel) {
        PoKinesisLogData log = new PoKinesisLogData();
        log.makePaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), paymentLabel);
        log.setDocID(mLogData.getDocID());
        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }
    public void recordPaymentEvent(String docPage, String docTitle, String eventLavel) {
        PoKinesisLogData log = new PoKinesisLogData();
        log.makePaymentEvent(docPage, docTitle, eventLavel);
        log.setDocID(mLogData.getDocID());
        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    /**
     * Builds a standalone page record that carries none of the current document's fields.
     */
    public void recordChromCastLog(){
        PoKinesisLogData log = new PoKinesisLogData();
        log.setTrackingType("p");
        log.setDocPage("CromCast");
        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    // nMode: 0 = edit mode, 1 = view mode
    public void recordViewModeChange(int nMode, boolean bNewDoc){
        PoKinesisLogData popupClose = new PoKinesisLogData();
        String setEventLabel = null;

        popupClose.setTrackingType("e");
        popupClose.setEventCategory("ux");
        popupClose.setEventAction("cl");
        popupClose.setDocPage("FileView");

        // A mode other than 0 or 1 leaves the label null and the title unchanged.
        if(nMode == 0){
            setEventLabel = "ChangeEditMode";
        }else if(nMode == 1){
            setEventLabel = "ChangeViewMode";
        }
        popupClose.setEventLabel(setEventLabel);

        // The click event copies the title after this block, so both records carry the new title.
        if(nMode == 0){
            if(bNewDoc){
                // mStrExt is set only by recordLoadCompleteLog. Before that runs, string
                // concatenation writes the word null as the extension, for example "NewEdit.null".
                mLogData.setDocTitle("NewEdit"+"."+mStrExt);
            }else{
                // For an existing document, an empty extension or one containing "pdf" keeps the
                // previous title. Example: "docx" becomes "Edit.docx", while "pdf" leaves
                // "View.pdf" as it was.
                if(!TextUtils.isEmpty(mStrExt) && !mStrExt.contains("pdf")){
                    mLogData.setDocTitle("Edit"+"."+mStrExt);
                }
            }
        }else if(nMode == 1){
            mLogData.setDocTitle("View"+"."+mStrExt);
        }

        popupClose.setDocTitle(mLogData.getDocTitle());
        PoKinesisManager.getInstance().recordKinesisLog(popupClose.makeKinesisLogJson());

        PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
    }

    //Document Activity Entry Event
    public void recordStartLog(){

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData start = new PoKinesisLogData();

        start.setTrackingType("e");
        start.setDocCodeID(mLogData.getDocCodeID());
        start.setEventCategory("Activity");
        start.setEventAction("Start");
        start.setDocPage(mLogData.getDocPage());
        start.setDocTitle(mLogData.getDocTitle());
        start.setDocID(mLogData.getDocID());

        PoKinesisManager.getInstance().recordKinesisLog(start.makeKinesisLogJson());
    }

    public void recordResumeLog(){

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData resume = new PoKinesisLogData();

        resume.setTrackingType("e");
        resume.setDocCodeID(mLogData.getDocCodeID());
        resume.setEventCategory("Activity");
        resume.setEventAction("Resume");
        resume.setDocPage(mLogData.getDocPage());
        resume.setDocTitle(mLogData.getDocTitle());
        resume.setDocID(mLogData.getDocID());

        PoKinesisManager.getInstance().recordKinesisLog(resume.makeKinesisLogJson());
    }

    public void recordPauseLog(){

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData pause = new PoKinesisLogData();

        pause.setTrackingType("e");
        pause.setDocCodeID(mLogData.getDocCodeID());
        pause.setEventCategory("Activity");
        pause.setEventAction("Pause");
        pause.setDocPage(mLogData.getDocPage());
        pause.setDocTitle(mLogData.getDocTitle());
        pause.setDocID(mLogData.getDocID());

        PoKinesisManager.getInstance().recordKinesisLog(pause.makeKinesisLogJson());
    }

    public void recordEndLog(){

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData end = new PoKinesisLogData();

        end.setTrackingType("e");
        end.setDocCodeID(mLogData.getDocCodeID());
        end.setEventCategory("Activity");
        end.setEventAction("End");
        end.setDocPage(mLogData.getDocPage());
        end.setDocTitle(mLogData.getDocTitle());
        end.setDocID(mLogData.getDocID());

        PoKinesisManager.getInstance().recordKinesisLog(end.makeKinesisLogJson());
    }

    /**
     * An empty path also skips the event, because the file size is read from that path.
     */
    public void recordAutoSaveEventLog(String sFilePath) {

        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle()) || TextUtils.isEmpty(sFilePath)) {
            return;
        }

        PoKinesisLogData autoSaveEvent = new PoKinesisLogData();

        autoSaveEvent.setTrackingType("e");
        autoSaveEvent.setDocCodeID(mLogData.getDocCodeID());
        autoSaveEvent.setDocPage(mLogData.getDocPage());
        autoSaveEvent.setDocTitle(mLogData.getDocTitle());
        autoSaveEvent.setDocID(mLogData.getDocID());

        // The size is whatever FmFileItem reports in m_nSize for the path, sent as a decimal
        // string.
        FmFileItem fileItem = FmFileUtil.makeFileItem(new File(sFilePath));
        String fileSize = String.valueOf(fileItem.m_nSize);

        autoSaveEvent.makeCustomLog("filesize", fileSize);

        autoSaveEvent.setEventCategory("System");
        autoSaveEvent.setEventAction("Save");
        autoSaveEvent.setEventLabel("LeftMenu.Save");
        // An auto-save is always labelled as a left-menu save with the save path fixed to "Cache",
        // whatever the storage.
        autoSaveEvent.makeCustomLog("savePath", "Cache");

        PoKinesisManager.getInstance().recordKinesisLog(autoSaveEvent.makeKinesisLogJson());
    }

    // saveType: 1 = save, 2 = save as
    public void recordSaveEventLog(int saveType, PoServiceStorageType eStorageType, String sFilePath)
    {
        // Unlike the auto-save variant, this does not check the path. new File(String) throws
        // NullPointerException for null, so sFilePath must be non-null here.
        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData saveEvent = new PoKinesisLogData();

        saveEvent.setTrackingType("e");
        saveEvent.setDocCodeID(mLogData.getDocCodeID());
        saveEvent.setDocPage(mLogData.getDocPage());
        saveEvent.setDocTitle(mLogData.getDocTitle());
        saveEvent.setDocID(mLogData.getDocID());

        FmFileItem fileItem = FmFileUtil.makeFileItem(new File(sFilePath));
        String fileSize = String.valueOf(fileItem.m_nSize);

        saveEvent.setEventAction("cl");
        saveEvent.setEventCategory("ux");
        saveEvent.makeCustomLog("filesize", fileSize);
        saveEvent.makeCustomLog("savePath", getLogSaveTargetValue(eStorageType));
        // A saveType other than 1 or 2 sends the event with no label.
        if(saveType == 1)
        {
            saveEvent.setEventLabel("LeftMenu.Save");
        }
        else if(saveType == 2)
        {
            saveEvent.setEventLabel("LeftMenu.SaveAs");
        }

        PoKinesisManager.getInstance().recordKinesisLog(saveEvent.makeKinesisLogJson());
    }

    public void recordBannerLog(BannerConstants.BANNER_TYPE bannerType) {

    }
    public void recordBannerClickLog(BannerConstants.BANNER_TYPE bannerType) {

    }

    public void recordBannerClickLog(BannerConstants.BANNER_TYPE bannerType, boolean urlRequestMode) {

    }

    private boolean hasDocGroupInfo() {
        return false;
    }

    private String getBannerButtonEventLabel(BannerConstants.BANNER_TYPE bType, boolean isClick) {
        return "";
    }

    private String getBannerName(BannerConstants.BANNER_TYPE bType) {
        return "";
    }


    public void recordBannerButtonClickLog(BannerConstants.BANNER_TYPE bannerType, boolean isViewBtn) {

    }

    private String getLogSaveTargetValue(PoServiceStorageType eStorageType){
        return "";
    }

    /**
     * Records how the usage-limit dialog was closed, using the record that recordDlgPopUpEvent
     * returned. Only the two capacity-over titles below are logged. Any other title, or a null
     * record, sends nothing, even for a close.
     */
    public void recordUsageDlgClickEvent(PoKinesisLogData parmData, boolean isClickRun) {

        if(parmData == null) {
            return;
        }

        PoKinesisLogData log = new PoKinesisLogData();

        String buttonName = null;

        if("CapacityOver.ChangeEditMode.Us".equals(parmData.getDocTitle())) {

            buttonName = "ChangeEditMode.UsageOver.Payment";

        } else if("CapacityOver.NewDoc.UsageOver".equals(parmData.getDocTitle())){
            buttonName = "NewDoc.UsageOver.Payment";
        }

        if( !TextUtils.isEmpty(buttonName)) {

            // Example: with title "CapacityOver.NewDoc.UsageOver", a run click logs action
            // "NewDoc.UsageOver.Payment" and a dismissal logs "Close".
            if(isClickRun) {
                log.makePopupEvent(parmData.getDocPage(), parmData.getDocTitle(), buttonName);
            } else {
                log.makePopupEvent(parmData.getDocPage(), parmData.getDocTitle(), "Close");
            }
            PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
        }
    }


    public String getDocPremiumDlgEventLabel(UiPremiumFrameLayout.PremiumFrameLayoutMessageType msgType) {
        return "";
    }

    /**
     * Sends a payment event under the current page and title only when the message type maps to a
     * non-empty label. A null type sends nothing.
     */
    public void recordPremiumLog(UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType) {

        if(messageType != null) {

            String label = getPremiumKinesisEventLabel(messageType);
            if(!TextUtils.isEmpty(label)){
                // Goes through getInstance() instead of this object. These are the same manager
                // unless resetDocLogData has replaced the singleton.
                DocumentLogManager.getInstance().recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), label);
            }

        }
    }

    /**
     * Same pattern as the overload above, with the label derived from the ribbon command. An empty
     * label sends nothing.
     */
    public void recordPremiumLog(RibbonCommandEvent premiumEvent) {

        if(premiumEvent != null)
        {
            String eventLabel = getRibbonKinesisEventLabel(premiumEvent);
            if(!TextUtils.isEmpty(eventLabel)){
                recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), eventLabel);
            }
        }
    }

    public String getPremiumKinesisEventLabel(UiPremiumFrameLayout.PremiumFrameLayoutMessageType msgType) {
        return "";
    }

    private String getRibbonKinesisEventLabel(RibbonCommandEvent cmdEvent) {
        return "";
    }

    public void recordOSSBannerButtonClickEvent(BannerConstants.BANNER_TYPE bannerType, boolean isClickRun) {

    }
    /**
     * Adds ".Run" or ".Close" to the banner name. An empty name is returned as is, with no suffix.
     */
    private String getOSSBannerClickEvent(boolean isClickRun){
        String name = getOSSBannerName();
        String retLabel = name;
        if(!TextUtils.isEmpty(name)) {
            if(isClickRun){
                retLabel = name+".Run";
            }else {
                retLabel = name+".Close";
            }
        }
        return retLabel;
    }

    private String getOSSBannerName() {
        return "";
    }

    // 별표 Click
    public void recordStarClickLog(boolean bStarOn) {

        if(bStarOn) {
            recordClickEvent("OnStar");
        }else {
            recordClickEvent("OffStar");
        }
    }


    // 투팁 Show
    public void recordToolTipLog(String eventLabel) {
        PoKinesisLogData log = new PoKinesisLogData();

        log.setDocPage(mLogData.getDocPage());
        log.setDocTitle(mLogData.getDocTitle());
        log.setDocID(mLogData.getDocID());

        log.setEventCategory("System");
        log.setEventAction("Tip");
        log.setEventLabel(eventLabel);

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }



    /**
     * Guarded like the lifecycle events, but does not copy the doc code ID.
     */
    public void recordStartEditLog() {
        if(TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
            return;
        }

        PoKinesisLogData fileViewData = new PoKinesisLogData();
        fileViewData.setTrackingType("e");

        fileViewData.setDocPage(mLogData.getDocPage());
        fileViewData.setDocTitle(mLogData.getDocTitle());
        fileViewData.setDocID(mLogData.getDocID());
        fileViewData.setEventCategory("dd");
        fileViewData.setEventAction("Edit");
        fileViewData.setEventLabel("UseEdit");

        PoKinesisManager.getInstance().recordKinesisLog(fileViewData.makeKinesisLogJson());
    }

    /**
     * Has no guard. Page, title, ID and label are set on the generator's base click record,
     * overriding whatever values it carried.
     */
    public void recordDocCloseLog() {

        PoKinesisLogData fileCloseData = mGenerator.getClickLogParm();

        fileCloseData.setDocPage(mLogData.getDocPage());
        fileCloseData.setDocTitle(mLogData.getDocTitle());
        fileCloseData.setDocID(mLogData.getDocID());
        fileCloseData.setEventLabel("End");
        PoKinesisManager.getInstance().recordKinesisLog(fileCloseData.makeKinesisLogJson());
    }

    // PDF convert log
    public void recordPdfConvertView(){
        mPdfConvertLog.recordPdfConvertView();
    }

    public void recordPdfEdit(PdfToOfficeListItem.PdfToOfficeCategory category) {
        mPdfConvertLog.recordPdfEdit(category);
    }

    public void recordPdfToOfficeUpgrade(boolean country) {
        mPdfConvertLog.recordPdfToOfficeUpgrade(country);
    }

    public void recordPdfToOfficePayemnt(boolean countty) {
        mPdfConvertLog.recordPdfToOfficePayemnt(countty);
    }

    public void recordPdfToOfficeClose(boolean countty) {
        mPdfConvertLog.recordPdfToOfficeClose(countty);
    }

    public void recordPdfToOfficeFreeOnce(boolean countty) {
        mPdfConvertLog.recordPdfToOfficeFreeOnce(countty);
    }

    public void recordPdfToOfficeContact() {
        mPdfConvertLog.recordPdfToOfficeContact();
    }

    public void recordConversionPrevShow() {
        mPdfConvertLog.recordConversionPrevShow();
    }

    public void recordConversionPrevClick() {
        mPdfConvertLog.recordConversionPrevClick();
    }

    public void recordConversionComplatePopUpShow() {
        mPdfConvertLog.recordConversionComplatePopUpShow();
    }

    public void recordConversionFailPopUpShow() {
        mPdfConvertLog.recordConversionFailPopUpShow();
    }

    public void recordConversionComplatePopUpClick(boolean bClickOk) {
        mPdfConvertLog.recordConversionComplatePopUpClick(bClickOk);
    }

    public void recordConversionFailPopUpClick(boolean bClickOk) {
        mPdfConvertLog.recordConversionFailPopUpClick(bClickOk);
    }

    public void recordAccountRegistPopUp() {
        mPdfConvertLog.recordAccountRegistPopUp();
    }

    public void recordRegistPopUpRegist() {
        mPdfConvertLog.recordRegistPopUpRegist();
    }

    // pdf form log
    public void recordOpenPdfForm() {
        mPdfFormLogRecorder.recordOpenPdfForm();
    }

    public void recordSavePdfForm() {
        mPdfFormLogRecorder.recordSavePdfForm();
    }

    public void recordClickPdfForm() {
        mPdfFormLogRecorder.recordClickPdfForm();
    }

    public void recordShowUpgradePopupFromPdfForm() {
        mPdfFormLogRecorder.recordShowUpgradePopupFromPdfForm();
    }

    public void recordDocADPageViewLog(boolean loadComplete, String url, String contents, boolean isInvertDataExistence){

    }

    /**
     * The title comes from the last popup passed to recordDlgPopUpEvent, and is null if none has
     * been logged. The close variant below differs only in its label.
     */
    public void recordShowPaymentPopupDetail() {
        PoKinesisLogData log = new PoKinesisLogData();
        log.setTrackingType("e");
        log.setDocPage("UpgradeInfo");
        log.setDocTitle(mPreDocType);
        log.setEventCategory("ux");
        log.setEventAction("cl");
        log.setEventLabel("Payment");

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }
    public void recordShowPaymentPopupClose() {
        PoKinesisLogData log = new PoKinesisLogData();
        log.setTrackingType("e");
        log.setDocPage("UpgradeInfo");
        log.setDocTitle(mPreDocType);
        log.setEventCategory("ux");
        log.setEventAction("cl");
        log.setEventLabel("Close");

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }

    /**
     * Logs a completed purchase under FileView with the current title. Example:
     * SUBSCRIPTION_PRO_YEARLY attaches the PRO_YEARLY product details and sets the label
     * "Payment.1YEAR".
     */
    public void recordKPaymentLog(Product.ProductType pType) {

        PoKinesisLogData log = new PoKinesisLogData();
        log.setTrackingType("e");
        log.setDocPage("FileView");
        log.setDocTitle(mLogData.getDocTitle());
        log.setEventCategory("System");
        log.setEventAction("Payment");

        Product pInfo = null;

        // Only the four Smart and Pro subscription types look up product details. The plain
        // monthly, yearly and ad-free types are logged without them.
        if(pType== Product.ProductType.SUBSCRIPTION_SMART_MONTHLY){  //스마트
            pInfo =PaymentInfo.getInstance().getProduct(PaymentInfo.Type.SMART_MONTHLY);

        }else if(pType== Product.ProductType.SUBSCRIPTION_SMART_YEARLY){  //스마트
            pInfo =PaymentInfo.getInstance().getProduct(PaymentInfo.Type.SMART_YEARLY);

        }else if(pType== Product.ProductType.SUBSCRIPTION_PRO_MONTHLY){  //프로
            pInfo =PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_MONTHLY);

        }else if(pType== Product.ProductType.SUBSCRIPTION_PRO_YEARLY){  //프로
            pInfo =PaymentInfo.getInstance().getProduct(PaymentInfo.Type.PRO_YEARLY);
        }

        if(pInfo != null)
            log.recordCutomObj(getPaymentInfo(pInfo));

        // pType must be non-null: the == checks above pass over null, but this equals call would
        // throw. Types outside the listed ones send the event with no label.
        if(pType.equals(Product.ProductType.SUBSCRIPTION_MONTHLY) || pType.equals(Product.ProductType.SUBSCRIPTION_SMART_MONTHLY) || pType.equals(Product.ProductType.SUBSCRIPTION_PRO_MONTHLY)) {
            log.setEventLabel("Payment.1MONTH");
        }else if(pType.equals(Product.ProductType.SUBSCRIPTION_YEARLY) || pType.equals(Product.ProductType.SUBSCRIPTION_SMART_YEARLY) || pType.equals(Product.ProductType.SUBSCRIPTION_PRO_YEARLY)) {
            log.setEventLabel("Payment.1YEAR");
        }else if(pType.equals(Product.ProductType.MANAGED_ITEM_AD_FREE)) {
            log.setEventLabel("Payment");
        }

        PoKinesisManager.getInstance().recordKinesisLog(log.makeKinesisLogJson());
    }
    /**
     * Copies the product's billing fields into a flat JSON object under fixed keys. If any put
     * throws JSONException, the method returns null and drops the fields already added.
     */
    private JSONObject getPaymentInfo(Product pInfo){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("gateType", pInfo.gateType);
            obj.put("productType", pInfo.productType);
            obj.put("price", pInfo.price.amount);
            obj.put("currency", pInfo.price.currency);
            obj.put("mid", pInfo.sku);
            obj.put("calendarUnit", pInfo.calendarUnit);
            obj.put("amount", pInfo.amount);
            obj.put("level", pInfo.level);
            obj.put("timeStart", pInfo.promotionStart);
            obj.put("timeEnd", pInfo.promotionEnd);
            obj.put("promotion", pInfo.promotion);
            obj.put("locale", pInfo.locales);
            obj.put("testType", pInfo.testType);
            obj.put("promotionPercent", pInfo.promotionPercent);
        } catch (JSONException e) {
            return null;
        }
        return obj;
    }

}
