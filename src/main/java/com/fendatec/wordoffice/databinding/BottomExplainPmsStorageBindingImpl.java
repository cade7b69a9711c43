/*
 * Binds the explain-storage layout, whose root is a FrameLayout. Five ids map to slots 1 to 5,
 * among them an image and a text line, but only the close button, description and allow button
 * reach the superclass. Construction sets the dirty flag, clears the root's tag, registers this
 * binding on the root and invalidates, so one pass is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.smaato.sdk.R;

public final class BottomExplainPmsStorageBindingImpl extends BottomExplainPmsStorageBinding {
   /**
    * btnClose 1, img 2, txt1 3, tvDes 4, btnAllow 5; with the root at 0 that gives six slots.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   public final FrameLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.btnClose, 1);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.img, 2);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.txt1, 3);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.tvDes, 4);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnAllow, 5);
   }

   public BottomExplainPmsStorageBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
   }

   private BottomExplainPmsStorageBindingImpl(View view, Object[] bindings) {
      // Matches the base signature: the view, btnAllow from slot 5, tvDes from slot 4, btnClose
      // from slot 1, then a null component.
      super(view, (TextView)bindings[5], (TextView)bindings[4], (AppCompatImageView)bindings[1], (Object)null);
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
