/*
 * Holds direct references to the nine views of the gallery screen, so callers reach each view
 * through a field instead of looking it up. A subclass finds the views and passes them to the
 * constructor, which stores each one once. Because the fields are final, this set of views stays
 * the same for the life of the binding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentGalleryBinding extends ViewDataBinding {
  public final IkmWidgetAdView bannerGallery;

  public final ImageView ivBack;

  public final View ivCover;

  public final ImageView ivDownArrow;

  public final LinearLayout ivGalleryExpand;

  public final RecyclerView rvImage;

  public final RecyclerView rvListAlbum;

  public final TextView tvConfirm;

  public final TextView tvGalleryName;

  public FragmentGalleryBinding(Object _bindingComponent, View _root,
      IkmWidgetAdView bannerGallery, ImageView ivBack, View ivCover, ImageView ivDownArrow,
      LinearLayout ivGalleryExpand, RecyclerView rvImage, RecyclerView rvListAlbum,
      TextView tvConfirm, TextView tvGalleryName) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.bannerGallery = bannerGallery;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivDownArrow = ivDownArrow;
    this.ivGalleryExpand = ivGalleryExpand;
    this.rvImage = rvImage;
    this.rvListAlbum = rvListAlbum;
    this.tvConfirm = tvConfirm;
    this.tvGalleryName = tvGalleryName;
  }
}
