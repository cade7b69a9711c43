/*
 * Binds a layout whose mapped views go into a four-slot array, of which only slot 0, cast to
 * LinearLayout, is used. Its tag is cleared, the root is registered and invalidateAll marks a pass
 * as pending. Slots 1 to 3 are collected by id but exposed in no field. Flag reads and writes
 * share this object's monitor.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogYesNoBindingImpl extends DialogYesNoBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_yes_no_title, 1);
        sViewsWithIds.put(R.id.dlg_yes_no_cancel, 2);
        sViewsWithIds.put(R.id.dlg_yes_no_confirm, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogYesNoBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private DialogYesNoBindingImpl(View root, Object[] bindings) {
        // Zero observed fields and no binding component.
        super(root, 0, null
        );
        ((LinearLayout) bindings[0]).setTag(null);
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
        synchronized (this) {
            // Clearing to 0 ends the pending state; nothing else is done per pass.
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
