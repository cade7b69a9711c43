/*
 * Abstract binding for the payment dialog layout: it exposes ten views of fragment_dialog_payment
 * as public final fields and carries a PurchaseViewModel variable. Its constructor only stores the
 * views the subclass supplies. The static inflate and bind overloads pass the layout id to
 * DataBindingUtil, which builds or maps the tree and returns the concrete subclass. Callers take
 * views from the fields and set the view model through the abstract setter.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;
import com.viewpagerindicator.IconPageIndicator;

public abstract class FragmentDialogPaymentBinding extends ViewDataBinding {
  protected FragmentDialogPaymentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView closeBtn, TextView detailProductBtn,
      IconPageIndicator iconPageIndicator, ImageView imageView3, View line, ViewPager productViewPager,
      ViewPager purchaseButtonViewPager, TabLayout tab, TextView textView8, LinearLayout topContainer) {
    // The local field count given here sets how many observable fields the base class can track
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.detailProductBtn = detailProductBtn;
    this.iconPageIndicator = iconPageIndicator;
    this.imageView3 = imageView3;
    this.line = line;
    this.productViewPager = productViewPager;
    this.purchaseButtonViewPager = purchaseButtonViewPager;
    this.tab = tab;
    this.textView8 = textView8;
    this.topContainer = topContainer;
  }

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView detailProductBtn;

  @NonNull
  public final IconPageIndicator iconPageIndicator;

  @NonNull
  public final ImageView imageView3;

  /**
   * Held as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View line;

  /**
   * productViewPager and purchaseButtonViewPager are separate pagers, and this class connects
   * neither of them to iconPageIndicator or tab.
   */
  @NonNull
  public final ViewPager productViewPager;

  @NonNull
  public final ViewPager purchaseButtonViewPager;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout topContainer;

  @Bindable
  protected PurchaseViewModel mViewModel;

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @Nullable
  public PurchaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a custom component applies only through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDialogPaymentBinding)DataBindingUtil.<FragmentDialogPaymentBinding>inflate(inflater, R.layout.fragment_dialog_payment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false return the tree detached, with no layout params taken from a parent.
    return (FragmentDialogPaymentBinding)DataBindingUtil.<FragmentDialogPaymentBinding>inflate(inflater, R.layout.fragment_dialog_payment, null, false, bindingComponent);
  }

  public static FragmentDialogPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogPaymentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_dialog_payment for the cast to the concrete type to hold.
    return (FragmentDialogPaymentBinding)bind(bindingComponent, view, R.layout.fragment_dialog_payment);
  }
}
