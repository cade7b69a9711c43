/*
 * Holds the server addresses, user agent, payment gate type, cookies and one listener per request
 * family in one lazily created instance, and handles every request without network access. Most
 * requests build a request record from the API server URL plus a path and a sub-category code,
 * then pass it at once, on the caller's thread, to that family's OnHttpFail with HTTP_NOT_REACHED,
 * or do nothing when no listener is set. The revision requests post that failure to the main
 * thread instead, and the shared-folder requests return a result carrying the code. Sign-in checks
 * report false.
 */
package com.privenex.httpmodule.httpapi;

import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.httpmodule.requestdata.fileopen.PoRequestFileOpenReportData;
import com.privenex.httpmodule.requestdata.announce.PoRequestAnnounceData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.announce.PoAnnounceResultData;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultLastNotify;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultSendAnywhere;
import com.privenex.httpmodule.resultdata.sendmail.PoResultSendMailData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.global.PoResultResources;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.httpmodule.resultdata.cowork.*;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.requestdata.drive.PoRequestDriveSearchData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponApplyResultData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponInfoResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultData;
import com.privenex.httpmodule.requestdata.common.PoCommonMultiPartUploadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoStatusData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoTextDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceDownloadData;
import com.privenex.httpmodule.resultdata.voicememo.PoVMemoVoiceUploadData;
import com.privenex.httpmodule.resultdata.appversion.PoResultAppVersionData;
import com.privenex.httpmodule.resultdata.version.PoResultVersionUdateinfo;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFavoriteUpdateData;
import android.os.Handler;
import java.util.ArrayList;

/**
 * Stand-in for the client of the app's account and payment server, which is not rebuilt. It keeps
 * the server addresses that the app sets (POCloudConfig's server type or custom server URL) and
 * holds no session: no one is signed in, analysis reports are dropped, and each account or
 * payment request is answered with OnHttpFail, as when the server can't be reached.
 */
public class PoLinkHttpInterface {

    /** HTTP status given to the listeners: the server could not be reached. */
    public static final int HTTP_NOT_REACHED = -1;

