/*
 * Maps the tutorial dialog into three slots, with the root LinearLayout at 0, vv_caller at 1 and
 * tv_ok at 2. It then clears the root tag, stores the binding on the root and invalidates. There
 * are no variables, so each rebind pass only resets mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Builds a DialogTutorialBinding from the tutorial layout, handing slot 1 over as a plain View.
 */
public final class DialogTutorialBindingImpl extends DialogTutorialBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vv_caller, 1);
        sViewsWithIds.put(R.id.tv_ok, 2);
    }
    public long mDirtyFlags = -1L;

    public DialogTutorialBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }
    private DialogTutorialBindingImpl(View view, Object[] bindings) {
        // Casting to View accepts any view class for vv_caller, while tv_ok must be a TextView or
        // the cast throws.
        super(null, view, (View) bindings[1]);
        TextView tvOk = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees a
     * consistent value.
     */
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
