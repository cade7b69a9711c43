/*
 * Holds typed handles to the logout confirmation dialog's close icon and three text views. The
 * constructor passes the binding component and root to ViewDataBinding with zero observable
 * fields, then stores each view in a final field. Subclasses must locate these views in the
 * inflated layout before calling it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmLogoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseLogout;

  @NonNull
  public final TextView tvAccLogout;

  @NonNull
  public final TextView tvCancelLogout;

  @NonNull
  public final TextView tvConfirmLogout;

  public DialogConfirmLogoutBinding(Object _bindingComponent, View _root,
      ImageView ivCloseLogout, TextView tvAccLogout, TextView tvCancelLogout,
      TextView tvConfirmLogout) {
    super(_bindingComponent, _root, 0);
    this.ivCloseLogout = ivCloseLogout;
    this.tvAccLogout = tvAccLogout;
    this.tvCancelLogout = tvCancelLogout;
    this.tvConfirmLogout = tvConfirmLogout;
  }
}
