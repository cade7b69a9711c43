/*
 * Binds a dialog laid out in a LinearLayout with a title, a description, an editor and two
 * buttons. The constructor maps six slots, passes all five views to the parent in its parameter
 * order, tags the root and invalidates. With no variables, the dirty-flag methods only track
 * whether a rebind has been requested since the last executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fyber.fairbid.sdk.R;

public final class DialogAuthorBindingImpl extends DialogAuthorBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps a new binding pending until executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textTitle, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textDes, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edtAuthor, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnRetain, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnUpdate, 5);
    }

    public DialogAuthorBindingImpl(View root) {
        // Six slots: the root at 0 and the five IDs at 1 to 5.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private DialogAuthorBindingImpl(View root, Object[] bindings) {
        // Slot 3 is the editor, 4 and 5 the two buttons, 2 the description and 1 the title; the
        // trailing null is the binding component.
        super(root, (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], null);

        ((LinearLayout) bindings[0]).setTag(null);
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
        // Runs after the flag is set, so the requested rebind finds pending work.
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
