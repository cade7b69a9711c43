/*
 * Holds the binding for a small native ad layout, which takes an IkmWidgetAdLayout along with the
 * root and passes both to the base class. It has no binding variables, so rebinding only sets and
 * clears a dirty flag. invalidateAll sets the flag and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutCustomAdNativeSmallBindingImpl extends LayoutCustomAdNative120Binding {

    /**
     * Maps each layout view id to its slot in the array that view mapping fills; slot 0 is the
     * root, so the five ids take slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customNativeInList_app_icon, 1);
        sViewsWithIds.put(R.id.customNativeInList_tvAdTxt, 2);
        sViewsWithIds.put(R.id.customNativeInList_headline, 3);
        sViewsWithIds.put(R.id.customNativeInList_body, 4);
        sViewsWithIds.put(R.id.customNativeInList_call_to_action, 5);
    }

    public LayoutCustomAdNativeSmallBindingImpl(DataBindingComponent bindingComponent, View root, IkmWidgetAdLayout adLayout) {
        super(bindingComponent, root, adLayout);
    }

    /**
     * A nonzero value means a rebind is pending; the field starts at 0 here.
     */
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
        return false;
    }
}
