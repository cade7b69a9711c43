/*
 * Binding for the free-trial intro page that hands the root and one text view to its base class
 * and tracks rebinding with a single flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it without updating views, and hasPendingBindings reports it, all under
 * the instance lock.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentIntroFreeTrialBindingImpl extends FragmentIntroFreeTrialBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image, title and purchase-description ids take slots 1 to 3. Slot 0 belongs to the
        // root.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 2);
        sViewsWithIds.put(R.id.desc_purchase, 3);
    }

    public FragmentIntroFreeTrialBindingImpl(DataBindingComponent component, View view, AppCompatTextView textView) {
        super(component, view, textView);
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
        // Every variable id is reported as accepted although nothing is stored, so any call that
        // sets a variable sees true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
