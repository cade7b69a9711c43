/*
 * Exposes the album row's image view and two text views as final fields, set once by a subclass
 * constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumPath;

  public ItemAlbumBinding(Object _bindingComponent, View _root,
      ImageView ivAlbum, TextView tvAlbumName, TextView tvAlbumPath) {
    super(_bindingComponent, _root, 0);
    this.ivAlbum = ivAlbum;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumPath = tvAlbumPath;
  }

  public static ItemAlbumBinding bind(View view) {
    return (ItemAlbumBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_album);
  }
}
