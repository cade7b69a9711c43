/*
 * Creates LayoutReadTabPageBinding from a NestedScrollView root wrapping a LinearLayout.
 * mapBindings fills a 9-slot array from the id table, and the private constructor casts slots 2 to
 * 8 into the superclass parameters. Because there are no variables or observed fields, the dirty
 * flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabPageBindingImpl extends LayoutReadTabPageBinding {

    /**
     * Slots 0 and 1 are left out of the table; the constructor reads them as the NestedScrollView
     * and the LinearLayout. layoutDividerPpt takes slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDividerPpt, 2);
        sViewsWithIds.put(R.id.btnDuplicatePage, 3);
        sViewsWithIds.put(R.id.btnDeletePage, 4);
        sViewsWithIds.put(R.id.btnFirstPage, 5);
        sViewsWithIds.put(R.id.btnLastPage, 6);
        sViewsWithIds.put(R.id.btnReflow, 7);
        sViewsWithIds.put(R.id.btnGoToPage, 8);
    }

    public LayoutReadTabPageBindingImpl(View root) {
        // Length 9 is one past slot 8, btnGoToPage.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private LayoutReadTabPageBindingImpl(View root, Object[] bindings) {
        // Arguments follow superclass order: btnDeletePage is slot 4, btnDuplicatePage slot 3,
        // btnFirstPage slot 5, btnGoToPage slot 8, btnLastPage slot 6, btnReflow slot 7, and the
        // divider View slot 2.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[8]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[7]
            , (android.view.View) bindings[2]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding reports pending work until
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
        synchronized(this) {
            // Clearing the flag is all that executing does here.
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
        // No field change causes a rebind.
        return false;
    }
}
