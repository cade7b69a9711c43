/*
 * Binds the guideline-camera layout, whose root is a ConstraintLayout that is not kept in any
 * field. Five ids map to slots 1 to 5, yet only the close and btnGoToSet buttons are passed up,
 * and the image and two text views stay unbound. Construction clears the root's tag, stores this
 * binding on the root and invalidates, so a pass is pending until executeBindings zeroes the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.smaato.sdk.R;

public final class BottomGuidelinePmsCameraBindingImpl extends BottomGuidelinePmsCameraBinding {
   /**
    * btnClose 1, imGuideline 2, tvDes 3, tvGuideline 4, btnGoToSet 5, plus the root at 0: six
    * slots.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.btnClose, 1);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.imGuideline, 2);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvDes, 3);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvGuideline, 4);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnGoToSet, 5);
   }

   public BottomGuidelinePmsCameraBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
   }

   private BottomGuidelinePmsCameraBindingImpl(View view, Object[] bindings) {
      // btnGoToSet from slot 5 comes before btnClose from slot 1 to match the base constructor.
      super(view, (TextView)bindings[5], (AppCompatImageView)bindings[1], (Object)null);
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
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
