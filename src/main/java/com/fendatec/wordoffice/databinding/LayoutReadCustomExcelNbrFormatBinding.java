/*
 * Holds final references to the views the Impl picks out of the number-format layout, so callers
 * reach btnCustomBack, the two wheel lists with their labels and frames, the btnHorizon controls
 * and the two checkbox rows without searching the tree. The subclass fills every field once, in
 * its constructor, from the array the data binding library maps from the inflated view tree, and
 * no code here changes them afterwards.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutReadCustomExcelNbrFormatBinding extends ViewDataBinding {

  public final ImageView btnCustomBack;

  public final ImageView btnHorizonDecrease;

  public final ImageView btnHorizonIncrease;

  /**
   * This field is a TextView, unlike its ImageView neighbours, and the Impl casts slot 16 to
   * match, so changing this widget's type in the layout means changing both places.
   */
  public final TextView btnHorizonValue;

  public final CheckBox checkboxFirst;

  public final CheckBox checkboxSecond;

  /**
   * The three dividers are kept as plain View, so the Impl's cast accepts any widget class the
   * layout uses for them.
   */
  public final View dividerFirst;

  public final View dividerSecond;

  public final View dividerThird;

  public final FrameLayout frameWheelFirst;

  public final FrameLayout frameWheelSecond;

  public final LinearLayout layoutCheckFirst;

  public final LinearLayout layoutCheckSecond;

  public final ConstraintLayout layoutHorizon;

  public final TextView textCheckFirst;

  public final TextView textCheckSecond;

  public final TextView textHorizonTitle;

  public final TextView textWheelFirst;

  public final TextView textWheelSecond;

  public final TextView titleCustom;

  public final RecyclerView wheelFirst;

  public final RecyclerView wheelSecond;

  /**
   * Parameters come in alphabetical field order, not in the Impl's slot order. Callers must pass
   * each view to the parameter of the same name, because many share a type and a swap would still
   * compile.
   */
  public LayoutReadCustomExcelNbrFormatBinding(Object _bindingComponent, View _root,
      ImageView btnCustomBack, ImageView btnHorizonDecrease,
      ImageView btnHorizonIncrease, TextView btnHorizonValue, CheckBox checkboxFirst,
      CheckBox checkboxSecond, View dividerFirst, View dividerSecond, View dividerThird,
      FrameLayout frameWheelFirst, FrameLayout frameWheelSecond, LinearLayout layoutCheckFirst,
      LinearLayout layoutCheckSecond, ConstraintLayout layoutHorizon, TextView textCheckFirst,
      TextView textCheckSecond, TextView textHorizonTitle, TextView textWheelFirst,
      TextView textWheelSecond, TextView titleCustom, RecyclerView wheelFirst,
      RecyclerView wheelSecond) {
    // The final 0 is the count of observable local fields, so the library watches none and
    // onFieldChange in the Impl has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.btnCustomBack = btnCustomBack;
    this.btnHorizonDecrease = btnHorizonDecrease;
    this.btnHorizonIncrease = btnHorizonIncrease;
    this.btnHorizonValue = btnHorizonValue;
    this.checkboxFirst = checkboxFirst;
    this.checkboxSecond = checkboxSecond;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.frameWheelFirst = frameWheelFirst;
    this.frameWheelSecond = frameWheelSecond;
    this.layoutCheckFirst = layoutCheckFirst;
    this.layoutCheckSecond = layoutCheckSecond;
    this.layoutHorizon = layoutHorizon;
    this.textCheckFirst = textCheckFirst;
    this.textCheckSecond = textCheckSecond;
    this.textHorizonTitle = textHorizonTitle;
    this.textWheelFirst = textWheelFirst;
    this.textWheelSecond = textWheelSecond;
    this.titleCustom = titleCustom;
    this.wheelFirst = wheelFirst;
    this.wheelSecond = wheelSecond;
  }
}
