/*
 * Binds a layout with a LinearLayout root to DialogRewardEditBinding. mapBindings fills a
 * five-slot array, and slots 1 to 3 become btnDivider, btnPlayVideo and btnPremium. The tags on
 * btnDivider and the root are cleared before the binding is flagged dirty.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogRewardEditBindingImpl extends DialogRewardEditBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Numbering starts at 2: slot 1 has no id entry in this map, though the constructor reads
        // btnDivider from it.
        sViewsWithIds.put(R.id.btnPlayVideo, 2);
        sViewsWithIds.put(R.id.btnPremium, 3);
        sViewsWithIds.put(R.id.textPremium, 4);
    }

    public DialogRewardEditBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogRewardEditBindingImpl(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        // Runs before the root's tag is cleared; if slot 1 is null, this line throws
        // NullPointerException.
        this.btnDivider.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
