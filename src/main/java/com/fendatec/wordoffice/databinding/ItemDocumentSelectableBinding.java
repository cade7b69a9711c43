/*
 * Holds the selectable document row's views as public fields and offers two constructors: the
 * four-view one fills every field, the other fills only ivCheck and tvSize.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ItemDocumentSelectableBinding extends ViewDataBinding {

  public final ImageView ivCheck;
  public final TextView tvSize;

  public ItemDocumentSelectableBinding(Object _bindingComponent, View _root
    , ImageView ivCheck
    , ImageView ivImage
    , TextView tvSize
    , TextView tvSizeUnit
  ) {
    // Passes zero observable fields, so no data-field change can trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.tvSize = tvSize;
    this.tvSizeUnit = tvSizeUnit;
  }
  // Only set by the full constructor
  public ImageView ivImage;
  public TextView tvSizeUnit;

  /**
   * Takes the root first and the binding component last, unlike the constructor above.
   */
  public ItemDocumentSelectableBinding(View _root
    , ImageView ivCheck
    , TextView tvSize
    , Object _bindingComponent
  ) {
    super(_bindingComponent, _root, 0);
    this.ivCheck = ivCheck;
    this.tvSize = tvSize;
  }
}
