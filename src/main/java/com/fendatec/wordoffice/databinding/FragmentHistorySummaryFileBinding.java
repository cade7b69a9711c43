/*
 * Holds the history screen's list and delete view as final fields, set once through the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * History summary screen views: the history list and its delete button.
 */
public abstract class FragmentHistorySummaryFileBinding extends ViewDataBinding {
    public final RecyclerView fmHistoryRcv;
    public final View fmHistoryDelete;

    public FragmentHistorySummaryFileBinding(Object bindingComponent, View root, RecyclerView fmHistoryRcv, View fmHistoryDelete) {
        // A count of zero means no observable variables are tracked.
        super(bindingComponent, root, 0);
        this.fmHistoryRcv = fmHistoryRcv;
        this.fmHistoryDelete = fmHistoryDelete;
    }
}
