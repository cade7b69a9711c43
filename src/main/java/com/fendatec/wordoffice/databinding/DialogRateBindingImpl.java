/*
 * Implements DialogRateBinding for a layout with a ConstraintLayout root. It finds eight views by
 * id in one pass over the tree, passes seven of them to the base constructor in that constructor's
 * parameter order, and marks the binding dirty. No variables or expressions exist, so
 * executeBindings only resets the dirty flag and setVariable accepts any id without storing it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogRateBindingImpl extends DialogRateBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; these numbers must match
     * the indices the private constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rateDialog_imDecor, 1);
        sViewsWithIds.put(R.id.rateDialog_description, 2);
        sViewsWithIds.put(R.id.rateDialog_sub_description, 3);
        sViewsWithIds.put(R.id.rateDialog_starsContainer, 4);
        sViewsWithIds.put(R.id.rateDialog_rateBarDes, 5);
        sViewsWithIds.put(R.id.rateDialog_rateBar, 6);
        sViewsWithIds.put(R.id.dialogRate_button, 7);
        sViewsWithIds.put(R.id.dialogRate_title, 8);
    }

    public DialogRateBindingImpl(View root) {
        // 9 slots: the root at 0 plus the eight ids above.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private DialogRateBindingImpl(View root, Object[] bindings) {
        // Each cast checks a view's type when the binding is built, so if the layout changes a
        // view's class this line throws ClassCastException at once.
        super(null, root, (TextView) bindings[7], (TextView) bindings[2], (AppCompatImageView) bindings[1], (LinearLayout) bindings[5], (ScaleRatingBar) bindings[4], (TextView) bindings[3], (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and calls requestRebind, so executeBindings runs at least once
        // after construction.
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
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
