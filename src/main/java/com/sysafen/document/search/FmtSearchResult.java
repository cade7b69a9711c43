/*
 * search and refreshFileItem each build a request and queue a file name search (category 0)
 * through FileSearchMgr, with this fragment as the listener. Results come back on the worker's
 * thread and are posted to the main looper. There they replace the shared mFileList that the
 * adapter reads, and the controller hears of them. The fragment binds to the controller in
 * onActivityCreated and unbinds in onDestroy; taps reach the controller by casting it to
 * UISearchController.
 */
package com.sysafen.document.search;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.base.FmtPOCloudBase;
import com.sysafen.document.adapter.FileListAdapter;
import com.sysafen.document.search.adapter.SearchResultAdapter;
import com.sysafen.document.search.worker.ISearchResultListener;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The search screen's result list: the files whose names hold every typed word, with the words
 * marked. A row opens its file; its menu button opens the file's details in the right panel.
 */
public class FmtSearchResult extends FmtPOCloudBase implements ISearchResultListener, FileListAdapter.FmtFileAdapterListener {
    public static final String TAG = "FmtSearchResult";

    /**
     * The adapter holds this same list instance, so it is changed only on the main thread and each
     * change is followed by notifyDataSetChanged.
     */
    private final ArrayList<FmFileItem> mFileList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchResultAdapter mAdapter;
    private View mEmptyView;
    /**
     * mKeyword is the last submitted keyword. It stays null until the first search, so a refresh
     * before any search does nothing.
     */
    private String mKeyword;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller returned here is later cast to UISearchController, so binding must return
        // that type.
        mUIController = onFragmentBinded(TAG, this);
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_search_result, container, false);
        mEmptyView = view.findViewById(R.id.tvSearchEmpty);
        mAdapter = new SearchResultAdapter(getActivity(), R.layout.list_item_file_search, mFileList, this);
        ListView list = (ListView) view.findViewById(R.id.lvSearchResult);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                ((UISearchController) mUIController).onClickSearchItem(mFileList.get(position));
            }
        });
        return view;
    }

    /** Looks for the files whose names hold every word of keyword. */
    public void search(String keyword) {
        mKeyword = keyword;
        FileSearchMgr.SearchRequestData request = new FileSearchMgr.SearchRequestData();
        request.mKeyword = keyword;
        FileSearchMgr.requestSearch(getActivity(), 0, request, this);
    }

    /** Searches again after a file of the list changed; isRefresh when a shared one did. */
    public void refreshFileItem(boolean isRefresh) {
        if (mKeyword == null)
            return;
        FileSearchMgr.SearchRequestData request = new FileSearchMgr.SearchRequestData();
        request.mKeyword = mKeyword;
        request.mRefresh = isRefresh;
        // The worker gets a copy of the current list, so later changes to mFileList do not reach
        // the running search.
        request.mRefreshList = new ArrayList<>(mFileList);
        FileSearchMgr.requestSearch(getActivity(), 0, request, this);
    }

    @Override
    public void onSearchCompleted(final FileSearchMgr.SearchResultData result) {
        // The listener is called on the worker's thread, so the update is posted to the main
        // thread before any view or the shared list is touched.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the view was never made or the fragment is detached, the result is dropped.
                if (mAdapter == null || !isAdded())
                    return;
                mFileList.clear();
                mFileList.addAll(result.mFileList);
                mAdapter.updateSearchResult(result);
                mAdapter.notifyDataSetChanged();
                // The empty text shows only when the search found zero files.
                mEmptyView.setVisibility(mFileList.isEmpty() ? View.VISIBLE : View.GONE);
                ((UISearchController) mUIController).onUpdateSearchResult(mFileList);
            }
        });
    }

    /** The device's files may not be read: the user is asked for the permission. */
    @Override
    public void onSearchPermissionFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // getActivity is null once the fragment is detached, and then no permission is
                // asked for; the request code is 0.
                if (getActivity() != null)
                    ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        });
    }

    /** The drive's server search failed: the local results stand. */
    @Override
    public void onSearchFileNameFail() {
    }

    /**
     * This fragment only ever asks for category 0 searches, so it has nothing to do on a text
     * search failure.
     */
    @Override
    public void onSearchTextFail() {
    }

    /**
     * The menu button opens the row's file details through the controller instead of opening the
     * file.
     */
    @Override
    public void onClickFileMenu(View button, FmFileItem item) {
        ((UISearchController) mUIController).openFileInfo(item);
    }
}
