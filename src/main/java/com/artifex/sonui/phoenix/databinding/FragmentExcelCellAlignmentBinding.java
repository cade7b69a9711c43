/*
 * Binds the cell alignment layout's views into typed fields. inflate loads
 * fragment_excel_cell_alignment and passes its root to bind. bind resolves fourteen required views
 * by ID in a fixed order and throws on the first one missing. The binding exposes nine alignment
 * ImageButtons from top-left to bottom-right, three LinearLayout rows, a ConstraintLayout found as
 * alignDialog and a FrameLayout bound as cancelButton, alongside the ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelCellAlignmentBinding implements ViewBinding {
  /**
   * Held apart from alignDialog, which bind finds by its own ID and which is not assumed to be
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of nine alignment ImageButtons. bind requires every one of them, so removing any from the
   * layout makes bind throw.
   */
  @NonNull
  public final ImageButton alignBottom;

  @NonNull
  public final ImageButton alignBottomLeft;

  @NonNull
  public final ImageButton alignBottomRight;

  @NonNull
  public final ImageButton alignCenter;

  @NonNull
  public final ConstraintLayout alignDialog;

  @NonNull
  public final ImageButton alignLeft;

  @NonNull
  public final ImageButton alignRight;

  /**
   * Row containers A, B and C are bound like the buttons and must also be present in the layout.
   */
  @NonNull
  public final LinearLayout alignRowA;

  @NonNull
  public final LinearLayout alignRowB;

  @NonNull
  public final LinearLayout alignRowC;

  @NonNull
  public final ImageButton alignTop;

  @NonNull
  public final ImageButton alignTopLeft;

  @NonNull
  public final ImageButton alignTopRight;

  /**
   * Typed as FrameLayout. If the layout gives this ID to a view of another class, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout cancelButton;

  /**
   * Private; bind is the only caller and supplies all fourteen views already checked for null.
   */
  private FragmentExcelCellAlignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton alignBottom, @NonNull ImageButton alignBottomLeft,
      @NonNull ImageButton alignBottomRight, @NonNull ImageButton alignCenter,
      @NonNull ConstraintLayout alignDialog, @NonNull ImageButton alignLeft,
      @NonNull ImageButton alignRight, @NonNull LinearLayout alignRowA,
      @NonNull LinearLayout alignRowB, @NonNull LinearLayout alignRowC,
      @NonNull ImageButton alignTop, @NonNull ImageButton alignTopLeft,
      @NonNull ImageButton alignTopRight, @NonNull FrameLayout cancelButton) {
    this.rootView = rootView;
    this.alignBottom = alignBottom;
    this.alignBottomLeft = alignBottomLeft;
    this.alignBottomRight = alignBottomRight;
    this.alignCenter = alignCenter;
    this.alignDialog = alignDialog;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.alignRowA = alignRowA;
    this.alignRowB = alignRowB;
    this.alignRowC = alignRowC;
    this.alignTop = alignTop;
    this.alignTopLeft = alignTopLeft;
    this.alignTopRight = alignTopRight;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelCellAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived from a container and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_excel_cell_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelCellAlignmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each lookup that returns null breaks out with id left at that view's ID.
    // Lookups run in the listed order, so with both align_center and cancelButton missing, the
    // error names align_center.
    missingId: {
      id = R.id.align_bottom;
      ImageButton alignBottom = rootView.findViewById(id);
      if (alignBottom == null) {
        break missingId;
      }

      id = R.id.align_bottom_left;
      ImageButton alignBottomLeft = rootView.findViewById(id);
      if (alignBottomLeft == null) {
        break missingId;
      }

      id = R.id.align_bottom_right;
      ImageButton alignBottomRight = rootView.findViewById(id);
      if (alignBottomRight == null) {
        break missingId;
      }

      id = R.id.align_center;
      ImageButton alignCenter = rootView.findViewById(id);
      if (alignCenter == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this lookup succeeds if the root
      // itself carries this ID.
      id = R.id.alignDialog;
      ConstraintLayout alignDialog = rootView.findViewById(id);
      if (alignDialog == null) {
        break missingId;
      }

      id = R.id.align_left;
      ImageButton alignLeft = rootView.findViewById(id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.align_right;
      ImageButton alignRight = rootView.findViewById(id);
      if (alignRight == null) {
        break missingId;
      }

      id = R.id.alignRow_A;
      LinearLayout alignRowA = rootView.findViewById(id);
      if (alignRowA == null) {
        break missingId;
      }

      id = R.id.alignRow_B;
      LinearLayout alignRowB = rootView.findViewById(id);
      if (alignRowB == null) {
        break missingId;
      }

      id = R.id.alignRow_C;
      LinearLayout alignRowC = rootView.findViewById(id);
      if (alignRowC == null) {
        break missingId;
      }

      id = R.id.align_top;
      ImageButton alignTop = rootView.findViewById(id);
      if (alignTop == null) {
        break missingId;
      }

      id = R.id.align_top_left;
      ImageButton alignTopLeft = rootView.findViewById(id);
      if (alignTopLeft == null) {
        break missingId;
      }

      id = R.id.align_top_right;
      ImageButton alignTopRight = rootView.findViewById(id);
      if (alignTopRight == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      FrameLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; casting a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentExcelCellAlignmentBinding((ConstraintLayout) rootView, alignBottom,
          alignBottomLeft, alignBottomRight, alignCenter, alignDialog, alignLeft, alignRight,
          alignRowA, alignRowB, alignRowC, alignTop, alignTopLeft, alignTopRight, cancelButton);
    }
    // Only reached through a break. getResourceName yields the full resource name, which is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
