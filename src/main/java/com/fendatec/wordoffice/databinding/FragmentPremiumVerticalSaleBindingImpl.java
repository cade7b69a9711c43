/*
 * Binds the premium sale screen's view tree to typed fields. The constructor maps the inflated
 * views into a 46-slot array using the static include and id tables, passes selected slots to the
 * base class, and hooks up the one included sub-layout. The dirty-flag methods have no variables
 * or observable fields to bind, so they only track whether a rebind is pending. Each rebind clears
 * the flags and forwards the pass to the included binding.
 */
package com.fendatec.wordoffice.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentPremiumVerticalSaleBindingImpl extends FragmentPremiumVerticalSaleBinding {

    /**
     * Describes which slot holds each included layout, so that mapBindings stores the included
     * layout's binding object rather than a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 46 slots that the constructor passes to mapBindings, so every include
        // and id index below must stay under 46.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The view in slot 2 holds one include of layout_50m_download_30k_sub, and its binding
        // goes into slot 4. That is why slot 4 is missing from the id table and why the
        // constructor reads it as a Layout50mDownload30kSubBinding.
        sIncludes.setIncludes(2,
            new String[] {"layout_50m_download_30k_sub"},
            new int[] {4},
            new int[] {R.layout.layout_50m_download_30k_sub});
        // Maps view ids to slot numbers. The slots are not in file order: BotSheetDes takes slot
        // 42 and tvFreeTrialDes takes 43 while its container takes 44. The constructor indexes by
        // slot number, so an entry here and its cast in the constructor must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BotSheetDes, 42);
        sViewsWithIds.put(R.id.benefitsView, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.premiumDialog, 6);
        sViewsWithIds.put(R.id.viewPagerFrame, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        // This id comes from another library's R class, so it must match the id actually set on
        // the close button in the layout.
        sViewsWithIds.put(com.smaato.sdk.R.id.btnClose, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.BotSheet, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.freeTrialDes, 13);
        sViewsWithIds.put(R.id.btn_purchaseFirst, 14);
        sViewsWithIds.put(R.id.btn_purchaseFirstBgSelect, 15);
        sViewsWithIds.put(R.id.tagSaleMonthly, 16);
        sViewsWithIds.put(R.id.textView9, 17);
        sViewsWithIds.put(R.id.tv_purchase_first_title, 18);
        sViewsWithIds.put(R.id.tv_purchase_first_price, 19);
        sViewsWithIds.put(R.id.tv_purchase_first_price_dep, 20);
        sViewsWithIds.put(R.id.tv_purchase_first_second_price, 21);
        sViewsWithIds.put(R.id.btn_purchaseSecond, 22);
        sViewsWithIds.put(R.id.titleTrial, 23);
        sViewsWithIds.put(R.id.btn_purchaseSecondBgSelect, 24);
        sViewsWithIds.put(R.id.tagSaleTrial, 25);
        sViewsWithIds.put(R.id.tv_purchase_second_title, 26);
        sViewsWithIds.put(R.id.tvFree, 27);
        sViewsWithIds.put(R.id.tvSaleOff, 28);
        sViewsWithIds.put(R.id.tv_purchase_second_price, 29);
        sViewsWithIds.put(R.id.btn_purchaseThird, 30);
        sViewsWithIds.put(R.id.limitedTrial, 31);
        sViewsWithIds.put(R.id.limitedTrialCover, 32);
        sViewsWithIds.put(R.id.btn_purchaseThirdBgSelect, 33);
        sViewsWithIds.put(R.id.tagSaleYealy, 34);
        sViewsWithIds.put(R.id.tv_purchase_third_title, 35);
        sViewsWithIds.put(R.id.tv_purchase_third_price, 36);
        sViewsWithIds.put(R.id.tv_purchase_third_price_dep, 37);
        sViewsWithIds.put(R.id.tv_purchase_third_second_price, 38);
        sViewsWithIds.put(R.id.btnShowMoreBenefit, 39);
        sViewsWithIds.put(R.id.tv_term, 40);
        sViewsWithIds.put(R.id.tv_policy, 41);
        sViewsWithIds.put(R.id.flBtnFreeTrialContainer, 44);
        sViewsWithIds.put(R.id.tvFreeTrialDes, 43);
        sViewsWithIds.put(R.id.tvStartFreeTrial, 45);
    }

    /**
     * Slots 0 and 1 are views without ids that carry binding tags. They are kept here because the
     * base class has no field for them.
     */
    public final FrameLayout mboundView0;
    public final FrameLayout mboundView1;
    /**
     * The binding of the include stored in slot 4. It is cast from the mapped array, so the
     * include table must keep sending that layout to slot 4.
     */
    public final Layout50mDownload30kSubBinding mboundView21;

    /**
     * Starts as all bits set, so a binding that has not been built yet counts as pending.
     */
    public long mDirtyFlags = -1L;
    public FragmentPremiumVerticalSaleBindingImpl(View bindView) {
        // Walks the given root and fills 46 slots from the include and id tables. The result is
        // passed to the private constructor, which only casts and tags it.
        this(bindView, mapBindings(null, bindView, 46, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumVerticalSaleBindingImpl(View root, Object[] bindings) {
        // Each argument must line up with the base class constructor's parameter order. Slots such
        // as 6, 11, 12, 13, 17 and 23 are mapped but neither passed on nor kept here.
        super(null, root
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ScrollView) bindings[5]
            , (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[40]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag is not read
        // again later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.mboundView21 = (com.fendatec.wordoffice.databinding.Layout50mDownload30kSubBinding) bindings[4];
        // link the included layout back to this binding
        if (this.mboundView21 != null) {
            // Links the included binding to this one so that rebind scheduling can reach it.
            // executeBindings runs it through executeBindingsOn.
            setContainedBinding(this.mboundView21);
        }
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. Only bit 0x1 is used, and it is set under the
            // lock that hasPendingBindings and executeBindings also take.
            mDirtyFlags = 0x1L;
        }
        // Also marks the included binding dirty, so that its views are refreshed on the same pass.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flags may be clear while the include still has work, so both are checked
        // before returning false.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flags before the included binding runs, since this binding has no
            // expressions of its own to evaluate.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView21);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every variable id but stores nothing, because this binding declares
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }
}
