/*
 * Binds a layout with a ConstraintLayout root. mapBindings fills a four-slot array in one pass,
 * and slots 1 to 3 go to the base in id order. The root's tag is cleared before the binding is
 * recorded on the root and flagged dirty. No variables exist, so executeBindings only clears the
 * flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSelectLoginBindingImpl extends DialogSelectLoginBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ln_info_login, 1);
        sViewsWithIds.put(R.id.tv_gg_drive_login, 2);
        sViewsWithIds.put(R.id.tv_onedrive_login, 3);
    }

    public DialogSelectLoginBindingImpl(View root) {
        // Four slots: the root plus the three ids above.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogSelectLoginBindingImpl(View root, Object[] bindings) {
        // Slots 1, 2 and 3 hold ln_info_login, tv_gg_drive_login and tv_onedrive_login, matching
        // the order of the base parameters.
        super(null, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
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
        // Returns true for every id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
