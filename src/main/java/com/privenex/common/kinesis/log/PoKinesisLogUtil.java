/*
 * Builds analytics events as PoKinesisLogData records and passes each record's JSON to the
 * PoKinesisManager singleton. Each record gets a tracking type, a category, an action and, for
 * most, a page and label. App lifecycle events use tracking type "a", and the other events built
 * here use "e". Resume and pause also post the same JSON over HTTP when the network is available.
 * Device-info events read guest status and PC device count from the PoLinkUserInfo singleton, and
 * PDF conversion events go to a fresh PdfConvertLog. getTemplateClickLabel only builds a label
 * string and records nothing.
 */
package com.privenex.common.kinesis.log;

import android.os.Bundle;

import com.privenex.CommonContext;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.document.data.UINewDocData;
import com.sysafen.document.fragment.FmtHomeNavigatorDeviceInfoPresenter;

public class PoKinesisLogUtil {

    /**
     * The four lifecycle methods share tracking type "a" and category "System" and differ only in
     * the action code. Start and end are recorded to Kinesis only.
     */
    public static void recordAppStartLog() {
    
        PoKinesisLogData logData = new PoKinesisLogData();
        
        logData.setTrackingType("a");
        logData.setAppCategory("System");
        logData.setAppAction("s");
        
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
    
    public static void recrodAppEndLog() {

        PoKinesisLogData logData = new PoKinesisLogData();

        logData.setTrackingType("a");
        logData.setAppCategory("System");
        logData.setAppAction("e");
        
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }
    
    public static void recordAppResumeLog() {

        PoKinesisLogData logData = new PoKinesisLogData();

        logData.setTrackingType("a");
        logData.setAppCategory("System");
        logData.setAppAction("r");

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
        // The HTTP copy is skipped when the device reports no network, but the Kinesis record
        // above is made either way.
        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            PoLinkHttpInterface.getInstance().IHttpCustomAnalysislog(logData.makeKinesisLogJson());
        }
    }
    
