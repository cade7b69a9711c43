/*
 * Exposes only the divider of the spelling-result layout; passing 0 to the superclass means it
 * tracks no observable fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BotsheetAiSpellingResultBinding extends ViewDataBinding {
   public final View divider;

   public BotsheetAiSpellingResultBinding(Object bindingComponent, View view, View divider) {
      super(bindingComponent, view, 0);
      this.divider = divider;
   }
}
