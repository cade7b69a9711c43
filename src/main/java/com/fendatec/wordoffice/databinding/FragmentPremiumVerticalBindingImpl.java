/*
 * Binds a vertical premium screen whose layout embeds a second layout through an include. A static
 * include table and a static id table tell mapBindings where to put each view, and the nested
 * binding, in a 45-slot array. The private constructor casts the slots, gives three of them to the
 * parent binding and keeps the nested binding as mboundView21. invalidateAll, hasPendingBindings
 * and executeBindings each act on this binding's own flag and then pass the call on to the nested
 * binding, so the embedded views follow this binding's rebind cycle.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentPremiumVerticalBindingImpl extends FragmentPremiumVerticalBinding {
    /**
     * Records that the view in slot 2 contains an include of layout_50m_download_30k_sub, whose
     * binding goes into slot 4, which is why slots 2 and 4 are absent from the id table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. It covers only this binding, because the nested binding
     * keeps its own flags.
     */
    public long mDirtyFlags;
    public final FrameLayout mboundView0;
    public final FrameLayout mboundView1;
    /**
     * Binding of the embedded layout, taken from slot 4. Invalidate, pending and execute calls on
     * this binding are forwarded to it.
     */
    public final Layout50mDownload30kSubBinding mboundView21;

    static {
        // 45 matches the array size used in the public constructor, and the highest slot in use is
        // 44.
        ViewDataBinding.IncludedLayouts fairBid = new ViewDataBinding.IncludedLayouts(45);
        sIncludes = fairBid;
        fairBid.setIncludes(2, new String[]{"layout_50m_download_30k_sub"}, new int[]{4}, new int[]{R.layout.layout_50m_download_30k_sub});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 to 2 come from view tags and slot 4 comes from the include, so ids start at 3
        // and then resume at 5. For example, flBtnFreeTrialContainer's id maps to 43 and is read
        // as objects[43] in the constructor.
        sparseIntArray.put(R.id.benefitsView, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.premiumDialog, 6);
        sViewsWithIds.put(R.id.viewPagerFrame, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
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
        sViewsWithIds.put(R.id.tv_purchase_first_second_price, 20);
        sViewsWithIds.put(R.id.btn_purchaseSecond, 21);
        sViewsWithIds.put(R.id.titleTrial, 22);
        sViewsWithIds.put(R.id.btn_purchaseSecondBgSelect, 23);
        sViewsWithIds.put(R.id.tagSaleTrial, 24);
        sViewsWithIds.put(R.id.tv_purchase_second_title, 25);
        sViewsWithIds.put(R.id.tvFree, 26);
        sViewsWithIds.put(R.id.tvSaleOff, 27);
        sViewsWithIds.put(R.id.tv_purchase_second_price, 28);
        sViewsWithIds.put(R.id.btn_purchaseThird, 29);
        sViewsWithIds.put(R.id.limitedTrial, 30);
        sViewsWithIds.put(R.id.limitedTrialCover, 31);
        sViewsWithIds.put(R.id.btn_purchaseThirdBgSelect, 32);
        sViewsWithIds.put(R.id.tagSaleYealy, 33);
        sViewsWithIds.put(R.id.tv_purchase_third_title, 34);
        sViewsWithIds.put(R.id.tv_purchase_third_price, 35);
        sViewsWithIds.put(R.id.tvSaleOffThird, 36);
        sViewsWithIds.put(R.id.tv_purchase_third_second_price, 37);
        sViewsWithIds.put(R.id.btnShowMoreBenefit, 38);
        sViewsWithIds.put(R.id.tv_term, 39);
        sViewsWithIds.put(R.id.tv_policy, 40);
        sViewsWithIds.put(R.id.BotSheetDes, 41);
        sViewsWithIds.put(R.id.tvFreeTrialDes, 42);
        sViewsWithIds.put(R.id.flBtnFreeTrialContainer, 43);
        sViewsWithIds.put(R.id.tvStartFreeTrial, 44);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidates the nested binding as well, so its views are marked for rebinding together
        // with this one.
        this.mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts even when this flag is clear, so a change
        // inside the included layout alone still makes this return true.
        if (!this.mboundView21.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pass after clearing this flag; this binding sets no view
        // values itself.
        executeBindingsOn(this.mboundView21);
    }

    public FragmentPremiumVerticalBindingImpl(View root) {
        // Passing sIncludes lets mapBindings build the nested binding and store it in slot 4
        // instead of a plain view.
        this(root, ViewDataBinding.mapBindings(null, root, 45, sIncludes, sViewsWithIds));
    }

    private FragmentPremiumVerticalBindingImpl(View root, Object[] objects) {
        // Only slots 3, 43 and 7 reach the parent, as benefitsView, flBtnFreeTrialContainer and
        // viewPagerFrame, and they must appear in the parent constructor's order. A view of
        // another class in any slot throws ClassCastException.
        super((Object) null, root, (View) objects[3], (FrameLayout) objects[43], (FrameLayout) objects[7]);
        // Views without a field in the binding are still cast to check their types
        LinearLayout botSheet = (LinearLayout) objects[11];
        TextView botSheetDes = (TextView) objects[41];
        AppCompatImageView btnClose = (AppCompatImageView) objects[9];
        ConstraintLayout btnPurchaseFirst = (ConstraintLayout) objects[14];
        ConstraintLayout btnPurchaseFirstBgSelect = (ConstraintLayout) objects[15];
        ConstraintLayout btnPurchaseSecond = (ConstraintLayout) objects[21];
        ConstraintLayout btnPurchaseSecondBgSelect = (ConstraintLayout) objects[23];
        ConstraintLayout btnPurchaseThird = (ConstraintLayout) objects[29];
        ConstraintLayout btnPurchaseThirdBgSelect = (ConstraintLayout) objects[32];
        LinearLayout btnShowMoreBenefit = (LinearLayout) objects[38];
        TextView freeTrialDes = (TextView) objects[13];
        TextView limitedTrial = (TextView) objects[30];
        TextView limitedTrialCover = (TextView) objects[31];
        ScrollView nestedScrollView = (ScrollView) objects[5];
        ConstraintLayout premiumDialog = (ConstraintLayout) objects[6];
        DotsIndicator tabLayout = (DotsIndicator) objects[10];
        ImageView tagSaleMonthly = (ImageView) objects[16];
        ImageView tagSaleTrial = (ImageView) objects[24];
        ImageView tagSaleYealy = (ImageView) objects[33];
        TextView textView9 = (TextView) objects[17];
        TextView titleText = (TextView) objects[12];
        TextView titleTrial = (TextView) objects[22];
        TextView tvFree = (TextView) objects[26];
        TextView tvFreeTrialDes = (TextView) objects[42];
        TextView tvPolicy = (TextView) objects[40];
        TextView tvPurchaseFirstPrice = (TextView) objects[19];
        TextView tvPurchaseFirstSecondPrice = (TextView) objects[20];
        TextView tvPurchaseFirstTitle = (TextView) objects[18];
        TextView tvPurchaseSecondPrice = (TextView) objects[28];
        TextView tvPurchaseSecondTitle = (TextView) objects[25];
        TextView tvPurchaseThirdPrice = (TextView) objects[35];
        TextView tvPurchaseThirdSecondPrice = (TextView) objects[37];
        TextView tvPurchaseThirdTitle = (TextView) objects[34];
        TextView tvSaleOff = (TextView) objects[27];
        TextView tvSaleOffThird = (TextView) objects[36];
        TextView tvStartFreeTrial = (TextView) objects[44];
        TextView tvTerm = (TextView) objects[39];
        ViewPager2 viewPager = (ViewPager2) objects[8];
        // Marks every bit dirty until invalidateAll at the end of the constructor sets the flag to
        // 1.
        this.mDirtyFlags = -1L;
        FrameLayout boundView0 = (FrameLayout) objects[0];
        this.mboundView0 = boundView0;
        // Slots 0, 1 and 2 hold tagged views whose tags are cleared once mapping is done; only the
        // first two are kept in fields.
        boundView0.setTag((Object) null);
        FrameLayout boundView1 = (FrameLayout) objects[1];
        this.mboundView1 = boundView1;
        boundView1.setTag((Object) null);
        LinearLayout boundView2 = (LinearLayout) objects[2];
        boundView2.setTag((Object) null);
        Layout50mDownload30kSubBinding layout50mDownload30kSubBinding = (Layout50mDownload30kSubBinding) objects[4];
        this.mboundView21 = layout50mDownload30kSubBinding;
        // Link the included layout's binding back to this one
        if (layout50mDownload30kSubBinding != null) {
            setContainedBinding(layout50mDownload30kSubBinding);
        }
        // Stores this binding on the root view. The invalidateAll that follows raises the flags of
        // this binding and the nested one and schedules the first rebind; it reads mboundView21,
        // so it has to run after that field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and its value and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the count of 0 given to the parent.
        return false;
    }
}
