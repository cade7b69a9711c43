/*
 * Concrete binding for the edit-options bottom sheet. bind walks an already inflated view tree and
 * collects the views whose ids are in sViewsWithIds into a 23-slot array. It casts the needed
 * slots to their widget types and passes them to the base constructor, then stores the binding in
 * the root's tag and schedules a first rebind. From then on, only the dirty flag changes state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class OptionEditBottomSheetBindingImpl extends OptionEditBottomSheetBinding {

    /**
     * Id-to-slot table read by mapBindings; each slot number is the index that bind later reads.
     * For example, btnDelete is slot 22, so b[22] becomes the btnDelete field.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCollapse, 1);
        sViewsWithIds.put(R.id.flContainerAds, 2);
        sViewsWithIds.put(R.id.titleContainer, 3);
        sViewsWithIds.put(com.mbridge.msdk.R.id.icon, 4);
        sViewsWithIds.put(com.ironsource.adqualitysdk.sdk.R.id.name, 5);
        sViewsWithIds.put(R.id.date, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.size, 8);
        sViewsWithIds.put(R.id.btnFavorite, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.horizontalToolsContainer, 11);
        sViewsWithIds.put(R.id.btnPage, 12);
        sViewsWithIds.put(R.id.btnRename, 13);
        sViewsWithIds.put(R.id.btnShortcut, 14);
        sViewsWithIds.put(R.id.btnInfo, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.btnExportToWord, 17);
        sViewsWithIds.put(R.id.btnExportToPdf, 18);
        sViewsWithIds.put(R.id.btnMerge, 19);
        sViewsWithIds.put(R.id.btnSplit, 20);
        sViewsWithIds.put(R.id.btnSetPassword, 21);
        sViewsWithIds.put(R.id.btnDelete, 22);
    }

    public OptionEditBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatTextView btnDelete, AppCompatTextView btnExportToPdf, AppCompatTextView btnExportToWord, AppCompatImageView btnFavorite, LinearLayoutCompat btnInfo, AppCompatTextView btnMerge, LinearLayoutCompat btnPage, LinearLayoutCompat btnRename, AppCompatTextView btnSetPassword, LinearLayoutCompat btnShortcut, AppCompatTextView btnSplit, AppCompatTextView date, View divider, View divider1, View divider2, FrameLayout flContainerAds, AppCompatImageView icon, AppCompatTextView name, AppCompatTextView size) {
        super(bindingComponent, root, btnDelete, btnExportToPdf, btnExportToWord, btnFavorite, btnInfo, btnMerge, btnPage, btnRename, btnSetPassword, btnShortcut, btnSplit, date, divider, divider1, divider2, flContainerAds, icon, name, size);
    }

    /** Binds an inflated option_edit_bottom_sheet: maps its views, wires the fields and invalidates. */
    public static OptionEditBottomSheetBindingImpl bind(View view) {
        // The 23 slots cover the root at index 0 plus the 22 ids numbered 1 to 22 in the table.
        Object[] b = mapBindings(null, view, 23, null, sViewsWithIds);
        // Arguments follow the base constructor's order, not slot order: btnDelete from slot 22
        // comes first, then btnExportToPdf from slot 18. A cast throws ClassCastException if the
        // layout holds a different widget type for that id.
        OptionEditBottomSheetBindingImpl impl = new OptionEditBottomSheetBindingImpl(null, view,
                (AppCompatTextView) b[22], (AppCompatTextView) b[18], (AppCompatTextView) b[17], (AppCompatImageView) b[9],
                (LinearLayoutCompat) b[15], (AppCompatTextView) b[19], (LinearLayoutCompat) b[12], (LinearLayoutCompat) b[13],
                (AppCompatTextView) b[21], (LinearLayoutCompat) b[14], (AppCompatTextView) b[20], (AppCompatTextView) b[6],
                (View) b[7], (View) b[10], (View) b[16], (FrameLayout) b[2], (AppCompatImageView) b[4],
                (AppCompatTextView) b[5], (AppCompatTextView) b[8]);
        // Clears the root's tag before setRootTag replaces it with this binding.
        view.setTag(null);
        impl.setRootTag(view);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        impl.invalidateAll();
        return impl;
    }

    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because the base was given 0 local fields, so nothing is
        // observed.
        return false;
    }
}
