/*
 * Builds LayoutReadTabFindBinding from a ConstraintLayout root. mapBindings fills an 8-slot array
 * using the id table, and the private constructor casts five of the slots into the superclass
 * fields. The dirty flag then records a pending rebind. No variables or observed fields exist, so
 * executeBindings only clears that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.smaato.sdk.R;

public final class LayoutReadTabFindBindingImpl extends LayoutReadTabFindBinding {

    /**
     * Slot 0 is the root ConstraintLayout; slots 2 and 3 (searchFrame and btnSearch) are filled by
     * mapBindings but are not passed to the superclass, so no field holds them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.searchFrame, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnSearch, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edtInput, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnClear, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnFindPrev, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnFindNext, 7);
    }

    public LayoutReadTabFindBindingImpl(View root) {
        // Length 8 is one past the highest mapped slot, 7 for btnFindNext.
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private LayoutReadTabFindBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass constructor: btnClear is slot 5, btnClose slot 1,
        // btnFindNext slot 7, btnFindPrev slot 6 and edtInput slot 4.
        super(null, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so a new binding reports pending work until
        // executeBindings clears it.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
