/*
 * Holds typed references to the controls of an image crop pre-edit screen. These are the back and
 * done buttons, the rotate and crop option frames, the page arrows and index text, a loading panel
 * with progress text, and a ViewPager2 of pages. A subclass fills every field once through the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentCropPreeditBinding extends ViewDataBinding {
    public final FrameLayout btnAutoCrop;
    public final ImageView btnBack;
    public final Button btnDone;
    public final FrameLayout btnNoCrop;
    public final FrameLayout btnRotateLeft;
    public final FrameLayout btnRotateRight;
    public final LinearLayout flLoading;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivRight;
    public final LinearLayout lnIndex;
    public final TextView tvImportImageProgress;
    public final TextView tvIndex;
    public final ViewPager2 viewPager;

    public FragmentCropPreeditBinding(Object obj, View view, FrameLayout frameLayout, ImageView imageView, Button button, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayout linearLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout2, TextView textView, TextView textView2, ViewPager2 viewPager2) {
        // This reserves no observable local field slots in ViewDataBinding.
        super(obj, view, 0);
        // Arguments map to fields strictly by position. The three FrameLayout parameters after the
        // Button become btnNoCrop, btnRotateLeft and btnRotateRight in that order, so swapping
        // them still compiles but wires the wrong controls.
        this.btnAutoCrop = frameLayout;
        this.btnBack = imageView;
        this.btnDone = button;
        this.btnNoCrop = frameLayout2;
        this.btnRotateLeft = frameLayout3;
        this.btnRotateRight = frameLayout4;
        this.flLoading = linearLayout;
        this.ivLeft = appCompatImageView;
        this.ivRight = appCompatImageView2;
        this.lnIndex = linearLayout2;
        this.tvImportImageProgress = textView;
        this.tvIndex = textView2;
        this.viewPager = viewPager2;
    }
}
