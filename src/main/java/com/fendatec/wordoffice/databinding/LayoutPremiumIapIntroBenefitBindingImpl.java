/*
 * Binds a layout with only a root RelativeLayout, mapping no child views and holding no variables.
 * The public constructor builds a one-slot array; the private one clears the root's plain tag,
 * stores this binding on the root and requests a rebind, and the dirty flag just records whether
 * that rebind is still pending.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public final class LayoutPremiumIapIntroBenefitBindingImpl
  extends DialogYesNoBinding
{
  public long mDirtyFlags = -1L;
  
  public LayoutPremiumIapIntroBenefitBindingImpl(View root)
  {
    // A null id table maps no children, so the array holds only the root at slot 0.
    this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
  }
  
  private LayoutPremiumIapIntroBenefitBindingImpl(View root, Object[] bindings)
  {
    super(root, 0, null);
    ((RelativeLayout)bindings[0]).setTag(null);
    // Reached only if slot 0 casts to RelativeLayout; any other root type throws
    // ClassCastException.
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
