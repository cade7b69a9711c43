/*
 * Binds a ConstraintLayout with six id-marked children, three images and three texts, to a base
 * class that exposes none of them. The constructor casts each slot to check its type, clears the
 * root tag, registers this binding on the root and requests a first rebind. After that, the dirty
 * flag only goes from 1 to 0.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class Layout50mDownload30kSubBindingImpl extends Layout50mDownload30kSubBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 6 in table order, not by the number in the view name, so
        // appCompatImageView2 sits at slot 6 and imageView3 at slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 1);
        sViewsWithIds.put(R.id.textView8, 2);
        sViewsWithIds.put(R.id.textView10, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.textView7, 5);
        sViewsWithIds.put(R.id.appCompatImageView2, 6);
    }

    public Layout50mDownload30kSubBindingImpl(View root) {
        // Array of 7: the root at slot 0 and the six ids at slots 1 to 6.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private Layout50mDownload30kSubBindingImpl(View root, Object[] bindings) {
        // Local field count 0: none of these views is observed.
        super(root, 0, null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[4];
        TextView textView10 = (TextView) bindings[3];
        TextView textView7 = (TextView) bindings[5];
        // Each cast throws ClassCastException if the mapped view has another type; none of the six
        // references is kept past the constructor.
        TextView textView8 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
