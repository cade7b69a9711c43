/*
 * Carries a request that reaches the app from outside between Android components as a Parcelable.
 * The request is an action code from the ACTION_ constants plus the ids, names, URLs and
 * announcement entries that go with it. A sender builds it empty, fills it through setters, and
 * the receiver reads it back through getters after the framework rebuilds it via CREATOR. The
 * parcel constructor and writeToParcel share one fixed field order and set of types, so any new
 * field must be written and read at the same position in both.
 */
package com.privenex.common.polink;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;

import java.util.ArrayList;

public class UIOuterAppData implements Parcelable {

    /**
     * 외부 앱 연동을 위한 타입들
     */
    public static final String EXTERNAL_TYPE_WEB_APP_VIEW = "view";
    public static final String EXTERNAL_TYPE_DEEP_LINK = "DEEP_LINK";
    public static final String EXTERNAL_TYPE_PAGE_OPEN = "open";

    /**
     * Deep Link 관련 타입들
     */
    public static final String EXTERNAL_WEB_APP_VIEW_HOME = "home";
    public static final String EXTERNAL_DEEP_LINK_PAYMENT = "pricing";
    public static final String EXTERNAL_DEEP_LINK_PC_INDUCE = "pc";
    public static final String EXTERNAL_DEEP_LINK_HOME = "drive";

    /**
     * 웹 앱을 띄우라는 액션들
     */
    public static final String EXTERNAL_WEB_APP_VIEW_MYDRIVE = "mypolarisdrive"; // 마이 드라이브 이동
    /**
     * 띄울 페이지명
     */
    public static final String PAGE_SETTING = "setting";
    public static final String PAGE_PRO = "purchase.pro";
    public static final String PAGE_SMART = "purchase.smart";
    public static final String PAGE_ADFREE = "purchase.adfree";

    /**
     * Action codes are consecutive ints from 0x00 to 0x15. ACTION_NONE (0) is also what getAction
     * returns when setAction was never called, because an int field starts at zero.
     */
    public static final int ACTION_NONE = 0x00;
    public static final int ACTION_DOCUMENT_VIEW = 0x01;
    public static final int ACTION_SHARE_DOCUMENT_VIEW = 0x02;
    public static final int ACTION_WEBLINK_DOCUMENT_VIEW = 0x03;
    public static final int ACTION_MESSAGE_VIEW = 0x04;
    public static final int ACTION_SHARE_GROUP_DOCUMENT_VIEW = 0x05;
    public static final int ACTION_PUSH_NOTICE_LANDING_VIEW = 0x06;
    public static final int ACTION_WEB_LANDING_VIEW = 0x07;
    public static final int ACTION_COWORK_NOTICE_VIEW = 0x08;
    public static final int ACTION_EXTERNAL_URL_DOWNLOAD_VIEW = 0x09;
    public static final int ACTION_AUTOUPLOAD_COMPLETE_VIEW = 0x0A;
    public static final int ACTION_COWORK_SHARE_DOCUMENT_VIEW = 0x0B;
    public static final int ACTION_LAUNCH_CHOMRE_CAST = 0x0C;
    public static final int ACTION_TEMP_PATH_DOCUMENT_VIEW = 0x0D;
    public static final int ACTION_DEEP_LINK_VIEW_HOME = 0x0E;
    public static final int ACTION_DEEP_LINK_VIEW_PAYMENT = 0x0F;
    public static final int ACTION_DEEP_LINK_VIEW_PC_INDUCE = 0x10;
    public static final int ACTION_WEB_APP_VIEW_DRIVE = 0x11;
    public static final int ACTION_WEB_APP_VIEW_HOME = 0x12;
    public static final int ACTION_LAUNCH_NEW_DOCUMENT = 0x13;
    public static final int ACTION_PAGE_VIEW = 0x14;
    public static final int ACTION_OPEN_URL = 0x15;

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<UIOuterAppData> CREATOR = new Creator<UIOuterAppData>() {
        @Override
        public UIOuterAppData createFromParcel(Parcel source) {
            return new UIOuterAppData(source);
        }

        @Override
        public UIOuterAppData[] newArray(int size) {
            return new UIOuterAppData[size];
        }
    };

    /**
     * Holds one of the ACTION_ codes; it is not checked against that range, so any int is stored
     * and parceled as given.
     */
    private int mAction;
    private String mFileId;
    private String mSharedId;
    private String mOwnerId;
    private String mWebLinkId;
    private String mFileName;
    private String mRevision;
    private String mAID;
    private String mSID;
    private String mDocDownloadUrl;
    private long mGroupId;
    private int mMsgId;
    private int mLandingId;
    private int mAnnounceId;
    private String mTypeID;
    /**
     * Created in the no-arg constructor and never reassigned here, so it is non-null on every
     * instance built by either constructor.
     */
    private ArrayList<UIAnnounceData> mAnnounceList;
    private int mUploadCompleteCount;
    /**
     * These string fields start as empty strings rather than null, so their getters return "" on
     * an object whose setter was never called.
     */
    private String mDomain = "";
    private String mPeId;
    @NonNull
    private String mLandingPage = "";
    @NonNull
    private String mOpenURL = "";
    private String mTempPath = "";

