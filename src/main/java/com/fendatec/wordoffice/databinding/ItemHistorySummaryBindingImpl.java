/*
 * Binds a history summary row: mapBindings collects the root and five id-tagged views into a
 * six-slot array. Only the root ConstraintLayout is used, and only to clear its tag before the
 * binding is recorded on it. With no variables bound, invalidateAll sets the flag to 1 and
 * executeBindings resets it to 0.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemHistorySummaryBindingImpl extends ItemHistorySummaryBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cbDelete, 1);
        sViewsWithIds.put(R.id.containerView, 2);
        sViewsWithIds.put(R.id.tvFileName, 3);
        sViewsWithIds.put(R.id.tvTimeChat, 4);
        sViewsWithIds.put(R.id.tvTextSummary, 5);
    }

    public ItemHistorySummaryBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private ItemHistorySummaryBindingImpl(View root, Object[] bindings) {
        // Hands the base constructor null, the root and 0, not the mapped views.
        super(null, root, 0);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already run once super returned, so the flags are all ones
        // here; invalidateAll narrows them to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
