/*
 * Binds the continue-editing dialog. mapBindings returns the root LinearLayout and four identified
 * views, and the private constructor passes the two buttons to the superclass. It then clears the
 * root tag, registers the binding on the root and requests the first rebind. That rebind only
 * clears mDirtyFlags because the layout has no bound expressions.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDocumentContinueEditBindingImpl extends DialogDocumentContinueEditBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_save_title, 1);
        sViewsWithIds.put(R.id.tv_save_success_des, 2);
        sViewsWithIds.put(R.id.btnDiscard, 3);
        sViewsWithIds.put(R.id.btnContinue, 4);
    }

    public DialogDocumentContinueEditBindingImpl(@Nullable android.view.View root) {
        // Size 5 is the four ids plus the root; the id order in the table fixes the slot numbers.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogDocumentContinueEditBindingImpl(android.view.View root, Object[] bindings) {
        // Slot 4 is btnContinue and slot 3 btnDiscard, matching the superclass order of continue
        // first and discard second.
        super(null, root, (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id without storing a value, since no variable exists to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
