/*
 * Binding for a custom native ad layout that passes its root and the ad layout view to the base
 * class and keeps one dirty flag for rebinding. invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings clears it without updating any view, and hasPendingBindings reports it,
 * each under synchronized(this).
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutCustomAdNative120BindingImpl extends LayoutCustomAdNative120Binding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The call-to-action, icon, ad label, headline and body ids take slots 1 to 5. Slot 0 is
        // the root.
        sViewsWithIds.put(R.id.customNativeInList_call_to_action, 1);
        sViewsWithIds.put(R.id.customNativeInList_app_icon, 2);
        sViewsWithIds.put(R.id.customNativeInList_tvAdTxt, 3);
        sViewsWithIds.put(R.id.customNativeInList_headline, 4);
        sViewsWithIds.put(R.id.customNativeInList_body, 5);
    }

    public LayoutCustomAdNative120BindingImpl(DataBindingComponent component, View view, IkmWidgetAdLayout layout) {
        super(component, view, layout);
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

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
