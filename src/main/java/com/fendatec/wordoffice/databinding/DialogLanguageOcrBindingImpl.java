/*
 * Binds the language dialog layout, whose root LinearLayout holds one RecyclerView. A two-slot
 * array from mapBindings supplies both views. invalidateAll, hasPendingBindings and
 * executeBindings track a pass that has nothing to set.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogLanguageOcrBindingImpl extends DialogLanguageOcrBinding  {

    /**
     * Only one id is mapped, to slot 1. Slot 0 is the root, which is why mapBindings is given 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset

    static {
        sViewsWithIds.put(R.id.rv_ocr_language, 1);
    }

    public DialogLanguageOcrBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private DialogLanguageOcrBindingImpl(View root, Object[] bindings) {
        super(null, root
                ,(RecyclerView) bindings[1] // rv_ocr_language
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings reports true until the scheduled pass runs.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }
}
