/*
 * Builds the crop-screen binding from an inflated root. A static table maps view ids to slots in a
 * binding array, mapBindings fills that array by walking the layout, and the private constructor
 * casts each slot into its field. Rebinding only clears a dirty flag, because there are no
 * variables or observed fields to apply.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendatec.wordoffice.business.editimage.customview.RotateCropImageView;
import com.officedocument.word.docx.document.viewer.R;

public final class ActivityCropImageBindingImpl extends ActivityCropImageBinding {
  /**
   * Each value is an index into the array that mapBindings returns. Slot 0 is the root, so the ids
   * start at 1. Slots 11 and 12 get filled but are never given to a field.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.iv_crop, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.ll_btns, 4);
    sViewsWithIds.put(R.id.btnRotateLeft, 5);
    sViewsWithIds.put(R.id.btnRotateRight, 6);
    sViewsWithIds.put(R.id.btnNoCrop, 7);
    sViewsWithIds.put(R.id.btnAutoCrop, 8);
    sViewsWithIds.put(R.id.btn_Done, 9);
    sViewsWithIds.put(R.id.hidingView, 10);
    sViewsWithIds.put(R.id.loadingAdView, 11);
    sViewsWithIds.put(R.id.adsLoadingView, 12);
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll narrows it right away to the
   * single flag 0x1.
   */
  public long mDirtyFlags = -1L;

  @SuppressWarnings("unused")
  @NonNull
  public final FrameLayout mboundView0;

  public ActivityCropImageBindingImpl(@Nullable View _root) {
    // 13 is the array length: the root in slot 0 plus the twelve views in the table above.
    this(null, _root, mapBindings(null, _root, 13, null, sViewsWithIds));
  }

  private ActivityCropImageBindingImpl(Object _bindingComponent, View _root,
      Object[] _bindings) {
    // Each cast must match the view type at that slot in the layout. For example, slot 8 must be a
    // FrameLayout for btnAutoCrop, and a mismatch throws ClassCastException here at construction.
    super(_bindingComponent, _root
        , (FrameLayout) _bindings[8]
        , (ImageView) _bindings[1]
        , (Button) _bindings[9]
        , (FrameLayout) _bindings[7]
        , (FrameLayout) _bindings[5]
        , (FrameLayout) _bindings[6]
        , (View) _bindings[10]
        , (RotateCropImageView) _bindings[2]
        , (LinearLayout) _bindings[4]
        , (ProgressBar) _bindings[3]
        );
    this.mboundView0 = (FrameLayout) _bindings[0];
    // Clears the root's layout tag now that the view has been collected into the binding.
    this.mboundView0.setTag(null);
    // Ties this binding to the root view so it can later be looked up from that view.
    setRootTag(_root);
    // Marks the binding dirty so that a rebind is requested right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to apply, so executing only resets the flag, and hasPendingBindings
        // then returns false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }
}
