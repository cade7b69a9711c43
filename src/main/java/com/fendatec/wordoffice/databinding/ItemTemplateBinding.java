/*
 * Declares the two views that every template item binding exposes, plus a bind helper that turns
 * an already inflated view into a binding for the item_template layout.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemTemplateBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView ivTemplatePreview;
    public final android.widget.TextView tvTemplateName;

    public ItemTemplateBinding(Object _bindingComponent, View _root
        , com.google.android.material.imageview.ShapeableImageView ivTemplatePreview
        , android.widget.TextView tvTemplateName
        ) {
        super(_bindingComponent, _root, 0);
        this.ivTemplatePreview = ivTemplatePreview;
        this.tvTemplateName = tvTemplateName;
    }

  /**
   * The cast holds for either subclass in this document, ItemTemplateBindingImpl or
   * ItemTemplateBindingLandImpl, since both extend this class.
   */
  @NonNull
  public static ItemTemplateBinding bind(@NonNull View view) {
    return (ItemTemplateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_template);
  }
}
