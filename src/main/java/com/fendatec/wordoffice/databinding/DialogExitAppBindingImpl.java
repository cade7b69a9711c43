/*
 * Binds the exit-app dialog. The root LinearLayout fills slot 0, and the ad widget, Yes text and
 * No text fill slots 1 to 3 of a four-slot array. The constructor hands these slots to the base
 * class, clears the root tag, links the binding to the root and invalidates. After that, only a
 * single dirty bit changes.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogExitAppBindingImpl extends DialogExitAppBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_native, 1);
        sViewsWithIds.put(R.id.tv_yes, 2);
        sViewsWithIds.put(R.id.tv_no, 3);
    }

    public long mDirtyFlags = -1L;

    public DialogExitAppBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private DialogExitAppBindingImpl(View root, Object[] bindings) {
        // Slot 3 (tv_no) goes to tvNo and slot 2 (tv_yes) goes to tvYes. The base constructor
        // lists No before Yes, so swapping these would invert the two choices.
        super(null, root, (IkmWidgetAdView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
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
