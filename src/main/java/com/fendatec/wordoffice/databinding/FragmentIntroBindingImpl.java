/*
 * Builds the intro binding from an inflated root whose top view is a NestedScrollView. mapBindings
 * collects the root and the six ids in sViewsWithIds into a seven-slot array. The private
 * constructor casts the slots it needs and passes them to the base fields. With no variables and
 * no observed fields, invalidateAll, executeBindings and hasPendingBindings only set, clear and
 * test a single dirty flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.officedocument.word.docx.document.viewer.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentIntroBindingImpl extends FragmentIntroBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.layoutNav, 2);
        sViewsWithIds.put(R.id.btnSkip, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.btnStart, 5);
        sViewsWithIds.put(R.id.layoutBanner, 6);
    }
    public long mDirtyFlags = -1L;

    public FragmentIntroBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }
    private FragmentIntroBindingImpl(View root, Object[] bindings) {
        // The arguments follow the order of the base constructor, so each one is taken from the
        // slot of its id: btnSkip from 3, btnStart from 5, layoutBanner from 6, tabLayout from 4
        // and viewPager from 1.
        super(null, root
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (IkmWidgetAdView) bindings[6]
            , (DotsIndicator) bindings[4]
            , (ViewPager2) bindings[1]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the rebind instead of running it immediately; executeBindings
        // clears the flag when it runs later.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
