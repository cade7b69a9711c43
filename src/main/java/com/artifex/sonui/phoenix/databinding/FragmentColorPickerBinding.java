/*
 * Binds the views of the color picker fragment layout to typed fields, so callers reach each child
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind looks up
 * all nine required children by id and builds the binding only when every one is found. Otherwise
 * it throws with the resource name of the first missing view. The root must be a FrameLayout,
 * because bind casts it on return.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;


public final class FragmentColorPickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnColorPreview;

  @NonNull
  public final SeekBar colorA;

  @NonNull
  public final SeekBar colorB;

  @NonNull
  public final Button colorCancelBtn;

  @NonNull
  public final SeekBar colorG;

  @NonNull
  public final Button colorOkBtn;

  @NonNull
  public final SeekBar colorR;

  @NonNull
  public final RelativeLayout colorSelector;

  @NonNull
  public final EditText strColor;

  private FragmentColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnColorPreview, @NonNull SeekBar colorA, @NonNull SeekBar colorB,
      @NonNull Button colorCancelBtn, @NonNull SeekBar colorG, @NonNull Button colorOkBtn,
      @NonNull SeekBar colorR, @NonNull RelativeLayout colorSelector, @NonNull EditText strColor) {
    this.rootView = rootView;
    this.btnColorPreview = btnColorPreview;
    this.colorA = colorA;
    this.colorB = colorB;
    this.colorCancelBtn = colorCancelBtn;
    this.colorG = colorG;
    this.colorOkBtn = colorOkBtn;
    this.colorR = colorR;
    this.colorSelector = colorSelector;
    this.strColor = strColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and attaches by hand afterwards, so inflate returns
    // the layout root rather than the parent, which bind needs. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. When a break happens, id
    // still holds the id of the lookup that failed. For example, if colorB is absent, id equals
    // R.id.colorB at the break, so the message names that view.
    missingId: {
      id = R.id.btnColorPreview;
      Button btnColorPreview = (Button) rootView.findViewById(id);
      if (btnColorPreview == null) {
        break missingId;
      }

      id = R.id.colorA;
      SeekBar colorA = (SeekBar) rootView.findViewById(id);
      if (colorA == null) {
        break missingId;
      }

      id = R.id.colorB;
      SeekBar colorB = (SeekBar) rootView.findViewById(id);
      if (colorB == null) {
        break missingId;
      }

      id = R.id.colorCancelBtn;
      Button colorCancelBtn = (Button) rootView.findViewById(id);
      if (colorCancelBtn == null) {
        break missingId;
      }

      id = R.id.colorG;
      SeekBar colorG = (SeekBar) rootView.findViewById(id);
      if (colorG == null) {
        break missingId;
      }

      id = R.id.colorOkBtn;
      Button colorOkBtn = (Button) rootView.findViewById(id);
      if (colorOkBtn == null) {
        break missingId;
      }

      id = R.id.colorR;
      SeekBar colorR = (SeekBar) rootView.findViewById(id);
      if (colorR == null) {
        break missingId;
      }

      id = R.id.colorSelector;
      RelativeLayout colorSelector = (RelativeLayout) rootView.findViewById(id);
      if (colorSelector == null) {
        break missingId;
      }

      id = R.id.strColor;
      EditText strColor = (EditText) rootView.findViewById(id);
      if (strColor == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new FragmentColorPickerBinding((FrameLayout) rootView, btnColorPreview, colorA,
          colorB, colorCancelBtn, colorG, colorOkBtn, colorR, colorSelector, strColor);
    }
    // Turns the numeric id back into its resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
