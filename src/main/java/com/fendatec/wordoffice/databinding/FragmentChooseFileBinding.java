/*
 * Base type that exposes a select TextView, a view of type IkmWidgetAdView, an included
 * LayoutToolbarBinding, a RecyclerView and a LinearLayout held as tvEmpty. All are final fields
 * set once in the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentChooseFileBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSelect;
    @NonNull
    public final IkmWidgetAdView chooseFileTopBanner;
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;
    @NonNull
    public final RecyclerView rcvFile;
    @NonNull
    public final LinearLayout tvEmpty;

    public FragmentChooseFileBinding(Object _bindingComponent, View _root,
                                     TextView btnSelect, IkmWidgetAdView chooseFileTopBanner,
                                     LayoutToolbarBinding layoutToolbar, RecyclerView rcvFile,
                                     LinearLayout tvEmpty) {
        // Passes 1 as the observed-field count where the other bindings here pass 0, so
        // ViewDataBinding reserves one local field slot.
        super(_bindingComponent, _root, 1);
        this.btnSelect = btnSelect;
        this.chooseFileTopBanner = chooseFileTopBanner;
        this.layoutToolbar = layoutToolbar;
        this.rcvFile = rcvFile;
        this.tvEmpty = tvEmpty;
    }
}
