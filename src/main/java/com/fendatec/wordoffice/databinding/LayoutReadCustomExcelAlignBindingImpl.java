/*
 * Binds a view tree whose root is a LinearLayout to the fourteen view fields of its base class.
 * The public constructor maps the tree into a fifteen-slot array using sViewsWithIds; the private
 * one casts each slot to its field, clears the root's plain tag, tags the root with the binding
 * and requests a rebind. Only the dirty flag changes afterwards, set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings under the instance lock.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadCustomExcelAlignBindingImpl
  extends LayoutReadCustomExcelAlignBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1, already pending; invalidateAll in the constructor replaces it with 1.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.btnCustomBack, 1);
    sViewsWithIds.put(R.id.titleCustom, 2);
    sViewsWithIds.put(R.id.layoutAlignTop, 3);
    sViewsWithIds.put(R.id.btnAlignTopLeft, 4);
    sViewsWithIds.put(R.id.btnAlignTopCenter, 5);
    sViewsWithIds.put(R.id.btnAlignTopRight, 6);
    sViewsWithIds.put(R.id.layoutAlignCenter, 7);
    sViewsWithIds.put(R.id.btnAlignCenterLeft, 8);
    sViewsWithIds.put(R.id.btnAlignCenterCenter, 9);
    sViewsWithIds.put(R.id.btnAlignCenterRight, 10);
    sViewsWithIds.put(R.id.layoutAlignBottom, 11);
    sViewsWithIds.put(R.id.btnAlignBotLeft, 12);
    sViewsWithIds.put(R.id.btnAlignBotCenter, 13);
    sViewsWithIds.put(R.id.btnAlignBotRight, 14);
  }
  
  public LayoutReadCustomExcelAlignBindingImpl(View root)
  {
    // Fifteen slots: the root at 0 and the fourteen ids at 1 to 14.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
  }
  
  // Views are indexed by the positions registered in sViewsWithIds; index 0 is the root.
  private LayoutReadCustomExcelAlignBindingImpl(View root, Object[] bindings)
  {
    // Slots are passed in the base constructor's order, not their own: R.id.btnAlignBotCenter is
    // registered at 13 yet is the first view argument, while the title from slot 2 is last.
    super(null, root, (ImageView)bindings[13], (ImageView)bindings[12], (ImageView)bindings[14], (ImageView)bindings[9], (ImageView)bindings[8], (ImageView)bindings[10], (ImageView)bindings[5], (ImageView)bindings[4], (ImageView)bindings[6], (ImageView)bindings[1], (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[3], (TextView)bindings[2]);
    ((LinearLayout)bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Set before requestRebind so hasPendingBindings reports true until executeBindings clears
      // it.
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
