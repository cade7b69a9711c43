/*
 * Holds the one child view, tvGrantPms, that its subclasses expose; zero observable fields are
 * registered, so nothing here triggers a rebind.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutMainPermissionBinding
  extends ViewDataBinding
{
  public final TextView tvGrantPms;
  
  public LayoutMainPermissionBinding(Object bindingComponent, View root, TextView tvGrantPms)
  {
    super(bindingComponent, root, 0);
    this.tvGrantPms = tvGrantPms;
  }
}
