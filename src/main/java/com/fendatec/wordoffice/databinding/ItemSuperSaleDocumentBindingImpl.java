/*
 * Binds a ConstraintLayout holding an image and two text views as a FragmentTabBinding, passing
 * only the image from slot 1 to the base constructor. The two TextViews are checked by cast and
 * then dropped. A dirty flag and requestRebind schedule one rebind, which does nothing but clear
 * the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemSuperSaleDocumentBindingImpl extends FragmentTabBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imImage, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDes, 3);
    }

    public ItemSuperSaleDocumentBindingImpl(View root) {
        // Array of 4: slot 0 is the root and slots 1 to 3 take the ids in the table above. An id
        // not found in the tree leaves its slot null.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private ItemSuperSaleDocumentBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        TextView tvDes = (TextView) bindings[3];
        TextView tvTitle = (TextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock lets hasPendingBindings, which reads the same field under
            // the same lock, return false right afterwards.
            mDirtyFlags = 0;
        }
        // Nothing to execute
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
