/*
 * Builds the edit toolbar binding from an inflated view tree. A static table gives each view id a
 * slot, and the public constructor fills a slot array by walking the tree. The private constructor
 * then casts each slot to its field type and hands it to the superclass. The base class's rebind
 * steps are kept but bind no variables, so a rebind only clears the dirty flags.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabEditBindingImpl extends LayoutReadTabEditBinding  {

    /**
     * Maps an R.id value to its slot in the bindings array; slots 0 and 1 are not listed because
     * those two views are found by their layout tags, not by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerLineFormat, 2);
        sViewsWithIds.put(R.id.btnCut, 3);
        sViewsWithIds.put(R.id.btnCopy, 4);
        sViewsWithIds.put(R.id.btnPaste, 5);
        sViewsWithIds.put(R.id.btnDelete, 6);
        sViewsWithIds.put(R.id.btnFontName, 7);
        sViewsWithIds.put(R.id.textFontName, 8);
        sViewsWithIds.put(R.id.btnFontSize, 9);
        sViewsWithIds.put(R.id.textFontSize, 10);
        sViewsWithIds.put(R.id.btnEditBold, 11);
        sViewsWithIds.put(R.id.btnEditItalic, 12);
        sViewsWithIds.put(R.id.btnEditUnderline, 13);
        sViewsWithIds.put(R.id.btnEditLineThrough, 14);
        sViewsWithIds.put(R.id.iv_divider, 15);
        sViewsWithIds.put(R.id.btnEditAlightLeft, 16);
        sViewsWithIds.put(R.id.btnEditAlightCenter, 17);
        sViewsWithIds.put(R.id.btnEditAlightRight, 18);
        sViewsWithIds.put(R.id.btnEditAlightFull, 19);
        sViewsWithIds.put(R.id.btnFontColor, 20);
        sViewsWithIds.put(R.id.btnEmphasisColor, 21);
        sViewsWithIds.put(R.id.layoutLineFormat, 22);
        sViewsWithIds.put(R.id.btnBulleting, 23);
        sViewsWithIds.put(R.id.btnNumbering, 24);
        sViewsWithIds.put(R.id.btnIndentLeft, 25);
        sViewsWithIds.put(R.id.btnIndentRight, 26);
    }

    public LayoutReadTabEditBindingImpl(@NonNull View root) {
        // 27 is the slot count, one more than the highest index, 26, in sViewsWithIds; an index
        // raised in the table without raising this count would fall outside the array.
        this(root, mapBindings(null, root, 27, null, sViewsWithIds));
    }
    private LayoutReadTabEditBindingImpl(View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter. For example,
        // R.id.btnBulleting maps to 23, so bindings[23] is cast to SingleEditCustomButton and
        // becomes btnBulleting; a view of another type in that slot would throw
        // ClassCastException.
        super(null, root
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[23]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[11]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[12]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[14]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[13]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[21]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[20]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[25]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[26]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[24]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // The two setTag(null) calls above clear the binding tags that located the root
        // NestedScrollView and LinearLayout; setRootTag then stores this binding on root so it can
        // be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind; hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags, which this method and executeBindings may change from
        // different threads.
        synchronized(this) {
                // The value 1 is the only bit used, because no variables or observed fields add
                // more.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and ignores the object, returning true, so callers always see
        // success while no view changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, a field change never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags and writes no view, so a rebind leaves each view as the layout
            // and callers left it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
