/*
 * Concrete binding for the free-trial screen. It forwards the five views it is given to
 * ActivityNewIntroFreeTrialBinding and tracks one dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is set.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityNewIntroFreeTrialBindingImpl extends ActivityNewIntroFreeTrialBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbers nineteen view ids as slots 1 to 19. Only five of these slots match fields of the
        // base class: btnClose at 3, price at 16, btn_continue at 17, btnTerm at 18 and btnPrivacy
        // at 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        // The container and text2 ids come from other modules' R classes,
        // com.artifex.sonui.editor.R and com.artifex.solib.R, and the rest come from the app's R
        // class.
        sViewsWithIds.put(com.artifex.sonui.editor.R.id.container, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.startFreeTrial, 4);
        sViewsWithIds.put(R.id.unlock_text, 5);
        sViewsWithIds.put(R.id.iconDone, 6);
        sViewsWithIds.put(R.id.fullProgress, 7);
        sViewsWithIds.put(R.id.iconUnlock, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.iconCalendar, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(com.artifex.solib.R.id.text2, 12);
        sViewsWithIds.put(R.id.text3, 13);
        sViewsWithIds.put(R.id.textContent3, 14);
        sViewsWithIds.put(R.id.dayTrial, 15);
        sViewsWithIds.put(R.id.price, 16);
        sViewsWithIds.put(R.id.btn_continue, 17);
        sViewsWithIds.put(R.id.btnTerm, 18);
        sViewsWithIds.put(R.id.btnPrivacy, 19);
    }

    public ActivityNewIntroFreeTrialBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatImageView btnClose, AppCompatTextView btnContinue, AppCompatTextView btnPrivacy,
            AppCompatTextView btnTerm, AppCompatTextView price) {
        // The views arrive already resolved, so sViewsWithIds plays no part here, and the caller
        // must pass all five.
        super(bindingComponent, root, btnClose, btnContinue, btnPrivacy, btnTerm, price);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Since mDirtyFlags starts at 0, this returns false until invalidateAll runs.
     */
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

    /**
     * Accepts any variable id and stores nothing, because the class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
