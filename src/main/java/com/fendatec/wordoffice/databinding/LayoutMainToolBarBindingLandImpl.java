package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutMainToolBarBindingLandImpl
  extends LayoutMainToolBarBinding
{
  /**
   * Same slots as the portrait toolbar binding, so slot numbers refer to the same views in both
   * orientations.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Stays 0 until invalidateAll; executeBindings only resets it because there are no variables to
   * bind.
   */
  public long mDirtyFlags;
  
  static
  {
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.iv_menu_drawer, 2);
    sViewsWithIds.put(R.id.tv_random_text_drawer, 3);
    sViewsWithIds.put(R.id.layoutAppTitle, 4);
    sViewsWithIds.put(R.id.btnPremium, 5);
    sViewsWithIds.put(R.id.btnSearch, 6);
    sViewsWithIds.put(R.id.btnSort, 7);
  }
  
  public LayoutMainToolBarBindingLandImpl(Object bindingComponent, View root, LottieAnimationView btnPremium, ImageView btnSearch, ImageView btnSort, ConstraintLayout frameLayout, ImageView ivMenuDrawer)
  {
    super(bindingComponent, root, btnPremium, btnSearch, btnSort, frameLayout, ivMenuDrawer);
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
