/*
 * Keeps a view stub proxy, typed as Object, alongside the root; the constructor takes the root
 * before the binding component.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPremiumIapIntroBinding extends ViewDataBinding {
  public final Object viewStubProxy;

  public ItemPremiumIapIntroBinding(View _root, Object _bindingComponent,
      Object viewStubProxy) {
    super(_bindingComponent, _root, 0);
    this.viewStubProxy = viewStubProxy;
  }
}
