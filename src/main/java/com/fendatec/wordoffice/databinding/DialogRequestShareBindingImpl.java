/*
 * Binds a layout with a LinearLayout root, mapping four text ids into a five-slot array, then
 * calls the DialogRequestShareBinding constructor with a null component, the root and 0. The
 * constructor takes the root from slot 0, clears its tag, records the binding on it and flags it
 * dirty. The later binding methods only manage that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogRequestShareBindingImpl extends DialogRequestShareBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_save_title, 1);
        sViewsWithIds.put(R.id.tv_save_success_des, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
    }

    public DialogRequestShareBindingImpl(View root) {
        // Five slots: the root in slot 0 and tv_save_title, tv_save_success_des, tv_cancel and
        // tv_share in slots 1 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogRequestShareBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Ensures hasPendingBindings returns true until the scheduled executeBindings has run.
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
        // True while the flag is nonzero, which holds from construction until executeBindings
        // runs.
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
