/*
 * Binds a panel layout whose root is a ConstraintLayout, holding a FrameLayout, four LinearLayouts
 * and a TextView. inflate creates the tree, optionally adds it to a parent, and passes it to bind.
 * bind looks up each child by ID in order and throws on the first one that is absent. Callers then
 * use the final fields directly.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFreezeToolsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final LinearLayout freezeToolA;

  @NonNull
  public final LinearLayout freezeToolB;

  @NonNull
  public final LinearLayout freezeToolC;

  @NonNull
  public final LinearLayout freezeToolD;

  @NonNull
  public final TextView labelFreezePanes;

  private FragmentExcelFreezeToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull LinearLayout freezeToolA,
      @NonNull LinearLayout freezeToolB, @NonNull LinearLayout freezeToolC,
      @NonNull LinearLayout freezeToolD, @NonNull TextView labelFreezePanes) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.freezeToolA = freezeToolA;
    this.freezeToolB = freezeToolB;
    this.freezeToolC = freezeToolC;
    this.freezeToolD = freezeToolD;
    this.labelFreezePanes = labelFreezePanes;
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
  public static FragmentExcelFreezeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFreezeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, reaches bind; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_excel_freeze_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFreezeToolsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The resource ID freezeTool_A is bound to the field freezeToolA; the field name differs
      // from the ID name.
      id = R.id.freezeTool_A;
      LinearLayout freezeToolA = (LinearLayout) rootView.findViewById(id);
      if (freezeToolA == null) {
        break missingId;
      }

      id = R.id.freezeTool_B;
      LinearLayout freezeToolB = (LinearLayout) rootView.findViewById(id);
      if (freezeToolB == null) {
        break missingId;
      }

      id = R.id.freezeTool_C;
      LinearLayout freezeToolC = (LinearLayout) rootView.findViewById(id);
      if (freezeToolC == null) {
        break missingId;
      }

      id = R.id.freezeTool_D;
      LinearLayout freezeToolD = (LinearLayout) rootView.findViewById(id);
      if (freezeToolD == null) {
        break missingId;
      }

      id = R.id.label_freeze_panes;
      TextView labelFreezePanes = (TextView) rootView.findViewById(id);
      if (labelFreezePanes == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentExcelFreezeToolsBinding((ConstraintLayout) rootView, cancelButton,
          freezeToolA, freezeToolB, freezeToolC, freezeToolD, labelFreezePanes);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message reads
    // like "Missing required view with ID: …:id/freezeTool_C".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
