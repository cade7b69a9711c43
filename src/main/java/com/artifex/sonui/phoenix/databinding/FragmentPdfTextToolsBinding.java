/*
 * Wraps the fragment_pdf_text_tools layout as typed references: a ConstraintLayout root, a
 * FrameLayout cancel control and four LinearLayout tool entries. inflate builds the layout and
 * forwards its root to bind. bind locates the five children, checks each for null, and only then
 * calls the private constructor. Construction ends in an exception rather than leaving any field
 * null.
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

/**
 * This is a UI binding class for a UI element.
 */
public final class FragmentPdfTextToolsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a FrameLayout, not a Button. bind casts the lookup to FrameLayout, so if the layout
   * gives this ID another view class, bind raises ClassCastException.
   */
  @NonNull
  public final FrameLayout cancelButton;

  /**
   * Fields textToolA to textToolD come from the resource IDs textTool_A through textTool_D; the
   * field names drop the underscore.
   */
  @NonNull
  public final LinearLayout textToolA;

  @NonNull
  public final LinearLayout textToolB;

  @NonNull
  public final LinearLayout textToolC;

  @NonNull
  public final LinearLayout textToolD;

  private FragmentPdfTextToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout textToolA,
      @NonNull LinearLayout textToolB, @NonNull LinearLayout textToolC,
      @NonNull LinearLayout textToolD) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.textToolA = textToolA;
    this.textToolB = textToolB;
    this.textToolC = textToolC;
    this.textToolD = textToolD;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfTextToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfTextToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below when
    // requested, so a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_pdf_text_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfTextToolsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.textTool_A;
      LinearLayout textToolA = (LinearLayout) rootView.findViewById(id);
      if (textToolA == null) {
        break missingId;
      }

      id = R.id.textTool_B;
      LinearLayout textToolB = (LinearLayout) rootView.findViewById(id);
      if (textToolB == null) {
        break missingId;
      }

      id = R.id.textTool_C;
      LinearLayout textToolC = (LinearLayout) rootView.findViewById(id);
      if (textToolC == null) {
        break missingId;
      }

      id = R.id.textTool_D;
      LinearLayout textToolD = (LinearLayout) rootView.findViewById(id);
      if (textToolD == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which is what lets every
      // constructor argument meet its NonNull annotation.
      return new FragmentPdfTextToolsBinding((ConstraintLayout) rootView, cancelButton, textToolA,
          textToolB, textToolC, textToolD);
    }
    // Reached only through a break. For example, if textTool_A and textTool_B exist but textTool_C
    // does not, id is R.id.textTool_C and textTool_D is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
