package com.sysafen.document.search.worker;

import com.sysafen.document.search.FileSearchMgr;

/** Hears how a search worker ended; it is called on the worker's thread. */
public interface ISearchResultListener {
    void onSearchCompleted(FileSearchMgr.SearchResultData result);

    /** The device's files may not be read: the screen asks for the permission. */
    void onSearchPermissionFail();

    void onSearchFileNameFail();

    void onSearchTextFail();
}
