/*
 * Builds the align-bar binding. The id table puts Left, Center, Right and Full at slots 1 to 4,
 * and the public constructor maps the tree into a 5-slot array. The private constructor casts the
 * slots into the base fields, whose parameter order is Center, Full, Left, Right, so the indices
 * passed are 2, 4, 1, 3. The dirty flag only tracks a pending rebind, which invalidateAll sets and
 * executeBindings clears.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadShortAlignBindingImpl extends LayoutReadShortAlignBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnShortAlignLeft, 1);
    sViewsWithIds.put(R.id.btnShortAlignCenter, 2);
    sViewsWithIds.put(R.id.btnShortAlignRight, 3);
    sViewsWithIds.put(R.id.btnShortAlignFull, 4);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before the
   * constructor's invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadShortAlignBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private LayoutReadShortAlignBindingImpl(View root, Object[] os) {
    super(null, root, (ImageView) os[2],
            (ImageView) os[4],
            (ImageView) os[1],
            (ImageView) os[3]);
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
