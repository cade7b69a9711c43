/*
 * Concrete binding for the intro base layout. It looks up its four child views by id once, hands
 * them to ActivityIntroBaseBinding and keeps a single dirty flag. No expressions are bound, so
 * executeBindings only clears the flag. hasPendingBindings reports whether invalidateAll has run
 * since then.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityIntroBaseBindingImpl extends ActivityIntroBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 4 are used, and slot 0
        // stays free for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
        sViewsWithIds.put(R.id.flContainerAds, 4);
    }

    public ActivityIntroBaseBindingImpl(View root) {
        // mapBindings fills an array of 5. Index 0 is the root, and indices 1 to 4 follow the
        // table, so viewPager ends up in bindings[1], tabLayout in [2], btn_continue in [3] and
        // flContainerAds in [4].
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private ActivityIntroBaseBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point. This call replaces its
        // all-ones start value with 1 and queues a rebind.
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
        // Locks on this object so that a flag written by invalidateAll or executeBindings on
        // another thread is read consistently.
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
