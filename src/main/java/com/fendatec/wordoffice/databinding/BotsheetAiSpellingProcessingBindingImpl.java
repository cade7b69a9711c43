/*
 * Binds the processing layout, a LinearLayout root with no ids, variables or observed fields.
 * Construction maps a single slot, clears the root's tag, stores this binding on the root and
 * invalidates, which leaves a pending pass for executeBindings to clear.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class BotsheetAiSpellingProcessingBindingImpl extends BotsheetAiSpellingProcessingBinding {
   public long mDirtyFlags = -1L;

   public BotsheetAiSpellingProcessingBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
   }

   private BotsheetAiSpellingProcessingBindingImpl(View view, Object[] bindings) {
      // Passes zero observed fields and no binding component; the argument order follows the base
      // class's view, count, component signature.
      super(view, 0, (Object)null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

    /**
     * Returns true for any id without storing the value, and onFieldChange below never requests a
     * rebind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
