/*
 * Base binding for the cast tutorial dialog, keeping the start-mirror button and the close icon;
 * the constructor takes the root first and the binding component last.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTutorialCastBinding extends ViewDataBinding {
  public final TextView btnStartMirror;

  public final ImageView ivCloseWifi;

  public DialogTutorialCastBinding(View _root, ImageView ivCloseWifi, TextView btnStartMirror,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.btnStartMirror = btnStartMirror;
    this.ivCloseWifi = ivCloseWifi;
  }
}
