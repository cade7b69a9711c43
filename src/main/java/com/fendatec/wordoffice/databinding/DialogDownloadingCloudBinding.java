/*
 * Holds typed handles to the cloud-download progress dialog: a close icon, a progress bar for the
 * percentage and a title text. The constructor passes the binding component and root to
 * ViewDataBinding with no observable fields, then stores the three views as final fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDownloadingCloudBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownloadingClose;

  @NonNull
  public final ProgressBar pbDownloadingPercent;

  @NonNull
  public final TextView tvDownloadingTitle;

  public DialogDownloadingCloudBinding(Object _bindingComponent, View _root,
      ImageView ivDownloadingClose, ProgressBar pbDownloadingPercent,
      TextView tvDownloadingTitle) {
    super(_bindingComponent, _root, 0);
    this.ivDownloadingClose = ivDownloadingClose;
    this.pbDownloadingPercent = pbDownloadingPercent;
    this.tvDownloadingTitle = tvDownloadingTitle;
  }
}
