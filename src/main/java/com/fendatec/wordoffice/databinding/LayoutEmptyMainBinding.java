/*
 * Base for the empty main-screen layout; it declares no view fields and passes the local field
 * count straight up.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEmptyMainBinding extends ViewDataBinding {
  public LayoutEmptyMainBinding(View _root, int _localFieldCount, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
