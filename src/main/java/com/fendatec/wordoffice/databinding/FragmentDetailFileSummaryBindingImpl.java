/*
 * Binds a file summary layout that has a name view, a close view and a list, and tracks whether a
 * rebind is pending. The static bind method maps four slots, builds the binding around the root
 * RelativeLayout, marks it dirty and schedules the first pass. The public constructor only sets
 * the root tag. mDirtyFlags, accessed under the binding's lock, is the only state; invalidateAll
 * sets it and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentDetailFileSummaryBindingImpl extends ItemFirstLanguageBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.detailFm_nameFile, 1);
        sparseIntArray.put(R.id.detailFm_closeFile, 2);
        sparseIntArray.put(R.id.detailFm_rcl, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * This leaves mDirtyFlags at its default of 0, so a binding built here reports no pending work
     * until invalidateAll is called. The bind method makes that call.
     */
    public FragmentDetailFileSummaryBindingImpl(Object obj, View view, RelativeLayout relativeLayout) {
        super(obj, view, relativeLayout);
        setRootTag(view);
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
    public static FragmentDetailFileSummaryBindingImpl bind(View view) {
        // Slot 0 is the root and the ids take slots 1 to 3; for example, detailFm_rcl at slot 3 is
        // cast to RecyclerView.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, FragmentDetailFileSummaryBindingImpl.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        FragmentDetailFileSummaryBindingImpl impl = new FragmentDetailFileSummaryBindingImpl(null, view,
                relativeLayout0);
        // The value -1 sets every bit, and then invalidateAll narrows it to 1.
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) impl.lnlContainer).setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
