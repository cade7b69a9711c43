/*
 * Binds the views of the line-type chooser layout to final fields: one Button, eleven ImageViews
 * lettered A through K, one background View and eleven ConstraintLayout cells with matching
 * letters. Callers inflate the layout, attaching it themselves only on request, or hand an
 * existing view to bind. bind looks up all twenty-five required views in field order and throws,
 * naming the first missing id, before any binding is built. A binding only stores references and
 * never changes them after construction.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

/**
 * Every instance is built by bind after each lookup succeeded, so no field is ever null.
 */
public final class FragmentStyleFormatterLineTypeChooserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the root it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  /**
   * First of eleven ImageView fields lettered A to K, each found under R.id.buttonLineType plus
   * the same letter.
   */
  @NonNull
  public final ImageView buttonLineTypeA;

  @NonNull
  public final ImageView buttonLineTypeB;

  @NonNull
  public final ImageView buttonLineTypeC;

  @NonNull
  public final ImageView buttonLineTypeD;

  @NonNull
  public final ImageView buttonLineTypeE;

  @NonNull
  public final ImageView buttonLineTypeF;

  @NonNull
  public final ImageView buttonLineTypeG;

  @NonNull
  public final ImageView buttonLineTypeH;

  @NonNull
  public final ImageView buttonLineTypeI;

  @NonNull
  public final ImageView buttonLineTypeJ;

  @NonNull
  public final ImageView buttonLineTypeK;

  /**
   * Typed as View, so the lookup under R.id.calloutBG accepts a view of any class.
   */
  @NonNull
  public final View calloutBG;

  /**
   * First of eleven ConstraintLayout fields lettered A to K; their ids are lower case with an
   * underscore, from R.id.cell_a to R.id.cell_k.
   */
  @NonNull
  public final ConstraintLayout cellA;

  @NonNull
  public final ConstraintLayout cellB;

  @NonNull
  public final ConstraintLayout cellC;

  @NonNull
  public final ConstraintLayout cellD;

  @NonNull
  public final ConstraintLayout cellE;

  @NonNull
  public final ConstraintLayout cellF;

  @NonNull
  public final ConstraintLayout cellG;

  @NonNull
  public final ConstraintLayout cellH;

  @NonNull
  public final ConstraintLayout cellI;

  @NonNull
  public final ConstraintLayout cellJ;

  @NonNull
  public final ConstraintLayout cellK;

  /**
   * Only bind calls this, passing views already checked non-null, so the constructor stores them
   * without checks.
   */
  private FragmentStyleFormatterLineTypeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView buttonLineTypeA,
      @NonNull ImageView buttonLineTypeB, @NonNull ImageView buttonLineTypeC,
      @NonNull ImageView buttonLineTypeD, @NonNull ImageView buttonLineTypeE,
      @NonNull ImageView buttonLineTypeF, @NonNull ImageView buttonLineTypeG,
      @NonNull ImageView buttonLineTypeH, @NonNull ImageView buttonLineTypeI,
      @NonNull ImageView buttonLineTypeJ, @NonNull ImageView buttonLineTypeK,
      @NonNull View calloutBG, @NonNull ConstraintLayout cellA,
      @NonNull ConstraintLayout cellB, @NonNull ConstraintLayout cellC,
      @NonNull ConstraintLayout cellD, @NonNull ConstraintLayout cellE,
      @NonNull ConstraintLayout cellF, @NonNull ConstraintLayout cellG,
      @NonNull ConstraintLayout cellH, @NonNull ConstraintLayout cellI,
      @NonNull ConstraintLayout cellJ, @NonNull ConstraintLayout cellK) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLineTypeA = buttonLineTypeA;
    this.buttonLineTypeB = buttonLineTypeB;
    this.buttonLineTypeC = buttonLineTypeC;
    this.buttonLineTypeD = buttonLineTypeD;
    this.buttonLineTypeE = buttonLineTypeE;
    this.buttonLineTypeF = buttonLineTypeF;
    this.buttonLineTypeG = buttonLineTypeG;
    this.buttonLineTypeH = buttonLineTypeH;
    this.buttonLineTypeI = buttonLineTypeI;
    this.buttonLineTypeJ = buttonLineTypeJ;
    this.buttonLineTypeK = buttonLineTypeK;
    this.calloutBG = calloutBG;
    this.cellA = cellA;
    this.cellB = cellB;
    this.cellC = cellC;
    this.cellD = cellD;
    this.cellE = cellE;
    this.cellF = cellF;
    this.cellG = cellG;
    this.cellH = cellH;
    this.cellI = cellI;
    this.cellJ = cellJ;
    this.cellK = cellK;
  }

  /**
   * Returns the view passed to bind, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached binding: parent is null and attachToParent false, so nothing is added to a
   * view hierarchy.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the parent only supplies layout params, and
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.fragment_style_formatter_line_type_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When the root was attached above and bind throws, the inflated view stays in the parent
    // without a binding.
    return bind(root);
  }

  /**
   * Checks views in field order; the result exists only if all twenty-five lookups return
   * non-null.
   */
  @NonNull
  public static FragmentStyleFormatterLineTypeChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the failing id.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The eleven lettered image lookups run A to K, so if both B and E are missing the error
      // names B.
      id = R.id.buttonLineTypeA;
      ImageView buttonLineTypeA = rootView.findViewById(id);
      if (buttonLineTypeA == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeB;
      ImageView buttonLineTypeB = rootView.findViewById(id);
      if (buttonLineTypeB == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeC;
      ImageView buttonLineTypeC = rootView.findViewById(id);
      if (buttonLineTypeC == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeD;
      ImageView buttonLineTypeD = rootView.findViewById(id);
      if (buttonLineTypeD == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeE;
      ImageView buttonLineTypeE = rootView.findViewById(id);
      if (buttonLineTypeE == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeF;
      ImageView buttonLineTypeF = rootView.findViewById(id);
      if (buttonLineTypeF == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeG;
      ImageView buttonLineTypeG = rootView.findViewById(id);
      if (buttonLineTypeG == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeH;
      ImageView buttonLineTypeH = rootView.findViewById(id);
      if (buttonLineTypeH == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeI;
      ImageView buttonLineTypeI = rootView.findViewById(id);
      if (buttonLineTypeI == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeJ;
      ImageView buttonLineTypeJ = rootView.findViewById(id);
      if (buttonLineTypeJ == null) {
        break missingId;
      }

      id = R.id.buttonLineTypeK;
      ImageView buttonLineTypeK = rootView.findViewById(id);
      if (buttonLineTypeK == null) {
        break missingId;
      }

      id = R.id.calloutBG;
      View calloutBG = rootView.findViewById(id);
      if (calloutBG == null) {
        break missingId;
      }

      // Cell ids use lower-case letters after an underscore while the fields use upper-case
      // letters, so both must be edited together.
      id = R.id.cell_a;
      ConstraintLayout cellA = rootView.findViewById(id);
      if (cellA == null) {
        break missingId;
      }

      id = R.id.cell_b;
      ConstraintLayout cellB = rootView.findViewById(id);
      if (cellB == null) {
        break missingId;
      }

      id = R.id.cell_c;
      ConstraintLayout cellC = rootView.findViewById(id);
      if (cellC == null) {
        break missingId;
      }

      id = R.id.cell_d;
      ConstraintLayout cellD = rootView.findViewById(id);
      if (cellD == null) {
        break missingId;
      }

      id = R.id.cell_e;
      ConstraintLayout cellE = rootView.findViewById(id);
      if (cellE == null) {
        break missingId;
      }

      id = R.id.cell_f;
      ConstraintLayout cellF = rootView.findViewById(id);
      if (cellF == null) {
        break missingId;
      }

      id = R.id.cell_g;
      ConstraintLayout cellG = rootView.findViewById(id);
      if (cellG == null) {
        break missingId;
      }

      id = R.id.cell_h;
      ConstraintLayout cellH = rootView.findViewById(id);
      if (cellH == null) {
        break missingId;
      }

      id = R.id.cell_i;
      ConstraintLayout cellI = rootView.findViewById(id);
      if (cellI == null) {
        break missingId;
      }

      id = R.id.cell_j;
      ConstraintLayout cellJ = rootView.findViewById(id);
      if (cellJ == null) {
        break missingId;
      }

      id = R.id.cell_k;
      ConstraintLayout cellK = rootView.findViewById(id);
      if (cellK == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentStyleFormatterLineTypeChooserBinding((ConstraintLayout) rootView,
          buttonCancel, buttonLineTypeA, buttonLineTypeB, buttonLineTypeC, buttonLineTypeD,
          buttonLineTypeE, buttonLineTypeF, buttonLineTypeG, buttonLineTypeH, buttonLineTypeI,
          buttonLineTypeJ, buttonLineTypeK, calloutBG, cellA, cellB, cellC, cellD, cellE, cellF,
          cellG, cellH, cellI, cellJ, cellK);
    }
    // The name comes from the id kept by the last assignment before the break, for example
    // R.id.cell_k when only the last cell is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null guarantee of every field instead of returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
