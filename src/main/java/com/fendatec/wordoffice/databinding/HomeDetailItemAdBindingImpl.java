/*
 * Wraps an already inflated ad layout. bind maps the tree, builds the binding around the root view
 * and starts it dirty. mDirtyFlags changes from 0 to 1 on invalidateAll and back to 0 on
 * executeBindings, and hasPendingBindings reads only that value.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public final class HomeDetailItemAdBindingImpl extends HomeDetailItemAdBinding {

    /**
     * Unlike the other Impl constructors, this one neither maps views nor invalidates; bind does
     * both steps afterwards.
     */
    public HomeDetailItemAdBindingImpl(Object bindingComponent, View root, IkmWidgetAdView nativeAds) {
        super(bindingComponent, root, nativeAds);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static HomeDetailItemAdBindingImpl bind(View view) {
        // With no id table and a single slot, only bindings[0] is filled, and that slot holds the
        // root view itself. The root must therefore be an IkmWidgetAdView, or the cast throws.
        IkmWidgetAdView adView = (IkmWidgetAdView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        HomeDetailItemAdBindingImpl impl = new HomeDetailItemAdBindingImpl(null, view, adView);
        // The flags start at 0 because the field has no initializer. This line sets -1 and
        // invalidateAll then sets 1, so hasPendingBindings returns true until executeBindings
        // runs.
        impl.mDirtyFlags = -1L;
        impl.nativeAds.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
