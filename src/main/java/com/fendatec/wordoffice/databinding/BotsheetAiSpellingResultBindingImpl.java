/*
 * Binds the spelling-result layout, whose root is a LinearLayout. Five ids are mapped into slots,
 * yet only the divider is handed to the superclass, and the other views live only in the slot
 * array used during construction. The dirty flag cycles from invalidateAll to executeBindings as
 * in the other bindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class BotsheetAiSpellingResultBindingImpl extends BotsheetAiSpellingResultBinding {
   /**
    * Slots: tvResult 1, divider 2, btnCopy 3, btnShare 4, btnRetry 5, with the root at 0, so six
    * are mapped.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvResult, 1);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.divider, 2);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnCopy, 3);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnShare, 4);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnRetry, 5);
   }

   public BotsheetAiSpellingResultBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
   }

   private BotsheetAiSpellingResultBindingImpl(View view, Object[] bindings) {
      super(null, view, (View)bindings[2]);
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
         // Any nonzero value means pending: after construction hasPendingBindings returns true
         // until executeBindings resets the value to 0.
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
