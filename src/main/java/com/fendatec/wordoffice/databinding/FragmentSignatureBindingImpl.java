/*
 * Binds the signature-list screen. The static tables tell ViewDataBinding.mapBindings which slot
 * each view lands in, and the private constructor hands those slots to the parent binding. The
 * flag methods keep the embedded toolbar binding in step with this one. Construction ends in
 * invalidateAll, so a rebind is requested at once. Later, executeBindings clears the flag and runs
 * the toolbar's own bindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentSignatureBindingImpl extends FragmentSignatureBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Nonzero while a rebind is pending. It holds -1 only until the constructor's invalidateAll
	 * sets it to 2, and executeBindings resets it to 0.
	 */
	public long mDirtyFlags;

	private FragmentSignatureBindingImpl(View root, Object[] bindings) {
		super((Object) null, root, (LayoutToolbarBinding) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[3]);
		this.mDirtyFlags = -1;
		if (this.layoutToolbar != null) {
			setContainedBinding(this.layoutToolbar);
		}

		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}

	public FragmentSignatureBindingImpl(View view) {
		// The four slots are 0 for the root LinearLayout, 1 for the included toolbar binding, 2
		// for ln_empty and 3 for rv_signature, as the static block registers them.
		this(view, ViewDataBinding.mapBindings(null, view, 4, sIncludes, sViewsWithIds));
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}

		executeBindingsOn(this.layoutToolbar);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}

		return this.layoutToolbar.hasPendingBindings();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
		}

		this.layoutToolbar.invalidateAll();
		this.requestRebind();
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ln_empty, 2);
		sViewsWithIds.put(R.id.rv_signature, 3);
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
