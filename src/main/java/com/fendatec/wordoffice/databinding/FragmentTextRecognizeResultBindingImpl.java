/*
 * Resolves the recognition-result layout into eleven slots with the id table and passes every slot
 * from 1 to 10 to the parent, so no mapped view is left out. Slot 0 is the root LinearLayout,
 * whose tag is cleared. There are no includes or variables, so the dirty flag is the whole state:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentTextRecognizeResultBindingImpl extends FragmentTextRecognizeResultBinding {

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	private FragmentTextRecognizeResultBindingImpl(View view, Object[] bindings) {
		// Order follows the parent's parameters. ivBack is slot 1, ivLeft slot 5 and ivRight slot
		// 7, while tvFinish, tvIndicator and tvSave come from slots 2, 6 and 3 and the pager from
		// slot 4.
		super((Object) null, view, (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[3], (ViewPager2) bindings[4]);
		this.mDirtyFlags = -1;
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	public FragmentTextRecognizeResultBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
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
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.tv_finish, 2);
		sViewsWithIds.put(R.id.tv_save, 3);
		sViewsWithIds.put(R.id.vp_result, 4);
		sViewsWithIds.put(R.id.iv_left, 5);
		sViewsWithIds.put(R.id.tv_indicator, 6);
		sViewsWithIds.put(R.id.iv_right, 7);
		sViewsWithIds.put(R.id.ln_copy, 8);
		sViewsWithIds.put(R.id.ln_edit, 9);
		sViewsWithIds.put(R.id.ln_share, 10);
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
