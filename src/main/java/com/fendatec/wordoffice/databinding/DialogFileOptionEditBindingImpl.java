/*
 * Binding for the file-options sheet that nests a binding for an included item_document_list
 * layout and binds no data of its own. invalidateAll, hasPendingBindings and executeBindings each
 * act on this binding's dirty flag and then pass the call to the nested binding, so the sheet
 * counts as pending while either part is. The static tables size the bindings array at 16: the
 * root in slot 0, the include's host in slot 1, the nested binding in slot 2, and the option rows
 * and icons in 3 to 15.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogFileOptionEditBindingImpl extends DialogFileOptionEditBinding{

    public static final  ViewDataBinding.IncludedLayouts sIncludes;
    public static final  SparseIntArray sViewsWithIds;
    static {
        // 16 is the total slot count, one more than the highest slot used in the tables below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 holds one include named item_document_list, inflated from
        // R.layout.item_document_list, whose binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_document_list"},
            new int[] {2},
            new int[] {R.layout.item_document_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCollapse, 3);
        sViewsWithIds.put(R.id.lnInfoShare, 4);
        sViewsWithIds.put(R.id.lnInfoRename, 5);
        sViewsWithIds.put(R.id.lnInfoShortcut, 6);
        sViewsWithIds.put(R.id.lnInfoInfo, 7);
        sViewsWithIds.put(R.id.lnInfoConvertToDocx, 8);
        sViewsWithIds.put(R.id.lnInfoConvertToPDF, 9);
        sViewsWithIds.put(R.id.lnInfoMergePDF, 10);
        sViewsWithIds.put(R.id.lnInfoExtractPage, 11);
        sViewsWithIds.put(R.id.ivOptionPasswordIcon, 12);
        sViewsWithIds.put(R.id.tvOptionPasswordText, 13);
        sViewsWithIds.put(R.id.lnInfoSetPassword, 14);
        sViewsWithIds.put(R.id.lnInfoDelete, 15);
    }


    public DialogFileOptionEditBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final LinearLayout linearLayout, final ItemDocumentListBinding itemDocumentList, final View collapseView) {
        super(bindingComponent, root, linearLayout, itemDocumentList, collapseView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's only flag; the nested binding is invalidated too, so
                // both refresh on the next pass.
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
        // Checked after this binding's own flag, so the sheet still reports pending work while the
        // nested row binding has some.
        if (itemDocumentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This binding's flag is cleared first; executeBindingsOn then runs the nested
            // binding's pending pass.
            mDirtyFlags = 0;
        }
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
