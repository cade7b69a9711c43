/*
 * Abstract binding for the item_payment_pro_page layout. It holds nine views of that layout, one
 * LinearLayout, two RelativeLayouts and six TextViews, together with a PurchaseViewModel variable.
 * Its static inflate and bind overloads resolve the layout through DataBindingUtil into the
 * concrete subclass. The constructor only stores views handed in by the subclass, and callers
 * supply the model through the abstract setter.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;

public abstract class ItemPaymentProPageBinding extends ViewDataBinding {
  protected ItemPaymentProPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPayment, TextView proYearOriginalPrice,
      TextView proYearPrice, RelativeLayout sbBtnMonth, RelativeLayout sbBtnYear,
      TextView slushMonth, TextView slushYear, TextView smartMonthOriginalPrice,
      TextView smartMonthPrice) {
    // The base constructor receives the local field count, which sizes how many observables the
    // binding can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.llPayment = llPayment;
    this.proYearOriginalPrice = proYearOriginalPrice;
    this.proYearPrice = proYearPrice;
    this.sbBtnMonth = sbBtnMonth;
    this.sbBtnYear = sbBtnYear;
    this.slushMonth = slushMonth;
    this.slushYear = slushYear;
    this.smartMonthOriginalPrice = smartMonthOriginalPrice;
    this.smartMonthPrice = smartMonthPrice;
  }

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final TextView proYearOriginalPrice;

  @NonNull
  public final TextView proYearPrice;

  @NonNull
  public final RelativeLayout sbBtnMonth;

  @NonNull
  public final RelativeLayout sbBtnYear;

  @NonNull
  public final TextView slushMonth;

  @NonNull
  public final TextView slushYear;

  @NonNull
  public final TextView smartMonthOriginalPrice;

  @NonNull
  public final TextView smartMonthPrice;

  @Bindable
  protected PurchaseViewModel mViewModel;

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @Nullable
  public PurchaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPaymentProPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; pass a DataBindingComponent through the four-argument overload
    // to use other adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentProPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemPaymentProPageBinding)DataBindingUtil.<ItemPaymentProPageBinding>inflate(inflater, R.layout.item_payment_pro_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPaymentProPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentProPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false give detached inflation, so the caller must add the returned root to
    // a parent itself.
    return (ItemPaymentProPageBinding)DataBindingUtil.<ItemPaymentProPageBinding>inflate(inflater, R.layout.item_payment_pro_page, null, false, bindingComponent);
  }

  public static ItemPaymentProPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPaymentProPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from item_payment_pro_page, or the mapping and the cast do
    // not yield this type.
    return (ItemPaymentProPageBinding)bind(bindingComponent, view, R.layout.item_payment_pro_page);
  }
}
