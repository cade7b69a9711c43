/*
 * Binds the update-app dialog layout. The constructor hands the root and four views to the
 * superclass, and a single dirty flag tracks whether a rebind is pending. invalidateAll sets the
 * flag and requests a rebind, and executeBindings clears it without touching any view.
 * hasPendingBindings reports the flag, and all of these read or write it under the instance lock.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogUpdateAppBindingImpl extends DialogUpdateAppBinding  {

    /**
     * Maps each view id in the layout to a slot from 1 to 6. Slot 0 of a mapBindings array is the
     * root, so these ids take the slots after it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imvClose, 1);
        sViewsWithIds.put(R.id.containerDialog, 2);
        sViewsWithIds.put(R.id.icTop, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.btnUpdate, 6);
    }

    public DialogUpdateAppBindingImpl(View view, ImageView imageView, TextView firstTextView, TextView secondTextView,
            TextView thirdTextView, DataBindingComponent component) {
        super(view, imageView, firstTextView, secondTextView, thirdTextView, component);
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

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
