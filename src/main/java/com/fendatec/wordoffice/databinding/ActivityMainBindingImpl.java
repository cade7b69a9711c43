package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Built from views that were already found, so no slot mapping, tag clearing or initial invalidate
 * happens here.
 */
public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameContainer, 1);
        sViewsWithIds.put(R.id.hidingView, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.loadingAdView, 4);
        sViewsWithIds.put(R.id.adsLoadingView, 5);
    }
    /**
     * Starts at 0, unlike the -1 of the other bindings, so hasPendingBindings stays false until
     * invalidateAll is first called.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ActivityMainBindingImpl(Object bindingComponent, View root, FrameLayout frameContainer, View hidingView, ProgressBar loadingView, FrameLayout mainFrame) {
        super(bindingComponent, root, frameContainer, hidingView, loadingView, mainFrame);
        setRootTag(root);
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
