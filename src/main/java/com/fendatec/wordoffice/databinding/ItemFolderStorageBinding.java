/*
 * Holds typed references to the seven views of a folder storage row, a check box, three images and
 * three texts, for a subclass to supply in constructor order. bind builds one from a view already
 * inflated from item_folder_storage.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemFolderStorageBinding extends ViewDataBinding {
  public final ImageView divider;

  public final CheckBox ivCheck;

  public final ImageView ivImage;

  public final ImageView ivOption;

  public final TextView tvModified;

  public final TextView tvName;

  public final TextView tvSize;

  public ItemFolderStorageBinding(Object _bindingComponent, View _root, ImageView divider,
      CheckBox ivCheck, ImageView ivImage, ImageView ivOption, TextView tvModified,
      TextView tvName, TextView tvSize) {
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.ivOption = ivOption;
    this.tvModified = tvModified;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  /**
   * Delegates to the library's layout lookup for R.layout.item_folder_storage; the cast assumes
   * that layout maps to a subclass of this type.
   */
  @NonNull
  public static ItemFolderStorageBinding bind(@NonNull View view) {
    return (ItemFolderStorageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_folder_storage);
  }
}
