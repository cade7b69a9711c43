/*
 * Binds the download-complete dialog. mapBindings returns the root FrameLayout and four identified
 * views, and the private constructor passes three of them to the superclass with a null binding
 * component. It keeps the root in mboundView0, clears its tag, registers the binding and
 * invalidates. A rebind only clears mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogDownloadCompleteBindingImpl extends DialogDownloadCompleteBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_download_content, 1);
        sViewsWithIds.put(R.id.tv_cancel_download, 2);
        sViewsWithIds.put(R.id.tv_confirm_download, 3);
        sViewsWithIds.put(R.id.iv_close_download, 4);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogDownloadCompleteBindingImpl(@Nullable android.view.View root) {
        // Size 5 is the four ids plus the root.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogDownloadCompleteBindingImpl(android.view.View root, Object[] bindings) {
        // Slot 4 is the close icon, 2 cancel and 3 confirm; the trailing null is the binding
        // component, which this superclass takes last.
        super(root, (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's inflation tag so setRootTag can store this binding there.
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
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
