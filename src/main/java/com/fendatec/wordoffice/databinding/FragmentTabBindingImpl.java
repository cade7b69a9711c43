package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentTabBindingImpl extends FragmentTabBinding {

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	/**
	 * Calls neither invalidateAll nor setRootTag, so mDirtyFlags starts at 0 and nothing is
	 * pending until invalidateAll runs.
	 */
	public FragmentTabBindingImpl(Object bindingComponent, View view, int localFieldCount, Object frCtr, View ivDot, View tabName) {
		super(bindingComponent, view, localFieldCount, frCtr, ivDot, tabName);
        setRootTag(view);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		// The lock guards mDirtyFlags against a concurrent invalidateAll.
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1;
		}

		this.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tab_name, 1);
		sViewsWithIds.put(R.id.iv_dot, 2);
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
