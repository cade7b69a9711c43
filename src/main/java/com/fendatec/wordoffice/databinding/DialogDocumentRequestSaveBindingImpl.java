/*
 * Binds the request-save dialog. mapBindings yields the root LinearLayout and three identified
 * views, and the private constructor passes the discard and save buttons to the superclass. It
 * then clears the root tag, registers the binding and invalidates. Because nothing is data-bound,
 * executeBindings only resets the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDocumentRequestSaveBindingImpl extends DialogDocumentRequestSaveBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_save_title, 1);
        sViewsWithIds.put(R.id.btnDiscard, 2);
        sViewsWithIds.put(R.id.btnSaveFile, 3);
    }

    public DialogDocumentRequestSaveBindingImpl(@Nullable android.view.View root) {
        // Size 4 is three ids plus the root in slot 0.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogDocumentRequestSaveBindingImpl(android.view.View root, Object[] bindings) {
        // Slot 2 is btnDiscard and slot 3 btnSaveFile, in the superclass's parameter order.
        super(null, root, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // After this call hasPendingBindings is true until the scheduled executeBindings clears
        // the flag.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