    public UIOuterAppData() {
        mAnnounceList = new ArrayList<UIAnnounceData>();
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel.
     */
    public UIOuterAppData(Parcel in) {
        // Must run first: it creates mAnnounceList, and readList below only adds into an existing
        // list, so skipping it would leave nothing to add into.
        this();

        // Each read must match writeToParcel in order and type. For example, reading mGroupId with
        // readInt instead of readLong would misalign every later field.
        mAction = in.readInt();
        mFileId = in.readString();
        mSharedId = in.readString();
        mOwnerId = in.readString();
        mWebLinkId = in.readString();
        mFileName = in.readString();
        mRevision = in.readString();
        mAID = in.readString();
        mSID = in.readString();
        mDocDownloadUrl = in.readString();
        mGroupId = in.readLong();
        mMsgId = in.readInt();
        mLandingId = in.readInt();
        mAnnounceId = in.readInt();
        mTypeID = in.readString();
        // Appends the parcelled entries to the list made by this(), using UIAnnounceData's class
        // loader to recreate each element.
        in.readList(mAnnounceList, UIAnnounceData.class.getClassLoader());
        mUploadCompleteCount = in.readInt();
        mDomain = in.readString();
        mPeId = in.readString();
        mLandingPage = in.readString();
        mOpenURL = in.readString();
        mTempPath = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the parcel constructor reads back; keep both in step when
        // fields change.
        dest.writeInt(mAction);
        dest.writeString(mFileId);
        dest.writeString(mSharedId);
        dest.writeString(mOwnerId);
        dest.writeString(mWebLinkId);
        dest.writeString(mFileName);
        dest.writeString(mRevision);
        dest.writeString(mAID);
        dest.writeString(mSID);
        dest.writeString(mDocDownloadUrl);
        dest.writeLong(mGroupId);
        dest.writeInt(mMsgId);
        dest.writeInt(mLandingId);
        dest.writeInt(mAnnounceId);
        dest.writeString(mTypeID);
        // Each element goes through Parcel's generic value writer, which throws for element types
        // it cannot write.
        dest.writeList(mAnnounceList);
        dest.writeInt(mUploadCompleteCount);
        dest.writeString(mDomain);
        dest.writeString(mPeId);
        dest.writeString(mLandingPage);
        dest.writeString(mOpenURL);
        dest.writeString(mTempPath);
    }

    public void setAction(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setSharedId(String sharedId) {
        mSharedId = sharedId;
    }

    public String getSharedId() {
        return mSharedId;
    }

    public void setOwnerId(String ownerId) {
        mOwnerId = ownerId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public void setWeblinkId(String weblinkId) {
        this.mWebLinkId = weblinkId;
    }

    public String getWeblinkId() {
        return mWebLinkId;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setRevision(String revision) {
        mRevision = revision;
    }

    public String getRevision() {
        return mRevision;
    }

    public void setAID(String aid) {
        mAID = aid;
    }

    public String getAID() {
        return mAID;
    }

    public void setSID(String sid) {
        mSID = sid;
    }

    public String getSID() {
        return mSID;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public void setMessageId(int msgId) {
        mMsgId = msgId;
    }

    public int getMessageId() {
        return mMsgId;
    }

    public void setLandingId(int landingId) {
        mLandingId = landingId;
    }

    public int getLandingId() {
        return mLandingId;
    }

    public void setAnnounceId(int announceId) {
        mAnnounceId = announceId;
    }

    public int getAnnounceId() {
        return mAnnounceId;
    }

    public void setDocDownloadUrl(String downloadUrl) {
        mDocDownloadUrl = downloadUrl;
    }

    public String getDocDownloadUrl() {
        return mDocDownloadUrl;
    }

    /**
     * Appends without checking, so duplicates and null entries are kept and later parceled.
     */
    public void addAnnounceData(UIAnnounceData data) {
        mAnnounceList.add(data);
    }

    /**
     * Returns the live list, not a copy. Changes made through it alter this object and what
     * writeToParcel sends.
     */
    public ArrayList<UIAnnounceData> getAnnounceList() {
        return mAnnounceList;
    }

    /**
     * True only when the list holds at least one entry. The null test guards a list that, in the
     * shown constructors, is always created.
     */
    public boolean hasAnnounceData() {
        return ((mAnnounceList != null) && (mAnnounceList.size() > 0));
    }

    public void setUploadCompleteCount(int uploadCompleteCount) {
        mUploadCompleteCount = uploadCompleteCount;
    }

    public void setTypeID(String mTypeID) {
        this.mTypeID = mTypeID;
    }

    public String getTypeID() {
        return mTypeID;
    }

    public int getUploadCompleteCount() {
        return mUploadCompleteCount;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setPeId(String mId) {
        this.mPeId = mId;
    }

    public String getPeId() {
        return mPeId;
    }

    /**
     * Returns "" unless setLandingPage was called or a parcel supplied a value.
     */
    public String getLandingPage() {
        return mLandingPage;
    }

    public void setLandingPage(@NonNull String mLandingPage) {
        this.mLandingPage = mLandingPage;
    }

    public void setOpenUrl(@NonNull String mOpenURL) {
        this.mOpenURL = mOpenURL;
    }

    public String getOpenUrl() {
        return this.mOpenURL;
    }

    public void setTempPath(String mTempPath) {
        this.mTempPath = mTempPath;
    }

    public String getTempPath() {
        return mTempPath;
    }

    public PoChromeCastData getCastData() {
        return null;
    }

    public void setCastData(PoChromeCastData castData) {
    }
}
