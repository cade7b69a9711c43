/*
 * Fills FragmentCameraQrCodeBinding from an inflated view. mapBindings places views into seven
 * slots by id. The private constructor passes slots 6, 1 and 5 to the parent, clears the tag on
 * the slot-0 ConstraintLayout, registers on the root and calls invalidateAll. The pending state is
 * one long, guarded by this object's monitor and reset by executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentCameraQrCodeBindingImpl extends FragmentCameraQrCodeBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentCameraQRCode_previewView, 1);
        // Slots 2, 3 and 4 are collected but stored in no field.
        sViewsWithIds.put(R.id.fragmentCameraQRCode_cameraTutorialView, 2);
        sViewsWithIds.put(R.id.fragmentCameraQRCode_cameraScanLine, 3);
        sViewsWithIds.put(R.id.fragmentCameraQRCode_header, 4);
        sViewsWithIds.put(R.id.fragmentCameraQRCode_tvCancel, 5);
        sViewsWithIds.put(R.id.fragmentCameraQRCode_icPlash, 6);
    }

    /**
     * Every bit is set; invalidateAll then narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCameraQrCodeBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private FragmentCameraQrCodeBindingImpl(View root, Object[] bindings) {
        // Slot 6 (fragmentCameraQRCode_icPlash) fills the first parameter and slot 5
        // (fragmentCameraQRCode_tvCancel) the third, following the parent's parameter order rather
        // than slot order.
        super(null, root
                , (AppCompatImageView) bindings[6]
                , (PreviewView) bindings[1]
                , (AppCompatImageView) bindings[5]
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
            // Any nonzero value, including the initial -1, counts as pending.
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
}
