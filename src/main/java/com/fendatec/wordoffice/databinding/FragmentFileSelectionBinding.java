/*
 * Base binding for the file-selection screen. It exposes the back button, a divider view and the
 * file RecyclerView as public final fields, assigned once in the constructor, and tracks no
 * observable fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFileSelectionBinding extends ViewDataBinding {

    public FragmentFileSelectionBinding(DataBindingComponent component, View view
        , androidx.appcompat.widget.AppCompatImageView btnBack
        , View divider
        , androidx.recyclerview.widget.RecyclerView rvFiles
        ) {
        super(component, view, 0);
        this.btnBack = btnBack;
        this.divider = divider;
        this.rvFiles = rvFiles;
    }

    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    public final View divider;
    public final androidx.recyclerview.widget.RecyclerView rvFiles;
}
