/*
 * Builds the spreadsheet toolbar binding from an inflated view tree. A static table assigns each
 * view id a slot, and the public constructor fills a 40-slot array by walking the tree. The
 * private constructor casts the slots to the superclass field types in parameter order, tags the
 * root with this binding and schedules a rebind. That rebind binds no data and only clears the
 * dirty flags. hasPendingBindings, invalidateAll and executeBindings share mDirtyFlags under a
 * lock on this object.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabEditExcelBindingImpl extends LayoutReadTabEditExcelBinding  {

    /**
     * Slots 0 and 1 are missing because those views are found by layout tags. Some ids, such as
     * R.id.btn_cell_mid_left, are written differently from the field they fill, so the slot
     * number, not the name, links an id to a field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCut, 2);
        sViewsWithIds.put(R.id.btnCopy, 3);
        sViewsWithIds.put(R.id.btnPaste, 4);
        sViewsWithIds.put(R.id.btnDelete, 5);
        sViewsWithIds.put(R.id.btnFontName, 6);
        sViewsWithIds.put(R.id.textFontName, 7);
        sViewsWithIds.put(R.id.layoutTextFormat, 8);
        sViewsWithIds.put(R.id.btnEditBold, 9);
        sViewsWithIds.put(R.id.btnEditItalic, 10);
        sViewsWithIds.put(R.id.btnEditUnderline, 11);
        sViewsWithIds.put(R.id.btnFileLineThrough, 12);
        sViewsWithIds.put(R.id.btnFontSize, 13);
        sViewsWithIds.put(R.id.textFontSize, 14);
        sViewsWithIds.put(R.id.btnFontColor, 15);
        sViewsWithIds.put(R.id.btnEmphasisColor, 16);
        sViewsWithIds.put(R.id.btnAlign, 17);
        sViewsWithIds.put(R.id.layoutAlignCell, 18);
        sViewsWithIds.put(R.id.btn_cell_mid_left, 19);
        sViewsWithIds.put(R.id.btnCellMidCenter, 20);
        sViewsWithIds.put(R.id.btn_cell_mid_right, 21);
        sViewsWithIds.put(R.id.btn_cell_top_left, 22);
        sViewsWithIds.put(R.id.btn_cell_top_center, 23);
        sViewsWithIds.put(R.id.btnCellMore, 24);
        sViewsWithIds.put(R.id.btnResize, 25);
        sViewsWithIds.put(R.id.layoutWidth, 26);
        sViewsWithIds.put(R.id.textWidth, 27);
        sViewsWithIds.put(R.id.btnTextWidthVip, 28);
        sViewsWithIds.put(R.id.btnDecreaseWidth, 29);
        sViewsWithIds.put(R.id.cellWidth, 30);
        sViewsWithIds.put(R.id.btnIncreaseWidth, 31);
        sViewsWithIds.put(R.id.layoutHeight, 32);
        sViewsWithIds.put(R.id.textHeight, 33);
        sViewsWithIds.put(R.id.btnTextHeightVip, 34);
        sViewsWithIds.put(R.id.btnDecreaseHeight, 35);
        sViewsWithIds.put(R.id.cellHeight, 36);
        sViewsWithIds.put(R.id.btnIncreaseHeight, 37);
        sViewsWithIds.put(R.id.btnMerge, 38);
        sViewsWithIds.put(R.id.btnNumberFormat, 39);
    }

    public LayoutReadTabEditExcelBindingImpl(@NonNull View root) {
        // 40 is one past the highest slot, 39 for R.id.btnNumberFormat; a new id given slot 40 or
        // higher needs this count raised too.
        this(root, mapBindings(null, root, 40, null, sViewsWithIds));
    }
    private LayoutReadTabEditExcelBindingImpl(View root, Object[] bindings) {
        // Slots are cast in the superclass parameter order. For example, R.id.btn_cell_mid_left
        // maps to 19 and bindings[19] is the third argument, so it becomes btnCellMidLeft;
        // bindings[20], from R.id.btnCellMidCenter, comes second as btnCellMidCenter.
        super(null, root
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[3]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[5]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[9]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[10]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[11]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[16]
            , (com.fendatec.editor.customview.SingleEditCustomButton) bindings[12]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[31]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[38]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[39]
            , (com.fendatec.editor.customview.VerticalEditCustomButton) bindings[4]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[25]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // The setTag(null) calls clear the layout tags that found the root NestedScrollView and
        // LinearLayout; setRootTag then stores this binding on root so it can be looked up from
        // the view.
        setRootTag(root);
        // Starts with one dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Locking on this keeps the flag writes here and in executeBindings from interleaving when
        // they run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending. The field's all-ones initial value is replaced by
            // 1 through the constructor's invalidateAll, because field initializers run before the
            // rest of the constructor body.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores variable, so setting any variable reports
        // success without changing a view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, so every field change returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here; view contents stay as the layout and
            // callers set them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
