/*
 * Builds the edit toolbar header binding through the static bind method rather than a mapping
 * constructor. bind maps the view into six slots using sViewsWithIds, creates the instance, and
 * then does the setup that other bindings do in their constructors. The dirty flag is raised only
 * by bind and invalidateAll, and executeBindings just clears it.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;
import com.fendatec.wordoffice.databinding.ItemDocumentGridBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutHeaderEditSaveBindingImpl extends LayoutHeaderEditSaveBinding {
    /**
     * Left at zero by the constructor; bind sets all bits before invalidating, so an instance
     * created directly reports no pending work until invalidateAll is called.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnEditToolbarClose, 1);
        sViewsWithIds.put(R.id.btnEditToolbarUndo, 2);
        sViewsWithIds.put(R.id.btnEditToolbarRedo, 3);
        sViewsWithIds.put(R.id.btnEditToolbarTutorial, 4);
        sViewsWithIds.put(R.id.btnDone, 5);
    }

    /**
     * Only passes the views up; it does no mapping, tagging or invalidation itself.
     */
    public LayoutHeaderEditSaveBindingImpl(View root, ImageView btnEditToolbarClose, ImageView btnEditToolbarRedo,
            ImageView btnEditToolbarTutorial, ImageView btnEditToolbarUndo, LinearLayout toolbarEditLayout,
            TextView btnDone, Object bindingComponent) {
        super(root, btnEditToolbarClose, btnEditToolbarRedo, btnEditToolbarTutorial, btnEditToolbarUndo,
                toolbarEditLayout, btnDone, bindingComponent);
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static LayoutHeaderEditSaveBindingImpl bind(View view) {
        // Slot 0 is the root LinearLayout and slots 1 to 5 come from sViewsWithIds; for example,
        // the undo icon is slot 2 and the redo icon slot 3.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, LayoutHeaderEditSaveBindingImpl.sViewsWithIds);
        TextView textView5 = (TextView) bindings[5];
        ImageView imageView1 = (ImageView) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView4 = (ImageView) bindings[4];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        // Arguments follow the constructor's order of close, redo, tutorial, undo, so the icon
        // slots go in as 1, 3, 4, 2.
        LayoutHeaderEditSaveBindingImpl impl = new LayoutHeaderEditSaveBindingImpl(view, imageView1,
                imageView3, imageView4, imageView2, linearLayout0, textView5, null);
        impl.mDirtyFlags = -1L;
        impl.toolbarEditLayout.setTag(null);
        // Stores the binding on the view under the data-binding tag id, so it can later be looked
        // up from the view.
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
