/*
 * Binding for the auto-scroll control strip that binds no data. A one-bit dirty flag is raised by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. The static table gives
 * five views, from the speed buttons to the close button, slots 1 to 5.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class AutoScrollLayoutBindingImpl extends AutoScrollLayoutBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDecreaseSpeed, 1);
        sViewsWithIds.put(R.id.currentSpeed, 2);
        sViewsWithIds.put(R.id.btnIncreaseSpeed, 3);
        sViewsWithIds.put(R.id.btnAutoScroll, 4);
        sViewsWithIds.put(com.ironsource.adqualitysdk.sdk.R.id.btnClose, 5);
    }


    public AutoScrollLayoutBindingImpl(View root, int localFieldCount, Object bindingComponent) {
        // Argument order differs from this constructor's own: the component is passed up first,
        // and localFieldCount is forwarded unchanged.
        super(bindingComponent, root, localFieldCount);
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
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }
}
