/*
 * Built through the static bind method rather than a view-only constructor. bind maps the view
 * into a four-slot array, passes slot 0 as parentOption and slot 3 as rvVideo, then sets the flags
 * and requests a rebind. The dirty word starts at 0, so an instance made directly through the
 * public constructor reports no pending bindings until invalidateAll is called. Reads and writes
 * of the flags share this object's monitor.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogVideoTooltipBindingImpl extends DialogVideoTooltipBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_option, 1);
        sViewsWithIds.put(R.id.iv_video_collapse, 2);
        sViewsWithIds.put(R.id.rv_video, 3);
    }

    /**
     * Defaults to 0; bind sets all bits and then 1.
     */
    public long mDirtyFlags;

    public DialogVideoTooltipBindingImpl(Object bindingComponent, View root, LinearLayout parentOption
            , RecyclerView rvVideo
    ) {
        super(bindingComponent, root, parentOption, rvVideo);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
    public static DialogVideoTooltipBindingImpl bind(View view) {
        // Slots 1 and 2 are read but handed to no field; a null slot 0 would fail at the setTag
        // call below.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, DialogVideoTooltipBindingImpl.sViewsWithIds);
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        DialogVideoTooltipBindingImpl impl = new DialogVideoTooltipBindingImpl(null, view, linearLayout0,
                recyclerView3);
        // Setting -1 here is overwritten at once by invalidateAll, which leaves 1.
        impl.mDirtyFlags = -1L;
        // Clears the tag of the slot-0 view held as parentOption.
        impl.parentOption.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
