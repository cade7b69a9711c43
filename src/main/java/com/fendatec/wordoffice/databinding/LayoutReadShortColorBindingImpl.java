/*
 * Builds the colour binding from ids in a library module's R class rather than the app's own R.
 * The three fontcolors rows go to slots 1 to 3 and transparent_color_button to slot 4, in a 5-slot
 * array whose slot 0 is the root LinearLayout. Only the rows reach the base fields. The dirty flag
 * marks a pending rebind between invalidateAll and executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class LayoutReadShortColorBindingImpl extends LayoutReadShortColorBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.artifex.sonui.phoenix.R.id.fontcolors_row1, 1);
    sViewsWithIds.put(com.artifex.sonui.phoenix.R.id.fontcolors_row2, 2);
    sViewsWithIds.put(com.artifex.sonui.phoenix.R.id.fontcolors_row3, 3);
    sViewsWithIds.put(com.artifex.sonui.phoenix.R.id.transparent_color_button, 4);
  }

  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadShortColorBindingImpl(View root) {
    // The 5 slots hold the root at index 0 plus table slots 1 to 4; slot 4 is the highest, so the
    // size must stay above it.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private LayoutReadShortColorBindingImpl(View root, Object[] os) {
    super(null, root, (LinearLayout) os[1],
            (LinearLayout) os[2],
            (LinearLayout) os[3]);
    // The transparent colour button is mapped but has no field of its own.
    ImageView transparentColorButton = (ImageView) os[4];
    ((LinearLayout) os[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind; executeBindings then only clears it, since there
    // are no variables to apply.
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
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
