/*
 * Concrete file-selection binding that forwards the back button, divider and file list to its base
 * class and tracks rebind state with one flag. Callers use invalidateAll to mark work and request
 * a rebind. executeBindings clears the flag without updating views, and hasPendingBindings reports
 * whether the flag is nonzero.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.adqualitysdk.sdk.R;

public final class FragmentFileSelectionBindingImpl extends FragmentFileSelectionBinding  {

    /**
     * Maps five ids to slots 1 to 5, after the root's slot 0. The toolbar and title ids are
     * included even though they have no fields.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnBack, 2);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.divider, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.rvFiles, 5);
    }

    public FragmentFileSelectionBindingImpl(DataBindingComponent component, View view, AppCompatImageView btnBack,
            View divider, RecyclerView rvFiles) {
        super(component, view, btnBack, divider, rvFiles);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after leaving the synchronized block, so the lock is not held
        // while it runs.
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
