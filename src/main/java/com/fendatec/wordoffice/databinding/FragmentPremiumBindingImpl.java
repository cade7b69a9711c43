/*
 * Builds a FragmentPremiumBinding from an already inflated view tree and keeps its rebind state.
 * The public constructor asks ViewDataBinding.mapBindings to walk the tree and fill a 21-slot
 * array: slot 0 holds the root and slots 1 to 20 hold the views whose ids appear in sViewsWithIds.
 * The private constructor casts each slot to the parent's parameter types. The layout has no
 * variables or expressions, so executeBindings only clears the dirty flag, and setVariable and
 * onFieldChange do no work.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class FragmentPremiumBindingImpl extends FragmentPremiumBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots run from 1 to 20 with no
     * gaps because 0 is kept for the root. The count passed to mapBindings must be the highest
     * slot plus one.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.nsv_purchase, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.iv_close_premium, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_first_pack, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.firstPack_price, 4);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.firstPack_sub, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.firstPack_title, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_second_pack, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.secondPack_title, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.secondPack_sub, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.secondPack_des, 10);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_third_pack, 11);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.thirdPack_price, 12);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.thirdPack_sub, 13);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.thirdPack_title, 14);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.ln_premium_sub, 15);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_reward_trial, 16);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_term, 17);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_policy, 18);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_sub_des, 19);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.lottie_scroll, 20);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root FrameLayout is kept apart from the parent's fields because it reaches slot 0
     * without any entry in sViewsWithIds.
     */
    public final android.widget.FrameLayout mboundView0;

    public FragmentPremiumBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, sViewsWithIds));
    }
    private FragmentPremiumBindingImpl(View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException; if an id is not found in the tree, its slot and field stay null. For
        // example, the close icon is slot 2, so bindings[2] becomes the fourth view argument,
        // ivClosePremium.
        super(null, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker the root carried, and setRootTag then stores
        // this binding on the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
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
        // Nothing is bound, so the pass only resets the flag, after which hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted but stores nothing, so setting a variable has no
        // visible effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever treated as needing a rebind.
        return false;
    }
}
