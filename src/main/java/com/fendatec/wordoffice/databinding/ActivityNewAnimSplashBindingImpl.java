/*
 * Concrete splash binding that receives its five views ready-made through the constructor and
 * passes them unchanged to ActivityNewAnimSplashBinding. It keeps one dirty flag: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings clears it without binding anything, and
 * hasPendingBindings tests whether it is nonzero.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.artifex.solib.R;

public final class ActivityNewAnimSplashBindingImpl extends ActivityNewAnimSplashBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the ids slots 1 to 5 in order. The icon id comes from com.artifex.solib.R, and the
        // other four come from the app's own R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.appName, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.welcomeText, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.animUserChoice, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.process, 5);
    }

    public ActivityNewAnimSplashBindingImpl(DataBindingComponent bindingComponent, View root,
            LottieAnimationView animUserChoice, AppCompatTextView appName, AppCompatImageView icon,
            LinearLayoutCompat process, AppCompatTextView welcomeText) {
        // Views are taken as given rather than found through sViewsWithIds, so the caller must
        // supply all five.
        super(bindingComponent, root, animUserChoice, appName, icon, process, welcomeText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts at 0 here, so this returns false until invalidateAll has been called at
     * least once.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
