package com.sysafen.document.search;

import android.content.Context;

import com.sysafen.document.search.worker.ISearchResultListener;
import com.sysafen.document.search.worker.SearchFileNameRunnable;
import com.sysafen.document.search.worker.SearchTextAsyncRunnable;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the search screen's searches one after another off the main thread: category 0 looks for
 * file names (the device's documents and the drive's local copy), category 1 for text in the
 * drive's documents. Each worker hands its result to the listener on its own thread.
 */
public class FileSearchMgr {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    /** A search: the words typed (the text search keeps the last word here and the others apart). */
    public static class SearchRequestData {
        public String mKeyword;
        public String mPrevKeywords;
        public int mStartPage = 1;
        /** A refresh reads the items of the last result again instead of searching. */
        public boolean mRefresh;
        public ArrayList<FmFileItem> mRefreshList;
    }

    /** What a search found: its category, the words, the files and how many the search holds. */
    public static class SearchResultData {
        public int mCategory;
        public ArrayList<FmFileItem> mFileList;
        public SearchRequestData mRequest;
        public String[] mKeywords;
        public int mTotalResultCount;
        public int mInvalidItemCount;
        public boolean needServerSearch;
    }

    public static void requestSearch(Context context, int category, SearchRequestData request, ISearchResultListener listener) {
        Context appContext = context.getApplicationContext();
        sExecutor.execute(category == 0 ? new SearchFileNameRunnable(appContext, listener, request)
                : new SearchTextAsyncRunnable(appContext, listener, request));
    }
}
