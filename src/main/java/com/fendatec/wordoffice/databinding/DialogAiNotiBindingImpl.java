/*
 * Binds a dialog laid out in a LinearLayout with a title, a description and two buttons. The
 * constructor maps five slots and casts the four TextViews without keeping them, so callers get no
 * direct field for them. It then tags the root and invalidates. Rebinding is a dirty flag alone:
 * set to 1 by invalidateAll and cleared by executeBindings.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class DialogAiNotiBindingImpl
  extends DialogYesNoBinding
{
  /**
   * Slots 1 to 4 are title, description, cancel and ok; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvDescription, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnOk, 4);
  }
  
  public DialogAiNotiBindingImpl(View root)
  {
    // Size 5 covers the root plus the four IDs above.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private DialogAiNotiBindingImpl(View root, Object[] bindings)
  {
    super(root, 0, null);
    // Views without a field in the binding are only cast, not stored
    TextView btnCancel = (TextView)bindings[3];
    TextView btnOk = (TextView)bindings[4];
    TextView tvDescription = (TextView)bindings[2];
    TextView tvTitle = (TextView)bindings[1];
    ((LinearLayout)bindings[0]).setTag(null);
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
    // The check runs under the lock, but the true result is returned after the lock is released.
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
