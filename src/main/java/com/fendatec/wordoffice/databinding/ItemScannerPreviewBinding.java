/*
 * Holds the single preview image of a scanner preview item. bind wraps a view already inflated
 * from item_scanner_preview via the library's layout lookup, and the cast assumes that layout maps
 * to a subclass of this type.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemScannerPreviewBinding extends ViewDataBinding {
  public final ImageView ivItemPreview;

  public ItemScannerPreviewBinding(Object _bindingComponent, View _root,
      ImageView ivItemPreview) {
    super(_bindingComponent, _root, 0);
    this.ivItemPreview = ivItemPreview;
  }

  @NonNull
  public static ItemScannerPreviewBinding bind(@NonNull View view) {
    return (ItemScannerPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_scanner_preview);
  }
}
