/*
 * Builds the concrete binding for this eight-view layout. mapBindings fills a nine-slot array with
 * the root LinearLayout and the id-bearing views. The private constructor casts them and passes
 * them to the superclass in its parameter order. The root is then tagged with this binding, and a
 * rebind is scheduled. With no variables, executeBindings only resets the dirty flag that
 * invalidateAll set.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    /**
     * Slot numbers follow the ids in listed order, for example lnToolbarSearch 1 and
     * btnTitleAction 8; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnToolbarSearch, 1);
        sViewsWithIds.put(R.id.btnSearchBack, 2);
        sViewsWithIds.put(R.id.textSearch, 3);
        sViewsWithIds.put(R.id.btnSearchClear, 4);
        sViewsWithIds.put(R.id.layoutTitle, 5);
        sViewsWithIds.put(R.id.btnTitleBack, 6);
        sViewsWithIds.put(R.id.textTilte, 7);
        sViewsWithIds.put(R.id.btnTitleAction, 8);
    }
    public long mDirtyFlags = -1L;

    public LayoutToolbarBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them
    private LayoutToolbarBindingImpl(View root, Object[] bindings) {
        // Superclass parameters run in field-name order, so slots go 2, 4, 8, 6, then 5, 1, 3, 7.
        // For example, btnTitleAction comes from slot 8 but is the third argument.
        super(null, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, and requestRebind is called once the lock is released.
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
        // Resetting the flags is the whole rebind; hasPendingBindings then returns false until the
        // next invalidateAll.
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
