/*
 * Binds a preview item layout by mapping its root and three child views from the view tree into an
 * array and handing them to the base binding. The private constructor works in a fixed order: pass
 * the views on, clear the root's tag, store the binding as the root tag, then invalidate so a
 * first rebind is scheduled. With no variables, executeBindings just clears the dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutItemPreviewWidgetBindingImpl extends LayoutItemPreviewWidgetBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imPreview, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvWidgetSize, 3);
    }

    public LayoutItemPreviewWidgetBindingImpl(View root) {
        // Asks for four slots: index 0 for the root and 1 to 3 for the ids in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private LayoutItemPreviewWidgetBindingImpl(View root, Object[] bindings) {
        super(root, (TextView) bindings[2], (TextView) bindings[3], (AppCompatImageView) bindings[1], null
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending; the constructor's
     * invalidateAll then sets it to 1, because field initializers run before the rest of the
     * constructor body.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
