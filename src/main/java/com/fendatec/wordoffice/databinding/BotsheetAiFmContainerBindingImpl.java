package com.fendatec.wordoffice.databinding;

import android.view.View;

public final class BotsheetAiFmContainerBindingImpl extends ItemPremiumIapIntroBinding {
   /**
    * Zero by default, so nothing is pending until invalidateAll sets bit 1.
    */
   public long mDirtyFlags;

   /**
    * This constructor maps no views and requests no first rebind.
    */
   public BotsheetAiFmContainerBindingImpl(View view, Object first, Object second) {
      super(view, first, second);
        setRootTag(view);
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
