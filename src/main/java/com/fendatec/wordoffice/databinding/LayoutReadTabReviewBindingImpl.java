/*
 * Builds the concrete binding for this eight-button layout. mapBindings walks the inflated root
 * once and collects the root, an inner LinearLayout and the id-bearing buttons into a ten-slot
 * array. The private constructor then hands the buttons to the superclass as typed fields. The
 * binding holds no variables or expressions, so its dirty-flag cycle only records that a rebind
 * was requested and then clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabReviewBindingImpl extends LayoutReadTabReviewBinding {

    /**
     * Maps each view id to the array slot that mapBindings fills for it. For example,
     * R.id.btnAuthor maps to 9, so bindings[9] becomes btnAuthor. Slots 0 and 1 hold the root and
     * an inner LinearLayout, which are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnTrackChange, 2);
        sViewsWithIds.put(R.id.btnShowChange, 3);
        sViewsWithIds.put(R.id.btnChangeAccept, 4);
        sViewsWithIds.put(R.id.btnChangeReject, 5);
        sViewsWithIds.put(R.id.btnNewComment, 6);
        sViewsWithIds.put(R.id.btnNextComment, 7);
        sViewsWithIds.put(R.id.btnPreviousComment, 8);
        sViewsWithIds.put(R.id.btnAuthor, 9);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs. Afterwards only bit 0 is ever set.
     */
    public long mDirtyFlags = -1L;

    public LayoutReadTabReviewBindingImpl(View root) {
        // The size 10 covers slots 0 through 9: the root, one inner LinearLayout and eight
        // buttons.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them
    private LayoutReadTabReviewBindingImpl(View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not in slot order: 9 for btnAuthor,
        // then 4, 5, 6, 7, 8, 3 and 2.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[9]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[6]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[7]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[8]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[2]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is written under the instance lock, matching the locked reads in
        // hasPendingBindings and executeBindings. requestRebind runs only after the lock is
        // released.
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

    /**
     * Every variable id is reported as handled, but nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no change notification can require a rebind, and the
     * method reports false for every input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
