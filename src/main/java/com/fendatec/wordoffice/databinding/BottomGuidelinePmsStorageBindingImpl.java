/*
 * Binds a bottom sheet layout with a description, a guideline image, guideline text and a button.
 * The constructor walks the root view tree once through mapBindings and passes the button at slot
 * 4 and the description at slot 1 to the parent binding. It then marks everything dirty. The
 * layout has no variables or observed fields, so the three dirty-flag methods are the whole rebind
 * cycle: invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class BottomGuidelinePmsStorageBindingImpl
  extends BottomGuidelinePmsStorageBinding
{
  /**
   * Maps each view ID to its slot in the bindings array; mapBindings puts the root at slot 0.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1 so a new binding counts as pending before its first executeBindings; 0 means
   * nothing is left to bind.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tvDes, 1);
    sViewsWithIds.put(R.id.imGuideline, 2);
    sViewsWithIds.put(R.id.tvGuideline, 3);
    sViewsWithIds.put(R.id.btnGoToSet, 4);
  }
  
  public BottomGuidelinePmsStorageBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private BottomGuidelinePmsStorageBindingImpl(View root, Object[] bindings) {
    super(null, root, (TextView)bindings[4], (TextView)bindings[1]);

    // Size 5 covers the root at slot 0 plus slots 1 to 4 named in sViewsWithIds.
    // Views without a field in the binding are only cast, not stored
    AppCompatImageView imGuideline = (AppCompatImageView)bindings[2];
    TextView tvGuideline = (TextView)bindings[3];
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      this.mDirtyFlags = 1L;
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
