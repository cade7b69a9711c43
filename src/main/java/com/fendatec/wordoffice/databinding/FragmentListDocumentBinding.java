/*
 * Holds the document list screen's views as final fields that the constructor stores once. Four of
 * these fields are themselves binding types: itemFileSample, layoutEmpty,
 * layoutPermissionController and lnToolbar. The rest are plain views such as a RecyclerView, a
 * ShimmerFrameLayout and an IkmWidgetAdView. A subclass finds all of them and passes them to the
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentListDocumentBinding extends ViewDataBinding {
  public final ItemDocumentListBinding itemFileSample;

  public final LayoutEmptyMainBinding layoutEmpty;

  public final LayoutMainPermissionBinding layoutPermissionController;

  public final NestedScrollView layoutPermissionSample;

  public final LinearLayout layoutRoot;

  public final IkmWidgetAdView listItemBanner;

  public final LayoutToolbarBinding lnToolbar;

  public final RecyclerView rvList;

  public final ShimmerFrameLayout shimmerLoading;

  public FragmentListDocumentBinding(Object _bindingComponent, View _root,
      ItemDocumentListBinding itemFileSample, LayoutEmptyMainBinding layoutEmpty,
      LayoutMainPermissionBinding layoutPermissionController,
      NestedScrollView layoutPermissionSample, LinearLayout layoutRoot,
      IkmWidgetAdView listItemBanner, LayoutToolbarBinding lnToolbar, RecyclerView rvList,
      ShimmerFrameLayout shimmerLoading) {
    // The 4 sets how many local fields the binding can track. It equals the number of
    // binding-typed fields declared here.
    super(_bindingComponent, _root, 4);
    this.itemFileSample = itemFileSample;
    this.layoutEmpty = layoutEmpty;
    this.layoutPermissionController = layoutPermissionController;
    this.layoutPermissionSample = layoutPermissionSample;
    this.layoutRoot = layoutRoot;
    this.listItemBanner = listItemBanner;
    this.lnToolbar = lnToolbar;
    this.rvList = rvList;
    this.shimmerLoading = shimmerLoading;
  }
}
