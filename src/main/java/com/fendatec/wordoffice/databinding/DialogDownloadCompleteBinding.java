/*
 * Holds typed handles to the download-complete dialog's close icon and its cancel and confirm
 * texts. Unlike its sibling bindings, the constructor takes the root first and the binding
 * component last, then forwards both to ViewDataBinding with no observable fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDownloadCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseDownload;

  @NonNull
  public final TextView tvCancelDownload;

  @NonNull
  public final TextView tvConfirmDownload;

  /**
   * Parameter order differs from the other bindings here, so callers must pass the binding
   * component as the final argument.
   */
  public DialogDownloadCompleteBinding(View _root, ImageView ivCloseDownload,
      TextView tvCancelDownload, TextView tvConfirmDownload, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.ivCloseDownload = ivCloseDownload;
    this.tvCancelDownload = tvCancelDownload;
    this.tvConfirmDownload = tvConfirmDownload;
  }
}
