/*
 * Landscape binding for the go-to-page dialog that locates its own views. The public constructor
 * runs mapBindings over the root with a five-slot array and the static table; the private one then
 * casts the slots and hands them to the base class. It binds no data and keeps only a dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ironsource.adqualitysdk.sdk.R;

public final class DialogGoToPageBindingLandImpl extends DialogGoToPageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.edtPage, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnCancel, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnOk, 4);
    }

    public DialogGoToPageBindingLandImpl(View root) {
        // Five slots: the root at 0 plus the title, page field, cancel and OK views at 1 to 4; the
        // binding component is null.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private DialogGoToPageBindingLandImpl(View root, Object[] bindings) {
        // Passes slot 3 (cancel), 4 (OK), 2 (page field) and 1 (title), so the order follows the
        // base constructor, not the table.
        super(null, root, (TextView) bindings[3], (TextView) bindings[4], (EditText) bindings[2], (TextView) bindings[1]);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to it, so the
        // binding can be looked up from the view.
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 set by the field initializer with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super() but before the rest of the constructor, so the flag
     * holds -1 only until invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
