package com.sysafen.filemanager.polink.cowork;

import android.content.Context;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The client of the cowork (shared documents) server. Shared documents belong to a signed-in
 * account, and no one is signed in to the server (its stand-in refuses every request): a request
 * fails, no document is shared and no notice is unread.
 */
public class PoLinkCoworkManager {

    public interface PoLinkCoworkCallback {
        void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData);
        void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData);
        void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
        void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData);
    }

    /** What the client holds of the server's shared documents. */
    public static class Data {
        private int mUnreadCount;
        private int mLastUpdateTime;

        public int getUnreadCount() {
            return mUnreadCount;
        }

        public void setUnreadCount(int count) {
            mUnreadCount = count;
        }

        public int getLastUpdateTime() {
            return mLastUpdateTime;
        }

        private final ArrayList<PoCoworkWork> mWorks = new ArrayList<>();
        private final ArrayList<FmFileItem> mStarred = new ArrayList<>();

        /** Takes a page of the server's list; the first page starts the list over. */
        public synchronized void updateCoWorkList(int page, ArrayList<PoCoworkWork> works) {
            if (page == 1)
                mWorks.clear();
            mWorks.addAll(works);
        }

        public synchronized void insertCoworkStarred(ArrayList<FmFileItem> items) {
            mStarred.addAll(items);
        }

        /** Replaces the starred shared file of the same id, or adds it. */
        public synchronized void updateCoworkStarredFile(FmFileItem item) {
            for (int i = 0; i < mStarred.size(); i++)
                if (mStarred.get(i).m_strFileId.equals(item.m_strFileId)) {
                    mStarred.set(i, item);
                    return;
                }
            mStarred.add(item);
        }

        public synchronized void removeCoworkStarredFile(FmFileItem item) {
            mStarred.removeIf(starred -> starred.m_strFileId.equals(item.m_strFileId));
        }

        public synchronized void deleteCoworkStarredFile() {
            mStarred.clear();
        }

        /** Drops the starred shared files that are no longer in the list. */
        public synchronized void shrinkCoworkStarred() {
            ArrayList<String> ids = new ArrayList<>();
            for (PoCoworkWork work : mWorks)
                ids.add(work.fileInfo.id);
            mStarred.removeIf(item -> !ids.contains(item.m_strFileId));
        }

        synchronized ArrayList<FmFileItem> getShouldSyncStarred() {
            ArrayList<FmFileItem> list = new ArrayList<>();
            for (FmFileItem item : mStarred)
                if (item.shouldSyncStarredTime)
                    list.add(item);
            return list;
        }
    }

    private static PoLinkCoworkManager sInstance;

    private final Data mData = new Data();
    private final ArrayList<PoLinkCoworkCallback> mCallbacks = new ArrayList<>();

    public static synchronized PoLinkCoworkManager getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkCoworkManager();
        return sInstance;
    }

    public Data getData() {
        return mData;
    }

    public void addCallback(PoLinkCoworkCallback callback) {
        if (callback != null && !mCallbacks.contains(callback))
            mCallbacks.add(callback);
    }

    public void removeCallback(PoLinkCoworkCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Sends a request; the server refuses it, and each callback hears of the failure. */
    public void requestCoworkAPI(PoLinkCoworkReqData reqData) {
        IPoResultData result = new IPoResultData();
        result.resultCode = -1;
        PoLinkCoworkResData resData = new PoLinkCoworkResData(result);
        for (PoLinkCoworkCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onCoworkAPIRequestStart(reqData);
            callback.onCoworkAPIRequestFail(reqData, resData);
        }
    }

    /** When the document was shared (server seconds); 0 for a document that is not shared. */
    public long getSharedCreateTime(String fileId) {
        return 0;
    }

    public int getSharedFileCount(Context context) {
        return 0;
    }

    public ArrayList<FmFileItem> getCoworkRecentFiles(Context context) {
        return new ArrayList<>();
    }

    public FmFileItem getCoworkFileInfo(Context context, String fileId) {
        return null;
    }

    /** The starred shared files whose star the server has not taken yet. */
    public ArrayList<FmFileItem> getShouldSyncCoworkStarredFiles(Context context) {
        return mData.getShouldSyncStarred();
    }
}
