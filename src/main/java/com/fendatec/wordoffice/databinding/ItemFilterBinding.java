/*
 * Holds typed references to the item_filter layout's two images and value text for a subclass to
 * supply; bind turns an already inflated view into such a binding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemFilterBinding extends ViewDataBinding {
  public final ImageView ivBg;

  public final ImageView ivFilter;

  public final TextView tvValue;

  public ItemFilterBinding(Object _bindingComponent, View _root, ImageView ivBg,
      ImageView ivFilter, TextView tvValue) {
    super(_bindingComponent, _root, 0);
    this.ivBg = ivBg;
    this.ivFilter = ivFilter;
    this.tvValue = tvValue;
  }

  /**
   * Delegates to the library's layout lookup for R.layout.item_filter; the cast holds only if that
   * layout maps to a subclass of this type.
   */
  @NonNull
  public static ItemFilterBinding bind(@NonNull View view) {
    return (ItemFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter);
  }
}
