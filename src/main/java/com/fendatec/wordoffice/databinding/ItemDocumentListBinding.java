/*
 * Exposes a list document row as final fields set once through the constructor: icon, favourite
 * and option images plus date, name and size labels.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;

public abstract class ItemDocumentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvDocCreatedDate;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDocSize;

  /**
   * Arguments follow field order. The three ImageViews share a type, as do the three TextViews, so
   * swapping two within a group compiles but wires the wrong view.
   */
  public ItemDocumentListBinding(Object _bindingComponent, View _root,
      ImageView ivDocIcon, ImageView ivFavourite, ImageView ivOption, TextView tvDocCreatedDate,
      TextView tvDocName, TextView tvDocSize) {
    super(_bindingComponent, _root, 0);
    this.ivDocIcon = ivDocIcon;
    this.ivFavourite = ivFavourite;
    this.ivOption = ivOption;
    this.tvDocCreatedDate = tvDocCreatedDate;
    this.tvDocName = tvDocName;
    this.tvDocSize = tvDocSize;
  }

  /**
   * Resolves through ViewDataBinding.bind with the default component and the item_document_list
   * layout id, then casts the result.
   */
  @NonNull
  public static ItemDocumentListBinding bind(@NonNull View view) {
    return (ItemDocumentListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_document_list);
  }
}
