/*
 * Binds a second variant of the template layout with the same nine-slot scheme as
 * FragmentTemplateBindingImpl. The root ConstraintLayout is at 0, the layout_toolbar binding at 1,
 * and the other seven views at 2 to 8, all passed to the same parent constructor. The only state
 * is one dirty flag tied to the toolbar binding, so invalidating, executing and checking for
 * pending work all reach the toolbar too.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentTemplateBindingLandImpl extends FragmentTemplateBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	private FragmentTemplateBindingLandImpl(View view, Object[] bindings) {
		super((Object) null, view, (LinearLayout) bindings[3], (View) bindings[2], (ImageView) bindings[4], (LayoutToolbarBinding) bindings[1], (RecyclerView) bindings[6], (IkmWidgetAdView) bindings[8], (TextView) bindings[7], (TextView) bindings[5]);
		// The value -1 marks everything dirty only until invalidateAll below replaces it with 2;
		// executeBindings later sets it to 0.
		this.mDirtyFlags = -1;
		if (this.lnToolbar != null) {
			setContainedBinding(this.lnToolbar);
		}

		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	public FragmentTemplateBindingLandImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 9, sIncludes, sViewsWithIds));
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}

		executeBindingsOn(this.lnToolbar);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}

		// With this flag clear, pending work is still reported if the toolbar binding has any.
		return this.lnToolbar.hasPendingBindings();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
		}

		this.lnToolbar.invalidateAll();
		this.requestRebind();
	}

	static {
		// Sized 9, the same count passed to mapBindings, with the toolbar include placed in slot 1
		// under the root at index 0.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.divider, 2);
		sViewsWithIds.put(R.id.btn_addBlankFile, 3);
		sViewsWithIds.put(R.id.ic_addBlank, 4);
		sViewsWithIds.put(R.id.txt_addBlank, 5);
		sViewsWithIds.put(R.id.rv_template, 6);
		sViewsWithIds.put(R.id.tv_reload, 7);
		sViewsWithIds.put(R.id.templateBottomBanner, 8);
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
