/*
 * Binds the preview dialog layout. mapBindings collects the root ConstraintLayout and five
 * id-tagged views; three go to DialogPreviewBinding, while previewDialog_imDecor and
 * rateDialog_description are only cast. The binding has no variables, so its dirty flag runs from
 * 1 after construction to 0 after each pass.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogPreviewBindingImpl extends DialogPreviewBinding  {

    /**
     * Slot 0 is the root and ids take slots 1 to 5, hence six slots in the constructor's
     * mapBindings call.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset

    static {
        sViewsWithIds.put(R.id.previewDialog_btnClose, 1);
        sViewsWithIds.put(R.id.previewDialog_imDecor, 2);
        sViewsWithIds.put(R.id.rateDialog_description, 3);
        sViewsWithIds.put(R.id.previewDialog_btnNotReally, 4);
        sViewsWithIds.put(R.id.previewDialog_btnLovedIt, 5);
    }

    public DialogPreviewBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private DialogPreviewBindingImpl(View root, Object[] bindings) {
        // Follows the superclass order: root, slot 5, slot 4, slot 1, then null as the binding
        // component.
        super(root
                ,(TextView) bindings[5] // previewDialog_btnLovedIt
                ,(TextView) bindings[4] // previewDialog_btnNotReally
                ,(AppCompatImageView) bindings[1] // previewDialog_btnClose
                ,null
        );
        // These casts check the layout's view types and throw ClassCastException on a mismatch.
        AppCompatImageView decorImage = (AppCompatImageView) bindings[2]; // previewDialog_imDecor
        TextView descriptionText = (TextView) bindings[3]; // rateDialog_description
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Holds no variables: whatever the id, nothing is stored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
