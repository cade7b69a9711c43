/*
 * Builds a LayoutReadShortTextFormatBinding directly in its constructor. The public constructor
 * maps the root's views into six slots keyed by sViewsWithIds. The private one casts them into the
 * parent's fields, clears the root LinearLayout's tag, tags the root with this binding and
 * schedules a first rebind. mDirtyFlags is the only state, and executeBindings just clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortTextFormatBindingImpl extends LayoutReadShortTextFormatBinding {
    /**
     * The five image buttons take slots 1 to 5; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnShortFontUp, 1);
        sViewsWithIds.put(R.id.btnShortFontDown, 2);
        sViewsWithIds.put(R.id.btnShortBold, 3);
        sViewsWithIds.put(R.id.btnShortItalic, 4);
        sViewsWithIds.put(R.id.btnShorUnderline, 5);
    }
    /**
     * Set to -1 once the parent constructor returns and before the constructor body runs
     * invalidateAll, which narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public LayoutReadShortTextFormatBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }
    private LayoutReadShortTextFormatBindingImpl(View root, Object[] bindings) {
        // Arguments are in field order: btnShorUnderline is slot 5, btnShortBold slot 3,
        // btnShortFontDown slot 2, btnShortFontUp slot 1 and btnShortItalic slot 4.
        super(null, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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
