/*
 * Holds the root view and a ComposeView for the convert screen and declares no observable fields.
 * Its only binding state is a dirty flag, guarded by the instance lock and shared by
 * invalidateAll, executeBindings and hasPendingBindings. Executing bindings just resets that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentConvertBindingImpl extends ViewDataBinding  {

    public final ComposeView composeView;

    public FragmentConvertBindingImpl(DataBindingComponent component, View view, ComposeView composeView) {
        // The 0 tells the base class that there are no observable local fields to track.
        super(component, view, 0);
        this.composeView = composeView;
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
}
