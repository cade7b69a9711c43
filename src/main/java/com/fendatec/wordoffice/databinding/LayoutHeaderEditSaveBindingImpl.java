package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutHeaderEditSaveBindingImpl extends LayoutHeaderEditSaveBinding {
    /**
     * Starts at 0, and the constructor neither maps views nor calls invalidateAll.
     * hasPendingBindings therefore returns false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers for the id-mapped views; slot 0 is left for the root.
        sViewsWithIds.put(R.id.btnEditToolbarClose, 1);
        sViewsWithIds.put(R.id.btnEditToolbarUndo, 2);
        sViewsWithIds.put(R.id.btnEditToolbarRedo, 3);
        sViewsWithIds.put(R.id.btnEditToolbarTutorial, 4);
        sViewsWithIds.put(R.id.btnDone, 5);
    }

    /**
     * Takes its views ready-made from the caller instead of looking them up from the root.
     */
    public LayoutHeaderEditSaveBindingImpl(View root, ImageView btnEditToolbarClose, ImageView btnEditToolbarRedo,
            ImageView btnEditToolbarTutorial, ImageView btnEditToolbarUndo, LinearLayout toolbarEditLayout,
            TextView btnDone, Object bindingComponent) {
        super(root, btnEditToolbarClose, btnEditToolbarRedo, btnEditToolbarTutorial, btnEditToolbarUndo,
                toolbarEditLayout, btnDone, bindingComponent);
    }

    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
