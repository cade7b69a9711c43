/*
 * Binds the internet dialog layout. mapBindings fills four slots; the three child views go to
 * DialogInternetBinding and the root FrameLayout stays in mboundView0. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, reports whether a pass is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogInternetBindingImpl extends DialogInternetBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset
    /**
     * Slot 0 of the mapped array, the root of the layout, kept for the life of the binding.
     */
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_wifi_des, 1);
        sViewsWithIds.put(R.id.tv_turn_on_wifi, 2);
        sViewsWithIds.put(R.id.iv_close_wifi, 3);
    }

    public DialogInternetBindingImpl(View view) {
        // The count 4 covers slot 0 plus the three ids in the table. An id the layout lacks leaves
        // its slot null.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private DialogInternetBindingImpl(View root, Object[] bindings) {
        super(null, root
                ,(ImageView) bindings[3] // ivCloseWifi
                ,(TextView) bindings[2] // tvTurnOnWifi
                ,(TextView) bindings[1] // tvWifiDes
        );
        this.mboundView0 = (FrameLayout)  bindings[0];
        // The tag is cleared once mapping is done; setRootTag then records this binding on the
        // same root.
        this.mboundView0.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
