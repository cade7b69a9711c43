package com.fenvidor.android.manager.util;

import android.content.Context;

import com.fenvidor.android.manager.R;

/** The sort orders that a file list offers, in the order of their indexes. */
public final class SortOptions {
    private SortOptions() {
    }

    public static CharSequence[] getSortOptions(Context context) {
        return context.getResources().getTextArray(R.array.sort_options);
    }
}
