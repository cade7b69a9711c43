/*
 * Maps the cast tutorial layout into four slots, keeps the root FrameLayout as mboundView0 and
 * passes the close icon and start button up. It then clears tags, stores the binding on the root
 * and invalidates. No variables exist, so rebinding only clears mDirtyFlags.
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

public final class DialogTutorialCastBindingImpl extends DialogTutorialCastBinding {

    public final FrameLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnStartMirror, 2);
        sViewsWithIds.put(R.id.iv_close_wifi, 3);
    }
    public long mDirtyFlags = -1L;

    public DialogTutorialCastBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }
    private DialogTutorialCastBindingImpl(View root_, Object[] bindings) {
        // Slot 3 (iv_close_wifi) comes before slot 2 (btnStartMirror) to match the base
        // constructor, with null as the binding component.
        super(root_, (ImageView) bindings[3], (TextView) bindings[2], null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root_);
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

    /**
     * Returns true for every id without storing anything, since the binding has no variables to
     * hold.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
