/*
 * Builds the concrete binding for the number-format layout. The static table maps view ids to
 * array slots, and the public constructor has the library walk the inflated tree once into a
 * 24-slot array. The private constructor then casts each slot into the base class fields. After
 * that, the dirty flag only tracks whether a rebind is pending; with no variables or observed
 * fields, executeBindings just clears it.
 */
package com.fendatec.wordoffice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

public final class LayoutReadCustomExcelNbrFormatBindingImpl extends LayoutReadCustomExcelNbrFormatBinding {

  /**
   * Maps each id to a slot. For example, R.id.wheelFirst goes to slot 9, which the private
   * constructor casts to RecyclerView for wheelFirst. Slots start at 2 because 0 and 1 are filled
   * from view tags rather than from this table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dividerFirst, 2);
    sViewsWithIds.put(R.id.dividerSecond, 3);
    sViewsWithIds.put(R.id.dividerThird, 4);
    sViewsWithIds.put(R.id.btnCustomBack, 5);
    sViewsWithIds.put(R.id.titleCustom, 6);
    sViewsWithIds.put(R.id.textWheelFirst, 7);
    sViewsWithIds.put(R.id.frameWheelFirst, 8);
    sViewsWithIds.put(R.id.wheelFirst, 9);
    sViewsWithIds.put(R.id.textWheelSecond, 10);
    sViewsWithIds.put(R.id.frameWheelSecond, 11);
    sViewsWithIds.put(R.id.wheelSecond, 12);
    sViewsWithIds.put(R.id.layoutHorizon, 13);
    sViewsWithIds.put(R.id.textHorizonTitle, 14);
    sViewsWithIds.put(R.id.btnHorizonDecrease, 15);
    sViewsWithIds.put(R.id.btnHorizonValue, 16);
    sViewsWithIds.put(R.id.btnHorizonIncrease, 17);
    sViewsWithIds.put(R.id.layoutCheckFirst, 18);
    sViewsWithIds.put(R.id.textCheckFirst, 19);
    sViewsWithIds.put(R.id.checkboxFirst, 20);
    sViewsWithIds.put(R.id.layoutCheckSecond, 21);
    sViewsWithIds.put(R.id.textCheckSecond, 22);
    sViewsWithIds.put(R.id.checkboxSecond, 23);
  }

  /**
   * A nonzero value means a rebind is pending. The starting -1 sets every bit; the constructor's
   * invalidateAll then sets it to 1, and executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  // Maps the tagged views once and hands them to the private constructor.
  public LayoutReadCustomExcelNbrFormatBindingImpl(View root) {
    // The 24 is the array size: the highest slot in the table is 23, so indices 0 through 23 must
    // all exist.
    this(root, ViewDataBinding.mapBindings(null, root, 24, null, sViewsWithIds));
  }

  private LayoutReadCustomExcelNbrFormatBindingImpl(View root, Object[] os) {
    super(null, root, (ImageView) os[5],
            (ImageView) os[15],
            (ImageView) os[17],
            (TextView) os[16],
            (CheckBox) os[20],
            (CheckBox) os[23],
            (View) os[2],
            (View) os[3],
            (View) os[4],
            (FrameLayout) os[8],
            (FrameLayout) os[11],
            (LinearLayout) os[18],
            (LinearLayout) os[21],
            (ConstraintLayout) os[13],
            (TextView) os[19],
            (TextView) os[22],
            (TextView) os[14],
            (TextView) os[7],
            (TextView) os[10],
            (TextView) os[6],
            (RecyclerView) os[9],
            (RecyclerView) os[12]);
    ((LinearLayout) os[0]).setTag(null);
    ((LinearLayout) os[1]).setTag(null);
    // Slots 0 and 1 are LinearLayouts whose tag strings were only needed for mapping and are
    // cleared just above. This call stores the binding on the root view, so the library's lookup
    // from that view returns this object.
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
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
