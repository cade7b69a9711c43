/*
 * Handles a number-format parent item whose root is the button itself. The static bind maps the
 * root, builds the instance, clears the root tag and invalidates, whereas the public constructor
 * alone only stores the button and tags the root.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public final class ItemEditNumberFormatParentBindingImpl extends ItemEditNumberFormatParentBinding  {

    /**
     * Defaults to 0, so an instance made only through the constructor reports no pending binding
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    public ItemEditNumberFormatParentBindingImpl(Object bindingComponent, View root, HorizontalEditCustomButton button) {
        super(bindingComponent, root, button);
        setRootTag(root);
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ItemEditNumberFormatParentBindingImpl bind(View view) {
        // A count of 1 with no id table fills only slot 0, the root, so the root must be a
        // HorizontalEditCustomButton.
        HorizontalEditCustomButton button = (HorizontalEditCustomButton) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ItemEditNumberFormatParentBindingImpl impl = new ItemEditNumberFormatParentBindingImpl(null, view,
                button);
        impl.mDirtyFlags = -1L;
        // Clears the root's plain tag after mapBindings has read it, since itemHorizontal is the
        // root.
        impl.itemHorizontal.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
