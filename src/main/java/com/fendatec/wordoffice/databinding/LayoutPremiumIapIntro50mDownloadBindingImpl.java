/*
 * Binds a layout that has only a root LinearLayout, with no child views mapped and no variables.
 * The public constructor maps a one-slot array, then the private one clears the root's plain tag,
 * tags the root with this binding and requests a rebind; the dirty flag only tracks whether that
 * rebind is pending.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class LayoutPremiumIapIntro50mDownloadBindingImpl
  extends DialogYesNoBinding
{
  public long mDirtyFlags = -1L;
  
  public LayoutPremiumIapIntro50mDownloadBindingImpl(View root)
  {
    // Passing null for the id table maps no children, so slot 0, the root, is the only entry.
    this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
  }
  
  private LayoutPremiumIapIntro50mDownloadBindingImpl(View root, Object[] bindings)
  {
    super(root, 0, null);
    ((LinearLayout)bindings[0]).setTag(null);
    // Runs only when slot 0 casts to LinearLayout; another root type throws ClassCastException
    // first.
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
