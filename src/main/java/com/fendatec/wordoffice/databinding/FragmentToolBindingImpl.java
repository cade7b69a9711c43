/*
 * Builds a FragmentToolBinding from an inflated view tree. The id table maps each row's resource
 * id to a slot, and mapBindings fills an 11-slot array with the root at slot 0 and the rows at
 * slots 1 to 10. The private constructor then hands those slots to the parent in its field order.
 * The dirty-flag methods only record whether a rebind is pending, and executeBindings writes
 * nothing to the views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentToolBindingImpl extends FragmentToolBinding {

    /**
     * Maps view resource ids to array slots for mapBindings. For example, a view with id
     * R.id.ln_trash lands in bindings[10] and is later passed as lnTrash.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ln_pic_to_pdf, 1);
        sViewsWithIds.put(R.id.ln_scan_file, 2);
        sViewsWithIds.put(R.id.ln_merge_to_pdf, 3);
        sViewsWithIds.put(R.id.ln_set_password, 4);
        sViewsWithIds.put(R.id.ln_split_pdf, 5);
        sViewsWithIds.put(R.id.ln_file_to_pdf, 6);
        sViewsWithIds.put(R.id.ln_ocr_file, 7);
        sViewsWithIds.put(R.id.ln_print, 8);
        sViewsWithIds.put(R.id.ln_transfer, 9);
        sViewsWithIds.put(R.id.ln_trash, 10);
    }

    public FragmentToolBindingImpl(View root) {
        // 11 is one root slot plus the ten ids in sViewsWithIds. Adding a row needs a new id
        // entry, a larger count and a new constructor argument together.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }
    /**
     * Slots are reordered to match the parent's parameter order: bindings[6], mapped from
     * ln_file_to_pdf, goes first as lnFileToPdf, and bindings[1] goes fourth as lnPicToPdf.
     */
    private FragmentToolBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Links this binding to the root view so it can be found from that view later. Field
        // initializers have already run by now, so invalidateAll replaces the all-ones flag value
        // with 1.
        setRootTag(root);
        invalidateAll();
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

    /**
     * Only clears the flags, so hasPendingBindings turns false; no view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Stores nothing and returns true for any id.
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
