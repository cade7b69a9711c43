/*
 * Creates LayoutReadTabFormatBinding from a NestedScrollView root that wraps a LinearLayout.
 * mapBindings fills a 12-slot array from the id table, and the private constructor casts the slots
 * into the ten superclass fields. The binding has no variables or observed fields, so its only
 * state is the dirty flag. invalidateAll sets that flag, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabFormatBindingImpl extends LayoutReadTabFormatBinding {

    /**
     * Slots 0 and 1 are absent from the table; the constructor reads them as the root
     * NestedScrollView and its LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnShapeColor, 2);
        sViewsWithIds.put(R.id.btnStroke, 3);
        sViewsWithIds.put(R.id.btnStrokeColor, 4);
        sViewsWithIds.put(R.id.btnStrokeSize, 5);
        sViewsWithIds.put(R.id.btnStrokeStyle, 6);
        sViewsWithIds.put(R.id.btnArrangeBackward, 7);
        sViewsWithIds.put(R.id.btnArrangeToBack, 8);
        sViewsWithIds.put(R.id.btnArrangeForward, 9);
        sViewsWithIds.put(R.id.btnArrangeToFront, 10);
        sViewsWithIds.put(R.id.rcvPhotoFormat, 11);
    }

    public LayoutReadTabFormatBindingImpl(View root) {
        // 12 slots, one more than the highest index 11.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }
    private LayoutReadTabFormatBindingImpl(View root, Object[] bindings) {
        // Casts are listed in superclass order, so the slot numbers jump. btnArrangeBackward is
        // slot 7, btnArrangeForward slot 9, btnArrangeToBack slot 8 and btnArrangeToFront slot 10,
        // while the five HorizontalEditCustomButton buttons run in order from slot 2 to 6.
        super(null, root
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Records this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and schedules a rebind.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever asks for a rebind.
        return false;
    }
}
