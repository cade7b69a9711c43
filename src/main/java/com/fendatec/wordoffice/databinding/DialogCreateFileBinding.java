/*
 * Holds handles to the create-file sheet's five LinearLayout containers: the content container and
 * the document, presentation, scan and spreadsheet options. The constructor forwards the binding
 * component and root to ViewDataBinding with no observable fields and stores each layout.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCreateFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivContentCreate;

  @NonNull
  public final LinearLayout lnDoc;

  @NonNull
  public final LinearLayout lnPpt;

  @NonNull
  public final LinearLayout lnScan;

  @NonNull
  public final LinearLayout lnXls;

  public DialogCreateFileBinding(Object _bindingComponent, View _root,
      LinearLayout ivContentCreate, LinearLayout lnDoc, LinearLayout lnPpt, LinearLayout lnScan,
      LinearLayout lnXls) {
    super(_bindingComponent, _root, 0);
    this.ivContentCreate = ivContentCreate;
    this.lnDoc = lnDoc;
    this.lnPpt = lnPpt;
    this.lnScan = lnScan;
    this.lnXls = lnXls;
  }
}
