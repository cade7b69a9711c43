/*
 * Creates a first-language binding from an inflated item view: bind maps the views by the static
 * id table, passes only the root LinearLayout on as the container and then marks the binding
 * dirty. No binding variables exist, so the dirty flag only tracks whether a rebind was requested;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemFirstLanguageBindingImpl extends ItemFirstLanguageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itFirstLanguage_imv, 1);
        sViewsWithIds.put(R.id.itFirstLanguage_tvName, 2);
        sViewsWithIds.put(R.id.itFirstLanguage_imvCheck, 3);
    }

    /**
     * Records the binding on the root at once; the dirty flags stay zero, as the field has no
     * initializer, until bind raises them.
     */
    public ItemFirstLanguageBindingImpl(Object bindingComponent, View root, android.widget.LinearLayout lnlContainer) {
        super(bindingComponent, root, lnlContainer);
        setRootTag(root);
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
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ItemFirstLanguageBindingImpl bind(View view) {
        // Four slots: the root LinearLayout in 0 and the two images and name text in 1 to 3; each
        // cast throws ClassCastException if the inflated view has another type.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ItemFirstLanguageBindingImpl.sViewsWithIds);
        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
        AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        ItemFirstLanguageBindingImpl impl = new ItemFirstLanguageBindingImpl(null, view, linearLayout0);
        // Flags go from all ones to 1 when invalidateAll runs below, so hasPendingBindings reports
        // true until executeBindings clears them.
        impl.mDirtyFlags = -1L;
        ((LinearLayout) impl.lnlContainer).setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
