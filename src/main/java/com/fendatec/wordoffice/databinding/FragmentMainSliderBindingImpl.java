/*
 * Binds the main slider layout, which has no includes and no variables. The static bind method
 * maps the view tree into 12 slots by id, hands the typed views to the constructor, then marks
 * everything dirty and requests a rebind. invalidateAll sets the dirty word to 1, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock, and there are no nested
 * bindings to visit.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

public final class FragmentMainSliderBindingImpl extends FragmentMainSliderBinding  {

    /**
     * Maps each view id to its slot. Slot 0 is the root view, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_cloud_slide_banner, 1);
        sViewsWithIds.put(R.id.iv_cloud_ava, 2);
        sViewsWithIds.put(R.id.tv_random_text, 3);
        sViewsWithIds.put(R.id.tv_welcome, 4);
        sViewsWithIds.put(R.id.tv_to_login, 5);
        sViewsWithIds.put(R.id.iv_to_login, 6);
        sViewsWithIds.put(R.id.ln_premium, 7);
        sViewsWithIds.put(R.id.ln_remove_ads, 8);
        sViewsWithIds.put(R.id.ln_premium_slide, 9);
        sViewsWithIds.put(R.id.ln_cloud_slide, 10);
        sViewsWithIds.put(R.id.ln_setting_slide, 11);
    }

    /**
     * Dirty word: 1 after invalidateAll and 0 after executeBindings. A binding built directly
     * through the constructor starts at the default 0.
     */
    public long mDirtyFlags;

    /**
     * Only stores the views and tags the root; it neither sets mDirtyFlags nor invalidates. Code
     * that calls it without going through bind therefore starts with no pending work.
     */
    public FragmentMainSliderBindingImpl(Object bindingComponent, View root, ImageView ivCloudAva, ImageView ivToLogin, LinearLayout lnCloudSlide, LinearLayout lnCloudSlideBanner, LinearLayout lnPremium, LinearLayout lnPremiumSlide, LinearLayout lnRemoveAds, LinearLayout lnSettingSlide, LinearLayout lnSlider, TextView tvToLogin, TextView tvWelcome) {
        super(bindingComponent, root, ivCloudAva, ivToLogin, lnCloudSlide, lnCloudSlideBanner, lnPremium, lnPremiumSlide, lnRemoveAds, lnSettingSlide, lnSlider, tvToLogin, tvWelcome);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static FragmentMainSliderBindingImpl bind(View view) {
        // No include table is passed, and the 12 slots are the root plus the eleven ids above.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 12, null, FragmentMainSliderBindingImpl.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView6 = (ImageView) bindings[6];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        LinearLayout linearLayout0 = (LinearLayout) bindings[0];
        TextView textView3 = (TextView) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        // Argument order maps slots to fields: 2 ivCloudAva, 6 ivToLogin, 10 lnCloudSlide, 1
        // lnCloudSlideBanner, 7 lnPremium, 9 lnPremiumSlide, 8 lnRemoveAds, 11 lnSettingSlide, 0
        // lnSlider, 5 tvToLogin, 4 tvWelcome.
        FragmentMainSliderBindingImpl impl = new FragmentMainSliderBindingImpl(null, view, imageView2,
                imageView6, linearLayout10, linearLayout1, linearLayout7, linearLayout9, linearLayout8,
                linearLayout11, linearLayout0, textView5, textView4);
        // Marks everything dirty. The invalidateAll call below then replaces it with 1 and
        // requests a rebind.
        impl.mDirtyFlags = -1L;
        // lnSlider holds slot 0, the root view, so this clears the plain tag that mapBindings read
        // on the root.
        impl.lnSlider.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
