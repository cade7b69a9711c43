/*
 * Creates LayoutReadTabFormulasBinding from a FrameLayout root. mapBindings fills a 3-slot array:
 * slot 2 goes to rcvFilter, slot 1 to rcvFormulas, and slot 0 is kept in mboundView0. The dirty
 * flag starts as all ones, the constructor's invalidateAll sets it to 1, and executeBindings
 * clears it, since it has no expressions to evaluate.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabFormulasBindingImpl extends LayoutReadTabFormulasBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcvFormulas, 1);
        sViewsWithIds.put(R.id.rcvFilter, 2);
    }
    /**
     * Root FrameLayout from slot 0, kept as a field after the constructor clears its tag.
     */
    public final android.widget.FrameLayout mboundView0;

    public LayoutReadTabFormulasBindingImpl(View root) {
        // Length 3 covers slot 0 and the two mapped slots.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private LayoutReadTabFormulasBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the view's tag once mapBindings has filled the array.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind.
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
        // Accepts any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
