/*
 * Connects the cloud-downloading dialog layout to typed fields. A static table gives each view id
 * a slot, and the public constructor has the data binding library walk the view tree into a
 * six-slot array. The private constructor then hands the close icon, progress bar and title to the
 * base class. A single dirty bit tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDownloadingCloudBindingImpl extends DialogDownloadingCloudBinding  {

    /**
     * Slot index for each id. Slot 0 is kept for the root, so ids start at 1, and the highest
     * index, 5, sets the array size of 6 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_downloading_title, 1);
        sViewsWithIds.put(R.id.tv_downloading_file, 2);
        sViewsWithIds.put(R.id.pb_downloading_percent, 3);
        sViewsWithIds.put(R.id.tv_downloading_percent, 4);
        sViewsWithIds.put(R.id.iv_downloading_close, 5);
    }

    public final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogDownloadingCloudBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private DialogDownloadingCloudBindingImpl(View root, Object[] bindings) {
        super(null, root
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Only resets the flag, because no variables or expressions exist here to push into
            // the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so every variable is reported as
        // accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
