/*
 * Binds the info dialog layout. mapBindings collects the root LinearLayout and five id-tagged
 * views into a six-slot array; four TextViews go to DialogInfoBinding and the iv_collapse
 * ImageView is only cast. mDirtyFlags marks a pending pass, which here just resets it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogInfoBindingImpl extends DialogInfoBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L; // initialize to unset

    static {
        sViewsWithIds.put(R.id.iv_collapse, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.tv_lastmod, 4);
        sViewsWithIds.put(R.id.tv_path, 5);
    }

    public DialogInfoBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private DialogInfoBindingImpl(View root, Object[] bindings) {
        // Slots reach the superclass in its parameter order (tvLastmod, tvName, tvPath, tvSize),
        // which is slots 4, 2, 5 and 3 of the table.
        super(null, root
                ,(TextView) bindings[4] // tvLastmod
                ,(TextView) bindings[2] // tvName
                ,(TextView) bindings[5] // tvPath
                ,(TextView) bindings[3] // tvSize
        );
        // The cast still checks that slot 1 holds an ImageView and throws ClassCastException if
        // the layout changes its type.
        ImageView collapseIcon = (ImageView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 written by invalidateAll both count as pending; only
            // executeBindings brings the flag to 0.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
