/*
 * Base binding for the video item, holding its thumbnail and title views. Its constructor takes
 * the root first and the binding component last, unlike the other bindings here.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoBinding extends ViewDataBinding {
    public final android.widget.ImageView ivThumb;
    public final android.widget.TextView tvTitle;

    public ItemVideoBinding(View _root
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvTitle
        , Object _bindingComponent
        ) {
        super(_bindingComponent, _root, 0);
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
    }

  public static ItemVideoBinding bind(View view) {
    return (ItemVideoBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.item_video);
  }
}
