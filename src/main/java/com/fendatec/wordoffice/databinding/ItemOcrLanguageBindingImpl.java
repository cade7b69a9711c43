/*
 * Creates an OCR language binding from an inflated row: bind maps the root into slot 0 and the
 * radio button into slot 1, then passes both to the constructor, which records the binding on the
 * root. It then clears the parent's tag and marks everything dirty. With no binding variables,
 * executeBindings only resets the flag, and hasPendingBindings reports true until it does.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class ItemOcrLanguageBindingImpl extends ItemOcrLanguageBinding  {

    /**
     * Only rb_select needs an id entry; the root takes slot 0, so mapBindings is given 2 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rb_select, 1);
    }

    /**
     * Flags stay zero here because the field has no initializer; bind raises them afterwards.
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static ItemOcrLanguageBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, ItemOcrLanguageBindingImpl.sViewsWithIds);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        AppCompatRadioButton radioButton1 = (AppCompatRadioButton) bindings[1];
        ItemOcrLanguageBindingImpl impl = new ItemOcrLanguageBindingImpl(null, view, linearLayout0,
                radioButton1);
        // Goes from all ones to 1 when invalidateAll runs, so the binding reports pending work
        // until executeBindings.
        impl.mDirtyFlags = -1L;
        impl.lnParent.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
