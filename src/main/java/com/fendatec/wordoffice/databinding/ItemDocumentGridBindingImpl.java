/*
 * Wraps an already inflated grid cell. bind maps five ids to slots 1 to 5 with the LinearLayout
 * root at slot 0, passes the views to the constructor in the parent's field order, and starts the
 * binding dirty. The constructor itself only stores the views and links the binding to the root.
 * mDirtyFlags has no initializer, so it stays 0 until bind runs; executeBindings clears it and
 * writes nothing to the views.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemDocumentGridBindingImpl extends ItemDocumentGridBinding {

    /**
     * Slot numbers are: preview 1, favourite 2, doc icon 3, name 4, option 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_grid_preview, 1);
        sViewsWithIds.put(R.id.iv_grid_favourite, 2);
        sViewsWithIds.put(R.id.iv_grid_doc_icon, 3);
        sViewsWithIds.put(R.id.tv_grid_doc_name, 4);
        sViewsWithIds.put(R.id.iv_grid_option, 5);
    }

    /**
     * Neither maps views nor invalidates. Because the flags start at 0, hasPendingBindings returns
     * false after this constructor until invalidateAll is called.
     */
    public ItemDocumentGridBindingImpl(View root, ImageView ivGridDocIcon, ImageView ivGridFavourite,
            ImageView ivGridOption, ImageView ivGridPreview, LinearLayout layoutRoot,
            TextView tvGridDocName, Object bindingComponent) {
        super(root, ivGridDocIcon, ivGridFavourite, ivGridOption, ivGridPreview, layoutRoot,
                tvGridDocName, bindingComponent);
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
    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ItemDocumentGridBindingImpl bind(View view) {
        // Six slots: the root plus the five ids in the table.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, ItemDocumentGridBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView5 = (ImageView) bindings[5];
        ImageView imageView1 = (ImageView) bindings[1];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        TextView textView4 = (TextView) bindings[4];
        // Slots are reordered: 3 becomes ivGridDocIcon, 2 ivGridFavourite, 5 ivGridOption, 1
        // ivGridPreview, 0 layoutRoot and 4 tvGridDocName. The component goes last to fit the
        // parent's parameter order.
        ItemDocumentGridBindingImpl impl = new ItemDocumentGridBindingImpl(view, imageView3, imageView2,
                imageView5, imageView1, linearLayout0, textView4, null);
        // The flags go from 0 to -1 here and then to 1 in invalidateAll, so hasPendingBindings
        // reports true after bind returns.
        impl.mDirtyFlags = -1L;
        // layoutRoot is the root view itself, taken from slot 0, so this clears the root's tag.
        impl.layoutRoot.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
