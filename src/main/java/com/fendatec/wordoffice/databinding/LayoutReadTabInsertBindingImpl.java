/*
 * Builds LayoutReadTabInsertBinding from a LinearLayout root. mapBindings fills a 4-slot array
 * from the id table, and the private constructor hands slots 1 to 3 to the superclass. The dirty
 * flag marks a pending rebind until executeBindings clears it. No variables or observed fields are
 * used.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabInsertBindingImpl extends LayoutReadTabInsertBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, so the buttons start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnInsertImage, 1);
        sViewsWithIds.put(R.id.btnInsertPhoto, 2);
        sViewsWithIds.put(R.id.btnInsertShape, 3);
    }

    public LayoutReadTabInsertBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private LayoutReadTabInsertBindingImpl(View root, Object[] bindings) {
        // Slot order and parameter order match here: slots 1, 2 and 3 go to btnInsertImage,
        // btnInsertPhoto and btnInsertShape.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[1]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings.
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
        // No expressions exist, so only the flag is reset.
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
