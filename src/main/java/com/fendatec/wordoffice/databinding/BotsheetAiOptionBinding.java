/*
 * Holds the views of an options layout: a close image button, four LinearLayout buttons and an
 * inner container, each assigned once in the constructor and never changed. Passing 0 to the
 * superclass means no observable fields are tracked, so nothing here triggers a rebind on its own.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BotsheetAiOptionBinding extends ViewDataBinding {
   public final LinearLayout btnAiChat;
   public final LinearLayout btnCheckSpelling;
   public final AppCompatImageView btnClose;
   public final LinearLayout btnSummary;
   public final LinearLayout btnTranslate;
   public final LinearLayout container;

   public BotsheetAiOptionBinding(Object bindingComponent, View view, LinearLayout btnAiChat, LinearLayout btnCheckSpelling, AppCompatImageView btnClose, LinearLayout btnSummary, LinearLayout btnTranslate, LinearLayout container) {
      super(bindingComponent, view, 0);
      this.btnAiChat = btnAiChat;
      this.btnCheckSpelling = btnCheckSpelling;
      this.btnClose = btnClose;
      this.btnSummary = btnSummary;
      this.btnTranslate = btnTranslate;
      this.container = container;
   }
}
