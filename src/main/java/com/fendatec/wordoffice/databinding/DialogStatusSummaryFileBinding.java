/*
 * Abstract binding base holding a dialog's icon and title views as final fields for subclasses.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogStatusSummaryFileBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public DialogStatusSummaryFileBinding(View _root, ImageView icon, TextView title,
      DataBindingComponent _bindingComponent) {
    // Zero local fields, so this binding watches no observable data.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.title = title;
  }
}
