/*
 * Binds a chat list row whose only mapped child is a text view at slot 1. The constructor maps two
 * slots, casts the text view without keeping it, clears the root's layout tag and invalidates. The
 * rebind cycle uses one dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ChatItemListRightBindingImpl extends DialogYesNoBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The single entry; the array built from it has two slots, the root and this text view.
        sparseIntArray.put(R.id.chatItemListRightText, 1);
    }

    public ChatItemListRightBindingImpl(View root) {
        // Size 2 matches slot 0 for the root plus slot 1 from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ChatItemListRightBindingImpl(View root, Object[] bindings) {
        super(root, 0, null);

        // The text view has no field in the binding and is only cast
        TextView text = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after its layout tag is cleared.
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
