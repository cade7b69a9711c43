/*
 * Binds a layout whose only exposed view is an IkmWidgetAdView, held in the final nativeAds field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class HomeDetailItemAdBinding extends ViewDataBinding {
  @NonNull
  public final IkmWidgetAdView nativeAds;

  public HomeDetailItemAdBinding(Object _bindingComponent, View _root,
      IkmWidgetAdView nativeAds) {
    super(_bindingComponent, _root, 0);
    this.nativeAds = nativeAds;
  }

  /**
   * Resolves through ViewDataBinding.bind with the default component and the home_detail_item_ad
   * layout id, then casts the result. The Impl class hides this static method rather than
   * overriding it, so which one runs depends on the class named at the call.
   */
  @NonNull
  public static HomeDetailItemAdBinding bind(@NonNull View view) {
    return (HomeDetailItemAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_detail_item_ad);
  }
}
