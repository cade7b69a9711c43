/*
 * Resolves the signature-drawing layout into the parent's view fields. mapBindings walks the
 * inflated tree into 17 slots using the id table, and the private constructor casts thirteen of
 * them and passes them in the parent's parameter order. Three mapped ids, drawingFrame,
 * btnFontSize and lnSignColor, get slots but are not handed on. With no variables, includes or
 * observed fields, the dirty flag is the only state: it is set on construction and cleared by
 * executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;
import com.dalnono.drawingview.DrawingView;

public final class FragmentSignatureCreateBindingImpl extends FragmentSignatureCreateBinding {

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts at -1, becomes 1 when the constructor calls invalidateAll, and returns to 0 in
	 * executeBindings; any nonzero value makes hasPendingBindings return true.
	 */
	public long mDirtyFlags;

	private FragmentSignatureCreateBindingImpl(View view, Object[] bindings) {
		// Parameter order differs from slot order. For example, btnColorOrange takes slot 12 and
		// btnColorRed takes slot 11, as the id table assigns them, even though red comes first in
		// the slot numbering.
		super((Object) null, view, (TextView) bindings[16], (TextView) bindings[1], (TextView) bindings[15], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[5], (DrawingView) bindings[3], (TextView) bindings[14], (TextView) bindings[6]);
		this.mDirtyFlags = -1;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(view);
		this.invalidateAll();
	}

	public FragmentSignatureCreateBindingImpl(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds));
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
		sViewsWithIds.put(R.id.btnCancel, 1);
		sViewsWithIds.put(R.id.drawingFrame, 2);
		sViewsWithIds.put(R.id.drawingView, 3);
		sViewsWithIds.put(R.id.btnFontSize, 4);
		sViewsWithIds.put(R.id.btnStrokeUp, 5);
		sViewsWithIds.put(R.id.textStrokeSize, 6);
		sViewsWithIds.put(R.id.btnStrokeDown, 7);
		sViewsWithIds.put(R.id.lnSignColor, 8);
		sViewsWithIds.put(R.id.btnColorBlack, 9);
		sViewsWithIds.put(R.id.btnColorBlue, 10);
		sViewsWithIds.put(R.id.btnColorRed, 11);
		sViewsWithIds.put(R.id.btnColorOrange, 12);
		sViewsWithIds.put(R.id.btnErase, 13);
		sViewsWithIds.put(R.id.textSignHint, 14);
		sViewsWithIds.put(R.id.btnClear, 15);
		sViewsWithIds.put(R.id.btnApply, 16);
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
