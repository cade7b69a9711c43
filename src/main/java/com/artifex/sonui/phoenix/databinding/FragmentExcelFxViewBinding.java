/*
 * Binds a small layout with an ImageView, an EditText and a plain View under a ConstraintLayout
 * root. The factories inflate the layout, then resolve the children by ID in a fixed order.
 * Construction fails with an exception naming the first absent ID.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFxViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonFX;

  @NonNull
  public final EditText fxFormula;

  @NonNull
  public final View ribbonHorizontalSplitter;

  private FragmentExcelFxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonFX, @NonNull EditText fxFormula,
      @NonNull View ribbonHorizontalSplitter) {
    this.rootView = rootView;
    this.buttonFX = buttonFX;
    this.fxFormula = fxFormula;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelFxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root view, not the parent, is passed to bind; attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_excel_fx_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFxViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonFX;
      ImageView buttonFX = (ImageView) rootView.findViewById(id);
      if (buttonFX == null) {
        break missingId;
      }

      id = R.id.fxFormula;
      EditText fxFormula = (EditText) rootView.findViewById(id);
      if (fxFormula == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      // No cast here because the field is typed as View, so any view type with this ID is
      // accepted; only absence makes binding fail.
      View ribbonHorizontalSplitter = rootView.findViewById(id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed.
      return new FragmentExcelFxViewBinding((ConstraintLayout) rootView, buttonFX, fxFormula,
          ribbonHorizontalSplitter);
    }
    // Because id was set before each lookup, it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
