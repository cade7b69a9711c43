/*
 * Builds the options binding from an inflated view tree whose root is a FrameLayout. The id table
 * places each tagged view in a fixed slot, and the private constructor hands those slots to the
 * superclass's fields. The dirty-flag methods follow one cycle: invalidateAll marks work and
 * schedules a rebind, and executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.smaato.sdk.R;

public final class BotsheetAiOptionBindingImpl extends BotsheetAiOptionBinding {
   /**
    * Resource id to slot: container 1, btnClose 2, btnAiChat 3, btnSummary 4, btnTranslate 5,
    * btnCheckSpelling 6; slot 0 is the root, giving the 7 slots mapped below.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   public final FrameLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.container, 1);
      sViewsWithIds.put(R.id.btnClose, 2);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnAiChat, 3);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnSummary, 4);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnTranslate, 5);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnCheckSpelling, 6);
   }

   public BotsheetAiOptionBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
   }

   private BotsheetAiOptionBindingImpl(View view, Object[] bindings) {
      // Slots go in constructor order, not slot order: btnAiChat at slot 3 comes first and the
      // container at slot 1 comes last.
      super(null, view, (LinearLayout)bindings[3], (LinearLayout)bindings[6], (AppCompatImageView)bindings[2], (LinearLayout)bindings[4], (LinearLayout)bindings[5], (LinearLayout)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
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
