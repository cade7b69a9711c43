/*
 * Builds the language screen binding by mapping nine id views into a 10-slot array, with the root
 * ConstraintLayout at slot 0, and passing six of them to the superclass. It binds nothing itself,
 * so invalidation only sets one flag and schedules a rebind, and the pass only clears that flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class ActivityLanguageBindingImpl extends ActivityLanguageBinding  {

    /**
     * Slot numbers 1 to 9 match the indices read in the constructor; for example,
     * R.id.actLanguage_rcv goes to slot 3, which becomes the RecyclerView argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actLanguage_ctHeader, 1);
        sViewsWithIds.put(R.id.splashLanguageCheck, 2);
        sViewsWithIds.put(R.id.actLanguage_rcv, 3);
        sViewsWithIds.put(R.id.layoutBannerContainer, 4);
        sViewsWithIds.put(R.id.layoutBanner, 5);
        sViewsWithIds.put(R.id.hidingView, 6);
        sViewsWithIds.put(R.id.loadingView, 7);
        sViewsWithIds.put(R.id.loadingAdView, 8);
        sViewsWithIds.put(R.id.adsLoadingView, 9);
    }
    public long mDirtyFlags = -1L;

    public ActivityLanguageBindingImpl(View root) {
        // There are no includes, so the include table is null and views are matched only by id.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private ActivityLanguageBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 comes first and
        // slot 2 last.
        super(null, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[6]
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        final android.widget.LinearLayout actLanguage_ctHeader = (android.widget.LinearLayout) bindings[1];
        final com.dortalor.android.sdk.widgets.CommonCircleLoading adsLoadingView = (com.dortalor.android.sdk.widgets.CommonCircleLoading) bindings[9];
        final androidx.constraintlayout.widget.ConstraintLayout loadingAdView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // One own bit, set here and cleared by executeBindings; with no children, the pending
        // check looks only at this flag.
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
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and returns true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