    public interface OnHttpAccountResultListener {
        void OnAccountResult(PoAccountResultData accountResultData);
        void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data);
        void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceEmailList);
        void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceExist);
        void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData);
        void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData);
        void OnAccountResultDownLoadComplete();
        void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailLoginInfoData);
        void OnAccountResultLandingType(PoAccountResultLandingType landingType);
        void OnAccountResultPasswordCheck(boolean passwordMatched);
        void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data);
        void OnAccountResultSecurityKeyGenerate(PoAccountResultData accountResultData);
        void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfoData);
        void OnAccountCreateOneTimeLogin(String authUrl);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode, String message);
    }

    public interface OnHttpPaymentResultListener {
        void OnPaymentResult(PoResultPaymentData resultData);
        void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData data);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnHttpGlobalResourcesListener {
        void OnHttpGlobalResourcesResult(PoResultResources resultData);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnAnalysisResultListener {
        void OnAnalysisErrorReportResult(PoHttpRequestData requestData, int errorMode);
        void OnAnalysisResult(PoHttpRequestData requestData, int errorMode);
        void OnHttpFail(PoHttpRequestData requestData, int errorMode);
    }

    public interface OnHttpAnnounceResultListener {
        void OnHttpAnnounceResult(PoAnnounceResultData data);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnHttpInAppMediaLastNotifyListener {
        void OnHttpLastNotify(PoResultLastNotify lastNotify);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnHttpInAppMediaListener {
        void OnHttpGetInvitePcOfficeText(PoResultGetInvitePcOffice invitePcOffice);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnHttpInAppMediaSendAnywhereListener {
        void OnHttpGetSendAnywhere(PoResultSendAnywhere result);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    public interface OnHttpSendMailResultListener {
        void OnHttpSendMailResult(PoResultSendMailData data);
        void OnHttpFail(PoHttpRequestData requestData, int httpCode);
    }

    /** Hears the co-work server's answers about shared documents. */
    public interface OnHttpCoworkResultListener {
        void OnHttpCoworkAddAttendee(PoResultCoworkAddAttendee resultData);
        void OnHttpCoworkDelete(PoResultCoworkDelete resultData);
        void OnHttpCoworkDeleteAttendee(PoResultCoworkDeleteAttendee resultData);
        void OnHttpCoworkList(PoResultCoworkList resultData);
        void OnHttpCoworkModifyAuthority(PoResultCoworkModifyAuthority resultData);
        void OnHttpCoworkGet(PoResultCoworkGet resultData);
        void OnHttpCoworkCreate(PoResultCoworkCreate resultData);
        void OnHttpCoworkRecentAttendee(PoResultCoworkRecentAttendee resultData);
        void OnHttpCoworkCreatePOFile(PoResultCoworkCreatePOFile resultData);
        void OnHttpCoworkDeletePOFile(PoResultCoworkDeletePOFile resultData);
        void OnHttpCoworkNoticeClear(PoResultCoworkNoticeClear resultData);
        void OnHttpCoworkNoticeList(PoResultCoworkNoticeList resultData);
        void OnHttpCoworkNoticeReadMark(PoResultCoworkNoticeReadMark resultData);
        void OnHttpCoworkNoticeUnreadCount(PoResultCoworkNoticeUnreadCount resultData);
        void OnHttpCoworkReShare(PoResultCoworkReShare resultData);
        void OnHttpCoworkRecentInvite(PoResultCoworkRecentInvite resultData);
        void OnHttpCoworkRecentInviteDelete(PoResultCoworkRecentInviteDelete resultData);
        void OnHttpCoworkRefusePush(PoResultCoworkRefusePush resultData);
        void OnHttpCoworkHide(PoResultCoworkHide resultData);
        void OnHttpCoworkWebLink(PoResultCoworkWebLink resultData);
        void OnHttpCoworkCopyFile(PoResultCoworkCopyFile resultData);
        void OnHttpCoworkDownloadComplete(String strFileId, PoResultCoworkDownload resultData);
        void OnHttpCoworkReadLink(PoResultCoworkReadLink resultData);
        void OnHttpFail(PoHttpRequestData requestData, int resultCode);
    }

    /** Hears the drive server's answers about starred files. */
    public interface OnHttpFavoriteResultListener {
        void OnFavoriteListResult(PoDriveResultFavoriteListData result);
        void OnFavoriteUpdateResult(PoDriveResultFavoriteUpdateData result);
        void OnHttpFail(PoHttpRequestData requestData, int errorCode);
    }

    /** Hears the drive server's name and text searches. */
    public interface OnHttpDriveSearchResultListener {
        void OnDriveSearchResult(PoDriveResultSearchListData listData);
        void OnDriveServerSearchResult(PoDriveResultSearchListData listData);
        void OnHttpFail(PoHttpRequestData requestData, int errorCode);
    }

    /**
     * Hears the drive server's answers about shared folders. There is no failure call: a failed
     * request comes back as a result whose resultCode is not 0.
     */
    public interface OnHttpDriveSharedFolderResultListener {
        void OnDriveSharedFolderEventListResult(com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult resultData);
        void OnDriveSharedFolderFileListResult(com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult resultData);
    }

    /** Hears the drive server's answers about a file's revisions: the server is not reached, so only failures. */
    public interface OnHttpDriveResultListener {
        void OnHttpFail(PoHttpRequestData requestData, int errorCode);
    }

    public interface OnHttpAppVersionCheckResultListener {
        void OnHttpAppVersionResult(PoResultAppVersionData result);
        void OnHttpFail(PoHttpRequestData requestData, int errorType);
    }

    public interface OnHttpVersionUpdateintoListener {
        void OnHttpVersionUpdateinfoResult(PoResultVersionUdateinfo versionInfo);
        void OnHttpFail(PoHttpRequestData requestData, int errorType);
    }

    /** Hears the voice memo server's answers. */
    public interface OnHttpVMemoListener {
        void OnHttpVMemoStatus(PoVMemoStatusData data);
        void OnHttpVMemoVoiceDownload(PoVMemoVoiceDownloadData data);
        void OnHttpVMemoTextDownload(PoVMemoTextDownloadData data);
        void OnHttpVMemoVoiceUpload(PoVMemoVoiceUploadData data);
        void OnHttpFail(PoHttpRequestData data, int errorType);
    }

    public interface OnHttpCouponResultListener {
        void OnCouponApplyResult(PoCouponApplyResultData resultData);
        void OnCouponGetInfoResult(PoCouponInfoResultData resultData);
        void OnHttpFail(PoHttpRequestData data, int errCode);
    }

    /** Hears the download of a document from an outside address. */
    public interface OnHttpExternalDownloadResultListener {
        void OnExternalDownloadResult(PoDriveResultData resultData);
        void OnHttpFail(PoHttpRequestData requestData, int httpErrCode);
    }

    /** Cookies that the server set (none without a server), or that a sign-in page handed on. */
    public static class HttpHeaderManager {
        private String mCookieSID, mCookieBID, mCookieAID;

        public String getCookieBID() { return mCookieBID; }

        public void setCookieSID(String sid) { mCookieSID = sid; }

        public void setCookieBID(String bid) { mCookieBID = bid; }

        public void setCookieAID(String aid) { mCookieAID = aid; }
    }

    private static PoLinkHttpInterface sInstance;

    private final HttpHeaderManager mHeaderManager = new HttpHeaderManager();
    private IPOLinkUserAgent mUserAgent;
    private PoAccountResultUserInfoData.PoAccountPaymentGateType mGateType;
    private String mServerUrl, mApiServerUrl, mAnalysisServerUrl, mUploadServerUrl, mDownloadServerUrl, mUpdateServerUrl;
    private String mKinesisDeveloperUrl, mKinesisConfigUrl, mVMemoUploadUrl, mVMemoDownloadUrl;
    private OnHttpAccountResultListener mAccountListener;
    private OnHttpPaymentResultListener mPaymentListener;
    private OnAnalysisResultListener mAnalysisListener;
    private OnHttpAnnounceResultListener mAnnounceListener;
    private OnHttpInAppMediaLastNotifyListener mLastNotifyListener;
    private OnHttpInAppMediaSendAnywhereListener mSendAnywhereListener;
    private OnHttpSendMailResultListener mSendMailListener;
    private OnHttpCoworkResultListener mCoworkListener;
    private OnHttpFavoriteResultListener mFavoriteListener;
    private OnHttpDriveSearchResultListener mDriveSearchListener;
    private OnHttpVMemoListener mVMemoListener;
    private OnHttpCouponResultListener mCouponListener;
    private OnHttpExternalDownloadResultListener mExternalDownloadListener;
    private OnHttpAppVersionCheckResultListener mAppVersionListener;
    private OnHttpVersionUpdateintoListener mVersionUpdateListener;
    private OnHttpDriveSharedFolderResultListener mDriveSharedFolderListener;
    private OnHttpDriveResultListener mDriveListener;

    /**
     * The instance is created on the first call, under the class lock. Each listener family has a
     * single field, so every caller shares it and a later setter replaces the listener that
     * another caller set.
     */
    public static synchronized PoLinkHttpInterface getInstance() {
        if (sInstance == null) sInstance = new PoLinkHttpInterface();
        return sInstance;
    }

    public void setUserAgent(IPOLinkUserAgent userAgent) { mUserAgent = userAgent; }

    /** The user agent that the app's source gives, or none when the app set no source. */
    public String getUserAgent() { return mUserAgent != null ? mUserAgent.getUserAgent() : null; }

    public void setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType gateType) { mGateType = gateType; }

    public PoAccountResultUserInfoData.PoAccountPaymentGateType getGateType() { return mGateType; }

    public void setServerUrl(String server, String api, String analysis, String upload, String download, String update) {
        mServerUrl = server;
        mApiServerUrl = api;
        mAnalysisServerUrl = analysis;
        mUploadServerUrl = upload;
        mDownloadServerUrl = download;
        mUpdateServerUrl = update;
    }

    public String getServerUrl() { return mServerUrl; }

    public void setKinesisUrl(String developerUrl, String configUrl) {
        mKinesisDeveloperUrl = developerUrl;
        mKinesisConfigUrl = configUrl;
    }

    public void setVMemoServerUrl(String uploadUrl, String downloadUrl) {
        mVMemoUploadUrl = uploadUrl;
        mVMemoDownloadUrl = downloadUrl;
    }

    public HttpHeaderManager getHttpHeaderManager() { return mHeaderManager; }

    public void setOnAccountResultListener(OnHttpAccountResultListener listener) { mAccountListener = listener; }

    public void setOnPaymentResultListener(OnHttpPaymentResultListener listener) { mPaymentListener = listener; }

    public void setOnAnalysisResultListener(OnAnalysisResultListener listener) { mAnalysisListener = listener; }

    public void setOnHttpAnnounceResultListener(OnHttpAnnounceResultListener listener) { mAnnounceListener = listener; }

    public void setOnHttpInAppMediaLastNotifyListener(OnHttpInAppMediaLastNotifyListener listener) { mLastNotifyListener = listener; }

    public void setOnHttpInAppMediaSendAnywehreListener(OnHttpInAppMediaSendAnywhereListener listener) { mSendAnywhereListener = listener; }

    public void setOnHttpSendMailResultListener(OnHttpSendMailResultListener listener) { mSendMailListener = listener; }

    public void setOnHttpCoworkResultListener(OnHttpCoworkResultListener listener) { mCoworkListener = listener; }

    /**
     * The sub-category code is the only value that tells the cowork failures apart, because
     * categoryCode stays 0. For example, IHttpCoworkGet gives 2, IHttpCoworkList gives 3 and
     * IHttpCoworkReadLink gives 24.
     */
    private void coworkFail(String path, int subCategory) {
        if (mCoworkListener != null) mCoworkListener.OnHttpFail(request(path, subCategory), HTTP_NOT_REACHED);
    }

    public void setOnAppVersionCheckResultListener(OnHttpAppVersionCheckResultListener listener) { mAppVersionListener = listener; }

    public void setOnHttpVersionUpdateinfoListener(OnHttpVersionUpdateintoListener listener) { mVersionUpdateListener = listener; }

    public void IHttpAppVersionCheck(String currentVersion, String applicationType) {
        if (mAppVersionListener != null) mAppVersionListener.OnHttpFail(request("/version/check", 1), HTTP_NOT_REACHED);
    }

    public void IHttpVersionUpdateinfo(String buildVersion) {
        if (mVersionUpdateListener != null) mVersionUpdateListener.OnHttpFail(request("/version/updateinfo", 2), HTTP_NOT_REACHED);
    }

    public void setOnHttpCouponResultLIstener(OnHttpCouponResultListener listener) { mCouponListener = listener; }

    public void IHttpCouponApply(String serialKey) {
        if (mCouponListener != null) mCouponListener.OnHttpFail(request("/payment/coupon/apply", 1), HTTP_NOT_REACHED);
    }

    public void setOnExternalDownloadResultListener(OnHttpExternalDownloadResultListener listener) { mExternalDownloadListener = listener; }

    /** The download goes through the server's client, which is not rebuilt: it fails. */
    public void IHttpExternalFileDownload(String url, String downloadPath, Handler progress) {
        if (mExternalDownloadListener != null) mExternalDownloadListener.OnHttpFail(request("/external/download", 1), HTTP_NOT_REACHED);
    }

    public void setOnHttpVMemoListener(OnHttpVMemoListener listener) { mVMemoListener = listener; }

    private void vmemoFail(String path, int subCategory) {
        if (mVMemoListener != null) mVMemoListener.OnHttpFail(request(path, subCategory), HTTP_NOT_REACHED);
    }

    public void IHttpVMemoStatus(String fileId) { vmemoFail("/vmemo/status", 1); }

    public void IHttpVMemoVoiceDownload(String downloadPath, String fileId, Handler progress) { vmemoFail("/vmemo/voice/download", 2); }

    public void IHttpVMemoTextDownload(String downloadPath, String fileId, int revision, Handler progress) { vmemoFail("/vmemo/text/download", 3); }

    public void IHttpVMemoVoiceUpload(PoCommonMultiPartUploadData data, Handler progress) { vmemoFail("/vmemo/voice/upload", 4); }

    public void setOnFavoriteResultListener(OnHttpFavoriteResultListener listener) { mFavoriteListener = listener; }

    public void IHttpFavoriteList() {
        if (mFavoriteListener != null) mFavoriteListener.OnHttpFail(request("/drive/favorite/list", 1), HTTP_NOT_REACHED);
    }

    public void IHttpUpdateFavorite(ArrayList<PoDriveRequestFavoriteData> list) {
        if (mFavoriteListener != null) mFavoriteListener.OnHttpFail(request("/drive/favorite/update", 2), HTTP_NOT_REACHED);
    }

    public void setOnDriveSearchResultListener(OnHttpDriveSearchResultListener listener) { mDriveSearchListener = listener; }

    public void IHttpDriveSearchFile(PoRequestDriveSearchData data) {
        if (mDriveSearchListener != null) mDriveSearchListener.OnHttpFail(request("/drive/search", 1), HTTP_NOT_REACHED);
    }

    public void IHttpDriveServerSearch(PoRequestDriveSearchData data) {
        if (mDriveSearchListener != null) mDriveSearchListener.OnHttpFail(request("/drive/search/contents", 2), HTTP_NOT_REACHED);
    }

    public void setOnDriveSharedFolderResultListner(OnHttpDriveSharedFolderResultListener listener) { mDriveSharedFolderListener = listener; }

    /** The drive server is not reached: the answer carries HTTP_NOT_REACHED and no folder. */
    public void IHttpDriveShareFolderEventList(com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderEventList data) {
        // When no listener is set, nothing is built or reported. Otherwise the result carries only
        // the request record and HTTP_NOT_REACHED as its resultCode, and every other field keeps
        // its default.
        if (mDriveSharedFolderListener == null) return;
        com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult result = new com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult();
        result.requestData = request("/drive/sharedfolder/event/list", 1);
        result.resultCode = HTTP_NOT_REACHED;
        mDriveSharedFolderListener.OnDriveSharedFolderEventListResult(result);
    }

    public void IHttpDriveShareFolderFileList(com.privenex.httpmodule.requestdata.drive.sharedfolder.PoRequestSharedFolderFileList data) {
        if (mDriveSharedFolderListener == null) return;
        com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult result = new com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderListResult();
        result.requestData = request("/drive/sharedfolder/file/list", 2);
        result.resultCode = HTTP_NOT_REACHED;
        mDriveSharedFolderListener.OnDriveSharedFolderFileListResult(result);
    }

    public void setOnDriveResultListener(OnHttpDriveResultListener listener) { mDriveListener = listener; }

    /** A file's revisions, a revision's restore and download: not reached; the failure comes later, as from a network. */
    public void IHttpDriveFileHistory(String fileId) { driveFail("/drive/file/history", 1); }

    public void IHttpDriveRestoreRevision(String fileId, int revision, int lastRevision) { driveFail("/drive/file/restore", 2); }

    public void IHttpDriveDownloadRevision(String fileId, int revision, String downloadPath) { driveFail("/drive/file/download", 3); }

    /**
     * The listener and the request record are taken when the call is made. A listener set
     * afterwards, before the posted task runs, is therefore not the one told, and a listener
     * removed in that time is still told.
     */
    private void driveFail(String path, int subCategory) {
        final OnHttpDriveResultListener listener = mDriveListener;
        final PoHttpRequestData data = request(path, subCategory);
        if (listener != null)
            new Handler(android.os.Looper.getMainLooper()).post(() -> listener.OnHttpFail(data, HTTP_NOT_REACHED));
    }

    public void IHttpCoworkList(int page, int count, int type, int filter, String order, boolean includeHidden) { coworkFail("/cowork/list", 3); }

    public void IHttpCoworkGet(String fileId, String shareId) { coworkFail("/cowork/get", 2); }

    public void IHttpCoworkReadLink(String link) { coworkFail("/cowork/readlink", 24); }

    public void IHttpCoworkDelete(ArrayList<String> shareIds) { coworkFail("/cowork/delete", 4); }

    public void IHttpCoworkHide(ArrayList<String> shareIds, boolean hide) { coworkFail("/cowork/hide", 21); }

    public void IHttpCoworkDownloadFile(String shareId, String fileId, int offset, int size, String path, Handler progress) { coworkFail("/cowork/download", 23); }

    public void IHttpAnnouncementGet(PoRequestAnnounceData data) {
        if (mAnnounceListener != null) mAnnounceListener.OnHttpFail(request("/announce/get", 2), HTTP_NOT_REACHED);
    }

    public void IHttpAnnouncementList(PoRequestAnnounceData data) {
        if (mAnnounceListener != null) mAnnounceListener.OnHttpFail(request("/announce/list", 1), HTTP_NOT_REACHED);
    }

    public void IHttpInAppMediaLastNotify(int deviceType, String language) {
        if (mLastNotifyListener != null) mLastNotifyListener.OnHttpFail(request("/inappmedia/lastnotify", 1), HTTP_NOT_REACHED);
    }

    public void IHttpGetInAppMediaSendAnywhere(String language, int deviceType, String appVersion) {
        if (mSendAnywhereListener != null) mSendAnywhereListener.OnHttpFail(request("/inappmedia/sendanywhere", 3), HTTP_NOT_REACHED);
    }

    /** Sets how many parts of a large upload go at once; there is no upload without a server. */
    public void IHttpDriveFilePartialUploadCount(int count) {}

    /** A document's view is reported for the usage analysis, which is dropped. */
    public void IHttpDriveDocumentView(String fileId, String ext, long size) {}

    public void IHttpDriveLocalDocumentView(String ext, long size) {}

    /** The PC office download link by mail: the mail server is not reached. */
    public void IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType type) {
        if (mSendMailListener != null) mSendMailListener.OnHttpFail(request("/sendmail/pcoffice", 1), HTTP_NOT_REACHED);
    }

    /** Cancels the request in progress: none is in progress. */
    public void IHttpCancel() {}

    /**
     * The file-open report is the only analysis call that reaches the analysis listener, as
     * OnHttpFail with sub-category 3. The other analysis, view and log methods do nothing.
     */
    public void IHttpSendFileOpenReporting(PoRequestFileOpenReportData data) {
        if (mAnalysisListener != null) mAnalysisListener.OnHttpFail(request("/analysis/fileopen", 3), HTTP_NOT_REACHED);
    }

    /** No session is held. */
    public boolean IHttpAccountIsLogin() { return false; }

    public boolean IHttpStatusIsOnManagement() { return false; }

    public void IHttpStartServiceStatusMonitor() {}

    public void IHttpAnalysisApplicationLaunched() {}

    public void IHttpAnalysisPushReceived(int analysisId, String userId) {}

    public void IHttpCustomAnalysislog(String json) {}

    /**
     * The Url is plain string concatenation. Before setServerUrl has run, Java turns the null
     * prefix into the text "null", giving for example "null/version/check". Every record gets a
     * new, empty JsonParam, and its categoryCode stays 0 unless the caller sets it.
     */
    private PoHttpRequestData request(String path, int subCategory) {
        PoHttpRequestData data = new PoHttpRequestData();
        data.Url = mApiServerUrl + path;
        data.subCategoryCode = subCategory;
        data.JsonParam = new org.json.JSONObject();
        return data;
    }

    /**
     * Every account request uses sub-category 0, so only the Url path tells them apart. The
     * message passed to the listener is always null.
     */
    private void accountFail(String path) {
        if (mAccountListener != null) mAccountListener.OnHttpFail(request(path, 0), HTTP_NOT_REACHED, null);
    }

    /**
     * All payment requests share the Url path "/payment" and are told apart only by sub-category.
     * Register gives 1, check register 2, concurrency 3, product info 4, history 5, public key 6,
     * pre-order 7 and non-consumable info 8.
     */
    private void paymentFail(int subCategory) {
        if (mPaymentListener != null) mPaymentListener.OnHttpFail(request("/payment", subCategory), HTTP_NOT_REACHED);
    }

    public void IHttpAccountSetPassword(String password) { accountFail("/account/password"); }

    public void IhttpAccountPasswordCheck(String password) { accountFail("/account/password/check"); }

    public void IHttpAccountSetEmailAndPassword(String email, String password) { accountFail("/account/email"); }

    public void IHttpAccountModifyEmail(String email, String password) { accountFail("/account/email/modify"); }

    public void IHttpAccountSecurityKeyGenerate() { accountFail("/account/securitykey"); }

    public void IHttpAccountGetLandingType() { accountFail("/account/landing"); }

    public void IHttpAccountRecentPremiumExpiryInfo() { accountFail("/account/premiumexpiry"); }

    public void IHttpAccountRecentPremiumPayInfoHide(String functionId, int type) { accountFail("/account/premiumpayinfo/hide"); }

    public void IHttpUserActionDelete(String action) { accountFail("/useraction/delete"); }

    public void IHttpAccountUploadPortrait(byte[] png) { accountFail("/account/portrait/upload"); }

    public void IHttpAccountDownloadPortrait() { accountFail("/account/portrait"); }

    public void IHttpAccountChangeDeviceId(String deviceId) { accountFail("/account/device/change"); }

    public void IHttpAccountCurrentDeviceInfo() { accountFail("/account/device"); }

    public void IHttpAccountSettingAutoSync(boolean autoSync) { accountFail("/account/autosync"); }

    public void IHttpAccountUpdateDeviceName(String deviceName) { accountFail("/account/device/name"); }

    public void IHttpAccountUpdatePushId(String pushId) { accountFail("/account/pushid"); }

    /**
     * This is the only account request with categoryCode 2 and sub-category 45. Every other
     * account request goes through accountFail with category and sub-category both 0.
     */
    public void IHttpAccountEmailLoginInfo(String email) {
        PoHttpRequestData data = request("/account/emaillogininfo", 45);
        data.categoryCode = 2;
        if (mAccountListener != null) mAccountListener.OnHttpFail(data, HTTP_NOT_REACHED, null);
    }

    public void IHttpAccountFindPassword(String email) { accountFail("/account/password/find"); }

    public void IHttpAccountDeviceEmailList(String deviceId) { accountFail("/account/device/emaillist"); }

    public void IHttpAccountUserInfo(int deviceType, String language, String appVersion) { accountFail("/account/userinfo"); }

    public void IHttpAccountDisconnectExpirePay(java.util.ArrayList<String> deviceIds) { accountFail("/account/device/disconnectbyexpiredpay"); }

    public void IHttpAccountIsExist(String email) { accountFail("/account/isexist"); }

    public void IHttpAccountRegist(com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData data) { accountFail("/account/regist"); }

    public void IHttpAccountLogin(com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData data) { accountFail("/account/login"); }

    /** Signs in, or registers, with a social account's token (subCategory names it: "login/facebook/callback"). */
    public void IHttpAccountOAuthLogin(String subCategory, com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData data, boolean regist) { accountFail("/account/" + subCategory); }

    public void IHttpAccountLogout() { accountFail("/account/logout"); }

    public void IHttpPaymentNonConsumableInfo() { paymentFail(8); }

    public void IHttpAccountAddRelevantAds(boolean add) { accountFail("/account/ads"); }

    public void IHttpAccountCreateOneTimeLogin() { accountFail("/account/onetimelogin"); }

    public void IHttpPaymentRegister(String sku, String receipt, String signature, float price, String currency, boolean isRestore, boolean isURL) { paymentFail(1); }

    public void IHttpPaymentCheckRegister(String orderId) { paymentFail(2); }

    public void IHttpPaymentConcurrency(boolean lock, String accessLog) { paymentFail(3); }

    public void IHttpPaymentProductInfo(boolean detail) { paymentFail(4); }

    public void IHttpPaymentHistory() { paymentFail(5); }

    public void IHttpPaymentPublickey() { paymentFail(6); }

    public void IHttpPaymentPreOrder(String productType, String productSku, float price) { paymentFail(7); }

    /** The AirBridge log, like the analysis reports, is dropped: there is no server to take it. */
    public void IHttpGeneralAirBridgeLog(com.privenex.httpmodule.requestdata.generallog.PoRequestAirBridgeLogData data) {
    }
}
