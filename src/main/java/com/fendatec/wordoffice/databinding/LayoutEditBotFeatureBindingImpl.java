/*
 * Binds a LinearLayout with four TextViews found by id, mapping them into slots and passing them
 * to LayoutEditBotFeatureBinding in that class's parameter order. A dirty flag under this object's
 * lock records a pending rebind, which clears the flag and changes no view.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutEditBotFeatureBindingImpl extends LayoutEditBotFeatureBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots: go to page 1, screen mirror 2, share 3, office AI 4.
        sViewsWithIds.put(R.id.btnGoToPage, 1);
        sViewsWithIds.put(R.id.btnScreenMirror, 2);
        sViewsWithIds.put(R.id.btnShare, 3);
        sViewsWithIds.put(R.id.btnOfficeAi, 4);
    }

    public LayoutEditBotFeatureBindingImpl(View root) {
        // Size 5: the root plus four ids.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private LayoutEditBotFeatureBindingImpl(View root, Object[] bindings) {
        // The parameter order is GoToPage, OfficeAi, ScreenMirror, Share, so the slots go in as 1,
        // 4, 2, 3; for example, bindings[4] becomes btnOfficeAi.
        super(null, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // Nothing to execute
    }
    // dirty flag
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
