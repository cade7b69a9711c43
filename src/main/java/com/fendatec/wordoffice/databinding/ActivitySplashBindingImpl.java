/*
 * Binds the splash layout by mapping the root and five id views into six slots, then clearing the
 * root's tag and attaching the binding to it. The superclass receives no view references from this
 * constructor. The only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so the listed slots run from 1 to 5 within the six requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingSplashIcon, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.process, 4);
        sViewsWithIds.put(R.id.splash_tvAdsdes, 5);
    }
    public long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(View root, Object[] bindings) {
        // Passes 0 as the observable field count, so no field listeners are registered for this
        // binding.
        super(null, root, 0);
        final android.widget.ImageView icon = (android.widget.ImageView) bindings[2];
        final androidx.constraintlayout.widget.ConstraintLayout loadingSplashIcon = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        final com.google.android.material.progressindicator.LinearProgressIndicator process = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4];
        final android.widget.TextView splash_tvAdsdes = (android.widget.TextView) bindings[5];
        final android.widget.TextView text1 = (android.widget.TextView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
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
        // There is nothing to bind; the pass only clears the flag, so hasPendingBindings returns
        // false until invalidateAll sets it again.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
