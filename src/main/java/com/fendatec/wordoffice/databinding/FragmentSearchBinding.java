/*
 * Holds final references to seven views of the search layout, assigned once in the constructor; a
 * subclass locates the views and passes them in.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnSearchClear;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout lnTipSearch;

    @NonNull
    public final RecyclerView rvSearchItem;

    @NonNull
    public final EditText textSearch;

    @NonNull
    public final TextView tvMatching;

    @NonNull
    public final TextView tvTitleSearch;

    /**
     * Arguments arrive in field order; several share a type, so a swap in the subclass call would
     * still compile and bind the wrong view.
     */
    public FragmentSearchBinding(Object _bindingComponent, View _root, ImageView btnSearchClear,
            ImageView ivBack, LinearLayout lnTipSearch, RecyclerView rvSearchItem, EditText textSearch,
            TextView tvMatching, TextView tvTitleSearch) {
        // The 0 tells the base class this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.btnSearchClear = btnSearchClear;
        this.ivBack = ivBack;
        this.lnTipSearch = lnTipSearch;
        this.rvSearchItem = rvSearchItem;
        this.textSearch = textSearch;
        this.tvMatching = tvMatching;
        this.tvTitleSearch = tvTitleSearch;
    }
}
