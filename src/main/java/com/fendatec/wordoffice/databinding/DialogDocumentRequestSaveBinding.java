/*
 * Holds typed handles to the discard and save buttons of the request-save dialog. The constructor
 * passes the binding component and root to ViewDataBinding with no observable fields and stores
 * both views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDocumentRequestSaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDiscard;

  @NonNull
  public final TextView btnSaveFile;

  public DialogDocumentRequestSaveBinding(Object _bindingComponent, View _root,
      TextView btnDiscard, TextView btnSaveFile) {
    super(_bindingComponent, _root, 0);
    this.btnDiscard = btnDiscard;
    this.btnSaveFile = btnSaveFile;
  }
}
