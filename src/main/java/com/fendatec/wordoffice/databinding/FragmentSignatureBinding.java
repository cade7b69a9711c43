/*
 * Holds final references to an included toolbar binding, a LinearLayout and a RecyclerView, handed
 * in by a subclass.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSignatureBinding extends ViewDataBinding {

    /**
     * Annotated nullable, so callers should check it before use.
     */
    @Nullable
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final LinearLayout lnEmpty;

    @NonNull
    public final RecyclerView rvSignature;

    public FragmentSignatureBinding(Object _bindingComponent, View _root,
            LayoutToolbarBinding layoutToolbar, LinearLayout lnEmpty, RecyclerView rvSignature) {
        // 1 is the observed local field count given to the base class.
        super(_bindingComponent, _root, 1);
        this.layoutToolbar = layoutToolbar;
        this.lnEmpty = lnEmpty;
        this.rvSignature = rvSignature;
    }
}
