/*
 * Binds the logout confirmation dialog. mapBindings collects five identified views plus the root,
 * and the private constructor hands four of them to the superclass in parameter order. It then
 * clears the root's tag, registers the binding on the root and invalidates. Because the layout has
 * no bound variables, a rebind only resets mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogConfirmLogoutBindingImpl extends DialogConfirmLogoutBinding  {

    /**
     * Gives slots 1 to 5 to the ids in the order put here; mapBindings fills each slot with the
     * matching view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_acc_logout, 1);
        sViewsWithIds.put(R.id.tv_delete_content, 2);
        sViewsWithIds.put(R.id.tv_cancel_logout, 3);
        sViewsWithIds.put(R.id.tv_confirm_logout, 4);
        sViewsWithIds.put(R.id.iv_close_logout, 5);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogConfirmLogoutBindingImpl(@Nullable android.view.View root) {
        // Array size 6 covers the five ids plus the root in slot 0.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private DialogConfirmLogoutBindingImpl(android.view.View root, Object[] bindings) {
        // Slot 5 goes to the close icon, 1 to the account text, 3 to cancel and 4 to confirm,
        // matching the superclass constructor's order.
        super(null, root, (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first scheduled executeBindings sees a fully wired
        // binding.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything; the layout declares none to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
