/*
 * Holds a signature item's image, its remove icon and the frame around that icon, for a subclass
 * to supply. bind wraps a view already inflated from item_signature through the library's layout
 * lookup; the cast assumes that layout maps to a subclass of this type.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSignatureBinding extends ViewDataBinding {
  public final FrameLayout frRemoveSignature;

  public final ImageView ivItemSignature;

  public final ImageView ivRemove;

  public ItemSignatureBinding(Object _bindingComponent, View _root,
      FrameLayout frRemoveSignature, ImageView ivItemSignature, ImageView ivRemove) {
    super(_bindingComponent, _root, 0);
    this.frRemoveSignature = frRemoveSignature;
    this.ivItemSignature = ivItemSignature;
    this.ivRemove = ivRemove;
  }

  public static ItemSignatureBinding bind(View view) {
    return (ItemSignatureBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_signature);
  }
}
