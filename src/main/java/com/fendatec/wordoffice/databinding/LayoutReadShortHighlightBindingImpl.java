/*
 * Builds the highlight binding with ids imported from a library module's R class, so all four
 * table entries are that module's ids: the three rows at slots 1 to 3 and transparent_color_button
 * at 4. The public constructor maps a 5-slot array with the root LinearLayout at 0. The private
 * constructor passes the rows to the base fields, clears the root tag, records the binding and
 * invalidates. The dirty flag then marks a pending rebind until executeBindings clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.artifex.sonui.phoenix.R;

public final class LayoutReadShortHighlightBindingImpl extends LayoutReadShortHighlightBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fontcolors_row1, 1);
    sViewsWithIds.put(R.id.fontcolors_row2, 2);
    sViewsWithIds.put(R.id.fontcolors_row3, 3);
    sViewsWithIds.put(R.id.transparent_color_button, 4);
  }

  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadShortHighlightBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private LayoutReadShortHighlightBindingImpl(View root, Object[] os) {
    super(null, root, (LinearLayout) os[1],
            (LinearLayout) os[2],
            (LinearLayout) os[3]);
    // The transparent colour button is mapped but has no field of its own.
    ImageView transparentColorButton = (ImageView) os[4];
    ((LinearLayout) os[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind; executeBindings does no more than reset it,
    // because there are no variables to apply.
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
