/*
 * Binds the document screen layout to its parent's fields and tracks pending rebinds with
 * mDirtyFlags under the binding's lock. The static bind method runs mapBindings over five slots,
 * passes each cast view to the constructor, marks the binding dirty and schedules the first pass.
 * The constructor itself only tags the root view. executeBindings has nothing to bind and just
 * clears the flags.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentDocumentBindingImpl extends FragmentDocumentBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, so the ids fill slots 1 to 4; for example, iv_filter at slot 3
        // becomes ivFilter.
        sparseIntArray.put(R.id.tabDocument, 1);
        sparseIntArray.put(R.id.vpDocument, 2);
        sparseIntArray.put(R.id.iv_filter, 3);
        sparseIntArray.put(R.id.fr_floating, 4);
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
     * The flags stay 0 here, so only a later invalidateAll marks this binding as pending.
     */
    public FragmentDocumentBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(obj, view, constraintLayout, frameLayout, imageView, tabLayout, viewPager2);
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
    public static FragmentDocumentBindingImpl bind(View view) {
        // Five slots cover the root plus four ids, and the includes argument is null because this
        // binding has none.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, FragmentDocumentBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        FrameLayout frameLayout4 = (FrameLayout) bindings[4];
        ImageView imageView3 = (ImageView) bindings[3];
        TabLayout tabLayout1 = (TabLayout) bindings[1];
        ViewPager2 viewPager2 = (ViewPager2) bindings[2];
        FragmentDocumentBindingImpl impl = new FragmentDocumentBindingImpl(null, view, constraintLayout0,
                frameLayout4, imageView3, tabLayout1, viewPager2);
        impl.mDirtyFlags = -1L;
        // frCtr is the root ConstraintLayout from slot 0; its tag is cleared once all the fields
        // are wired.
        impl.frCtr.setTag(null);
        // This sets the flags to 1 and requests a rebind, which reaches executeBindings on a later
        // pass.
        impl.invalidateAll();
        return impl;
    }
}
