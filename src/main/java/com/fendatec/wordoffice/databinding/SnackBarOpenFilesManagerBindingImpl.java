/*
 * Creates the binding for a layout rooted in a LinearLayout. mapBindings fills a two-slot array
 * with the root and the btnGo view, and the TextView is passed to the superclass. The binding then
 * attaches itself to the root and schedules a first rebind. The rebind only clears the dirty flag
 * because nothing is bound.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class SnackBarOpenFilesManagerBindingImpl extends SnackBarOpenFilesManagerBinding {

    /**
     * R.id.btnGo fills slot 1 of the array; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGo, 1);
    }
    public long mDirtyFlags = -1L;

    public SnackBarOpenFilesManagerBindingImpl(View root) {
        // Two slots are enough: the root and one TextView.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them
    private SnackBarOpenFilesManagerBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is set under the instance lock, and requestRebind is called after the lock is
        // released.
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
        // Resetting the flag is the whole rebind; hasPendingBindings then stays false until
        // invalidateAll runs.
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
