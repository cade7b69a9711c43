/*
 * Holds the OCR language row's parent layout and selection radio button. bind wraps a view already
 * inflated from item_ocr_language through the library's layout lookup, and the cast assumes that
 * layout maps to a subclass of this type.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import com.officedocument.word.docx.document.viewer.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

public abstract class ItemOcrLanguageBinding extends ViewDataBinding {
  public final LinearLayout lnParent;

  public final AppCompatRadioButton rbSelect;

  /**
   * Registers zero observed fields with the base class.
   */
  public ItemOcrLanguageBinding(Object _bindingComponent, View _root, LinearLayout lnParent,
      AppCompatRadioButton rbSelect) {
    super(_bindingComponent, _root, 0);
    this.lnParent = lnParent;
    this.rbSelect = rbSelect;
  }

  @NonNull
  public static ItemOcrLanguageBinding bind(@NonNull View view) {
    return (ItemOcrLanguageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ocr_language);
  }
}
