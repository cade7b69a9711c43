/*
 * Pass-through binding for the first animated intro page. The constructor forwards the root, the
 * field count and the component to the base class, and one dirty flag, guarded by the instance
 * lock, tracks pending rebinds. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it without touching views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentIntroAnim1BindingImpl extends FragmentIntroAnim1Binding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold the image, guideline and title, after the root's slot 0.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 3);
    }

    public FragmentIntroAnim1BindingImpl(View view, int localFieldCount, Object bindingComponent) {
        // The base class takes the component first, then the view and the count.
        super(bindingComponent, view, localFieldCount);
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
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
