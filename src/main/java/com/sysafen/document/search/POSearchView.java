package com.sysafen.document.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/** The search screen's field in its tool bar. */
public class POSearchView extends SearchView {
    public POSearchView(Context context) {
        super(context);
    }

    public POSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
