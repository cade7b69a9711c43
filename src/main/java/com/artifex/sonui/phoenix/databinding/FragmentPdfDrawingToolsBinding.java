/*
 * Gives typed access to the fragment_pdf_drawing_tools layout: a FrameLayout cancelButton and six
 * LinearLayout views, drawingToolA through drawingToolF, under a ConstraintLayout root. Inflating
 * hands the root to bind, which looks up all seven views by id in a fixed order. It then builds an
 * immutable binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPdfDrawingToolsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final LinearLayout drawingToolA;

  @NonNull
  public final LinearLayout drawingToolB;

  @NonNull
  public final LinearLayout drawingToolC;

  @NonNull
  public final LinearLayout drawingToolD;

  @NonNull
  public final LinearLayout drawingToolE;

  @NonNull
  public final LinearLayout drawingToolF;

  private FragmentPdfDrawingToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout drawingToolA,
      @NonNull LinearLayout drawingToolB, @NonNull LinearLayout drawingToolC,
      @NonNull LinearLayout drawingToolD, @NonNull LinearLayout drawingToolE,
      @NonNull LinearLayout drawingToolF) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.drawingToolA = drawingToolA;
    this.drawingToolB = drawingToolB;
    this.drawingToolC = drawingToolC;
    this.drawingToolD = drawingToolD;
    this.drawingToolE = drawingToolE;
    this.drawingToolF = drawingToolF;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root for bind. Attaching is done
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pdf_drawing_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfDrawingToolsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code below with id still set to that view's id. For
    // example, if only drawingTool_D is missing, the message names drawingTool_D, and
    // drawingTool_E and drawingTool_F are never searched.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.drawingTool_A;
      LinearLayout drawingToolA = (LinearLayout) rootView.findViewById(id);
      if (drawingToolA == null) {
        break missingId;
      }

      id = R.id.drawingTool_B;
      LinearLayout drawingToolB = (LinearLayout) rootView.findViewById(id);
      if (drawingToolB == null) {
        break missingId;
      }

      id = R.id.drawingTool_C;
      LinearLayout drawingToolC = (LinearLayout) rootView.findViewById(id);
      if (drawingToolC == null) {
        break missingId;
      }

      id = R.id.drawingTool_D;
      LinearLayout drawingToolD = (LinearLayout) rootView.findViewById(id);
      if (drawingToolD == null) {
        break missingId;
      }

      id = R.id.drawingTool_E;
      LinearLayout drawingToolE = (LinearLayout) rootView.findViewById(id);
      if (drawingToolE == null) {
        break missingId;
      }

      id = R.id.drawingTool_F;
      LinearLayout drawingToolF = (LinearLayout) rootView.findViewById(id);
      if (drawingToolF == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout with no earlier check, so a root of another class
      // fails here with ClassCastException once all seven lookups succeed.
      return new FragmentPdfDrawingToolsBinding((ConstraintLayout) rootView, cancelButton,
          drawingToolA, drawingToolB, drawingToolC, drawingToolD, drawingToolE, drawingToolF);
    }
    // getResourceName gives the package:id/entry form, so the message ends with the entry name,
    // such as drawingTool_A.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
