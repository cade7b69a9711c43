/*
 * Creates the binding for a layout rooted in a ShimmerFrameLayout. The constructor clears the
 * root's tag, attaches this binding to the root and schedules a first rebind. That rebind only
 * resets a dirty flag, since no variables exist.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.officedocument.word.docx.document.viewer.R;

public final class ShimmerItemDocumentListBindingImpl extends ShimmerItemDocumentListBinding {

    /**
     * Maps three view ids to slots 1 to 3 of the four-slot array that mapBindings returns; slot 0
     * holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_doc_icon, 1);
        sViewsWithIds.put(R.id.tv_doc_name, 2);
        sViewsWithIds.put(R.id.tv_doc_created_date, 3);
    }
    /**
     * All bits start set, so a fresh binding reports pending work; invalidateAll then leaves only
     * bit 0.
     */
    public long mDirtyFlags = -1L;

    public ShimmerItemDocumentListBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor runs
    private ShimmerItemDocumentListBindingImpl(View root, Object[] bindings) {
        // Arguments follow this class's own base constructor (root, zero observable fields, then a
        // null component) rather than the ViewDataBinding order.
        super(root, 0, null);
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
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
        // Clearing the flags completes a rebind, because no view value depends on a variable.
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
