/*
 * Builds a DialogSortBinding in two steps: the static bind maps an inflated view into a 13-slot
 * array and casts the slots into the constructor's order, and only then primes and invalidates the
 * new binding. The public constructor on its own only passes the views up and tags the root,
 * leaving mDirtyFlags at 0. A binding made without bind therefore reports no pending work until
 * invalidateAll is called. There are no variables or observed fields, so a rebind pass only clears
 * the flags.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogSortBindingImpl extends DialogSortBinding {

    /**
     * Slot 0 is the root LinearLayout, which bind passes as contentSort; the ids fill slots 1 to
     * 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_collapse, 1);
        sViewsWithIds.put(R.id.ln_view_list, 2);
        sViewsWithIds.put(R.id.iv_view_list, 3);
        sViewsWithIds.put(R.id.ln_view_grid, 4);
        sViewsWithIds.put(R.id.iv_view_grid, 5);
        sViewsWithIds.put(R.id.rb_sort_name, 6);
        sViewsWithIds.put(R.id.rb_sort_date, 7);
        sViewsWithIds.put(R.id.rb_sort_size, 8);
        sViewsWithIds.put(R.id.rb_sort_type, 9);
        sViewsWithIds.put(R.id.rb_order_asc, 10);
        sViewsWithIds.put(R.id.rb_order_desc, 11);
        sViewsWithIds.put(R.id.tv_sort_apply, 12);
    }
    /**
     * Defaults to 0 after construction; bind is what marks the binding dirty.
     */
    public long mDirtyFlags;

    public DialogSortBindingImpl(Object bindingComponent, View root_, LinearLayout contentSort, ImageView ivViewGrid, ImageView ivViewList, LinearLayout lnViewGrid, LinearLayout lnViewList, RadioButton rbOrderAsc, RadioButton rbOrderDesc, RadioButton rbSortDate, RadioButton rbSortName, RadioButton rbSortSize, RadioButton rbSortType, TextView tvSortApply) {
        super(bindingComponent, root_, contentSort, ivViewGrid, ivViewList, lnViewGrid, lnViewList, rbOrderAsc, rbOrderDesc, rbSortDate, rbSortName, rbSortSize, rbSortType, tvSortApply);
        setRootTag(root_);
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static DialogSortBindingImpl bind(View view) {
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 13, null, DialogSortBindingImpl.sViewsWithIds);
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        ImageView imageView1 = (ImageView) bindings[1];
        ImageView imageView5 = (ImageView) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        RadioButton radioButton10 = (RadioButton) bindings[10];
        RadioButton radioButton11 = (RadioButton) bindings[11];
        RadioButton radioButton7 = (RadioButton) bindings[7];
        RadioButton radioButton6 = (RadioButton) bindings[6];
        RadioButton radioButton8 = (RadioButton) bindings[8];
        RadioButton radioButton9 = (RadioButton) bindings[9];
        TextView textView12 = (TextView) bindings[12];
        // The constructor order is contentSort, grid icon, list icon, grid row, list row, asc,
        // desc, date, name, size, type, apply, so the slots go in as 0, 5, 3, 4, 2, 10, 11, 7, 6,
        // 8, 9, 12. For example, rb_sort_name (slot 6) becomes rbSortName.
        DialogSortBindingImpl impl = new DialogSortBindingImpl(null, view, linearLayout0, imageView5,
                imageView3, linearLayout4, linearLayout2, radioButton10, radioButton11, radioButton7,
                radioButton6, radioButton8, radioButton9, textView12);
        // Marks every bit before invalidateAll narrows the flags to 0x1 and requests a rebind.
        impl.mDirtyFlags = -1L;
        // contentSort is the root view from slot 0, so this clears the root's tag.
        impl.contentSort.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
