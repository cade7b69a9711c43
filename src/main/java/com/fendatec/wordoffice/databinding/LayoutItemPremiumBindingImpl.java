/*
 * Binds an item row with a title and two indicator images, ivIsBasic and ivIsPremium, inside a
 * root LinearLayout. sViewsWithIds places the title in slot 1 and the images in slots 2 and 3. The
 * constructor passes them up to FragmentTabBinding with a zero local field count. Only a dirty
 * flag is kept, and executeBindings clears it without setting any view values.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutItemPremiumBindingImpl extends FragmentTabBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivIsBasic, 2);
        sViewsWithIds.put(R.id.ivIsPremium, 3);
    }

    public LayoutItemPremiumBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private LayoutItemPremiumBindingImpl(View root, Object[] bindings) {
        // The images go first, slot 2 then slot 3, followed by the title from slot 1.
        super(null, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a bind pass, which only clears the flag again.
     */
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
}
