/*
 * Holds the preview image and name text shared by the horizontal template item bindings, with a
 * bind helper that attaches a binding to a view already inflated from the item_template_horizontal
 * layout.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemTemplateHorizontalBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView ivTemplatePreview;
    public final android.widget.TextView tvTemplateName;

    public ItemTemplateHorizontalBinding(Object _bindingComponent, View _root
        , com.google.android.material.imageview.ShapeableImageView ivTemplatePreview
        , android.widget.TextView tvTemplateName
        ) {
        // Zero local field slots: nothing in this layout is observed, so onFieldChange in the
        // subclasses never receives a field id.
        super(_bindingComponent, _root, 0);
        this.ivTemplatePreview = ivTemplatePreview;
        this.tvTemplateName = tvTemplateName;
    }

  @NonNull
  public static ItemTemplateHorizontalBinding bind(@NonNull View view) {
    return (ItemTemplateHorizontalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_template_horizontal);
  }
}
