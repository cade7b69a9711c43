/*
 * Binding for the third intro page. mapBindings puts the root and three id-tagged views into a
 * four-slot array. The private constructor hands the description and image views to the base class
 * and casts the title, then the binding registers itself on the root and invalidates. A single
 * dirty flag, reset by executeBindings, is the only binding state.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentIntro3BindingImpl extends FragmentIntro3Binding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(com.mbridge.msdk.R.id.title, 2);
        sViewsWithIds.put(R.id.desc, 3);
    }

    public FragmentIntro3BindingImpl(View view) {
        // Four slots: the root at 0, and the image, title and description at 1, 2 and 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }
    private FragmentIntro3BindingImpl(View view, Object[] bindings) {
        // Slot 3 is the description and slot 1 is the image. The base constructor takes them in
        // that order, not in slot order.
        super(null, view
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // the title view is only type-checked, not kept
        AppCompatTextView title = (AppCompatTextView) bindings[2];
        ((NestedScrollView) bindings[0]).setTag(null);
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
