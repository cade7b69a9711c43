/*
 * Fills FragmentAddImageCaptureBinding from an inflated view. mapBindings sorts views into nine
 * slots by id. The private constructor casts slots 1 to 8 into the parent's fields, clears the tag
 * on the slot-0 LinearLayout, registers on the root and calls invalidateAll. One flag word guarded
 * by this object's monitor tracks pending binding passes, and executeBindings simply resets it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.editimage.customview.ZoomableImageView;
import com.officedocument.word.docx.document.viewer.R;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentAddImageCaptureBindingImpl extends FragmentAddImageCaptureBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.iv_flash, 2);
        sViewsWithIds.put(R.id.cameraView, 3);
        sViewsWithIds.put(R.id.previewImageContainer, 4);
        sViewsWithIds.put(R.id.previewImage, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
        sViewsWithIds.put(R.id.btnTakePicture, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
    }

    /**
     * -1 sets all bits; the constructor then narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentAddImageCaptureBindingImpl(View root) {
        // Nine slots: index 0 for the LinearLayout cast below, plus the eight ids in the table.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private FragmentAddImageCaptureBindingImpl(View root, Object[] bindings) {
        // The arguments follow the parent's order, not slot order: btnCancel takes slot 6 and
        // btnNext takes slot 8, matching R.id.btnCancel and R.id.btnNext in the table.
        super(null, root
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (CameraView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ZoomableImageView) bindings[5]
                , (FrameLayout) bindings[4]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Reports true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
