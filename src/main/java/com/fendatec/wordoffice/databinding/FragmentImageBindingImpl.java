/*
 * Creates the image binding through the static bind method. bind maps the inflated view tree into
 * a three-slot array, builds the instance with the public constructor, sets the dirty flags,
 * clears the root's tag and requests a rebind. The constructor on its own only stores the views
 * and calls setRootTag.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.fendatec.wordoffice.business.editimage.customview.ZoomableImageView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentImageBindingImpl extends FragmentImageBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.viewSignature, 2);
    }
    /**
     * Defaults to 0, so an instance made only through the constructor reports no pending bindings
     * until invalidateAll is called.
     */
    public long mDirtyFlags;

    public FragmentImageBindingImpl(Object bindingComponent, View root, ZoomableImageView cropImageView,
            FrameLayout frPreviewItem, FrameLayout viewSignature) {
        super(bindingComponent, root, cropImageView, frPreviewItem, viewSignature);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static FragmentImageBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, FragmentImageBindingImpl.sViewsWithIds);
        ZoomableImageView zoomableImageView1 = (ZoomableImageView) bindings[1];
        // Slot 0 is the root view itself, and it becomes frPreviewItem. The views with ids
        // cropImageView and viewSignature fill slots 1 and 2.
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        FragmentImageBindingImpl impl = new FragmentImageBindingImpl(null, view, zoomableImageView1,
                frameLayout0, frameLayout2);
        // Marks every binding dirty. invalidateAll, called below, then sets the flag to 1 and
        // schedules the rebind.
        impl.mDirtyFlags = -1L;
        // frPreviewItem is the root view, so this clears the root's tag. The constructor has
        // already called setRootTag before this line.
        impl.frPreviewItem.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
