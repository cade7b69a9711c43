/*
 * Binds the spelling-wrong layout, a LinearLayout root holding a retry button. The retry id gets
 * slot 1, so two slots are mapped, but only the root is used, to clear its tag. The binding keeps
 * no view fields, and its only state is the dirty flag that invalidateAll raises and
 * executeBindings clears.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class BotsheetAiSpellingWrongBindingImpl extends BotsheetAiSpellingWrongBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnRetry, 1);
   }

   public BotsheetAiSpellingWrongBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 2, null, sViewsWithIds));
   }

   private BotsheetAiSpellingWrongBindingImpl(View view, Object[] bindings) {
      // Passes zero observed fields and no binding component, in the base class's view, count,
      // component order.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
