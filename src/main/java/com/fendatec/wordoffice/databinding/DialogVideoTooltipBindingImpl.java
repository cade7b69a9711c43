package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogVideoTooltipBindingImpl extends DialogVideoTooltipBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_option, 1);
        sViewsWithIds.put(R.id.iv_video_collapse, 2);
        sViewsWithIds.put(R.id.rv_video, 3);
    }

    /**
     * Starts at 0, and this constructor never calls invalidateAll. hasPendingBindings therefore
     * reports false until invalidateAll runs.
     */
    public long mDirtyFlags;

    /**
     * Receives views directly instead of resolving them through sViewsWithIds and mapBindings.
     */
    public DialogVideoTooltipBindingImpl(Object bindingComponent, View root, LinearLayout parentOption
            , RecyclerView rvVideo
    ) {
        super(bindingComponent, root, parentOption, rvVideo);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        synchronized (this) {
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
