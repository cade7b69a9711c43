/*
 * Binds a view tree whose root is a NestedScrollView and exposes its view with id tvGrantPms
 * through the base class. The public constructor gathers views into a four-slot array, and the
 * private one casts them, clears the root's plain tag, stores this binding on the root and
 * requests a rebind. Holding no variables, it keeps only a dirty flag that says whether that
 * rebind is still pending.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutMainPermissionBindingLandImpl
  extends LayoutMainPermissionBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1 already counts as pending; the field initializer runs after super returns, and
   * invalidateAll in the constructor replaces it with 1.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.imageView2, 1);
    sViewsWithIds.put(R.id.textView5, 2);
    sViewsWithIds.put(R.id.tvGrantPms, 3);
  }
  
  public LayoutMainPermissionBindingLandImpl(View root)
  {
    // The array has four entries: the root at 0 and the three registered ids at 1 to 3, putting
    // tvGrantPms at 3.
    this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
  }
  
  // Views are indexed by the positions registered in sViewsWithIds; index 0 is the root.
  private LayoutMainPermissionBindingLandImpl(View root, Object[] bindings)
  {
    // Slot 3 becomes tvGrantPms; slots 1 and 2 must be an ImageView and a TextView or the casts
    // throw ClassCastException.
    super(null, root, (TextView)bindings[3]);
    ImageView imageView = (ImageView)bindings[1];
    TextView textView = (TextView)bindings[2];
    ((NestedScrollView)bindings[0]).setTag(null);
    // Reached only when slot 0 casts to NestedScrollView; any other root type throws before the
    // binding is stored.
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
