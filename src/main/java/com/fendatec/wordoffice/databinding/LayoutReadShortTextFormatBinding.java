/*
 * Holds final ImageView references for five controls of one inflated layout, filled once by the
 * constructor. The static bind turns a view into this type through the layout's resource id, while
 * LayoutReadShortTextFormatBindingImpl maps the views itself.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadShortTextFormatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnShorUnderline;
    @NonNull
    public final ImageView btnShortBold;
    @NonNull
    public final ImageView btnShortFontDown;
    @NonNull
    public final ImageView btnShortFontUp;
    @NonNull
    public final ImageView btnShortItalic;
    public LayoutReadShortTextFormatBinding(Object _bindingComponent, View _root,
            ImageView btnShorUnderline, ImageView btnShortBold, ImageView btnShortFontDown,
            ImageView btnShortFontUp, ImageView btnShortItalic) {
        // Zero observable local fields, so nothing is watched for changes.
        super(_bindingComponent, _root, 0);
        this.btnShorUnderline = btnShorUnderline;
        this.btnShortBold = btnShortBold;
        this.btnShortFontDown = btnShortFontDown;
        this.btnShortFontUp = btnShortFontUp;
        this.btnShortItalic = btnShortItalic;
    }

  /**
   * Delegates to ViewDataBinding's static bind with the default component and this layout's
   * resource id, then casts the result to this type.
   */
  public static LayoutReadShortTextFormatBinding bind(View view) {
    return (LayoutReadShortTextFormatBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.officedocument.word.docx.document.viewer.R.layout.layout_read_short_text_format);
  }
}
