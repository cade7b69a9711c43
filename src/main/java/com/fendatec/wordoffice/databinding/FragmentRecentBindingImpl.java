/*
 * Binds the recent-files screen. The root holds one include whose binding fills slot 1, and the
 * tabs and pager are mapped by id into slots 2 and 3. Invalidating, checking and executing
 * bindings each also act on the included permission binding, so the parent's rebind pass covers
 * both.
 */
package com.fendatec.wordoffice.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentRecentBindingImpl extends FragmentRecentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the include at 1, and the tab and pager views at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under the root in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"layout_main_permission"},
            new int[] {1},
            new int[] {R.layout.layout_main_permission});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_recent, 2);
        sViewsWithIds.put(R.id.vp_recent, 3);
    }

    public long mDirtyFlags = -1L;
    public FragmentRecentBindingImpl(View bindView) {
        // The same include and id tables fill the four-slot array that the private constructor
        // casts.
        this(bindView, mapBindings(null, bindView, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecentBindingImpl(View root, Object[] bindings) {
        // Slot 1 is cast to the permission binding type, so the include table must keep sending
        // that layout there.
        super(null, root
            , (com.fendatec.wordoffice.databinding.LayoutMainPermissionBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // link the included layout back to this binding
        if (this.layoutPermission != null) {
            // Links the include to this binding so that rebinds can reach it. It is set before the
            // root tag and before invalidateAll touches it.
            setContainedBinding(this.layoutPermission);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2 bit. hasPendingBindings only checks for a nonzero value.
            mDirtyFlags = 0x2L;
        }
        // Marks the included binding dirty as well, so that its views refresh on the same pass.
        layoutPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even after the outer flags are cleared.
        if (layoutPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout's own rebind is empty, so all remaining work happens in the included
        // binding.
        executeBindingsOn(layoutPermission);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change leads to a rebind.
        return false;
    }
}
