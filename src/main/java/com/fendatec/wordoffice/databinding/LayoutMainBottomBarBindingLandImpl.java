package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.officedocument.word.docx.document.viewer.R;

/**
 * Landscape binding for the bottom bar; like the portrait one it has no variables and only tracks
 * pending state.
 */
public final class LayoutMainBottomBarBindingLandImpl
  extends LayoutMainBottomBarBinding
{
  /**
   * Same id-to-slot table as the portrait binding; keep both in step so a slot number means the
   * same view in either orientation.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Left at 0: the constructor does not call invalidateAll, so hasPendingBindings returns false
   * until it is called.
   */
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
