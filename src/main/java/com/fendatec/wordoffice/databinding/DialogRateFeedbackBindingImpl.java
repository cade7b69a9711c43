/*
 * Binds a layout with a LinearLayout root to the FragmentTabBinding base and passes up the
 * ScaleRatingBar found under simpleRatingBar2. Three ids are mapped in one pass over the tree into
 * a four-slot array. The root's tag is cleared and the binding is invalidated. The binding methods
 * only track a dirty flag, because the layout binds no variables.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogRateFeedbackBindingImpl extends FragmentTabBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_close_rate, 1);
        sViewsWithIds.put(R.id.simpleRatingBar2, 2);
        sViewsWithIds.put(R.id.tvRateNow, 3);
    }

    public DialogRateFeedbackBindingImpl(View root) {
        // Four slots: the root goes in slot 0 and ids 1 to 3 fill the rest.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogRateFeedbackBindingImpl(View root, Object[] bindings) {
        // The first argument is a null binding component; slot 2 must hold a ScaleRatingBar or the
        // cast throws.
        super(null, root, (ScaleRatingBar) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from that
        // view.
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
