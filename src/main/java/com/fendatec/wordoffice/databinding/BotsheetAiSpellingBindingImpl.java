/*
 * Binds a spelling layout made of a LinearLayout root, a toolbar and a FrameLayout host that
 * includes three child layouts: result, processing and wrong. The constructor links each child
 * binding to this one. invalidateAll, executeBindings and hasPendingBindings each fan out to all
 * three children, so the parent and its includes are invalidated, executed and checked together.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;


public final class BotsheetAiSpellingBindingImpl extends BotsheetAiSpellingBinding {
   /**
    * Sized for 9 slots; the includes set below declares that the view in slot 1 hosts the result,
    * processing and wrong layouts at slots 2, 3 and 4.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;
   public final FrameLayout mboundView1;

   static {
      String[] layoutNames = new String[]{"botsheet_ai_spelling_result", "botsheet_ai_spelling_processing", "botsheet_ai_spelling_wrong"};
      sIncludes.setIncludes(1, layoutNames, new int[]{2, 3, 4}, new int[]{com.officedocument.word.docx.document.viewer.R.layout.botsheet_ai_spelling_result, com.officedocument.word.docx.document.viewer.R.layout.botsheet_ai_spelling_processing, com.officedocument.word.docx.document.viewer.R.layout.botsheet_ai_spelling_wrong});
      // Toolbar 5, back button 6, title 7 and cancel 8 complete slots 0 to 8; slot 5 is mapped but
      // not passed to the superclass.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.lnToolBar, 5);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnBack, 6);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvTitle, 7);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnCancel, 8);
   }

   public BotsheetAiSpellingBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 9, sIncludes, sViewsWithIds));
   }

   private BotsheetAiSpellingBindingImpl(View view, Object[] bindings) {
      // The child bindings come from slots 3, 2 and 4 in processing, result, wrong order, matching
      // the superclass parameters rather than slot order.
      super(null, view, (LinearLayout)bindings[0], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[8], (BotsheetAiSpellingProcessingBindingImpl)bindings[3], (BotsheetAiSpellingResultBinding)bindings[2], (BotsheetAiSpellingWrongBinding)bindings[4], (TextView)bindings[7]);
      this.botSheetAiSpellingContainer.setTag(null);
      // Registers each child as contained by this binding; a child that is null is skipped.
      if (this.layoutProcessing != null) {
         setContainedBinding(((BotsheetAiSpellingProcessingBinding)this.layoutProcessing));
      }

      if (this.layoutResult != null) {
         setContainedBinding(((BotsheetAiSpellingResultBinding)this.layoutResult));
      }

      if (this.layoutWrong != null) {
         setContainedBinding(((BotsheetAiSpellingWrongBinding)this.layoutWrong));
      }

      this.mboundView1 = (FrameLayout)bindings[1];
      this.mboundView1.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
      // Clearing the flag first and then executing each child means one pass here also flushes the
      // children's pending changes.
      executeBindingsOn(((BotsheetAiSpellingResultBinding)this.layoutResult));
      executeBindingsOn(((BotsheetAiSpellingProcessingBinding)this.layoutProcessing));
      executeBindingsOn(((BotsheetAiSpellingWrongBinding)this.layoutWrong));
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // Included layouts count as pending too.
      if (((BotsheetAiSpellingResultBinding)this.layoutResult).hasPendingBindings()) {
         return true;
      }
      if (((BotsheetAiSpellingProcessingBinding)this.layoutProcessing).hasPendingBindings()) {
         return true;
      }
      if (((BotsheetAiSpellingWrongBinding)this.layoutWrong).hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Any nonzero value makes hasPendingBindings report true. Each child is then invalidated
         // too, so its own check also reports pending work until the next pass.
         this.mDirtyFlags = 8L;
      }
      ((BotsheetAiSpellingResultBinding)this.layoutResult).invalidateAll();
      ((BotsheetAiSpellingProcessingBinding)this.layoutProcessing).invalidateAll();
      ((BotsheetAiSpellingWrongBinding)this.layoutWrong).invalidateAll();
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
