/*
 * Builds the item-result binding from an inflated root whose top view is a LinearLayout.
 * mapBindings fills a three-slot array: slot 0 is the root, and slots 1 and 2 are the views with
 * ids ed_result and layer_input. The constructor passes these two views to edResult and
 * layerInput. The dirty flag starts at -1, drops to 1 when the constructor calls invalidateAll,
 * and drops to 0 when executeBindings runs.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentItemResultBindingImpl extends FragmentItemResultBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_result, 1);
        sViewsWithIds.put(R.id.layer_input, 2);
    }
    public long mDirtyFlags = -1L;

    public FragmentItemResultBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private FragmentItemResultBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (EditText) bindings[1]
            , (View) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // Reads the flag under the same lock that executeBindings and invalidateAll use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
