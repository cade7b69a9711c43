/*
 * Holds typed handles to the continue and discard buttons of the continue-editing dialog. The
 * constructor forwards the component and root to ViewDataBinding with zero observable fields and
 * stores both views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDocumentContinueEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnDiscard;

  public DialogDocumentContinueEditBinding(Object _bindingComponent, View _root,
      TextView btnContinue, TextView btnDiscard) {
    super(_bindingComponent, _root, 0);
    this.btnContinue = btnContinue;
    this.btnDiscard = btnDiscard;
  }
}
