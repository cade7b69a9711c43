/*
 * Builds the create-file sheet binding through the static bind method rather than a root-only
 * constructor. bind asks mapBindings for the root and five identified views, and passes the root
 * as ivContentCreate together with the four option layouts. It then clears the root tag and
 * invalidates. The public constructor only stores the views and registers the root tag, so it
 * leaves the binding un-invalidated until bind calls invalidateAll.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogCreateFileBindingImpl extends DialogCreateFileBinding  {

    /**
     * Slot 1 holds the collapse icon and slots 2 to 5 the scan, doc, xls and ppt layouts; bind
     * reads them by these indices.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_collapse, 1);
        sViewsWithIds.put(R.id.ln_scan, 2);
        sViewsWithIds.put(R.id.ln_doc, 3);
        sViewsWithIds.put(R.id.ln_xls, 4);
        sViewsWithIds.put(R.id.ln_ppt, 5);
    }

    /**
     * Does not invalidate on its own; bind relies on calling invalidateAll after construction.
     */
    public DialogCreateFileBindingImpl(Object bindingComponent, View root, LinearLayout ivContentCreate,
            LinearLayout lnDoc, LinearLayout lnPpt, LinearLayout lnScan, LinearLayout lnXls) {
        super(bindingComponent, root, ivContentCreate, lnDoc, lnPpt, lnScan, lnXls);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll or bind sets it.
     */
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static DialogCreateFileBindingImpl bind(View view) {
        // Size 6 is the five ids in the table plus the root in slot 0.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, DialogCreateFileBindingImpl.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        // Arguments reorder the slots: 0 (root) becomes ivContentCreate, 3 lnDoc, 5 lnPpt, 2
        // lnScan and 4 lnXls.
        DialogCreateFileBindingImpl impl = new DialogCreateFileBindingImpl(null, view, linearLayout0,
                linearLayout3, linearLayout5, linearLayout2, linearLayout4);
        // Sets every bit; the invalidateAll call below overwrites this with 0x1 before bind
        // returns.
        impl.mDirtyFlags = -1L;
        // ivContentCreate is the root view here, so this clears the tag inflation left on the
        // root.
        impl.ivContentCreate.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
