/*
 * Holds the image, description and title views of an intro item. Its inflate method delegates to
 * DataBindingUtil with the layout_item_intro resource, so the matching binding is created for the
 * inflated view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemIntroBinding extends ViewDataBinding {
  public final AppCompatImageView imImage;

  public final TextView tvDes;

  public final TextView tvTitle;

  public LayoutItemIntroBinding(Object _bindingComponent, View _root,
      AppCompatImageView imImage, TextView tvDes, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.imImage = imImage;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, the view gets layout params from root but is not added to it.
   */
  public static LayoutItemIntroBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.officedocument.word.docx.document.viewer.R.layout.layout_item_intro, root, attachToRoot);
  }
}
