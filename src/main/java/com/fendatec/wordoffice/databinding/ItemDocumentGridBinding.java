/*
 * Exposes a grid document cell as final fields set once through the constructor: four image views,
 * a LinearLayout root and a name label.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemDocumentGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGridDocIcon;

  @NonNull
  public final ImageView ivGridFavourite;

  @NonNull
  public final ImageView ivGridOption;

  @NonNull
  public final ImageView ivGridPreview;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvGridDocName;

  /**
   * Takes the root view first and the binding component last, unlike the other bindings here,
   * where the component comes first. The four ImageView parameters share a type, so an ordering
   * mistake compiles silently.
   */
  public ItemDocumentGridBinding(View _root,
      ImageView ivGridDocIcon, ImageView ivGridFavourite, ImageView ivGridOption,
      ImageView ivGridPreview, LinearLayout layoutRoot, TextView tvGridDocName,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.ivGridDocIcon = ivGridDocIcon;
    this.ivGridFavourite = ivGridFavourite;
    this.ivGridOption = ivGridOption;
    this.ivGridPreview = ivGridPreview;
    this.layoutRoot = layoutRoot;
    this.tvGridDocName = tvGridDocName;
  }

  /**
   * Resolves through ViewDataBinding.bind with the default component and the item_document_grid
   * layout id, then casts the result. The Impl class hides this method with its own static bind.
   */
  @NonNull
  public static ItemDocumentGridBinding bind(@NonNull View view) {
    return (ItemDocumentGridBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_document_grid);
  }
}
