package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogFileOptionBindingImpl extends DialogFileOptionBinding  {

    /**
     * Include table sized 14, matching slots 0 to 13.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayoutNames = {"item_document_list"};
        // Registers item_document_list at slot 2 under slot 1. The slot, layout and name arrays
        // must stay the same length.
        sIncludes.setIncludes(1,
            new int[] {2},
            new int[] {R.layout.item_document_list},
            includedLayoutNames);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCollapse, 3);
        sViewsWithIds.put(R.id.lnInfoShortcut, 4);
        sViewsWithIds.put(R.id.lnInfoPassword, 5);
        sViewsWithIds.put(R.id.ivOptionPasswordIcon, 6);
        sViewsWithIds.put(R.id.tvOptionPasswordText, 7);
        sViewsWithIds.put(R.id.lnInfoConvertToPDF, 8);
        sViewsWithIds.put(R.id.lnInfoConvertToDocx, 9);
        sViewsWithIds.put(R.id.lnInfoInfo, 10);
        sViewsWithIds.put(R.id.lnInfoShare, 11);
        sViewsWithIds.put(R.id.ln_info_restore, 12);
        sViewsWithIds.put(R.id.lnInfoDelete, 13);
    }

    public long mDirtyFlags;

    public DialogFileOptionBindingImpl(Object bindingComponent, View root, LinearLayout contentOption,
            ItemDocumentListBinding itemDocumentList, LinearLayout lnInfoConvertToDocx,
            LinearLayout lnInfoConvertToPDF, LinearLayout lnInfoDelete, LinearLayout lnInfoInfo,
            LinearLayout lnInfoPassword, LinearLayout lnInfoRestore, LinearLayout lnInfoShare,
            LinearLayout lnInfoShortcut, LinearLayout parentOption) {
        super(bindingComponent, root, contentOption, itemDocumentList, lnInfoConvertToDocx, lnInfoConvertToPDF,
                lnInfoDelete, lnInfoInfo, lnInfoPassword, lnInfoRestore, lnInfoShare, lnInfoShortcut, parentOption);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is this binding's own dirty flag, kept apart from the included binding's
            // state.
            mDirtyFlags = 0x2L;
        }
        // The included row is invalidated as well, so both rebind in the same pass.
        itemDocumentList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending for the whole dialog.
        if (itemDocumentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the included row executes, so nested views update in
        // the same pass.
        executeBindingsOn(itemDocumentList);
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
