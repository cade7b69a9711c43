/*
 * Turns the confirm-delete dialog's inflated views into typed references. The public constructor
 * has the data binding library gather the views into an array indexed by sViewsWithIds. The
 * private constructor then passes the close icon and three text views to the superclass. The
 * layout has no variables or expressions, so the only state is mDirtyFlags: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogConfirmDeleteBindingImpl extends DialogConfirmDeleteBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
     * root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete_content, 1);
        sViewsWithIds.put(R.id.tv_cancel_delete, 2);
        sViewsWithIds.put(R.id.tv_confirm_delete, 3);
        sViewsWithIds.put(R.id.iv_close_delete, 4);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogConfirmDeleteBindingImpl(@Nullable android.view.View root) {
        // Array size 5 is the four mapped ids plus the root in slot 0.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogConfirmDeleteBindingImpl(android.view.View root, Object[] bindings) {
        // Slots follow the table: 4 is the close icon, 2 cancel, 3 confirm and 1 the content text;
        // the trailing null fills the superclass's last parameter.
        super(root, (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Locked because rebinds can be requested from other threads while the UI thread reads the
        // flag.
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
            // With no expressions to evaluate, clearing the flag is the whole rebind, so
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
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
