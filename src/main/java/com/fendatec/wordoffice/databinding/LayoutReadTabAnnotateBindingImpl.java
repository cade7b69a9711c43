/*
 * Builds a LayoutReadTabAnnotateBinding in its constructor. The public constructor has mapBindings
 * sort the root's view tree into 24 slots keyed by sViewsWithIds. The private one casts 22 of them
 * into the parent's fields, clears the tags on the two unmapped container views in slots 0 and 1,
 * tags the root with this binding and schedules a first rebind. mDirtyFlags, guarded by this
 * object's lock, is the only state; with no variables or observed fields, executeBindings just
 * clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadTabAnnotateBindingImpl extends LayoutReadTabAnnotateBinding {
    /**
     * Ids fill slots 2 to 23. Slots 0 and 1 carry no id here and hold the NestedScrollView and
     * LinearLayout cast in the constructor, so the array needs 24 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.btnHighlight, 3);
        sViewsWithIds.put(R.id.layoutHighlightColor, 4);
        sViewsWithIds.put(R.id.highlightColorFirst, 5);
        sViewsWithIds.put(R.id.highlightColorSecond, 6);
        sViewsWithIds.put(R.id.highlightColorThird, 7);
        sViewsWithIds.put(R.id.highlightColorFourth, 8);
        sViewsWithIds.put(R.id.highlightColorFifth, 9);
        sViewsWithIds.put(R.id.highlightColorSixth, 10);
        sViewsWithIds.put(R.id.highlightColorMore, 11);
        sViewsWithIds.put(R.id.btnDraw, 12);
        sViewsWithIds.put(R.id.layoutDrawColor, 13);
        sViewsWithIds.put(R.id.annotateColorFirst, 14);
        sViewsWithIds.put(R.id.annotateColorSecond, 15);
        sViewsWithIds.put(R.id.annotateColorThird, 16);
        sViewsWithIds.put(R.id.annotateColorFourth, 17);
        sViewsWithIds.put(R.id.annotateColorMore, 18);
        sViewsWithIds.put(R.id.btnDrawLine, 19);
        sViewsWithIds.put(R.id.btnStrokeCurrent, 20);
        sViewsWithIds.put(R.id.btnAnnotateClear, 21);
        sViewsWithIds.put(R.id.btnAddNote, 22);
        sViewsWithIds.put(R.id.btnAuthor, 23);
    }
    /**
     * Becomes -1 when the parent constructor returns; invalidateAll, later in the constructor
     * body, sets it to 0x1, which still counts as pending.
     */
    public long mDirtyFlags = -1L;
    public LayoutReadTabAnnotateBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 24, null, sViewsWithIds));
    }
    private LayoutReadTabAnnotateBindingImpl(View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, not slot order:
        // annotateColorFirst comes from slot 14, annotateColorFourth from 17, btnAddNote from 22,
        // divider from slot 2 and layoutHighlightColor from slot 4.
        super(null, root
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[22]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[21]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[23]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (com.fendatec.editor.customview.HorizontalEditCustomButton) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the monitor is never held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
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
        // False for every field: nothing is observed, so no change can trigger a rebind.
        return false;
    }
}
