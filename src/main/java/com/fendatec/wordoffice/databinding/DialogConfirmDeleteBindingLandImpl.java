/*
 * Landscape binding for the delete-confirmation dialog that binds no data. Its constructor takes
 * the root first and the binding component last, matching the base-class call. The static table
 * maps the content text, cancel, confirm and close views to slots 1 to 4. A single dirty bit links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogConfirmDeleteBindingLandImpl extends DialogConfirmDeleteBinding{

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot order here is content, cancel, confirm, close, while the constructor takes close,
        // cancel, confirm, content. A caller building from a bindings array would therefore pass
        // slots 4, 2, 3 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete_content, 1);
        sViewsWithIds.put(R.id.tv_cancel_delete, 2);
        sViewsWithIds.put(R.id.tv_confirm_delete, 3);
        sViewsWithIds.put(R.id.iv_close_delete, 4);
    }

    public DialogConfirmDeleteBindingLandImpl(final View root, final ImageView ivCloseDelete,
        final TextView tvCancelDelete, final TextView tvConfirmDelete, final TextView tvDeleteContent,
        final DataBindingComponent bindingComponent) {
        super(root, ivCloseDelete, tvCancelDelete, tvConfirmDelete, tvDeleteContent, bindingComponent);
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
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags;



    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
