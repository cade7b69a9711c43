/*
 * Builds the font binding. One table entry puts wheelFont in slot 1, and the public constructor
 * maps the tree into a 2-slot array with the root LinearLayout at 0. The private constructor hands
 * slot 1 to the base field, clears the root's layout tag, records the binding on the root and
 * invalidates. There are no variables, so executeBindings only clears the flag.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortFontBindingImpl extends LayoutReadShortFontBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wheelFont, 1);
  }

  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadShortFontBindingImpl(View root) {
    // The 2 slots hold the root at index 0 and wheelFont at 1.
    this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private LayoutReadShortFontBindingImpl(View root, Object[] os) {
    super(null, root, (WheelPicker) os[1]);
    ((LinearLayout) os[0]).setTag(null);
    setRootTag(root);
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
