/*
 * A grid layout manager that catches any Exception thrown while laying out children. It logs that
 * exception instead of letting it escape.
 */
package com.fendatec.wordoffice.business.customview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.logging.LogExtKt;

public final class CustomGridLayoutManager extends GridLayoutManager {
    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception unused) {
            // After a failure, that layout pass is left incomplete and only a fixed tag is logged.
            // The exception itself is not recorded.
            LogExtKt.logError("exception_layout_child", "WordOffice");
        }
    }

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
