/*
 * Binds the progress loading dialog layout. mapBindings fills six slots; the five child views go
 * to DialogLoadingProgressBinding in its parameter order and the root FrameLayout is kept in
 * mboundView0. The binding holds no variables, so its pass only clears the dirty flag that
 * invalidateAll sets.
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

public final class DialogLoadingProgressBindingImpl extends DialogLoadingProgressBinding  {

    /**
     * Ids take slots 1 to 5 and the root takes slot 0, so mapBindings is called with 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_loading_title, 1);
        sViewsWithIds.put(R.id.tv_loading_file, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.tv_loading_percent, 4);
        sViewsWithIds.put(R.id.iv_loading_close, 5);
    }

    public DialogLoadingProgressBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private DialogLoadingProgressBindingImpl(View root, Object[] bindings) {
        // Table slots are reordered to match the superclass parameters: 5 ivLoadingClose, 3
        // pbLoading, 2 tvLoadingFile, 4 tvLoadingPercent, 1 tvLoadingTitle.
        super(null, root
                ,(ImageView) bindings[5] // iv_loading_close
                ,(ProgressBar) bindings[3] // pb_loading
                ,(TextView) bindings[2] // tv_loading_file
                ,(TextView) bindings[4] // tv_loading_percent
                ,(TextView) bindings[1] // tv_loading_title
        );
        this.mboundView0 = (FrameLayout)  bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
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
            // Nonzero means a pass is owed: -1 before construction ends, 1 after invalidateAll.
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
