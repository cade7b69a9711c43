/*
 * Binds the go-to-page dialog layout to DialogGoToPageBinding. The public constructor maps the
 * inflated tree into an array of views, and the private one casts the title, the page field and
 * two buttons out of that array. mDirtyFlags tracks whether a binding pass is owed; with no
 * variables or observable fields, each pass only clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fyber.fairbid.sdk.R;

public final class DialogGoToPageBindingImpl extends DialogGoToPageBinding  {

    /**
     * Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the table starts at 1 and the array needs 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset

    static {
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edtPage, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnCancel, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnOk, 4);
    }

    public DialogGoToPageBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private DialogGoToPageBindingImpl(View root, Object[] bindings) {
        // The casts must match the table: slot 3 is btnCancel, 4 is btnOk, 2 is edtPage and 1 is
        // textTitle. A different view type in any slot throws ClassCastException here.
        super(null, root
                ,(TextView) bindings[3] // btnCancel
                ,(TextView) bindings[4] // btnOk
                ,(EditText) bindings[2] // edtPage
                ,(TextView) bindings[1] // textTitle
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view; invalidateAll then sets the flag to 1 and
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        synchronized(this) {
            // There is nothing to evaluate, so a pass just clears the flag, and hasPendingBindings
            // reports false until the next invalidateAll.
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
