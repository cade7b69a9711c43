/*
 * Binding for a search toolbar layout that receives its close, clear, previous, next and input
 * views ready-made and passes them to the base class. No binding variables exist, so the
 * dirty-flag methods only record that a rebind was asked for and clear that record when bindings
 * run.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.ironsource.adqualitysdk.sdk.R;

public final class LayoutToolbarSearchBindingImpl extends LayoutToolbarSearchBinding {

    /**
     * Slots 1 to 6 hold the six view ids, with slot 0 left for the root; slot 2, the search frame,
     * has no matching constructor parameter.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.searchFrame, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edtInput, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnClear, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnFindPrev, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnFindNext, 6);
    }

    public LayoutToolbarSearchBindingImpl(DataBindingComponent bindingComponent, View root, ImageView btnClose, ImageView btnClear, ImageView btnFindPrev, ImageView btnFindNext, EditText edtInput) {
        super(bindingComponent, root, btnClose, btnClear, btnFindPrev, btnFindNext, edtInput);
    }

    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flag.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so the flag stays set
        // until then.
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
        synchronized (this) {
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
