/*
 * Builds the history-summary binding from an inflated root whose top view is a RelativeLayout.
 * mapBindings fills a three-slot array: the root goes in slot 0, and the views with ids
 * fmHistory_rcv and fmHistory_delete go in slots 1 and 2. The constructor passes slots 1 and 2 to
 * the base class as a RecyclerView and as a plain View. The dirty flag only marks and clears a
 * pending rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentHistorySummaryFileBindingImpl extends FragmentHistorySummaryFileBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fmHistory_rcv, 1);
        sViewsWithIds.put(R.id.fmHistory_delete, 2);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then lowers it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentHistorySummaryFileBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private FragmentHistorySummaryFileBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // Any nonzero flag counts as pending, including the starting value of -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
