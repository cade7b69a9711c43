/*
 * Binds the digital-signature dialog layout, whose root is a LinearLayout. mapBindings collects
 * the root and three identified views, and the constructor uses only the root: it clears the
 * root's tag, registers the binding on it and invalidates. With no variables, setVariable accepts
 * any id and executeBindings just clears the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDigitalSignatureBindingImpl extends DialogDigitalSignatureBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_save_success_des, 1);
        sViewsWithIds.put(R.id.btnDiscard, 2);
        sViewsWithIds.put(R.id.btnContinue, 3);
    }

    public DialogDigitalSignatureBindingImpl(@Nullable android.view.View root) {
        // Size 4 is the three ids in the table plus the root.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogDigitalSignatureBindingImpl(android.view.View root, Object[] bindings) {
        // Passes a null binding component, the root and 0 to the superclass constructor.
        super(null, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and schedules executeBindings, which immediately resets it to 0.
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
        // Returns false because no observable field is registered, so no change ever triggers a
        // rebind.
        return false;
    }
}
