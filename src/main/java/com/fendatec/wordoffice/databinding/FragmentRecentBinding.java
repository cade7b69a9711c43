/*
 * Declares the recent-files screen's fields: an included permission layout's binding, a tab row
 * and a pager. The constructor stores them positionally, and the included binding sits beside the
 * plain views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentRecentBinding extends ViewDataBinding {

    @NonNull
    public final LayoutMainPermissionBinding layoutPermission;
    @NonNull
    public final TabLayout tabRecent;

    @NonNull
    public final ViewPager2 vpRecent;

    public FragmentRecentBinding(Object obj, View view, LayoutMainPermissionBinding layoutMainPermissionBinding, TabLayout tabLayout, ViewPager2 viewPager2) {
        // Passes 1 as the count of local observable field slots.
        super(obj, view, 1);
        this.layoutPermission = layoutMainPermissionBinding;
        this.tabRecent = tabLayout;
        this.vpRecent = viewPager2;
    }

}
