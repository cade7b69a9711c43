/*
 * Binding for the second intro page, built from an inflated root. mapBindings fills a three-slot
 * array with the root, image and title views, the private constructor casts them, and the binding
 * registers itself on the root before invalidating. Its only state is the dirty flag, which
 * executeBindings resets without updating any view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentIntro2BindingImpl extends FragmentIntro2Binding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 2);
    }

    public FragmentIntro2BindingImpl(View view) {
        // The count 3 covers slot 0 for the root plus the two indices in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }
    private FragmentIntro2BindingImpl(View view, Object[] bindings) {
        super(null, view, 0);
        // the mapped views are only type-checked, not kept
        AppCompatImageView img = (AppCompatImageView) bindings[1];
        AppCompatTextView title = (AppCompatTextView) bindings[2];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Once the root's plain tag has been cleared, setRootTag attaches this binding to the
        // root.
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind, so the page starts with bindings pending.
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
