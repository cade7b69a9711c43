/*
 * Holds typed references to a document browsing screen: a tab strip, a ViewPager2 of pages, a
 * filter icon and a floating container. A subclass sets each of them once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDocumentBinding extends ViewDataBinding {
    public final ConstraintLayout frCtr;
    public final FrameLayout frFloating;
    public final ImageView ivFilter;
    public final TabLayout tabDocument;
    public final ViewPager2 vpDocument;

    public FragmentDocumentBinding(Object obj, View view, ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TabLayout tabLayout, ViewPager2 viewPager2) {
        // This reserves no observable local field slots; the root ConstraintLayout is kept as
        // frCtr.
        super(obj, view, 0);
        this.frCtr = constraintLayout;
        this.frFloating = frameLayout;
        this.ivFilter = imageView;
        this.tabDocument = tabLayout;
        this.vpDocument = viewPager2;
    }
}
