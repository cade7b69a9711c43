/*
 * Holds the result screen's EditText and a plain View named layerInput as final fields set once in
 * the constructor. No observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentItemResultBinding extends ViewDataBinding {
  public final EditText edResult;

  public final View layerInput;

  public FragmentItemResultBinding(Object _bindingComponent, View _root,
      EditText edResult, View layerInput) {
    super(_bindingComponent, _root, 0);
    this.edResult = edResult;
    this.layerInput = layerInput;
  }
}
