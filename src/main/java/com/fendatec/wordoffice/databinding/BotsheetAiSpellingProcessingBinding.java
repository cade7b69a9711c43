/*
 * Base for the spelling-processing binding; its constructor takes the view first and forwards the
 * field count and component to the superclass.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BotsheetAiSpellingProcessingBinding extends ViewDataBinding {
   public BotsheetAiSpellingProcessingBinding(View view, int localFieldCount, Object bindingComponent) {
      super(bindingComponent, view, localFieldCount);
   }
}
