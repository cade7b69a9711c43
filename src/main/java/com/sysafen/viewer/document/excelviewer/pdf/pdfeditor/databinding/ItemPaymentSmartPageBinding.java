/*
 * Holds the page's views as public fields, set once by the constructor, and the view model in a
 * @Bindable field. A subclass supplies setViewModel and the binding logic. inflate goes through
 * DataBindingUtil, which builds the concrete binding from the layout id.
 */
package com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.document.setting.paymentpopup.viewmodel.PurchaseViewModel;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.R;

/**
 * Binding for item_payment_smart_page: the Smart page's month and year buttons and prices, bound to
 * a PurchaseViewModel.
 */
public abstract class ItemPaymentSmartPageBinding extends ViewDataBinding {
  @NonNull public final LinearLayout llPayment;
  @NonNull public final TextView proYearOriginalPrice;
  @NonNull public final TextView proYearPrice;
  @NonNull public final RelativeLayout sbBtnMonth;
  @NonNull public final RelativeLayout sbBtnYear;
  @NonNull public final TextView slushMonth;
  @NonNull public final TextView slushYear;
  @NonNull public final TextView smartMonthOriginalPrice;
  @NonNull public final TextView smartMonthPrice;

  @Bindable
  protected PurchaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the base keeps one
   * registration slot for each.
   */
  protected ItemPaymentSmartPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPayment, TextView proYearOriginalPrice,
      TextView proYearPrice, RelativeLayout sbBtnMonth, RelativeLayout sbBtnYear,
      TextView slushMonth, TextView slushYear, TextView smartMonthOriginalPrice,
      TextView smartMonthPrice) {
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

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @NonNull
  public static ItemPaymentSmartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters that need a component get the application-wide one
    // set through DataBindingUtil.
    return DataBindingUtil.<ItemPaymentSmartPageBinding>inflate(inflater, R.layout.item_payment_smart_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
