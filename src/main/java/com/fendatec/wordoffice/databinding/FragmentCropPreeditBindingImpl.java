/*
 * Binds the crop pre-edit layout to its parent's fields, with no includes and no variables. A
 * static id table assigns fifteen mapBindings slots. The private constructor casts those slots
 * into the superclass in its parameter order and keeps the root FrameLayout in mboundView0.
 * mDirtyFlags, accessed under the binding's lock, is the only mutable state: invalidateAll sets it
 * to 1, executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentCropPreeditBindingImpl extends FragmentCropPreeditBinding {
    /**
     * The static block below fills this table; slot 0 stays reserved for the root, so the ids
     * start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * It starts at -1 so the binding reads as pending even before the constructor body runs.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.lnIndex, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_index, 5);
        sViewsWithIds.put(R.id.iv_right, 6);
        sViewsWithIds.put(R.id.ll_btns, 7);
        sViewsWithIds.put(R.id.btnRotateLeft, 8);
        sViewsWithIds.put(R.id.btnRotateRight, 9);
        sViewsWithIds.put(R.id.btnNoCrop, 10);
        sViewsWithIds.put(R.id.btnAutoCrop, 11);
        sViewsWithIds.put(R.id.btn_Done, 12);
        sViewsWithIds.put(R.id.flLoading, 13);
        sViewsWithIds.put(R.id.tvImportImageProgress, 14);
    }

    public FragmentCropPreeditBindingImpl(View view) {
        // The includes argument is null because this binding has no included layouts, and 15
        // covers the root plus 14 ids.
        this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds));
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

    private FragmentCropPreeditBindingImpl(View view, Object[] objArr) {
        // For example, btnAutoCrop is registered at slot 11 and passed first, as the FrameLayout
        // for btnAutoCrop. btn_Done at slot 12 goes in as the Button.
        super(null, view, (FrameLayout) objArr[11], (ImageView) objArr[1], (Button) objArr[12], (FrameLayout) objArr[10], (FrameLayout) objArr[8], (FrameLayout) objArr[9], (LinearLayout) objArr[13], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[6], (LinearLayout) objArr[3], (TextView) objArr[14], (TextView) objArr[5], (ViewPager2) objArr[2]);
        // The button row is only type-checked; the binding keeps no field for it.
        LinearLayout buttonRow = (LinearLayout) objArr[7];
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
