/*
 * Creates LayoutReadTabInsertExcelBinding from a NestedScrollView root wrapping a LinearLayout.
 * mapBindings fills a 12-slot array from the id table, and the private constructor casts slots 2
 * to 11 into the superclass parameters. The dirty flag is the only state. It is set to 1 by
 * invalidateAll and cleared by executeBindings, which has nothing else to do because there are no
 * variables or observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabInsertExcelBindingImpl extends LayoutReadTabInsertExcelBinding {

    /**
     * Slots run from 2 to 11 in an order different from the alphabetical superclass parameters;
     * slots 0 and 1 are the NestedScrollView and LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnInsertRowTop, 2);
        sViewsWithIds.put(R.id.btnInsertRowBot, 3);
        sViewsWithIds.put(R.id.btnInsertColumnLeft, 4);
        sViewsWithIds.put(R.id.btnInsertColumnRight, 5);
        sViewsWithIds.put(R.id.btnDeleteColumn, 6);
        sViewsWithIds.put(R.id.btnDeleteRow, 7);
        sViewsWithIds.put(R.id.btnEnableFreeze, 8);
        sViewsWithIds.put(R.id.btnUnFreezePane, 9);
        sViewsWithIds.put(R.id.btnFreezeTop, 10);
        sViewsWithIds.put(R.id.btnFreezeLeft, 11);
    }

    public LayoutReadTabInsertExcelBindingImpl(View root) {
        // Length 12 is one past slot 11, btnFreezeLeft.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private LayoutReadTabInsertExcelBindingImpl(View root, Object[] bindings) {
        // Each cast picks the slot of the parameter's namesake. For example, the first argument,
        // btnDeleteColumn, is slot 6; the fourth, btnFreezeLeft, is slot 11; and the fifth,
        // btnFreezeTop, is slot 10.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[7]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[8]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[11]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[10]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[9]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 1 and schedules a rebind.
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
                // Any nonzero flag means a rebind is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, as nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
