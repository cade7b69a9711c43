/*
 * Holds the btnGoToSet button and tvDes text of the guideline-storage layout, each assigned once
 * in the constructor; passing 0 to the superclass means no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomGuidelinePmsStorageBinding extends ViewDataBinding {
   public final TextView btnGoToSet;
   public final TextView tvDes;

   public BottomGuidelinePmsStorageBinding(Object bindingComponent, View view, TextView btnGoToSet, TextView tvDes) {
      super(bindingComponent, view, 0);
      this.btnGoToSet = btnGoToSet;
      this.tvDes = tvDes;
   }
}
