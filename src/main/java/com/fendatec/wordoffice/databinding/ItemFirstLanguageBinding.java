/*
 * Holds the container view of a first-language list item; the field is typed as ViewGroup so that
 * both constructors, one taking a LinearLayout and one a RelativeLayout, can store the root
 * container in it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFirstLanguageBinding extends ViewDataBinding {
  public final ViewGroup lnlContainer;

  public ItemFirstLanguageBinding(Object _bindingComponent, View _root,
      LinearLayout lnlContainer) {
    super(_bindingComponent, _root, 0);
    this.lnlContainer = lnlContainer;
  }

  public ItemFirstLanguageBinding(Object _bindingComponent, View _root,
      RelativeLayout lnlContainer) {
    super(_bindingComponent, _root, 0);
    this.lnlContainer = lnlContainer;
  }
}
