/*
 * Connects the add-image dialog's inflated layout to its base fields. The library puts the root in
 * slot 0 and the three id'd text views in slots 1 to 3. The constructor then clears the root tag,
 * links the binding to the root and marks it dirty. Later calls only set or clear a single dirty
 * bit.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogEditAddImageBindingImpl extends DialogEditAddImageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its slot. The highest is 3, so mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFeature, 1);
        sViewsWithIds.put(R.id.addIm_fromCamera, 2);
        sViewsWithIds.put(R.id.addIm_fromGallery, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogEditAddImageBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogEditAddImageBindingImpl(View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. Slot 2 is the camera
        // choice, slot 3 the gallery choice and slot 1 the feature label.
        super(null, root, (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
