/*
 * Wires the three-view binding. The root LinearLayout and three id-bearing views are collected
 * into a four-slot array and handed to the superclass. The binding is then attached to the root,
 * and a first rebind is scheduled. Its rebind only clears a dirty flag because it has no
 * variables.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutRedCustomRcvBindingImpl extends LayoutRedCustomRcvBinding {

    /**
     * Slots follow the listed id order (btnCustomBack 1, titleCustom 2, rvCustom 3), which differs
     * from the superclass parameter order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCustomBack, 1);
        sViewsWithIds.put(R.id.titleCustom, 2);
        sViewsWithIds.put(R.id.rvCustom, 3);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LayoutRedCustomRcvBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them
    private LayoutRedCustomRcvBindingImpl(View root, Object[] bindings) {
        // The superclass expects ImageView, RecyclerView, TextView, so the slots go in as 1, 3, 2.
        // Passing slot 2 where the RecyclerView is expected would fail its cast at runtime.
        super(null, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
