/*
 * Landscape binding for the rename dialog that binds no data and, unlike DialogRenameBindingImpl,
 * has no bind method, so callers pass every view to the constructor. Its table maps only the
 * title, text field, cancel and confirm views, to slots 1 to 4. invalidateAll, hasPendingBindings
 * and executeBindings share one dirty bit.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.officedocument.word.docx.document.viewer.R;

public final class DialogRenameBindingLandImpl extends DialogRenameBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        // No entry exists for btnClear, so the cancel and confirm slots are 3 and 4 here rather
        // than 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_edittext_title, 1);
        sViewsWithIds.put(R.id.dlg_edittext_text, 2);
        sViewsWithIds.put(R.id.dlg_edittext_cancel, 3);
        sViewsWithIds.put(R.id.dlg_edittext_confirm, 4);
    }


    public DialogRenameBindingLandImpl(DataBindingComponent bindingComponent, View root, ImageView btnClear,
            TextView dlgEdittextCancel, TextView dlgEdittextConfirm, TextInputEditText dlgEdittextText) {
        super(bindingComponent, root, btnClear, dlgEdittextCancel, dlgEdittextConfirm, dlgEdittextText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stays set until the scheduled pass reaches executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
