/*
 * Builds an ItemCloudAccountBinding from an inflated row. Seven ids map to slots 1 to 7 of an
 * eight-slot array, with the LinearLayout root taking slot 0, and the slots are then passed to the
 * parent in its field order. The dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears them without touching any view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemCloudAccountBindingImpl extends ItemCloudAccountBinding {

    /**
     * Slot numbers follow layout order; for example, R.id.ln_bg is slot 1 and R.id.iv_logout is
     * slot 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ln_bg, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_random_text, 3);
        sViewsWithIds.put(R.id.iv_type, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
        sViewsWithIds.put(R.id.iv_logout, 7);
    }

    public ItemCloudAccountBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    /**
     * Reorders slots to fit the parent parameters: bindings[2] becomes ivAvatar, bindings[7]
     * ivLogout, bindings[4] ivType and bindings[1] lnBg. The text views then come from slots 6, 5
     * and 3.
     */
    private ItemCloudAccountBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Links this binding to the root view. invalidateAll then changes the flags from the
        // initializer's all ones to 1.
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
