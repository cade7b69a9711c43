/*
 * Abstract binding base for the storage-permission screen. It holds the later and request buttons,
 * the container layout and the ad frame as final fields, and subclasses supply the rebinding
 * logic.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRequestStoragePmsBinding extends ViewDataBinding {
  public final TextView btnLater;

  public final TextView btnRequest;

  public final ConstraintLayout container;

  public final FrameLayout flContainerAds;

  public ActivityRequestStoragePmsBinding(DataBindingComponent _bindingComponent, View _root,
      TextView btnLater, TextView btnRequest, ConstraintLayout container,
      FrameLayout flContainerAds) {
    // Zero local fields: no observable data is tracked, so no field change can trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.btnLater = btnLater;
    this.btnRequest = btnRequest;
    this.container = container;
    this.flContainerAds = flContainerAds;
  }
}
