/*
 * Binding for a snack bar layout with one mapped view, a TextView passed in as btnGo. It holds no
 * variables: invalidateAll sets the dirty flag and schedules a rebind, and executeBindings only
 * clears the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class SnackBarSetAppDefaultBindingImpl extends SnackBarSetAppDefaultBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // btnGo takes slot 1; slot 0 of the mapped array is the root.
        sViewsWithIds.put(R.id.btnGo, 1);
    }

    public SnackBarSetAppDefaultBindingImpl(DataBindingComponent bindingComponent, View root, TextView btnGo) {
        super(bindingComponent, root, btnGo);
    }

    /**
     * Defaults to 0, so no rebind is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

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
