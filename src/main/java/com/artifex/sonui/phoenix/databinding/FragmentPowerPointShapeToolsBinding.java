/*
 * Holds typed references into the shape-tools layout: a cancel control, fifteen shape buttons
 * lettered A to O, and three row layouts. Inflating through either inflate method and passing an
 * existing tree to bind give the same result, since inflate always finishes by calling bind. bind
 * walks the nineteen ids in a fixed order, cancel control first and rows last. It either returns a
 * fully populated holder or throws, naming the first id it could not find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPowerPointShapeToolsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel control is a FrameLayout rather than a button type; bind casts to FrameLayout, and
   * a different class under this id throws ClassCastException.
   */
  @NonNull
  public final FrameLayout cancelButton;

  /**
   * The fifteen shape buttons share one type and are checked in letter order in bind, so a missing
   * shapeToolC is reported ahead of a missing shapeToolK.
   */
  @NonNull
  public final ImageButton shapeToolA;

  @NonNull
  public final ImageButton shapeToolB;

  @NonNull
  public final ImageButton shapeToolC;

  @NonNull
  public final ImageButton shapeToolD;

  @NonNull
  public final ImageButton shapeToolE;

  @NonNull
  public final ImageButton shapeToolF;

  @NonNull
  public final ImageButton shapeToolG;

  @NonNull
  public final ImageButton shapeToolH;

  @NonNull
  public final ImageButton shapeToolI;

  @NonNull
  public final ImageButton shapeToolJ;

  @NonNull
  public final ImageButton shapeToolK;

  @NonNull
  public final ImageButton shapeToolL;

  @NonNull
  public final ImageButton shapeToolM;

  @NonNull
  public final ImageButton shapeToolN;

  @NonNull
  public final ImageButton shapeToolO;

  /**
   * The row fields drop the underscore of their ids shapesRow_A, shapesRow_B and shapesRow_C; bind
   * maps each id to its field explicitly.
   */
  @NonNull
  public final LinearLayout shapesRowA;

  @NonNull
  public final LinearLayout shapesRowB;

  @NonNull
  public final LinearLayout shapesRowC;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments are kept as final fields
   * and never replaced.
   */
  private FragmentPowerPointShapeToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull ImageButton shapeToolA,
      @NonNull ImageButton shapeToolB, @NonNull ImageButton shapeToolC,
      @NonNull ImageButton shapeToolD, @NonNull ImageButton shapeToolE,
      @NonNull ImageButton shapeToolF, @NonNull ImageButton shapeToolG,
      @NonNull ImageButton shapeToolH, @NonNull ImageButton shapeToolI,
      @NonNull ImageButton shapeToolJ, @NonNull ImageButton shapeToolK,
      @NonNull ImageButton shapeToolL, @NonNull ImageButton shapeToolM,
      @NonNull ImageButton shapeToolN, @NonNull ImageButton shapeToolO,
      @NonNull LinearLayout shapesRowA, @NonNull LinearLayout shapesRowB,
      @NonNull LinearLayout shapesRowC) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.shapeToolA = shapeToolA;
    this.shapeToolB = shapeToolB;
    this.shapeToolC = shapeToolC;
    this.shapeToolD = shapeToolD;
    this.shapeToolE = shapeToolE;
    this.shapeToolF = shapeToolF;
    this.shapeToolG = shapeToolG;
    this.shapeToolH = shapeToolH;
    this.shapeToolI = shapeToolI;
    this.shapeToolJ = shapeToolJ;
    this.shapeToolK = shapeToolK;
    this.shapeToolL = shapeToolL;
    this.shapeToolM = shapeToolM;
    this.shapeToolN = shapeToolN;
    this.shapeToolO = shapeToolO;
    this.shapesRowA = shapesRowA;
    this.shapesRowB = shapesRowB;
    this.shapesRowC = shapesRowC;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already known to be a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so layout parameters declared on the root are not resolved until the
    // root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachment is deferred so the
    // inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_power_point_shape_tools, parent, false);
    if (attachToParent) {
      // With attachToParent true a parent is required; a null parent here raises
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointShapeToolsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // A failing lookup breaks out of this block with id holding the last id assigned, which skips
    // the return and falls through to the error below.
    missingId: {
      // Checked first, so when the layout lacks several views and this is one of them,
      // cancelButton is the name in the error.
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.shapeToolA;
      ImageButton shapeToolA = (ImageButton) rootView.findViewById(id);
      if (shapeToolA == null) {
        break missingId;
      }

      id = R.id.shapeToolB;
      ImageButton shapeToolB = (ImageButton) rootView.findViewById(id);
      if (shapeToolB == null) {
        break missingId;
      }

      id = R.id.shapeToolC;
      ImageButton shapeToolC = (ImageButton) rootView.findViewById(id);
      if (shapeToolC == null) {
        break missingId;
      }

      id = R.id.shapeToolD;
      ImageButton shapeToolD = (ImageButton) rootView.findViewById(id);
      if (shapeToolD == null) {
        break missingId;
      }

      id = R.id.shapeToolE;
      ImageButton shapeToolE = (ImageButton) rootView.findViewById(id);
      if (shapeToolE == null) {
        break missingId;
      }

      id = R.id.shapeToolF;
      ImageButton shapeToolF = (ImageButton) rootView.findViewById(id);
      if (shapeToolF == null) {
        break missingId;
      }

      id = R.id.shapeToolG;
      ImageButton shapeToolG = (ImageButton) rootView.findViewById(id);
      if (shapeToolG == null) {
        break missingId;
      }

      id = R.id.shapeToolH;
      ImageButton shapeToolH = (ImageButton) rootView.findViewById(id);
      if (shapeToolH == null) {
        break missingId;
      }

      id = R.id.shapeToolI;
      ImageButton shapeToolI = (ImageButton) rootView.findViewById(id);
      if (shapeToolI == null) {
        break missingId;
      }

      id = R.id.shapeToolJ;
      ImageButton shapeToolJ = (ImageButton) rootView.findViewById(id);
      if (shapeToolJ == null) {
        break missingId;
      }

      id = R.id.shapeToolK;
      ImageButton shapeToolK = (ImageButton) rootView.findViewById(id);
      if (shapeToolK == null) {
        break missingId;
      }

      id = R.id.shapeToolL;
      ImageButton shapeToolL = (ImageButton) rootView.findViewById(id);
      if (shapeToolL == null) {
        break missingId;
      }

      id = R.id.shapeToolM;
      ImageButton shapeToolM = (ImageButton) rootView.findViewById(id);
      if (shapeToolM == null) {
        break missingId;
      }

      id = R.id.shapeToolN;
      ImageButton shapeToolN = (ImageButton) rootView.findViewById(id);
      if (shapeToolN == null) {
        break missingId;
      }

      id = R.id.shapeToolO;
      ImageButton shapeToolO = (ImageButton) rootView.findViewById(id);
      if (shapeToolO == null) {
        break missingId;
      }

      // The rows are checked last, so a tree with all fifteen buttons but no rows still fails,
      // naming shapesRow_A if that row is absent.
      id = R.id.shapesRow_A;
      LinearLayout shapesRowA = (LinearLayout) rootView.findViewById(id);
      if (shapesRowA == null) {
        break missingId;
      }

      id = R.id.shapesRow_B;
      LinearLayout shapesRowB = (LinearLayout) rootView.findViewById(id);
      if (shapesRowB == null) {
        break missingId;
      }

      id = R.id.shapesRow_C;
      LinearLayout shapesRowC = (LinearLayout) rootView.findViewById(id);
      if (shapesRowC == null) {
        break missingId;
      }

      // Reached only when all nineteen references are non-null; the root must itself be a
      // ConstraintLayout or the cast throws.
      return new FragmentPowerPointShapeToolsBinding((ConstraintLayout) rootView, cancelButton,
          shapeToolA, shapeToolB, shapeToolC, shapeToolD, shapeToolE, shapeToolF, shapeToolG,
          shapeToolH, shapeToolI, shapeToolJ, shapeToolK, shapeToolL, shapeToolM, shapeToolN,
          shapeToolO, shapesRowA, shapesRowB, shapesRowC);
    }
    // Converts the stored numeric id to its package:id/entry name and puts it in the exception
    // message; for example, the name ends in id/shapeToolO if that button alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
