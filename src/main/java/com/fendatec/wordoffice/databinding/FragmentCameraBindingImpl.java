/*
 * Fills FragmentCameraBinding from an inflated view. mapBindings places views into sixteen slots
 * by id. The private constructor casts thirteen of them into the parent's fields, clears the tag
 * on the slot-0 ConstraintLayout, registers on the root and requests a rebind. A single dirty word
 * guarded by this object's monitor tracks whether a pass is pending, and executeBindings resets it
 * without touching any view.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.officedocument.word.docx.document.viewer.R;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentCameraBindingImpl extends FragmentCameraBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrScannerView, 1);
        sViewsWithIds.put(R.id.lo_processing, 2);
        // Slots 3 (ll_header) and 10 (spacer) are located but kept in no field.
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.ivHome, 4);
        sViewsWithIds.put(R.id.ivFlash, 5);
        sViewsWithIds.put(R.id.img_grid, 6);
        sViewsWithIds.put(R.id.cameraView, 7);
        sViewsWithIds.put(R.id.tl_page_mode, 8);
        sViewsWithIds.put(R.id.tl_mode, 9);
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.btnGallery, 11);
        sViewsWithIds.put(R.id.imageCapture, 12);
        sViewsWithIds.put(R.id.textImageCount, 13);
        sViewsWithIds.put(R.id.img_take, 14);
        sViewsWithIds.put(R.id.btnNext, 15);
    }

    /**
     * All bits stay set until the constructor's invalidateAll leaves 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCameraBindingImpl(View root) {
        // Sixteen slots cover index 0 plus the fifteen ids above; a mapped id that is absent from
        // the layout leaves its slot null, and the cast passes that null on.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private FragmentCameraBindingImpl(View root, Object[] bindings) {
        // Example of the slot-to-parameter order: btnGallery takes slot 11, btnNext slot 15,
        // tlMode slot 9 and tlPageMode slot 8. Swapping the two TabLayout casts would still
        // compile.
        super(null, root
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[15]
                , (CameraView) bindings[7]
                , (ShapeableImageView) bindings[12]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (View) bindings[2]
                , (View) bindings[1]
                , (AppCompatTextView) bindings[13]
                , (TabLayout) bindings[9]
                , (TabLayout) bindings[8]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Returns true for every id; no variable is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
