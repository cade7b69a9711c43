/*
 * Holds the close image button and the btnGoToSet text button of this layout. The constructor
 * takes the view first and the binding component last, and no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomGuidelinePmsCameraBinding extends ViewDataBinding {
   public final AppCompatImageView btnClose;
   public final TextView btnGoToSet;

   public BottomGuidelinePmsCameraBinding(View view, TextView btnGoToSet, AppCompatImageView btnClose, Object bindingComponent) {
      super(bindingComponent, view, 0);
      this.btnClose = btnClose;
      this.btnGoToSet = btnGoToSet;
   }
}