    public static void recrodAppPauseLog() {

        PoKinesisLogData logData = new PoKinesisLogData();

        logData.setTrackingType("a");
        logData.setAppCategory("System");
        logData.setAppAction("p");

        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            PoLinkHttpInterface.getInstance().IHttpCustomAnalysislog(logData.makeKinesisLogJson());
        }
    }    
    
	public static void recordAutoGuestRegist() {
	    PoKinesisLogData logData = new PoKinesisLogData();
	    logData.setTrackingType("e");
	    logData.setAppCategory("System");
	    logData.setAppAction("s");
	    logData.setAppProperty("AutoGuestRegist");
	
	    PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());        
	}
    
    /**
     * Records the ad-info update result on the ADInfoUpdate page, with the label chosen from
     * isUpdateOk.
     */
    public static void recordADInfoUpdateADReponseLog(boolean isUpdateOk, boolean isUpdateException, POAdvertisementDefine.AdErrorResult adErrorResult) {
  	    PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setEventCategory("System");
		logData.setEventAction("AD");
		logData.setDocPage("ADInfoUpdate");
		logData.setEventAction("Update");
	    
	    logData.setEventLabel(isUpdateOk ? "Update.Ok" : "Update.Fail");
	    
	    PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	
    }

	/**
	 * Guest status is tested before the count, so a guest with serverDeviceCount 3 is still
	 * labelled Guest. A non-guest gets PCExist for a count of 1 or more, and a count of zero or
	 * less gives PCNoExist.
	 */
	public static void recordDeviceInfoLog(int serverDeviceCount) {
        PoKinesisLogData logData = new PoKinesisLogData();

        logData.setEventCategory("System");
        logData.setTrackingType("e");
        logData.setDocPage("Menu");
        logData.setEventAction("Icon");


        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            logData.setEventLabel("Guest");
        } else if (serverDeviceCount > 0) {
            logData.setEventLabel("PCExist");
        } else {
            logData.setEventLabel("PCNoExist");
        }


        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Unlike recordDeviceInfoLog, the device count comes from the cached user data's pcDeviceCount
     * rather than a parameter. Only TooltipEventType.NONE gives the ToolTip action, and every
     * other type gives AutoToolTip.
     */
    public static void recordDeviceInfoTooTipLog(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType tooltipEventType) {
	    PoKinesisLogData logData = new PoKinesisLogData();
        logData.setEventCategory("System");
        logData.setTrackingType("e");
        logData.setDocPage("Menu");
	    if(tooltipEventType == FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE) {
	        logData.setEventAction("ToolTip");
        }else {
            logData.setEventAction("AutoToolTip");
        }
        int indexFilePC = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;
        if(PoLinkUserInfo.getInstance().isGuestUser()) {
	        logData.setEventLabel("Guest");
        }else if(indexFilePC >0){
            logData.setEventLabel("PCExist");
        }else {
            logData.setEventLabel("PCNoExist");
        }
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());


    }

    /**
     * The label joins a prefix chosen by tooltip type with the same guest-then-count test. For
     * example, a non-NONE type for a non-guest with pcDeviceCount 2 yields AutoToolTip.PCExist,
     * and NONE for a guest yields ToolTip.Guest.
     */
    public static void recordDeviceInfoToolTipClick(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType tooltipEventType) {

        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("ux");
        logData.setEventAction("cl");
        logData.setDocPage("Menu");
        if(tooltipEventType == FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE) {
	        if(PoLinkUserInfo.getInstance().isGuestUser()){
                logData.setEventLabel("ToolTip.Guest");
            }else if(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount>0){
                logData.setEventLabel("ToolTip.PCExist");
            }else {
                logData.setEventLabel("ToolTip.PCNoExist");
            }
        }else {
            if(PoLinkUserInfo.getInstance().isGuestUser()){
                logData.setEventLabel("AutoToolTip.Guest");
            }else if(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount>0){
                logData.setEventLabel("AutoToolTip.PCExist");
            }else {
                logData.setEventLabel("AutoToolTip.PCNoExist");
            }
        }
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Each call builds a new PdfConvertLog and passes the bundle through unchanged, and
     * recordConversionAlarmClickLog does the same.
     */
    public static void recordPdfConversion(Bundle args){
        PdfConvertLog log = new PdfConvertLog();
        log.recordPdfConversion(args);
    }

    public static void recordConversionAlarmClickLog(Bundle bundle){
        PdfConvertLog log = new PdfConvertLog();
        log.recordConversionAlarmClickLog(bundle);
    }
    /**
     * Builds "Template." plus a type suffix plus either Blank or the template display name, so
     * type 1 with templateId -1 gives Template.xlsx.Blank. A type outside 0 to 4 adds no suffix,
     * so templateId -1 then gives Template.Blank.
     */
    public static String getTemplateClickLabel(UINewDocData docData){
	    String docTypeStr = "";
        if(docData != null){
            switch (docData.getType()){
                case 0:
                    docTypeStr = new String("docx.");
                    break;
                case 1:
                    docTypeStr = new String("xlsx.");
                    break;
                case 2:
                    docTypeStr = new String("pptx.");
                    break;
                case 3:
                    docTypeStr = new String("hwp.");
                    break;
                case 4:
                    docTypeStr = new String("txt.");
                    break;
            }

        }
        String templateClick = "Template";
        templateClick += ".";
        templateClick += docTypeStr;
        // A null docData returns just "Template." with nothing after the dot, because no suffix
        // was chosen.
        if(docData == null){
            return templateClick;
        }
        // A templateId of -1 marks a blank document. Any other id appends the display name as
        // returned, and a null name would be appended as the text null.
        if(docData.getTemplateId() == -1){
            templateClick += "Blank";
        }else {
            templateClick += docData.getTemplateDisplayName();
        }

        return templateClick;
    }

}
