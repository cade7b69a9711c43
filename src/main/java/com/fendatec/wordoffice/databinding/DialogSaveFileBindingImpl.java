/*
 * Binds a layout with a LinearLayout root. One pass over the tree fills a six-slot array, and the
 * constructor passes slots 3, 4, 5 and 1 as the text field, cancel, confirm and title, with a null
 * binding component last. The root's tag is then cleared and the binding is recorded on the root
 * and flagged dirty; executeBindings only clears that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSaveFileBindingImpl extends DialogSaveFileBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dlg_edittext_title, 1);
        sViewsWithIds.put(R.id.dlg_edittext_content, 2);
        sViewsWithIds.put(R.id.dlg_edittext_text, 3);
        sViewsWithIds.put(R.id.dlg_edittext_cancel, 4);
        sViewsWithIds.put(R.id.dlg_edittext_confirm, 5);
    }

    public DialogSaveFileBindingImpl(View root) {
        // Six slots, because the largest index, 5 for dlg_edittext_confirm, needs an array of at
        // least six.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private DialogSaveFileBindingImpl(View root, Object[] bindings) {
        // Cancel and confirm are both TextViews, so swapping slots 4 and 5 here would wire the
        // buttons the wrong way round with no error.
        super(root, (EditText) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero from construction until the first executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
