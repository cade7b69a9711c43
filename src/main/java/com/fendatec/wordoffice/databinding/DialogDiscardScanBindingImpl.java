/*
 * Binds the discard-scan dialog. mapBindings returns the root LinearLayout and three identified
 * views, and the private constructor passes the cancel and discard texts to the superclass. It
 * then clears the root tag, registers the binding and invalidates. Rebinding only resets
 * mDirtyFlags, since the layout binds no data.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDiscardScanBindingImpl extends DialogDiscardScanBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_discard_content, 1);
        sViewsWithIds.put(R.id.tv_discard, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    public DialogDiscardScanBindingImpl(@Nullable android.view.View root) {
        // Size 4 covers the three ids plus the root in slot 0.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogDiscardScanBindingImpl(android.view.View root, Object[] bindings) {
        // Slot 3 is tv_cancel and slot 2 tv_discard, giving the superclass order of cancel first
        // and discard second.
        super(null, root, (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
    /**
     * Every bit starts set; the constructor's invalidateAll narrows it to 0x1.
     */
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
