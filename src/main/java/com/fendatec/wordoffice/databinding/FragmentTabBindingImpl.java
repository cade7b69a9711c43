/*
 * Binds the tab layout through the static bind method. That method maps the view into three slots
 * using the id table and builds the binding from the root LinearLayout, the iv_dot image and the
 * tab_name text. It then resets the flags and requests a rebind. The public constructor on its own
 * only tags the root and does not invalidate, so bind is the path that completes setup.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentTabBindingImpl extends FragmentTabBinding {

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static FragmentTabBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, FragmentTabBindingImpl.sViewsWithIds);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        // Slot 2, the ImageView, goes to ivDot and slot 1, the TextView, goes to tabName, the
        // reverse of their slot order; zero local fields are declared.
        FragmentTabBindingImpl impl = new FragmentTabBindingImpl(null, view, 0, linearLayout0, imageView2,
                textView1);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) impl.frCtr).setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
