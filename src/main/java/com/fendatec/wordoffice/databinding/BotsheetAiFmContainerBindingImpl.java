/*
 * Wraps a layout holding a single FragmentContainerView and no variables. The static bind method
 * is the full setup path: it maps one slot, builds the binding, clears the container's tag and
 * invalidates. The constructor alone only passes the views up and tags the root, leaving the dirty
 * flag at 0 with no rebind requested.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import android.view.View;

public final class BotsheetAiFmContainerBindingImpl extends BotsheetAiFmContainerBinding {
   public long mDirtyFlags;

   public BotsheetAiFmContainerBindingImpl(View view, Object first, Object second) {
      super(first, view, (FragmentContainerView) second);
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static BotsheetAiFmContainerBindingImpl bind(View view) {
        // With one slot and no id table, slot 0 holds the root, which here is cast to the
        // container view.
        FragmentContainerView container = (FragmentContainerView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        BotsheetAiFmContainerBindingImpl impl = new BotsheetAiFmContainerBindingImpl(view, null, container);
        // Set to all bits before invalidateAll, which then lowers it to 1 so a binding pass is
        // pending.
        impl.mDirtyFlags = -1L;
        impl.botSheetAiContainer.setTag(null);
        impl.invalidateAll();
        return impl;
    }
}
