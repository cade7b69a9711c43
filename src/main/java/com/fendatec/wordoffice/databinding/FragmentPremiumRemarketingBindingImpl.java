/*
 * Builds a FragmentPremiumRemarketingBinding from an inflated view tree. mapBindings fills a
 * 19-slot array, with slot 0 for the root FrameLayout and slots 1 to 18 taken from sViewsWithIds.
 * The private constructor casts the slots the parent needs. Rebind bookkeeping is a single dirty
 * flag: invalidateAll sets it and requests a rebind, and executeBindings clears it. setVariable
 * and onFieldChange do no work because the layout binds nothing.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class FragmentPremiumRemarketingBindingImpl extends FragmentPremiumRemarketingBinding {

    /**
     * Slots 2, 4, 5, 14 and 15 are found in the tree but never passed on, so those views have no
     * field. Removing an entry means renumbering every later slot and every bindings index in the
     * constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.nestedScrollView, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.imageView4, 2);
        // This id comes from a different package's R class, not the app's own, so the layout's
        // close button must carry that same id for the lookup to find it.
        sViewsWithIds.put(com.smaato.sdk.R.id.btnClose, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textView6, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textView11, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnTrialPrice, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textPurchase1, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.desPurchase1, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.price1, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.price1Dep, 10);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnLifeTime, 11);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textPurchase2, 12);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.desPurchase2, 13);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tagTrialSale, 14);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.llTermAndPolicy, 15);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_term, 16);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_policy, 17);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvTermDes, 18);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public FragmentPremiumRemarketingBindingImpl(View root) {
        // 19 covers the root slot 0 plus slots 1 to 18 and must change together with the table.
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
    }
    private FragmentPremiumRemarketingBindingImpl(View root, Object[] bindings) {
        // Parameter order differs from slot order. The close button is slot 3 and goes first, the
        // lifetime button is slot 11 and goes second, and the trial button is slot 6 and goes
        // third.
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout marker is cleared and this binding is stored on the root instead,
        // before invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // With no expressions to evaluate, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }
}
