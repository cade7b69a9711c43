/*
 * Fills DialogUpdateBinding from an inflated view. mapBindings places views into a five-slot array
 * by id. The private constructor casts slots 3, 2 and 4 into the parent's cancel, content and
 * update-now fields, clears the tag on slot 0, registers the binding on the root and marks it
 * dirty. The dirty state lives in one long guarded by this object's monitor.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogUpdateBindingImpl extends DialogUpdateBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is located but kept in no field.
        sViewsWithIds.put(R.id.textView4, 1);
        sViewsWithIds.put(R.id.tv_update_content, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_update_now, 4);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public DialogUpdateBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private DialogUpdateBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Only clears the flag; no view is written, since there are no variables.
        synchronized (this) {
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
