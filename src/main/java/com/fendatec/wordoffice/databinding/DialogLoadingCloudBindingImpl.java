/*
 * Binds the cloud loading dialog layout. mapBindings returns five slots: three child views go to
 * DialogLoadingCloudBinding, the ProgressBar is cast but kept local, and the root FrameLayout is
 * stored in mboundView0. The dirty flag starts at -1, becomes 1 in the constructor and 0 after
 * each executeBindings.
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

public final class DialogLoadingCloudBindingImpl extends DialogLoadingCloudBinding  {

    /**
     * Ids map to slots 1 to 4, with pb_loading at 2. The root occupies slot 0, so five slots are
     * requested.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_loading_title, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.tv_loading_file, 3);
        sViewsWithIds.put(R.id.iv_loading_close, 4);
    }

    public DialogLoadingCloudBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private DialogLoadingCloudBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass order ivLoadingClose, tvLoadingFile, tvLoadingTitle,
        // which is slots 4, 3 and 1.
        super(null, root
                ,(ImageView) bindings[4] // iv_loading_close
                ,(TextView) bindings[3] // tv_loading_file
                ,(TextView) bindings[1] // tv_loading_title
        );
        // The cast fails with ClassCastException if pb_loading is not a ProgressBar in the layout.
        ProgressBar loadingBar = (ProgressBar) bindings[2];
        this.mboundView0 = (FrameLayout)  bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
