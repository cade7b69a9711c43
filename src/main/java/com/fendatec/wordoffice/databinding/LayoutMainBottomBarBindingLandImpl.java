/*
 * Wraps an inflated view tree in a data binding that exposes the root and fifteen children found
 * by id. The static bind method collects the views into a sixteen-slot array, passes them to the
 * base constructor in the order it declares, tags the root with the new binding and asks for a
 * first rebind. With no variables or observable fields, the only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it, all while
 * holding the instance lock.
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

public final class LayoutMainBottomBarBindingLandImpl
  extends LayoutMainBottomBarBinding
{
  /**
   * Slot numbers for the fifteen ids; slot 0 belongs to the root, so R.id.ln_bottom_bar gets 1 and
   * R.id.iv_bottom_filter gets 15.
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
  
  public LayoutMainBottomBarBindingLandImpl(Object bindingComponent, View root, FrameLayout frameLayout, ImageView imageView, LottieAnimationView lottieView1, LottieAnimationView lottieView2, LottieAnimationView lottieView3, LottieAnimationView lottieView4, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, View view, TextView textView1, TextView textView2, TextView textView3, TextView textView4)
  {
    super(bindingComponent, root, frameLayout, imageView, lottieView1, lottieView2, lottieView3, lottieView4, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, view, textView1, textView2, textView3, textView4);
  }
  
  @Override
  public final void executeBindings()
  {
    // The views receive no values, so executing the bindings just resets the flag to clean.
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
      // A flag of -1 or 1 both count as pending; only 0 means clean.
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
      // Setting the flag first keeps hasPendingBindings true from here until the requested
      // executeBindings clears it.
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
    public static LayoutMainBottomBarBindingLandImpl bind(View view) {
        // The array has 16 entries, the root at 0 and one per registered id; passing null means no
        // binding component and no included layouts are used.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, LayoutMainBottomBarBindingLandImpl.sViewsWithIds);
        FrameLayout frameLayout0 = (FrameLayout) bindings[0];
        ImageView imageView15 = (ImageView) bindings[15];
        // The casts require views of these types at the mapped ids; a mismatch at slot 3, 6, 10 or
        // 13 throws ClassCastException.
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
        // The root appears twice, as view and as slot 0 cast to FrameLayout, so the root must be a
        // FrameLayout; after it come slot 15, the four Lottie slots, the five layouts, slot 8 and
        // the four text views.
        LayoutMainBottomBarBindingLandImpl impl = new LayoutMainBottomBarBindingLandImpl(null, view,
                frameLayout0, imageView15, lottie3, lottie6, lottie10, lottie13, linearLayout1,
                linearLayout2, linearLayout5, linearLayout9, linearLayout12, view8, textView4, textView7,
                textView11, textView14);
        impl.mDirtyFlags = -1L;
        impl.frBottomBar.setTag(null);
        // The binding is kept in the root's tag under the dataBinding key, so a lookup on the root
        // returns this instance.
        view.setTag(R.id.dataBinding, impl);
        impl.invalidateAll();
        return impl;
    }
}
