package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Same slider binding as FragmentMainSliderBindingImpl, with an identical id table. The two tables
 * must be kept in step so both classes fill the same slots.
 */
public final class FragmentMainSliderBindingLandImpl extends FragmentMainSliderBinding  {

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
     * Stays 0 after construction because this class never calls invalidateAll itself, so nothing
     * is pending until a caller invalidates.
     */
    public long mDirtyFlags;

    /**
     * Views arrive already resolved, and no tree mapping or tag clearing happens here.
     */
    public FragmentMainSliderBindingLandImpl(Object bindingComponent, View root, ImageView ivCloudAva, ImageView ivToLogin, LinearLayout lnCloudSlide, LinearLayout lnCloudSlideBanner, LinearLayout lnPremium, LinearLayout lnPremiumSlide, LinearLayout lnRemoveAds, LinearLayout lnSettingSlide, LinearLayout lnSlider, TextView tvToLogin, TextView tvWelcome) {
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
}
