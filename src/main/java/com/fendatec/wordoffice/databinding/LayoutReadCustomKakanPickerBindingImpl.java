/*
 * Maps the picker layout's three id-tagged views into a 4-slot array, with the root LinearLayout
 * at slot 0, and passes them to the base fields. The argument order differs from slot order:
 * btnCustomBack is slot 1, rcvPicker slot 3 and titleCustom slot 2. The dirty flag only records a
 * pending rebind, and executeBindings clears it because there is nothing to apply.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadCustomKakanPickerBindingImpl extends LayoutReadCustomKakanPickerBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCustomBack, 1);
    sViewsWithIds.put(R.id.titleCustom, 2);
    sViewsWithIds.put(R.id.rcvPicker, 3);
  }

  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadCustomKakanPickerBindingImpl(View root) {
    // The 4 slots hold the root at index 0 plus the three table entries at 1 to 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private LayoutReadCustomKakanPickerBindingImpl(View root, Object[] os) {
    super(null, root, (ImageView) os[1],
            (RecyclerView) os[3],
            (TextView) os[2]);
    ((LinearLayout) os[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until the next
    // executeBindings.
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
