/*
 * Wraps an inflated view tree in a data binding that exposes its root and fifteen child views. The
 * static bind method maps the views by id into a sixteen-slot array, hands them to the base
 * constructor in its own order, tags the root with the binding and schedules a first rebind. No
 * variables or observable fields are bound, so the dirty flag only records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.fendatec.wordoffice.databinding;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.officedocument.word.docx.document.viewer.R;

public final class LayoutMainBottomBarBindingImpl
  extends LayoutMainBottomBarBinding
{
  /**
   * Gives each view id its slot in the mapped array; slot 0 is kept for the root, so the ids fill
   * slots 1 to 15.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;
  
  static
  {
    sViewsWithIds.put(R.id.ln_bottom_bar, 1);
    sViewsWithIds.put(R.id.ln_doc, 2);
    sViewsWithIds.put(R.id.iv_document, 3);
    sViewsWithIds.put(R.id.tv_document, 4);
    sViewsWithIds.put(R.id.ln_recent, 5);
    sViewsWithIds.put(R.id.iv_recent, 6);
    sViewsWithIds.put(R.id.tv_recent, 7);
    sViewsWithIds.put(R.id.lottie_create, 8);
    sViewsWithIds.put(R.id.ln_storage, 9);
    sViewsWithIds.put(R.id.iv_storage, 10);
    sViewsWithIds.put(R.id.tv_storage, 11);
    sViewsWithIds.put(R.id.ln_tool, 12);
    sViewsWithIds.put(R.id.iv_tool, 13);
    sViewsWithIds.put(R.id.tv_tool, 14);
    sViewsWithIds.put(R.id.iv_bottom_filter, 15);
  }
  
  public LayoutMainBottomBarBindingImpl(Object bindingComponent, View root, FrameLayout frameLayout, ImageView imageView, LottieAnimationView lottieView1, LottieAnimationView lottieView2, LottieAnimationView lottieView3, LottieAnimationView lottieView4, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, View view, TextView textView1, TextView textView2, TextView textView3, TextView textView4)
  {
    super(bindingComponent, root, frameLayout, imageView, lottieView1, lottieView2, lottieView3, lottieView4, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, view, textView1, textView2, textView3, textView4);
  }
  
  @Override
  public final void executeBindings()
  {
    // Nothing is copied into the views, so running the bindings only marks this binding clean.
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
      // Any nonzero value, including the -1 set in bind, counts as pending.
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
      // The flag is set before requestRebind so hasPendingBindings reports true until
      // executeBindings runs.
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
    public static LayoutMainBottomBarBindingImpl bind(View view) {
        // Sixteen slots: slot 0 is view itself and slots 1 to 15 follow sViewsWithIds, e.g.
        // R.id.iv_bottom_filter lands in slot 15; the nulls mean no binding component and no
        // included layouts.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, LayoutMainBottomBarBindingImpl.sViewsWithIds);
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        ImageView imageView15 = (ImageView) bindings[15];
        // A view of another type at slot 3, 6, 10 or 13 makes its cast throw ClassCastException.
        LottieAnimationView lottie3 = (LottieAnimationView) bindings[3];
        LottieAnimationView lottie6 = (LottieAnimationView) bindings[6];
        LottieAnimationView lottie10 = (LottieAnimationView) bindings[10];
        LottieAnimationView lottie13 = (LottieAnimationView) bindings[13];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        View view8 = (View) bindings[8];
        TextView textView4 = (TextView) bindings[4];
        TextView textView7 = (TextView) bindings[7];
        TextView textView11 = (TextView) bindings[11];
        TextView textView14 = (TextView) bindings[14];
        // Arguments follow the constructor's order, not slot order: slot 0, which is view itself,
        // is passed again as the FrameLayout, slot 15 comes next, and slot 8 sits between the
        // layouts and the text views.
        LayoutMainBottomBarBindingImpl impl = new LayoutMainBottomBarBindingImpl(null, view, frameLayout0,
                imageView15, lottie3, lottie6, lottie10, lottie13, linearLayout1, linearLayout2,
                linearLayout5, linearLayout9, linearLayout12, view8, textView4, textView7, textView11,
                textView14);
        impl.mDirtyFlags = -1L;
        impl.frBottomBar.setTag(null);
        // Storing the binding under the dataBinding tag key lets a later lookup on this view find
        // this instance.
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
