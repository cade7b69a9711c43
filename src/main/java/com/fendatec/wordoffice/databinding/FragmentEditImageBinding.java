/*
 * Keeps final, typed references to the 30 identified views of one fragment layout, so screen code
 * can reach them as fields instead of looking each one up. The class is abstract: a subclass finds
 * the views in the inflated tree and hands them to the constructor, which only stores them. It
 * binds no variables or observable fields, and because the fields are final they never point at
 * another view after construction.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentEditImageBinding extends ViewDataBinding {
    public final IkmWidgetAdView bannerEditImage;

    public final FrameLayout btnAddImage;

    /**
     * A CheckBox rather than a FrameLayout like most btn fields, so its checked state can be read
     * and listened to directly.
     */
    public final CheckBox btnAllPage;

    public final FrameLayout btnCrop;

    public final FrameLayout btnDelete;

    public final Button btnDoneFilter;

    public final FrameLayout btnFilter;

    public final FrameLayout btnFlip;

    public final FrameLayout btnRetake;

    public final FrameLayout btnSavePdf;

    public final FrameLayout btnSign;

    /**
     * Declared as a LinearLayout despite the fl prefix, so casting it to FrameLayout would fail at
     * run time.
     */
    public final LinearLayout flLoading;

    public final ImageView ivBack;

    public final ImageView ivCancel;

    public final ImageView ivDone;

    public final ImageView ivLeft;

    public final ImageView ivPremiumFilter;

    public final ImageView ivPremiumSignature;

    public final ImageView ivRight;

    public final LinearLayout lnFilterChild;

    public final LinearLayout lnIndex;

    public final LinearLayout lnPickLanguage;

    public final LinearLayout lnToolbar;

    public final RecyclerView rvFilter;

    public final TextView tvApplyAllPage;

    public final TextView tvImportImageProgress;

    public final TextView tvIndex;

    /**
     * Declared as a Button, not a TextView, even though its name starts with tv.
     */
    public final Button tvSave;

    public final TextView tvSelectedLanguage;

    public final ViewPager2 vpImg;

    /**
     * Parameters follow alphabetical field order, not layout order. A subclass must pass each view
     * in exactly this position, because two same-typed views swapped here would still compile but
     * wire the wrong widget to the field.
     */
    public FragmentEditImageBinding(Object _bindingComponent, View _root,
            IkmWidgetAdView bannerEditImage, FrameLayout btnAddImage, CheckBox btnAllPage,
            FrameLayout btnCrop, FrameLayout btnDelete, Button btnDoneFilter, FrameLayout btnFilter,
            FrameLayout btnFlip, FrameLayout btnRetake, FrameLayout btnSavePdf, FrameLayout btnSign,
            LinearLayout flLoading, ImageView ivBack, ImageView ivCancel, ImageView ivDone,
            ImageView ivLeft, ImageView ivPremiumFilter, ImageView ivPremiumSignature,
            ImageView ivRight, LinearLayout lnFilterChild, LinearLayout lnIndex,
            LinearLayout lnPickLanguage, LinearLayout lnToolbar, RecyclerView rvFilter,
            TextView tvApplyAllPage, TextView tvImportImageProgress, TextView tvIndex, Button tvSave,
            TextView tvSelectedLanguage, ViewPager2 vpImg) {
      // The third argument is the local field count: 0, because this layout observes no fields, so
      // the base class keeps no slots for them.
      super(_bindingComponent, _root, 0);
      // Each assignment below only stores the reference it is given; nothing here checks for null.
      this.bannerEditImage = bannerEditImage;
      this.btnAddImage = btnAddImage;
      this.btnAllPage = btnAllPage;
      this.btnCrop = btnCrop;
      this.btnDelete = btnDelete;
      this.btnDoneFilter = btnDoneFilter;
      this.btnFilter = btnFilter;
      this.btnFlip = btnFlip;
      this.btnRetake = btnRetake;
      this.btnSavePdf = btnSavePdf;
      this.btnSign = btnSign;
      this.flLoading = flLoading;
      this.ivBack = ivBack;
      this.ivCancel = ivCancel;
      this.ivDone = ivDone;
      this.ivLeft = ivLeft;
      this.ivPremiumFilter = ivPremiumFilter;
      this.ivPremiumSignature = ivPremiumSignature;
      this.ivRight = ivRight;
      this.lnFilterChild = lnFilterChild;
      this.lnIndex = lnIndex;
      this.lnPickLanguage = lnPickLanguage;
      this.lnToolbar = lnToolbar;
      this.rvFilter = rvFilter;
      this.tvApplyAllPage = tvApplyAllPage;
      this.tvImportImageProgress = tvImportImageProgress;
      this.tvIndex = tvIndex;
      this.tvSave = tvSave;
      this.tvSelectedLanguage = tvSelectedLanguage;
      this.vpImg = vpImg;
    }
}
