/*
 * Binding for the suggest-add-widget bottom sheet that binds no data. It forwards the add and
 * cancel buttons, the dots indicator and the preview pager to the base class, keeps one dirty bit,
 * and maps six view ids to slots 1 to 6.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class BottomSuggestAddWidgetBindingImpl extends BottomSuggestAddWidgetBinding  {

    public static final  SparseIntArray sViewsWithIds;

    static {
        // The title and description views get slots 1 and 2 but are not passed to the constructor;
        // the four passed views sit at slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDes, 2);
        sViewsWithIds.put(R.id.vpPreviewWidget, 3);
        sViewsWithIds.put(R.id.dotsIndicator, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnAdd, 6);
    }


    public BottomSuggestAddWidgetBindingImpl(DataBindingComponent bindingComponent, View root, TextView btnAdd,
            TextView btnCancel, DotsIndicator dotsIndicator, ViewPager2 vpPreviewWidget) {
        super(bindingComponent, root, btnAdd, btnCancel, dotsIndicator, vpPreviewWidget);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raising the flag under the lock keeps hasPendingBindings consistent with a
                // concurrent executeBindings.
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
    public  long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true regardless of id, and the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
