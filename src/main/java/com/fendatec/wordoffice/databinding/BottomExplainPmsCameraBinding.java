/*
 * Holds the allow text button and close image button of this layout, both set once in the
 * constructor; passing 0 to the superclass means no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomExplainPmsCameraBinding extends ViewDataBinding {
   public final TextView btnAllow;
   public final AppCompatImageView btnClose;

   public BottomExplainPmsCameraBinding(Object bindingComponent, View view, TextView btnAllow, AppCompatImageView btnClose) {
      super(bindingComponent, view, 0);
      this.btnAllow = btnAllow;
      this.btnClose = btnClose;
   }
}
