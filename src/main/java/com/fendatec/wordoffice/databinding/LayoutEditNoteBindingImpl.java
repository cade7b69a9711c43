/*
 * Binds the note-editing layout. sViewsWithIds gives the author, date, content and confirm views
 * slots 1 to 4, and mapBindings fills a five-slot array with the root in slot 0. The constructor
 * casts those slots into the fields of LayoutEditNoteBinding. The dirty flag is the only state,
 * and since nothing sets values on the views, a bind pass only clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutEditNoteBindingImpl extends LayoutEditNoteBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textAuthor, 1);
        sViewsWithIds.put(R.id.textDate, 2);
        sViewsWithIds.put(R.id.textContent, 3);
        sViewsWithIds.put(R.id.btnConfirm, 4);
    }

    public LayoutEditNoteBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private LayoutEditNoteBindingImpl(View root, Object[] bindings) {
        // Array order differs from parameter order: slot 4, the confirm button, goes first,
        // followed by slots 1, 3 and 2.
        super( null, root, (ImageView) bindings[4], (TextView) bindings[1], (EditText) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
