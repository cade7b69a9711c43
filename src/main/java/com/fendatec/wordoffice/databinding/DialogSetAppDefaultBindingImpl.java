/*
 * Binds the set-as-default dialog layout, which has no binding variables: the public constructor
 * maps the inflated view tree once, hands two views to the base class and invalidates. Dirty state
 * lives in mDirtyFlags under the binding's own lock, and executeBindings only clears it because no
 * view is driven by data.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSetAppDefaultBindingImpl extends DialogSetAppDefaultBinding {

    /**
     * Maps four layout ids to slots 1 to 4 of the array mapBindings returns; slot 0 is the root
     * ConstraintLayout, so the array is sized 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDes, 2);
        sViewsWithIds.put(R.id.imDes, 3);
        sViewsWithIds.put(R.id.btnMarkNow, 4);
    }
    public long mDirtyFlags = -1L;

    public DialogSetAppDefaultBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }
    private DialogSetAppDefaultBindingImpl(View view, Object[] bindings) {
        // Slot 4 (btnMarkNow) and slot 1 (tvTitle) go to the base constructor in that order; if
        // either view's class changes in the layout, the cast throws here.
        super(view, (TextView) bindings[4], (TextView) bindings[1], null);
        ImageView imDes = (ImageView) bindings[3];
        TextView tvDes = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
