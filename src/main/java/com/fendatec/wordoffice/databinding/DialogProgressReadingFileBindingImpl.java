/*
 * Binds a layout whose root is a ConstraintLayout and which has one mapped text view, txt_main, to
 * the ItemPremiumIapIntroBinding base. The public constructor maps the view tree once. The private
 * constructor casts the slots, clears the root's tag and marks the binding dirty. No variables or
 * expressions are bound, so executeBindings only resets the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogProgressReadingFileBindingImpl extends ItemPremiumIapIntroBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending: it starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.txt_main, 1);
    }

    public DialogProgressReadingFileBindingImpl(View root) {
        // Two slots: the root goes in slot 0 and txt_main in slot 1.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private DialogProgressReadingFileBindingImpl(View root, Object[] bindings) {
        // Slot 1 must hold an AppCompatTextView, or this cast throws ClassCastException during
        // construction.
        super(root, null, (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the scheduled rebind never runs while this object
        // is held.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
