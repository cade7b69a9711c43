/*
 * Gives typed, non-null access to the cell-tools layout: its ConstraintLayout top view, a
 * FrameLayout cancel button and six LinearLayouts found under cellTool_A through cellTool_F. It
 * follows the same path as the number-format binding: inflate creates the tree and hands it to
 * bind, which looks up the seven views in order and either builds the instance or throws, naming
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelCellToolsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final LinearLayout cellToolA;

  @NonNull
  public final LinearLayout cellToolB;

  @NonNull
  public final LinearLayout cellToolC;

  @NonNull
  public final LinearLayout cellToolD;

  @NonNull
  public final LinearLayout cellToolE;

  @NonNull
  public final LinearLayout cellToolF;

  /**
   * Private and unchecked; bind calls it only after all seven lookups returned non-null, which is
   * what makes the non-null annotations on the fields hold.
   */
  private FragmentExcelCellToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout cellToolA,
      @NonNull LinearLayout cellToolB, @NonNull LinearLayout cellToolC,
      @NonNull LinearLayout cellToolD, @NonNull LinearLayout cellToolE,
      @NonNull LinearLayout cellToolF) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cellToolA = cellToolA;
    this.cellToolB = cellToolB;
    this.cellToolC = cellToolC;
    this.cellToolD = cellToolD;
    this.cellToolE = cellToolE;
    this.cellToolF = cellToolF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelCellToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelCellToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from the parent's type
    // while the returned view stays the inflated root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_excel_cell_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelCellToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that on break it holds the failing ID; for example, if
      // cellTool_D is absent, the cancel lookup and the A to C lookups pass, and the exception
      // names cellTool_D.
      id = R.id.cancelButton;
      FrameLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cellTool_A;
      LinearLayout cellToolA = rootView.findViewById(id);
      if (cellToolA == null) {
        break missingId;
      }

      id = R.id.cellTool_B;
      LinearLayout cellToolB = rootView.findViewById(id);
      if (cellToolB == null) {
        break missingId;
      }

      id = R.id.cellTool_C;
      LinearLayout cellToolC = rootView.findViewById(id);
      if (cellToolC == null) {
        break missingId;
      }

      id = R.id.cellTool_D;
      LinearLayout cellToolD = rootView.findViewById(id);
      if (cellToolD == null) {
        break missingId;
      }

      id = R.id.cellTool_E;
      LinearLayout cellToolE = rootView.findViewById(id);
      if (cellToolE == null) {
        break missingId;
      }

      id = R.id.cellTool_F;
      LinearLayout cellToolF = rootView.findViewById(id);
      if (cellToolF == null) {
        break missingId;
      }

      return new FragmentExcelCellToolsBinding((ConstraintLayout) rootView, cancelButton, cellToolA,
          cellToolB, cellToolC, cellToolD, cellToolE, cellToolF);
    }
    // Converts the ID to its resource name for the message; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
