/*
 * Builds an ItemShareAppBinding from an inflated view: mapBindings fills three slots, the root
 * LinearLayout in 0, the icon in 1 and the name in 2. After the root's tag is cleared, the binding
 * is recorded on the root and invalidated. executeBindings only resets the dirty flag, since no
 * variables are bound.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemShareAppBindingImpl extends ItemShareAppBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_app, 1);
        sViewsWithIds.put(R.id.tv_name_app, 2);
    }

    public ItemShareAppBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ItemShareAppBindingImpl(View root, Object[] bindings) {
        // The null is the binding component, passed last because the base constructor takes the
        // root first.
        super(root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , null
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Flags already hold all ones from the field initializer; this narrows them to 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
