/*
 * Declares final references for the settings layout: an included toolbar binding, seven
 * LinearLayout rows, a FrameLayout and a TextView, all handed in by a subclass through the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frBannerSetting;

    /**
     * Marked nullable, yet FragmentSettingBindingImpl always fills it from slot 1 of its bindings
     * array.
     */
    @Nullable
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final LinearLayout lnFacebook;

    @NonNull
    public final LinearLayout lnFeedback;

    @NonNull
    public final LinearLayout lnLanguage;

    @NonNull
    public final LinearLayout lnPolicy;

    @NonNull
    public final LinearLayout lnRate;

    @NonNull
    public final LinearLayout lnTermOfUse;

    @NonNull
    public final LinearLayout lnVersion;

    @NonNull
    public final TextView tvGoPremium;

    /**
     * Seven LinearLayout arguments sit side by side, so their order must match the subclass call
     * exactly; a swap compiles and binds the wrong row.
     */
    public FragmentSettingBinding(Object _bindingComponent, View _root, FrameLayout frBannerSetting,
            LayoutToolbarBinding layoutToolbar, LinearLayout lnFacebook, LinearLayout lnFeedback,
            LinearLayout lnLanguage, LinearLayout lnPolicy, LinearLayout lnRate,
            LinearLayout lnTermOfUse, LinearLayout lnVersion, TextView tvGoPremium) {
        // Passes 1 as the count of observed local fields.
        super(_bindingComponent, _root, 1);
        this.frBannerSetting = frBannerSetting;
        this.layoutToolbar = layoutToolbar;
        this.lnFacebook = lnFacebook;
        this.lnFeedback = lnFeedback;
        this.lnLanguage = lnLanguage;
        this.lnPolicy = lnPolicy;
        this.lnRate = lnRate;
        this.lnTermOfUse = lnTermOfUse;
        this.lnVersion = lnVersion;
        this.tvGoPremium = tvGoPremium;
    }
}
