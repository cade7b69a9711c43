/*
 * Builds a FragmentPremiumSalePromotionBinding from an inflated view tree. mapBindings fills a
 * 21-slot array: slot 0 is the root FrameLayout and slots 1 to 20 come from sViewsWithIds. The
 * table has two more entries than the remarketing table, so views from the close button on sit two
 * slots later there. The private constructor casts the needed slots, and the rest of the class
 * only tracks one dirty flag, since the layout binds no variables.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class FragmentPremiumSalePromotionBindingImpl extends FragmentPremiumSalePromotionBinding {

    /**
     * Slots 2, 3, 4, 6, 7, 16 and 17 are found in the tree but passed to no field, so those views
     * can only be reached through the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.nestedScrollView, 1);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.imageView4, 2);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvTitle, 3);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvDes, 4);
        // This id comes from another package's R class, so the layout's close button must use that
        // exact id to be found.
        sViewsWithIds.put(com.smaato.sdk.R.id.btnClose, 5);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textView6, 6);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textView11, 7);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnTrialPrice, 8);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textPurchase1, 9);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.desPurchase1, 10);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.price1, 11);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.price1Dep, 12);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnLifeTime, 13);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.textPurchase2, 14);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.desPurchase2, 15);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tagTrialSale, 16);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.llTermAndPolicy, 17);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_term, 18);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tv_policy, 19);
        sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvTermDes, 20);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public FragmentPremiumSalePromotionBindingImpl(View root) {
        // 21 is the root slot plus slots 1 to 20 and must change together with the table.
        this(root, ViewDataBinding.mapBindings(null, root, 21, null, sViewsWithIds));
    }
    private FragmentPremiumSalePromotionBindingImpl(View root, Object[] bindings) {
        // For example, price1Dep has slot 12 in the table, so bindings[12] is the eighth argument,
        // matching price1Dep in the parent constructor. A wrong cast type throws
        // ClassCastException during construction.
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout marker and registers this binding on the root, then
        // invalidateAll makes the first rebind pending.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and until executeBindings runs, hasPendingBindings stays
                // true.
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }
}
