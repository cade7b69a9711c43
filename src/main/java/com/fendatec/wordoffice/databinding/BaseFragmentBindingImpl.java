/*
 * Binds a layout whose root is a LinearLayout and which declares no variables or observed fields,
 * so binding reduces to a dirty flag. Construction maps one slot, clears the root's tag, registers
 * this binding on the root and calls invalidateAll, which raises the flag and schedules a rebind;
 * executeBindings later clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class BaseFragmentBindingImpl extends BaseFragmentBinding {
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces it with 1, so
    * hasPendingBindings stays true until executeBindings resets it to 0.
    */
   public long mDirtyFlags = -1L;

   public BaseFragmentBindingImpl(View view) {
      // Views are mapped before the superclass constructor runs.
      this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
   }

   private BaseFragmentBindingImpl(View view, Object[] bindings) {
      super(null, view, 0);
      ((LinearLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
