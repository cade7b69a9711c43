/*
 * Base for the spelling-wrong binding, adding no fields; the constructor forwards the field count
 * and component and takes the view first.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BotsheetAiSpellingWrongBinding extends ViewDataBinding {
   public BotsheetAiSpellingWrongBinding(View view, int localFieldCount, Object bindingComponent) {
      super(bindingComponent, view, localFieldCount);
   }
}
