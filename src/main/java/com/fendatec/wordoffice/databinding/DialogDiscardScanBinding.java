/*
 * Holds typed handles to the discard-scan dialog's cancel and discard text views. The constructor
 * passes the binding component and root to ViewDataBinding with no observable fields and stores
 * both views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDiscardScanBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDiscard;

  public DialogDiscardScanBinding(Object _bindingComponent, View _root,
      TextView tvCancel, TextView tvDiscard) {
    super(_bindingComponent, _root, 0);
    this.tvCancel = tvCancel;
    this.tvDiscard = tvDiscard;
  }
}
