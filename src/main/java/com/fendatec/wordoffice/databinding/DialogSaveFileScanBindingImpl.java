package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSaveFileScanBindingImpl extends DialogSaveFileScanBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, unlike the sibling bindings, so hasPendingBindings reports false until
     * invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ln_background, 1);
        // The content id comes from a library's R class. Its slot depends on the layout using that
        // same id value.
        sViewsWithIds.put(com.bytedance.R.id.content, 2);
        sViewsWithIds.put(R.id.edFileName, 3);
        sViewsWithIds.put(R.id.tvQuality, 4);
        sViewsWithIds.put(R.id.clQuality, 5);
        sViewsWithIds.put(R.id.sbQuality, 6);
        sViewsWithIds.put(R.id.txtLow, 7);
        sViewsWithIds.put(R.id.txtMedium, 8);
        sViewsWithIds.put(R.id.txtHigh, 9);
        sViewsWithIds.put(R.id.txtMax, 10);
        sViewsWithIds.put(R.id.ivMaxPremium, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }

    /**
     * Callers pass every view already resolved. This constructor neither maps the root, clears
     * tags nor calls invalidateAll.
     */
    public DialogSaveFileScanBindingImpl(Object bindingComponent, View root, LinearLayout clQuality, EditText edFileName, ImageView ivMaxPremium, FrameLayout parent, SeekBar sbQuality, TextView tvConfirm, TextView tvQuality) {
        super(bindingComponent, root, clQuality, edFileName, ivMaxPremium, parent, sbQuality, tvConfirm, tvQuality);
        setRootTag(root);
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
                // Setting 1 makes hasPendingBindings true until the next executeBindings resets it
                // to 0.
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
