/*
 * Creates the concrete binding for the seven-button layout. The constructor collects the root and
 * the id-bearing buttons into an eight-slot array and passes slots 1 to 7 to the superclass. It
 * then clears the root's tag, attaches itself to the root and schedules a first rebind. No
 * variables or expressions exist, so the rebind cycle only sets and clears a dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabSignatureBindingImpl extends LayoutReadTabSignatureBinding {

    /**
     * Each id maps to the array slot it fills. Here slot order matches the superclass parameter
     * order: for example, R.id.btnESignPlace fills slot 4, which is the fourth button argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDigitalSign, 1);
        sViewsWithIds.put(R.id.btnESign, 2);
        sViewsWithIds.put(R.id.btnESignCreate, 3);
        sViewsWithIds.put(R.id.btnESignPlace, 4);
        sViewsWithIds.put(R.id.btnESignRemove, 5);
        sViewsWithIds.put(R.id.btnFindNextSign, 6);
        sViewsWithIds.put(R.id.btnFindPrevSign, 7);
    }
    /**
     * Every bit is set at construction, so work is pending from the start. invalidateAll later
     * narrows the flags to bit 0.
     */
    public long mDirtyFlags = -1L;

    public LayoutReadTabSignatureBindingImpl(View root) {
        // Eight slots: slot 0 for the root NestedScrollView and slots 1 to 7 for the buttons.
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them
    private LayoutReadTabSignatureBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[1]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[7]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The dirty bit is set while holding the lock, and requestRebind is called only after the
        // lock is released.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
