/*
 * Fills the preview scanner binding from the inflated view tree. Nine slots are mapped by view id,
 * and seven of them are handed to the base class. The screen has no variables, so its methods only
 * set, clear and report a single dirty flag that schedules an empty rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentPreviewScannerBindingImpl extends FragmentPreviewScannerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 is the tagged root FrameLayout.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_name_preview, 2);
        sViewsWithIds.put(R.id.tv_save_preview, 3);
        sViewsWithIds.put(R.id.fr_abc, 4);
        sViewsWithIds.put(R.id.rv_preview_scanner, 5);
        // This id is taken from another library's R class, not the app's own.
        sViewsWithIds.put(com.artifex.sonui.editor.R.id.footer_page_text, 6);
        sViewsWithIds.put(R.id.bannerPreviewScanner, 7);
        // Slot 8 is mapped but never passed to the base class or kept, so it can only be reached
        // by looking it up on the view.
        sViewsWithIds.put(R.id.loading_view, 8);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;
    public FragmentPreviewScannerBindingImpl(View bindView) {
        // Asks for nine slots, one for each of slots 0 through 8, and passes null because this
        // layout has no includes.
        this(bindView, mapBindings(null, bindView, 9, null, sViewsWithIds));
    }
    private FragmentPreviewScannerBindingImpl(View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. For example, slot 7 is the
        // banner view and is passed first.
        super(null, root
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root so that it is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that will call executeBindings, which here only clears the flag.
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
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, since no variable exists.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
