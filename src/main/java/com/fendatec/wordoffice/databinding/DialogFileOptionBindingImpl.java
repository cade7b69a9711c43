/*
 * Binds the file-options dialog, whose header is an included document list item with its own
 * binding. The static bind method has the library map a fourteen-slot array, where slot 1 is the
 * include's container and slot 2 the nested binding. It builds the instance through the public
 * constructor, marks it fully dirty, registers the nested binding and invalidates. After that,
 * invalidation, pending checks and execution each act on this binding's flag and then on the
 * nested binding.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.fendatec.wordoffice.databinding.ItemDocumentListBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogFileOptionBindingImpl extends DialogFileOptionBinding  {

    /**
     * Sized 14 to match the slot count that bind passes to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includedLayoutNames = {"item_document_list"};
        // Declares that the view in slot 1 contains one include of item_document_list, whose
        // binding is placed in slot 2.
        sIncludes.setIncludes(1,
            includedLayoutNames,
            new int[] {2},
            new int[] {R.layout.item_document_list});
        // Ids start at 3 because slots 0 to 2 are taken by the root, the include container and the
        // nested binding.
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

    /**
     * The constructor leaves this at 0; bind sets it to -1 before invalidating.
     */
    public long mDirtyFlags;

    public DialogFileOptionBindingImpl(Object bindingComponent, View root, LinearLayout contentOption,
            ItemDocumentListBinding itemDocumentList, LinearLayout lnInfoConvertToDocx,
            LinearLayout lnInfoConvertToPDF, LinearLayout lnInfoDelete, LinearLayout lnInfoInfo,
            LinearLayout lnInfoPassword, LinearLayout lnInfoRestore, LinearLayout lnInfoShare,
            LinearLayout lnInfoShortcut, LinearLayout parentOption) {
        super(bindingComponent, root, contentOption, itemDocumentList, lnInfoConvertToDocx, lnInfoConvertToPDF,
                lnInfoDelete, lnInfoInfo, lnInfoPassword, lnInfoRestore, lnInfoShare, lnInfoShortcut, parentOption);
        // The constructor neither invalidates nor registers the nested binding. bind does both, so
        // an instance built without bind skips those steps.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2, where the simpler dialogs use 0x1. Only whether the value is non-zero
            // is ever read.
            mDirtyFlags = 0x2L;
        }
        // Forwards invalidation so the included header also schedules its own rebind.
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
        // Counts pending work in the nested binding too, so the dialog reports pending even when
        // only its header is dirty.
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
        // Clears this flag, then runs the header's bindings through the base helper, so executing
        // the dialog also updates the include.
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static DialogFileOptionBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 14, DialogFileOptionBindingImpl.sIncludes, DialogFileOptionBindingImpl.sViewsWithIds);
        // Slot 1 is the include's parent LinearLayout and becomes contentOption.
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        // The library places the nested ItemDocumentListBinding in slot 2, as declared in
        // sIncludes.
        ItemDocumentListBinding documentBinding = (ItemDocumentListBinding) bindings[2];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView6 = (ImageView) bindings[6];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        LinearLayout linearLayout13 = (LinearLayout) bindings[13];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        TextView textView7 = (TextView) bindings[7];
        // Each slot goes to the parameter with the matching role: 9 convert to DOCX, 8 convert to
        // PDF, 13 delete, 10 info, 5 password, 12 restore, 11 share, 4 shortcut, and 0, the root,
        // as parentOption.
        DialogFileOptionBindingImpl impl = new DialogFileOptionBindingImpl(null, view, linearLayout1,
                documentBinding, linearLayout9, linearLayout8, linearLayout13, linearLayout10,
                linearLayout5, linearLayout12, linearLayout11, linearLayout4, linearLayout0);
        // All bits set marks the whole binding dirty until invalidateAll narrows it to 0x2.
        impl.mDirtyFlags = -1L;
        impl.contentOption.setTag(null);
        ViewDataBinding itemDocumentList = impl.itemDocumentList;
        if (itemDocumentList != null) {
            // Records this binding as the container of the header binding.
            impl.setContainedBinding(itemDocumentList);
        }
        impl.parentOption.setTag(null);
        // Called last, once every field is in place, so the forwarded invalidation reaches the
        // header binding.
        impl.invalidateAll();
        return impl;
    }
}
