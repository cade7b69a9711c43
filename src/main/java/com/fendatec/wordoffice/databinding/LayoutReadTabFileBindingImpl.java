/*
 * Looks up the views of a layout whose root is a NestedScrollView holding a LinearLayout and nine
 * HorizontalEditCustomButton buttons, and passes the buttons to the LayoutReadTabFileBinding
 * constructor. The public constructor has mapBindings fill an 11-slot array from the id table, and
 * the private constructor casts each slot and passes it on. With no variables and no observed
 * fields, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabFileBindingImpl extends LayoutReadTabFileBinding {

    /**
     * Maps each button's resource id to its slot in the bindings array; slots 0 and 1 are not in
     * the table, and the constructor reads them as the NestedScrollView and the LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnFileSave, 2);
        sViewsWithIds.put(R.id.btnFileSaveAs, 3);
        sViewsWithIds.put(R.id.btnFileSaveToPdf, 4);
        sViewsWithIds.put(R.id.btnFileExtractText, 5);
        sViewsWithIds.put(R.id.btnFileSetPassword, 6);
        sViewsWithIds.put(R.id.btnFilePrint, 7);
        sViewsWithIds.put(R.id.btnFileShare, 8);
        sViewsWithIds.put(R.id.btnFileOpenIn, 9);
        sViewsWithIds.put(R.id.btnFileOpenInPdf, 10);
    }

    public LayoutReadTabFileBindingImpl(View root) {
        // The array length 11 is one past the highest mapped slot, 10 for btnFileOpenInPdf.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    private LayoutReadTabFileBindingImpl(View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the first argument is
        // slot 5 (btnFileExtractText) and the fifth is slot 2 (btnFileSave), so reordering either
        // list would pass a button to the wrong parameter.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[9]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[10]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[7]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[8]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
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
            // The flag is read under the same lock that invalidateAll and executeBindings hold
            // when they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value; returning true reports it as
        // handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever triggers a rebind, whatever the ids.
        return false;
    }
}
