/*
 * Portrait binding for the rename dialog that binds no data. The static bind method maps the
 * inflated view into a six-slot array, picks the clear, cancel and confirm buttons and the text
 * field by slot, and builds the binding with a null component; the constructor alone does no
 * lookup. After that, invalidateAll, hasPendingBindings and executeBindings work on one dirty bit.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogRenameBindingImpl extends DialogRenameBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_edittext_title, 1);
        sViewsWithIds.put(R.id.dlg_edittext_text, 2);
        sViewsWithIds.put(R.id.btnClear, 3);
        sViewsWithIds.put(R.id.dlg_edittext_cancel, 4);
        sViewsWithIds.put(R.id.dlg_edittext_confirm, 5);
    }


    public DialogRenameBindingImpl(DataBindingComponent bindingComponent, View root, ImageView btnClear,
            TextView dlgEdittextCancel, TextView dlgEdittextConfirm, TextInputEditText dlgEdittextText) {
        super(bindingComponent, root, btnClear, dlgEdittextCancel, dlgEdittextConfirm, dlgEdittextText);
    }

    /** Binds an inflated dialog_rename: maps its views, wires the fields and invalidates. */
    public static DialogRenameBindingImpl bind(View view) {
        // Slot 1, the title view, is found but not kept; slot 0 is the root.
        Object[] bindings = mapBindings(null, view, 6, null, sViewsWithIds);
        // Slots 3, 4, 5 and 2 match btnClear, cancel, confirm and the text field in the table.
        DialogRenameBindingImpl impl = new DialogRenameBindingImpl(null, view, (ImageView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextInputEditText) bindings[2]);
        // The view's plain tag is cleared and the binding attached before invalidation, so the
        // first pass sees a fully wired binding.
        view.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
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
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and reports success for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
