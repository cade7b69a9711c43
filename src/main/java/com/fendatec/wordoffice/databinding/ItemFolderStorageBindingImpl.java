/*
 * Fills an ItemFolderStorageBinding from an inflated row: mapBindings gathers the root and seven
 * id-tagged views into an eight-slot array, and the constructor passes them up and records the
 * binding on the root. With no binding variables, the dirty flag only marks that a rebind was
 * requested. invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the object's lock.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemFolderStorageBindingImpl extends ItemFolderStorageBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_modified, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.iv_option, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    public ItemFolderStorageBindingImpl(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private ItemFolderStorageBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order while slots follow the id
        // table, so divider comes first yet is slot 7, and tvName is slot 3 ahead of tvModified at
        // slot 4.
        super(null, root
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
