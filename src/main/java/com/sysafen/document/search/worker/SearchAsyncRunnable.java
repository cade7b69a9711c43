package com.sysafen.document.search.worker;

import android.content.Context;

import java.util.ArrayList;

/** Base of the search workers: the context, the listener and the typed words. */
public abstract class SearchAsyncRunnable implements Runnable {
    protected Context m_oContext;
    protected ISearchResultListener mResultListener;

    /** The words of the typed text, split at white space; an empty text gives one empty word. */
    protected String[] makeKeywordToken(String keyword) {
        ArrayList<String> tokens = new ArrayList<>();
        for (String token : keyword.trim().split("\\s+"))
            if (!token.isEmpty())
                tokens.add(token);
        if (tokens.isEmpty())
            tokens.add("");
        return tokens.toArray(new String[0]);
    }
}
