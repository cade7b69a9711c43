/*
 * Binding for the view-mode bottom sheet, whose views include direction, background, brightness
 * and page-display controls; it binds no data. The constructor forwards the views it is given to
 * the base class. The static table assigns slots 1 to 17 to mapped view ids, so a matching
 * bindings array has 18 entries with the root in slot 0. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty bit and do nothing else.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.officedocument.word.docx.document.viewer.R;

public final class BotsheetViewModeBindingImpl extends BotsheetViewModeBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        // Slots run from ivCollapse at 1 to checkboxContinuousScrolling at 17; each value is an
        // array index, not a count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCollapse, 1);
        sViewsWithIds.put(R.id.viewModeTv, 2);
        sViewsWithIds.put(R.id.direction, 3);
        sViewsWithIds.put(R.id.btnVertical, 4);
        sViewsWithIds.put(R.id.btnHorizontal, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.btnDay, 7);
        sViewsWithIds.put(R.id.btnSepia, 8);
        sViewsWithIds.put(R.id.btnNight, 9);
        sViewsWithIds.put(R.id.brightnessTv, 10);
        sViewsWithIds.put(R.id.brightnessMin, 11);
        sViewsWithIds.put(R.id.sbBrightness, 12);
        sViewsWithIds.put(R.id.brightnessMax, 13);
        sViewsWithIds.put(R.id.viewShowPage, 14);
        sViewsWithIds.put(R.id.checkboxShowPage, 15);
        sViewsWithIds.put(R.id.btnPageByPage, 16);
        sViewsWithIds.put(R.id.checkboxContinuousScrolling, 17);
    }


    /**
     * Only 9 of the 17 mapped views are handed to the superclass here, in its own order. The others,
     * such as brightnessTv or btnPageByPage, appear only in the index table.
     */
    public BotsheetViewModeBindingImpl(DataBindingComponent bindingComponent, View root,
            AppCompatTextView btnDay, AppCompatTextView btnHorizontal, AppCompatTextView btnNight,
            AppCompatTextView btnSepia, AppCompatTextView btnVertical, SwitchCompat checkboxContinuousScrolling,
            SwitchCompat checkboxShowPage, SeekBar sbBrightness, LinearLayoutCompat viewShowPage) {
        super(bindingComponent, root, btnDay, btnHorizontal, btnNight, btnSepia, btnVertical,
                checkboxContinuousScrolling, checkboxShowPage, sbBrightness, viewShowPage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the bit before requestRebind keeps hasPendingBindings true until the
                // scheduled pass runs executeBindings.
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
            // Runs under the same lock as invalidateAll, so a flag set concurrently is either
            // cleared here or seen afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables, returning false leaves the flags untouched.
        return false;
    }
}
