/*
 * Finds the four alignment buttons of the alignment layout under a root view and keeps them as
 * fields. inflate attaches the layout's children to the given parent and binds against that
 * parent, so the parent becomes getRoot() and the search covers its whole subtree, not only the
 * new layout.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

/**
 * Binding for an office edit ribbon's paragraph alignment buttons, inflated straight into the ribbon's alignment container; the container serves as the root.
 */
public final class EditRibbonHorizontalAlignmentBinding {
  @NonNull
  private final View rootView;

  @NonNull public final ImageButton buttonAlignLeft;
  @NonNull public final ImageButton buttonAlignCenter;
  @NonNull public final ImageButton buttonAlignRight;
  @NonNull public final ImageButton buttonAlignJustify;

  /**
   * views must hold the buttons in the order of bind's ID array: left, center, right, justify. An
   * array with fewer than four entries throws ArrayIndexOutOfBoundsException.
   */
  private EditRibbonHorizontalAlignmentBinding(@NonNull View rootView, @NonNull ImageButton[] views) {
    this.rootView = rootView;
    this.buttonAlignLeft = views[0];
    this.buttonAlignCenter = views[1];
    this.buttonAlignRight = views[2];
    this.buttonAlignJustify = views[3];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonHorizontalAlignmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.edit_ribbon_horizontal_alignment, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonHorizontalAlignmentBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.button_align_left, R.id.button_align_center, R.id.button_align_right, R.id.button_align_justify};
    ImageButton[] views = new ImageButton[ids.length];
    // The loop stops at the first ID it cannot find and throws with that ID's name. For example, a
    // layout without button_align_right fails after left and center were found.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new EditRibbonHorizontalAlignmentBinding(rootView, views);
  }
}
