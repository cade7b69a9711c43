package com.sysafen.filemanager.polink.message;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * The client of the message server: the group list and the new-message counts. Messages come only
 * for a signed-in account, and no one is signed in to the server (its stand-in refuses every
 * request), so a request fails and the counts stay 0.
 */
public class PoLinkMessageManager {

    public interface PoLinkNewMsgCountResult {
        void onGroupNewMsgCount(int newMessageCount, int unreadNoticeCount);
    }

    public interface PoLinkMessageCallback {
        void onGroupAPIRequestStart(PoLinkMessageReqData reqData);
        void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData);
        void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData);
        void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData);
    }

    /** What the client holds of the server's messages. */
    public static class Data {
        private int mGroupNewMessageCount;

        public int getGroupNewMessageCount() {
            return mGroupNewMessageCount;
        }

        /** A group as the server listed it: none, as the server answers no request. */
        public UIGroupData getGroupData(long groupId) {
            return null;
        }

        /** A group's attendees as the server listed them: none, as the server answers no request. */
        public ArrayList<UIAttendeeData> getGroupAttendeeList(long groupId) {
            return new ArrayList<UIAttendeeData>();
        }

        /** The documents shared in a group as the server listed them: none, as the server answers no request. */
        public ArrayList<UIShareData> getGroupShareList(long groupId) {
            return new ArrayList<UIShareData>();
        }
    }

    private static PoLinkMessageManager sInstance;

    private final Data mData = new Data();
    private final ArrayList<PoLinkNewMsgCountResult> mCountCallbacks = new ArrayList<>();
    private PoLinkMessageCallback mMessageCallback;

    public static synchronized PoLinkMessageManager getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkMessageManager();
        return sInstance;
    }

    public Data getData() {
        return mData;
    }

    public void setPoLinkMessageCallback(PoLinkMessageCallback callback) {
        mMessageCallback = callback;
    }

    public void addPoLinkNewMsgCountCallback(PoLinkNewMsgCountResult callback) {
        if (callback != null && !mCountCallbacks.contains(callback))
            mCountCallbacks.add(callback);
    }

    public void removePoLinkNewMsgCountCallback(PoLinkNewMsgCountResult callback) {
        mCountCallbacks.remove(callback);
    }

    /** Asks for the counts; with no account the last known counts stand. */
    public void requestNewMessageCount() {
        for (PoLinkNewMsgCountResult callback : new ArrayList<>(mCountCallbacks))
            callback.onGroupNewMsgCount(mData.mGroupNewMessageCount, 0);
    }

    /** Sends a group request; the server refuses it, and the callback hears of the failure. */
    public void requestGroupAPI(PoLinkMessageReqData reqData) {
        if (mMessageCallback == null)
            return;
        mMessageCallback.onGroupAPIRequestStart(reqData);
        IPoResultData result = new IPoResultData();
        result.resultCode = -1;
        mMessageCallback.onGroupAPIRequestFail(reqData, new PoLinkMessageResData(result));
    }
}
