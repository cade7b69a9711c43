/*
 * Binds the not-supported-device dialog layout. mapBindings fills six slots and the superclass
 * receives only the root. The image and four text views are cast into locals, while the root
 * FrameLayout is kept in mboundView0. invalidateAll and executeBindings move mDirtyFlags between 1
 * and 0, and hasPendingBindings reports any nonzero value.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogNotSupportDeviceBindingImpl extends DialogNotSupportDeviceBinding  {

    /**
     * Five ids fill slots 1 to 5; slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.dialogNotSupport_topImg, 1);
        sViewsWithIds.put(R.id.dialogNotSupport_tvTitle, 2);
        sViewsWithIds.put(R.id.dialogNotSupport_tvDes, 3);
        sViewsWithIds.put(R.id.dialogNotSupport_tvCancel, 4);
        sViewsWithIds.put(R.id.dialogNotSupport_tvSubmit, 5);
    }

    public DialogNotSupportDeviceBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private DialogNotSupportDeviceBindingImpl(View root, Object[] bindings) {
        // Only the component (null here) and the root are passed up, together with 0.
        super(null, root, 0);
        // Each cast checks the view type in the layout and throws ClassCastException on a
        // mismatch.
        ImageView topImage = (ImageView) bindings[1]; // dialogNotSupport_topImg
        TextView cancelText = (TextView) bindings[4]; // dialogNotSupport_tvCancel
        TextView descriptionText = (TextView) bindings[3]; // dialogNotSupport_tvDes
        TextView submitText = (TextView) bindings[5]; // dialogNotSupport_tvSubmit
        TextView titleText = (TextView) bindings[2]; // dialogNotSupport_tvTitle
        this.mboundView0 = (FrameLayout)  bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false because no observable field is bound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
