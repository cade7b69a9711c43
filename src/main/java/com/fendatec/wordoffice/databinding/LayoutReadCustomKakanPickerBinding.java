/*
 * Keeps the three views of the picker layout (btnCustomBack, rcvPicker and titleCustom) as final
 * fields that the Impl fills once; the 0 passed up means no observable fields are watched.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutReadCustomKakanPickerBinding extends ViewDataBinding {

  public final ImageView btnCustomBack;

  public final RecyclerView rcvPicker;

  public final TextView titleCustom;

  public LayoutReadCustomKakanPickerBinding(Object _bindingComponent, View _root,
      ImageView btnCustomBack, RecyclerView rcvPicker, TextView titleCustom) {
    super(_bindingComponent, _root, 0);
    this.btnCustomBack = btnCustomBack;
    this.rcvPicker = rcvPicker;
    this.titleCustom = titleCustom;
  }
}
