/*
 * Landscape binding for the file-options sheet with the same nested item_document_list binding and
 * the same delegation as DialogFileOptionEditBindingImpl, but with 17 slots because a
 * nestedScrollView takes slot 4. Every option row therefore sits one slot later; lnInfoDelete, for
 * example, moves from 15 to 16. Each lifecycle method handles this binding's dirty flag and then
 * the nested binding's, and no data is bound.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogFileOptionEditBindingLandImpl extends DialogFileOptionEditBinding{

    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    public static final  SparseIntArray sViewsWithIds;
    static {
        // 17 slots: the root, the include host, the nested binding and fourteen mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Slot 1 hosts the included item_document_list, whose own binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_document_list"},
            new int[] {2},
            new int[] {R.layout.item_document_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCollapse, 3);
        // Shifts every later entry by one relative to the non-land table.
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.lnInfoShare, 5);
        sViewsWithIds.put(R.id.lnInfoRename, 6);
        sViewsWithIds.put(R.id.lnInfoShortcut, 7);
        sViewsWithIds.put(R.id.lnInfoInfo, 8);
        sViewsWithIds.put(R.id.lnInfoConvertToDocx, 9);
        sViewsWithIds.put(R.id.lnInfoConvertToPDF, 10);
        sViewsWithIds.put(R.id.lnInfoMergePDF, 11);
        sViewsWithIds.put(R.id.lnInfoExtractPage, 12);
        sViewsWithIds.put(R.id.ivOptionPasswordIcon, 13);
        sViewsWithIds.put(R.id.tvOptionPasswordText, 14);
        sViewsWithIds.put(R.id.lnInfoSetPassword, 15);
        sViewsWithIds.put(R.id.lnInfoDelete, 16);
    }


    public DialogFileOptionEditBindingLandImpl(final DataBindingComponent bindingComponent, final View root,
        final LinearLayout linearLayout, final ItemDocumentListBinding itemDocumentList, final View collapseView) {
        super(bindingComponent, root, linearLayout, itemDocumentList, collapseView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and invalidates the nested binding, so the next pass refreshes
                // both.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the nested binding counts even after this binding's flag is zero.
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
        // Delegates to the nested binding's pending pass once this binding's flag is clear.
        executeBindingsOn(itemDocumentList);
    }


    // dirty flag
    public  long mDirtyFlags;



    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
