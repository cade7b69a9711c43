package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.DottedLineView;

abstract public class ItemEditLineStylesBinding extends ViewDataBinding {

  public final ImageView ivChecked;
  public final DottedLineView lineView;

  /**
   * lineView is a DottedLineView rather than an ImageView, so the Impl casts slot 2 to that type.
   */
  public ItemEditLineStylesBinding(Object _bindingComponent, View _root
    , ImageView ivChecked
    , DottedLineView lineView
  ) {
    super(_bindingComponent, _root, 0);
    this.ivChecked = ivChecked;
    this.lineView = lineView;
  }
}
