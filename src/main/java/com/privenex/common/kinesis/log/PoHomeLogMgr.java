/*
 * Builds usage-log records for the home screen and file browser and hands each as JSON to
 * PoKinesisManager. The one shared state is mDocPage, the page name that every record carries.
 * initFileBrowserDocTitle derives it from a storage type and recordPageEvent(String) sets it
 * directly. It stays until the next such call, so later clicks and pop-ups are filed under it.
 */
package com.privenex.common.kinesis.log;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.kinesis.data.PoKinesisLogData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.document.dialog.DlgReqAuthority;

/**
 * Usage log records of the home screen and the file browser: page views under the page that the
 * browser shows, clicks, pop-ups, snack bars and the home cards. Each record goes to
 * PoKinesisManager as tracking type "e" ("v" for a page view).
 */
public class PoHomeLogMgr {
    /**
     * Created eagerly with the class, so getInstance never returns null and all callers share one
     * mDocPage.
     */
    private static final PoHomeLogMgr sInstance = new PoHomeLogMgr();

    /**
     * Page stamped on every record; it starts as "Home" until a page event or storage title
     * changes it.
     */
    private String mDocPage = "Home";

    public static PoHomeLogMgr getInstance() { return sInstance; }

    private void record(String trackingType, String category, String action, String label) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType(trackingType);
        logData.setDocPage(mDocPage);
        logData.setEventCategory(category);
        logData.setEventAction(action);
        logData.setEventLabel(label);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /** The page name of a storage type, or null for one that the log does not list. */
    public String getCloudStorageLogName(EStorageType type) {
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if (type == null) return null;
        switch (type) {
            case Home: return "Home";
            case FileBrowser: return "InternalStorage";
            // SDCard and ExtSdcard share one page name, as do CoworkShare and NewShare below, so
            // the log cannot tell them apart.
            case SDCard: case ExtSdcard: return "ExternalSDCard";
            case USB: return "USB";
            case Recent: return "RecentDocument";
            case Favorite: return "ImportantDocument";
            case CoworkShare: case NewShare: return "ShareDocument";
            case GoogleDrive: return "GoogleDrive";
            case AmazonCloud: return "AmazonCloud";
            case Box: return "Box";
            case DropBox: return "DropBox";
            case OneDrive: return "OneDrive";
            case SugarSync: return "SugarSync";
            case WebDAV: return "WebDAV";
            default: return null;
        }
    }

    public void initFileBrowserDocTitle(EStorageType storageType) {
        String name = getCloudStorageLogName(storageType);
        // A null type and any storage type the switch does not list fall back to "MyPolarisDrive".
        mDocPage = name == null ? "MyPolarisDrive" : name;
    }

    /**
     * A page view: tracking type "v" with no category, action or label, filed under the current
     * mDocPage.
     */
    public void recordPageEvent() { record("v", null, null, null); }

    public void recordPageEvent(String docPage) {
        // The page is set before the record is built, so the view is logged under the new page.
        mDocPage = docPage;
        recordPageEvent();
    }

    public void recordClickEvent(String action) { record("e", "Click", action, null); }

    public void recordClickEvent(String action, String label) { record("e", "Click", action, label); }

    public void recordClickEvent(String category, String action, String label) {
        record("e", category, action, label);
    }

    public void recordPopUpShowLog(String page, String popupName) { record("e", "PopUp", popupName, page); }

    public void recordPopUpActionLog(String page, String popupName, String action) {
        // The action joins pop-up and action with a dot: page "Home", pop-up "Rate" and action
        // "OK" give action "Rate.OK" and label "Home".
        record("e", "PopUpAction", popupName + "." + action, page);
    }

    public void recordPopUpActionLog(String page, String popupName, String action, String label, boolean checked) {
        // Here the label joins label and checked with a dot, so label "NoMore" with checked true
        // logs "NoMore.true", and page is not part of the record.
        record("e", "PopUpAction", popupName + "." + action, label + "." + checked);
    }

    public void recordSnackBarLog(String page, String name) { record("e", "SnackBar", name, page); }

    public void recordSnackBarActionLog(String page, String name, String action) {
        record("e", "SnackBarAction", name, action);
    }

    public void recordPaymentEventLog(String action) { record("e", "Payment", action, null); }

    public void recordPaymentEventLog(String page, String docTitle, String action) {
        record("e", "Payment", action, page);
    }

    public void recordNaviStorageClick(EStorageType type) {
        // String.valueOf turns a null name into the text "null", so a storage type that
        // getCloudStorageLogName does not list logs action "null".
        record("e", "Navigator", String.valueOf(getCloudStorageLogName(type)), null);
    }

    public void recordHomeCardLog(POCardData cardData) {
        record("e", "HomeCard", cardData == null ? "None" : cardData.getCardViewType().name(), null);
    }

    public void recordHomeCardSelectLog(POCardData cardData, ECardAction action) {
        // action must not be null, as its name() becomes the label.
        record("e", "HomeCardSelect", cardData == null ? "None" : cardData.getCardViewType().name(), action.name());
    }

    public void recordInAppMediaHomeCardLog(POCardData cardData) {
        record("e", "InAppMediaCard", cardData == null ? "None" : "Show", null);
    }

    public void recordInAppMediaHomeCardClickLog(POCardData cardData) { record("e", "InAppMediaCard", "Click", null); }

    public void recordAmazonTipCard() { record("e", "HomeCard", "AmazonTip", null); }

    public void recordAmazonCardClickLog(ECardAction action) { record("e", "AmazonCard", action.name(), null); }

    public void recordNetOffCard() { record("e", "HomeCard", "NetworkOff", null); }

    public void recordChromcast() { record("e", "Click", "Chromecast", null); }

    public void recordConversionComplatePopUpShow() { record("e", "PopUp", "ConversionComplete", null); }

    public void recordConversionComplatePopUpClick(boolean positive) {
        record("e", "PopUpAction", "ConversionComplete", positive ? "OK" : "Cancel");
    }

    public void recordConversionFailPopUpShow() { record("e", "PopUp", "ConversionFail", null); }

    public void recordConversionFailPopUpClick(boolean positive) {
        record("e", "PopUpAction", "ConversionFail", positive ? "OK" : "Cancel");
    }

    public void recordReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean flag) {
        record("e", "ReqAuthority", String.valueOf(state), String.valueOf(flag));
    }

    public void recordReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean first, boolean second, boolean third) {
        // The three flags join with dots in order, so (true, false, true) logs label
        // "true.false.true"; a null state logs action "null".
        record("e", "ReqAuthorityAction", String.valueOf(state), first + "." + second + "." + third);
    }
}
