/*
 * Builds the concrete binding for the layout whose fields the abstract parent declares. A static
 * table maps each view id to a slot, and mapBindings walks the inflated tree to fill a 31-slot
 * array. The private constructor casts the slots to their view types and passes them up in the
 * parent's parameter order. It then clears the root's plain tag, attaches itself to the root and
 * marks itself dirty. Since nothing is bound, a rebind only clears mDirtyFlags, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentEditImageBindingImpl extends FragmentEditImageBinding  {

    /**
     * Maps each R.id to its slot in the bindings array. Slot 0 is left for the root, so ids start
     * at 1, and the highest, 30, gives the array size of 31 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_cancel, 2);
        sViewsWithIds.put(R.id.iv_done, 3);
        sViewsWithIds.put(R.id.vp_img, 4);
        sViewsWithIds.put(R.id.ln_pick_language, 5);
        sViewsWithIds.put(R.id.tv_selected_language, 6);
        sViewsWithIds.put(R.id.lnIndex, 7);
        sViewsWithIds.put(R.id.iv_left, 8);
        sViewsWithIds.put(R.id.tv_index, 9);
        sViewsWithIds.put(R.id.iv_right, 10);
        sViewsWithIds.put(R.id.ln_toolbar, 11);
        sViewsWithIds.put(R.id.btnAddImage, 12);
        sViewsWithIds.put(R.id.btnRetake, 13);
        sViewsWithIds.put(R.id.btnCrop, 14);
        sViewsWithIds.put(R.id.btnFilter, 15);
        sViewsWithIds.put(R.id.ivPremiumFilter, 16);
        sViewsWithIds.put(R.id.btnFlip, 17);
        sViewsWithIds.put(R.id.btnSign, 18);
        sViewsWithIds.put(R.id.ivPremiumSignature, 19);
        sViewsWithIds.put(R.id.btnDelete, 20);
        sViewsWithIds.put(R.id.btnSavePdf, 21);
        sViewsWithIds.put(R.id.tvSave, 22);
        sViewsWithIds.put(R.id.ln_filter_child, 23);
        sViewsWithIds.put(R.id.rv_filter, 24);
        sViewsWithIds.put(R.id.btn_allPage, 25);
        sViewsWithIds.put(R.id.tvApplyAllPage, 26);
        sViewsWithIds.put(R.id.btnDoneFilter, 27);
        sViewsWithIds.put(R.id.bannerEditImage, 28);
        sViewsWithIds.put(R.id.flLoading, 29);
        sViewsWithIds.put(R.id.tvImportImageProgress, 30);
    }
    /**
     * The root FrameLayout, taken from slot 0; it has no entry in sViewsWithIds.
     */
    public final FrameLayout mboundView0;

    /**
     * mapBindings fills the slots by walking root, with no binding component and no included
     * layouts, and the private constructor consumes the array.
     */
    public FragmentEditImageBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 31, null, sViewsWithIds));
    }
    // bindings holds the layout's views, indexed as in sViewsWithIds
    private FragmentEditImageBindingImpl(View root, Object[] bindings) {
        // Slots are chosen by id, not by position in this list. For example, R.id.bannerEditImage
        // maps to 28, so bindings[28] becomes the first view argument. A slot holding a view of
        // another type would throw ClassCastException here.
        super(null, root
            , (IkmWidgetAdView) bindings[28]
            , (FrameLayout) bindings[12]
            , (CheckBox) bindings[25]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[20]
            , (Button) bindings[27]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[18]
            , (LinearLayout) bindings[29]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[16]
            , (ImageView) bindings[19]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[30]
            , (TextView) bindings[9]
            , (Button) bindings[22]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the plain tag that mapBindings used to recognise the root, before setRootTag
        // stores this binding under its own tag key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones; this replaces that value
        // with 1, so a new binding reports pending bindings until its first executeBindings.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use; any non-zero
     * value, including the initial all-ones, counts as pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are set before requestRebind so that the scheduled executeBindings finds work
     * pending; the write happens under the lock and the rebind request outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only clears the dirty flags, since no view gets a value from this binding; afterwards
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports any variable id as accepted but stores nothing, so setting a variable has no effect
     * on the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false for every change, so no observed field ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
