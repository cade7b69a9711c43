/*
 * Binds a bottom sheet layout with a description, a guideline image, guideline text and two
 * buttons. The constructor maps six slots, passes the two buttons and the description to the
 * parent binding and invalidates. No variables exist, so the dirty flag is the only binding state.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reads it under the same lock.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class BottomRequestPmsStorageSplashBindingImpl extends BottomRequestPmsStorageSplashBinding {
    /**
     * Slot numbers here decide which array index each view lands in; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 makes a fresh binding report pending work until executeBindings runs.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvDes, 1);
        sViewsWithIds.put(R.id.imGuideline, 2);
        sViewsWithIds.put(R.id.tvGuideline, 3);
        sViewsWithIds.put(R.id.btnGoToSet, 4);
        sViewsWithIds.put(R.id.btnLater, 5);
    }

    public BottomRequestPmsStorageSplashBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private BottomRequestPmsStorageSplashBindingImpl(View root, Object[] bindings) {
        // The argument order is go-to-set button, later button, description, so slots 4, 5 and 1
        // must follow that order. Swapping them would wire the wrong views to the fields.
        super(null, root, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);

        // Slot numbers here must match sViewsWithIds; if a view's type changes in the layout, its
        // cast throws ClassCastException.
        // Views without a field in the binding are only cast, not stored
        AppCompatImageView imGuideline = (AppCompatImageView) bindings[2];
        TextView tvGuideline = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it with.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
