/*
 * Binds a loading layout made of a root ConstraintLayout, a LottieAnimationView and a TextView to
 * DialogLoadingAdsBinding. Only the component and the root reach the superclass, so the two child
 * views are cast from the mapped array and kept in locals. The binding's own work is the
 * dirty-flag cycle.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogLoadingAdsBindingImpl extends DialogLoadingAdsBinding  {

    /**
     * The two ids fill slots 1 and 2. Slot 0 is the root, so the array has 3 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset

    static {
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(com.fyber.fairbid.sdk.R.id.text1, 2);
    }

    public DialogLoadingAdsBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private DialogLoadingAdsBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        // Casting checks the mapped views' types; a mismatch throws ClassCastException during
        // construction.
        LottieAnimationView loadingView = (LottieAnimationView) bindings[1];
        TextView loadingText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
