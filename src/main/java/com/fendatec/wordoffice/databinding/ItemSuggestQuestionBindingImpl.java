/*
 * Wraps a ConstraintLayout root with one id-mapped TextView. The constructor checks that view by
 * cast, clears the root tag, registers this binding on the root and schedules a first rebind;
 * after that, executeBindings just resets the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemSuggestQuestionBindingImpl extends ItemSuggestQuestionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatItemListRightText, 1);
    }

    public ItemSuggestQuestionBindingImpl(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private ItemSuggestQuestionBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        // The cast throws ClassCastException if the view in slot 1 is not a TextView; the
        // reference is not kept in a field.
        TextView chatItemListRightText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field initializer set all 64 bits before this point. Narrowing to bit 1
                // marks one pending rebind, and hasPendingBindings reports true until
                // executeBindings zeroes the flag.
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
        // Nothing to execute
    }
    // dirty flag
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
