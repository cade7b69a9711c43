/*
 * Resolves the storage layout into six slots and hands four of them, including the embedded
 * permission binding, to the parent; tv_name gets slot 5 but is not passed on. Flag handling is
 * chained to the permission binding. Invalidating this binding also invalidates that one, and
 * executing bindings runs it too. Pending work in either counts as pending here.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentStorageBindingImpl extends FragmentStorageBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	private FragmentStorageBindingImpl(View view, Object[] bindings) {
		// The parent takes rvCloud before rvStorage, so slot 3 is passed ahead of slot 2, and
		// lnLogin comes from slot 4.
		super((Object) null, view, (LayoutMainPermissionBinding) bindings[1], (LinearLayout) bindings[4], (RecyclerView) bindings[3], (RecyclerView) bindings[2]);
		this.mDirtyFlags = -1;
		// Links the included permission binding to this one as its container; this is skipped if
		// the layout produced no such include.
		if (this.layoutPermission != null) {
			setContainedBinding(this.layoutPermission);
		}

		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	public FragmentStorageBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 6, sIncludes, sViewsWithIds));
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}

		executeBindingsOn(this.layoutPermission);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}

		return this.layoutPermission.hasPendingBindings();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
		}

		this.layoutPermission.invalidateAll();
		this.requestRebind();
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[]{"layout_main_permission"}, new int[]{1}, new int[]{R.layout.layout_main_permission});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rvStorage, 2);
		sViewsWithIds.put(R.id.rvCloud, 3);
		sViewsWithIds.put(R.id.lnLogin, 4);
		sViewsWithIds.put(R.id.tv_name, 5);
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
