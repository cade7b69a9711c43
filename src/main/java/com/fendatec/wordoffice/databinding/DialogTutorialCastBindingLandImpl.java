/*
 * Holds the views of a dialog layout. The public constructor runs ViewDataBinding.mapBindings once
 * to fill a four-slot array. The private constructor passes two views to the parent, clears tags,
 * registers on the root and requests a rebind. One dirty-flag word, read and written under this
 * object's monitor, records whether a pass is pending, and executeBindings only clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogTutorialCastBindingLandImpl extends DialogTutorialCastBinding {

    /**
     * Id-to-slot table for mapBindings; slots 0 and 1 are read without having entries here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnStartMirror, 2);
        sViewsWithIds.put(R.id.iv_close_wifi, 3);
    }
    public final FrameLayout mboundView0;

    public DialogTutorialCastBindingLandImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    // Receives the views collected by mapBindings, indexed as in sViewsWithIds
    private DialogTutorialCastBindingLandImpl(View root, Object[] bindings) {
        super(root
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , null
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Example: the flags go from all ones to 1, so hasPendingBindings stays true until
        // executeBindings sets them to 0.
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
