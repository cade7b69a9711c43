/*
 * Holds a share target's icon and name views for a subclass to supply; the constructor takes the
 * root first and the binding component last. bind wraps a view already inflated from
 * item_share_app, and the cast assumes that layout maps to a subclass of this type.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemShareAppBinding extends ViewDataBinding {
  public final ImageView ivIconApp;

  public final TextView tvNameApp;

  public ItemShareAppBinding(View _root, ImageView ivIconApp, TextView tvNameApp,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.ivIconApp = ivIconApp;
    this.tvNameApp = tvNameApp;
  }

  public static ItemShareAppBinding bind(View view) {
    return (ItemShareAppBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_share_app);
  }
}
