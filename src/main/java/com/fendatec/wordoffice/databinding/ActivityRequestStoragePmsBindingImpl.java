/*
 * Concrete binding for the storage-permission screen that binds no data. A single dirty bit is set
 * by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which touches
 * no view. The static table maps six view ids to slots in a bindings array, while the constructor
 * simply forwards views it is given to the base class.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityRequestStoragePmsBindingImpl extends ActivityRequestStoragePmsBinding {

    public static final  SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because slot 0 of a bindings array holds the root view; tvTitle,
        // animationView and the description view have slots but no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLater, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.tvDesciption, 4);
        sViewsWithIds.put(R.id.btnRequest, 5);
        sViewsWithIds.put(R.id.flContainerAds, 6);
    }


    public ActivityRequestStoragePmsBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView btnLater, TextView btnRequest, ConstraintLayout container, FrameLayout flContainerAds) {
        super(bindingComponent, root, btnLater, btnRequest, container, flContainerAds);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; requestRebind then schedules a pass that
                // ends in executeBindings.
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
            // Clearing the flag is all the work: with no variables bound there are no view
            // properties to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
