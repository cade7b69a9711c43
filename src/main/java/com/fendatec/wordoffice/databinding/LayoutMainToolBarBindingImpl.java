/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes five of its views through the
 * base class fields. The static bind method maps the tree into an eight-slot array, hands the root
 * and slots 2, 5, 6 and 7 to the constructor, tags the root with the binding and requests a first
 * rebind. The dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.fendatec.wordoffice.databinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutMainToolBarBindingImpl
  extends LayoutMainToolBarBinding
{
  /**
   * Slot numbers for the seven ids; slot 0 is the root, so R.id.btnSort at 7 is the highest slot.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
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
  
  public LayoutMainToolBarBindingImpl(Object bindingComponent, View root, LottieAnimationView btnPremium, ImageView btnSearch, ImageView btnSort, ConstraintLayout frameLayout, ImageView ivMenuDrawer)
  {
    super(bindingComponent, root, btnPremium, btnSearch, btnSort, frameLayout, ivMenuDrawer);
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // No values reach the views, so executing the bindings only marks the binding clean.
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
      // Set before requestRebind so hasPendingBindings stays true until executeBindings runs.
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

    /** Binds an inflated layout: maps its views, wires the fields and invalidates. */
    public static LayoutMainToolBarBindingImpl bind(View view) {
        // Eight slots: the root plus the seven ids in sViewsWithIds; the nulls mean no binding
        // component and no included layouts.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, LayoutMainToolBarBindingImpl.sViewsWithIds);
        LottieAnimationView lottie5 = (LottieAnimationView) bindings[5];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView7 = (ImageView) bindings[7];
        CardView cardView1 = (CardView) bindings[1];
        // Slot 0 is view itself, so bind throws ClassCastException unless the root is a
        // ConstraintLayout.
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        // Slot 2 becomes ivMenuDrawer, slots 5 to 7 the premium, search and sort views, and the
        // root becomes frameLayout.
        LayoutMainToolBarBindingImpl impl = new LayoutMainToolBarBindingImpl(null, view, lottie5,
                imageView6, imageView7, constraintLayout0, imageView2);
        impl.mDirtyFlags = -1L;
        // frameLayout is slot 0, so this clears the root's plain tag before the binding is stored
        // under the dataBinding key.
        impl.frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
