/*
 * Holds ten LinearLayout references from one inflated layout as final, non-null fields, which a
 * subclass supplies once through the constructor. Code that uses the binding reads rows such as
 * lnPrint or lnTrash straight from these fields, and nothing in this class updates them.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnFileToPdf;

  @NonNull
  public final LinearLayout lnMergeToPdf;

  @NonNull
  public final LinearLayout lnOcrFile;

  @NonNull
  public final LinearLayout lnPicToPdf;

  @NonNull
  public final LinearLayout lnPrint;

  @NonNull
  public final LinearLayout lnScanFile;

  @NonNull
  public final LinearLayout lnSetPassword;

  @NonNull
  public final LinearLayout lnSplitPdf;

  @NonNull
  public final LinearLayout lnTransfer;

  @NonNull
  public final LinearLayout lnTrash;

  /**
   * Passes 0 to ViewDataBinding as the count of observed local fields, so no observable objects
   * are tracked. The ten views must arrive in the declared field order. Every parameter has the
   * same type, so swapping two arguments still compiles but wires the wrong row.
   */
  public FragmentToolBinding(Object _bindingComponent, View _root,
      LinearLayout lnFileToPdf, LinearLayout lnMergeToPdf, LinearLayout lnOcrFile,
      LinearLayout lnPicToPdf, LinearLayout lnPrint, LinearLayout lnScanFile,
      LinearLayout lnSetPassword, LinearLayout lnSplitPdf, LinearLayout lnTransfer,
      LinearLayout lnTrash) {
    super(_bindingComponent, _root, 0);
    this.lnFileToPdf = lnFileToPdf;
    this.lnMergeToPdf = lnMergeToPdf;
    this.lnOcrFile = lnOcrFile;
    this.lnPicToPdf = lnPicToPdf;
    this.lnPrint = lnPrint;
    this.lnScanFile = lnScanFile;
    this.lnSetPassword = lnSetPassword;
    this.lnSplitPdf = lnSplitPdf;
    this.lnTransfer = lnTransfer;
    this.lnTrash = lnTrash;
  }
}
