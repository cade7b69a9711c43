/*
 * Builds an ItemCropImagePreEditBinding from an inflated layout. iv_crop and ivScanLine map to
 * slots 1 and 2, and unlike most bindings here, the FrameLayout root at slot 0 is also kept, in
 * mboundView0. The dirty flags start at all ones, become 1 in invalidateAll and become 0 in
 * executeBindings, which touches no view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemCropImagePreEditBindingImpl extends ItemCropImagePreEditBinding {

    /**
     * Slot 1 holds the RotateCropImageView and slot 2 holds the scan-line image.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_crop, 1);
        sViewsWithIds.put(R.id.ivScanLine, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ItemCropImagePreEditBindingImpl(View root) {
        // Three slots: the root plus the two mapped ids.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ItemCropImagePreEditBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (com.fendatec.wordoffice.business.editimage.customview.RotateCropImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Kept as a field so callers can reach the root as a FrameLayout. Its tag is cleared
        // before the binding is linked to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * Clearing to 0 is the whole bind pass. hasPendingBindings returns false afterwards until
     * invalidateAll sets 1 again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
