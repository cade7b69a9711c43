/*
 * Concrete binding for the welcome-back dialog: it passes the action button and the ad container
 * to its base class and keeps one dirty flag for rebinding. invalidateAll marks the flag and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings reads it, each inside
 * synchronized(this).
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.mbridge.msdk.R;

public final class FragmentDialogWelcomeBackBindingImpl extends FragmentDialogWelcomeBackBinding  {

    /**
     * Id-to-slot table for slots 1 to 5. The ids come from several R classes, so each one is read
     * from the class named on its line.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.ironsource.adqualitysdk.sdk.R.id.description, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnAction, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.flContainerAds, 5);
    }

    public FragmentDialogWelcomeBackBindingImpl(DataBindingComponent component, View view, AppCompatTextView btnAction,
            IkmWidgetAdView flContainerAds) {
        super(component, view, btnAction, flContainerAds);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings return true until executeBindings
                // resets it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
