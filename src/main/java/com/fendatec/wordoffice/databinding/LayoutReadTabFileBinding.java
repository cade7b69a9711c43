/*
 * Holds final references to nine HorizontalEditCustomButton views for a file tab layout, from
 * btnFileExtractText to btnFileShare. A subclass finds the views and passes them to the
 * constructor in parameter order, and each one is stored in the field of the same name. All nine
 * share one type, so a swapped argument still compiles but binds the wrong button.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabFileBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalEditCustomButton btnFileExtractText;

  @NonNull
  public final HorizontalEditCustomButton btnFileOpenIn;

  @NonNull
  public final HorizontalEditCustomButton btnFileOpenInPdf;

  @NonNull
  public final HorizontalEditCustomButton btnFilePrint;

  @NonNull
  public final HorizontalEditCustomButton btnFileSave;

  @NonNull
  public final HorizontalEditCustomButton btnFileSaveAs;

  @NonNull
  public final HorizontalEditCustomButton btnFileSaveToPdf;

  @NonNull
  public final HorizontalEditCustomButton btnFileSetPassword;

  @NonNull
  public final HorizontalEditCustomButton btnFileShare;

  public LayoutReadTabFileBinding(Object _bindingComponent, View _root,
      HorizontalEditCustomButton btnFileExtractText, HorizontalEditCustomButton btnFileOpenIn,
      HorizontalEditCustomButton btnFileOpenInPdf, HorizontalEditCustomButton btnFilePrint,
      HorizontalEditCustomButton btnFileSave, HorizontalEditCustomButton btnFileSaveAs,
      HorizontalEditCustomButton btnFileSaveToPdf, HorizontalEditCustomButton btnFileSetPassword,
      HorizontalEditCustomButton btnFileShare) {
    // Zero tracked observable fields, so the base class watches no data and this binding only
    // gives access to the views.
    super(_bindingComponent, _root, 0);
    this.btnFileExtractText = btnFileExtractText;
    this.btnFileOpenIn = btnFileOpenIn;
    this.btnFileOpenInPdf = btnFileOpenInPdf;
    this.btnFilePrint = btnFilePrint;
    this.btnFileSave = btnFileSave;
    this.btnFileSaveAs = btnFileSaveAs;
    this.btnFileSaveToPdf = btnFileSaveToPdf;
    this.btnFileSetPassword = btnFileSetPassword;
    this.btnFileShare = btnFileShare;
  }
}
