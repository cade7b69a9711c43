/*
 * Holds the allow button, close image button and description text of this layout. The constructor
 * takes the view first and the binding component last, with the description before the close
 * button, which differs from the field order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomExplainPmsStorageBinding extends ViewDataBinding {
   public final TextView btnAllow;
   public final AppCompatImageView btnClose;
   public final TextView tvDes;

   public BottomExplainPmsStorageBinding(View view, TextView btnAllow, TextView tvDes, AppCompatImageView btnClose, Object bindingComponent) {
      super(bindingComponent, view, 0);
      this.btnAllow = btnAllow;
      this.btnClose = btnClose;
      this.tvDes = tvDes;
   }
}
