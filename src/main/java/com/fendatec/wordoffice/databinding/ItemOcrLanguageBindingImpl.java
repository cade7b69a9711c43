package com.fendatec.wordoffice.databinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemOcrLanguageBindingImpl extends ItemOcrLanguageBinding  {

    /**
     * Only rb_select is listed. This class takes its views through the constructor and never reads
     * this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rb_select, 1);
    }

    /**
     * This constructor does not call invalidateAll, and mDirtyFlags defaults to 0, so no rebind is
     * pending at first.
     */
    public ItemOcrLanguageBindingImpl(Object bindingComponent, View root, android.widget.LinearLayout lnParent, androidx.appcompat.widget.AppCompatRadioButton rbSelect) {
        super(bindingComponent, root, lnParent, rbSelect);
        setRootTag(root);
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
