/*
 * Binds a view tree whose root is a ConstraintLayout and exposes its view with id tvGrantPms
 * through the base class. The public constructor maps views into a four-slot array, then the
 * private one casts them, clears the root's plain tag, tags the root with this binding and
 * schedules a rebind. No variables are held, so the dirty flag only tracks whether that rebind is
 * pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutMainPermissionBindingImpl
  extends LayoutMainPermissionBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1, which already counts as pending; the initializer runs once super returns, and
   * invalidateAll then sets it to 1.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.imageView2, 1);
    sViewsWithIds.put(R.id.textView5, 2);
    sViewsWithIds.put(R.id.tvGrantPms, 3);
  }
  
  public LayoutMainPermissionBindingImpl(View root)
  {
    // Four slots: slot 0 is root and slots 1 to 3 follow sViewsWithIds, so tvGrantPms is slot 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
  }
  
  // Views are indexed by the positions registered in sViewsWithIds; index 0 is the root.
  private LayoutMainPermissionBindingImpl(View root, Object[] bindings)
  {
    // Slots 1 and 2 must hold an ImageView and a TextView, or the casts below throw
    // ClassCastException.
    super(null, root, (TextView)bindings[3]);
    ImageView imageView = (ImageView)bindings[1];
    TextView textView = (TextView)bindings[2];
    ((ConstraintLayout)bindings[0]).setTag(null);
    // Runs after the root cast, which throws unless slot 0 is a ConstraintLayout.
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
