/*
 * Turns an inflated tree into the concrete binding. sViewsWithIds gives each view id a slot, and
 * mapBindings fills an 11-slot array from the root. The private constructor then casts the slots
 * and passes nine of them to the parent. The root LinearLayout in slot 0 is not kept in a field.
 * With nothing bound, rebinding only resets mDirtyFlags.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;

public final class FragmentEditSaveAsBindingImpl extends FragmentEditSaveAsBinding  {

    /**
     * Slot 6, R.id.horizontalScrollView, is filled by mapBindings but never passed to the parent,
     * so that view has no field. Slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.btnToolbarBack, 2);
        sViewsWithIds.put(R.id.tvToolbarName, 3);
        sViewsWithIds.put(R.id.editFileName, 4);
        sViewsWithIds.put(R.id.rootPathLayout, 5);
        sViewsWithIds.put(R.id.horizontalScrollView, 6);
        sViewsWithIds.put(R.id.pathLayout, 7);
        sViewsWithIds.put(R.id.rcvStorage, 8);
        sViewsWithIds.put(R.id.btnFileSave, 9);
        sViewsWithIds.put(R.id.bannerSaveFile, 10);
    }

    public FragmentEditSaveAsBindingImpl(View root) {
        // 11 is the highest slot, 10, plus one; this layout declares no includes.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }
    // bindings holds the layout's views, indexed as in sViewsWithIds
    private FragmentEditSaveAsBindingImpl(View root, Object[] bindings) {
        // For example, R.id.editFileName maps to 4, so bindings[4] is cast to EditText and becomes
        // editFileName. The argument order must match the parent's constructor, not the slot
        // order.
        super(null, root
            , (IkmWidgetAdView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root's plain tag is cleared above, and attaches this binding to the root
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and requests a rebind.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * There is nothing to bind, so this only clears the flags; hasPendingBindings then returns
     * false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports every variable as accepted without storing it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
