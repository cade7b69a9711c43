/*
 * Declares the typed holder for the main fragment layout. Each public final field is either a
 * single view (drawer, pager, tabs, ad banner, hint text, two images) or the nested binding of an
 * included layout (toolbar, bottom bar, snackbar, slider). A concrete subclass resolves all of
 * them and passes them through the one constructor, so the fields never change after construction.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  public final LayoutMainBottomBarBinding bottomBar;

  public final DrawerLayout drawerList;

  public final ImageView ivBackToTop;

  public final ImageView ivTopFilter;

  public final IkmWidgetAdView layoutBanner;

  public final ConstraintLayout mainFrame;

  public final FragmentMainSliderBinding mainSlider;

  public final NavigationView navigationDrawer;

  public final SnackBarOpenFilesManagerBinding snackbarFileManager;

  public final TabLayout tabDocumentFake;

  public final LayoutMainToolBarBinding toolBar;

  public final TextView tvMainHint;

  public final ViewPager2 vpMain;

  /**
   * Takes the binding component and root that ViewDataBinding needs, then every view or nested
   * binding in the same order as the fields.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root,
      LayoutMainBottomBarBinding bottomBar, DrawerLayout drawerList, ImageView ivBackToTop,
      ImageView ivTopFilter, IkmWidgetAdView layoutBanner, ConstraintLayout mainFrame,
      FragmentMainSliderBinding mainSlider, NavigationView navigationDrawer,
      SnackBarOpenFilesManagerBinding snackbarFileManager, TabLayout tabDocumentFake,
      LayoutMainToolBarBinding toolBar, TextView tvMainHint, ViewPager2 vpMain) {
    // Passes 4 as the local field count, the number of observable-field slots ViewDataBinding
    // reserves for this binding.
    super(_bindingComponent, _root, 4);
    this.bottomBar = bottomBar;
    this.drawerList = drawerList;
    this.ivBackToTop = ivBackToTop;
    this.ivTopFilter = ivTopFilter;
    this.layoutBanner = layoutBanner;
    this.mainFrame = mainFrame;
    this.mainSlider = mainSlider;
    this.navigationDrawer = navigationDrawer;
    this.snackbarFileManager = snackbarFileManager;
    this.tabDocumentFake = tabDocumentFake;
    this.toolBar = toolBar;
    this.tvMainHint = tvMainHint;
    this.vpMain = vpMain;
  }
}
