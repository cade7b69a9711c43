/*
 * Maps the DialogEditSub layout into a three-slot array and passes slot 1, iv_open_sub_close, to
 * the base class. Slot 2, tv_open_sub_trial, is located but not stored in a field. Dirty tracking
 * uses one bit: invalidateAll sets it and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogEditSubBindingImpl extends DialogEditSubBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_open_sub_close, 1);
        sViewsWithIds.put(R.id.tv_open_sub_trial, 2);
    }

    public long mDirtyFlags = -1L;

    public DialogEditSubBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private DialogEditSubBindingImpl(View root, Object[] bindings) {
        // The close view is cast only to View, so any widget type in the layout fits this field.
        super(null, root, (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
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
