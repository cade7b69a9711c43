/*
 * Binds the explain-camera layout from a view tree with a FrameLayout root. btnClose maps to slot
 * 1 and btnAllow to slot 2, and slot 0 is the root, which is kept in a field. The constructor
 * passes the two buttons up, tags the root and invalidates, after which the dirty flag goes
 * through the usual pending-then-cleared cycle.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.smaato.sdk.R;

public final class BottomExplainPmsCameraBindingImpl extends BottomExplainPmsCameraBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   public final FrameLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.btnClose, 1);
      sViewsWithIds.put(com.officedocument.word.docx.document.viewer.R.id.btnAllow, 2);
   }

   public BottomExplainPmsCameraBindingImpl(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
   }

   private BottomExplainPmsCameraBindingImpl(View view, Object[] bindings) {
      // btnAllow at slot 2 goes first because the superclass takes it before the close button.
      super(null, view, (TextView)bindings[2], (AppCompatImageView)bindings[1]);
      // Set to all bits, then overwritten with 1 by invalidateAll a few lines below.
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
