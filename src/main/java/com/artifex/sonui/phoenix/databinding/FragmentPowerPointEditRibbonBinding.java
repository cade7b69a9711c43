/*
 * Binds the edit ribbon layout: clipboard, delete and undo/redo buttons, three styling container
 * rows, a horizontal scroller and a splitter. The inflate methods create the view tree and pass it
 * to bind, which fetches eleven children by id in a fixed order and stops at the first one that is
 * absent. Only when all eleven are found does it build the immutable holder, whose getRoot returns
 * the bound top view.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentPowerPointEditRibbonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Looked up under the id font_styling_container; bind maps that underscore id to this camel-case
   * field, so renaming the id in the layout means changing bind as well.
   */
  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final LinearLayout horizontalAlignmentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout textStylingContainer;

  /**
   * Private constructor; bind is its only caller and has already verified that each reference is
   * non-null.
   */
  private FragmentPowerPointEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer, @NonNull LinearLayout horizontalAlignmentContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View ribbonHorizontalSplitter,
      @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalAlignmentContainer = horizontalAlignmentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.textStylingContainer = textStylingContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the inflater returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_power_point_edit_ribbon, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointEditRibbonBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // missing. If both buttonCut and buttonUndo are absent, buttonCut is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.buttonCopy;
      ImageButton buttonCopy = (ImageButton) rootView.findViewById(id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonCut;
      ImageButton buttonCut = (ImageButton) rootView.findViewById(id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = (ImageButton) rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = (ImageButton) rootView.findViewById(id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = (ImageButton) rootView.findViewById(id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = (ImageButton) rootView.findViewById(id);
      if (buttonUndo == null) {
        break missingId;
      }

      // If the view found here is not a LinearLayout, a ClassCastException is thrown rather than
      // the missing-view error.
      id = R.id.font_styling_container;
      LinearLayout fontStylingContainer = (LinearLayout) rootView.findViewById(id);
      if (fontStylingContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_alignment_container;
      LinearLayout horizontalAlignmentContainer = (LinearLayout) rootView.findViewById(id);
      if (horizontalAlignmentContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = rootView.findViewById(id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.text_styling_container;
      LinearLayout textStylingContainer = (LinearLayout) rootView.findViewById(id);
      if (textStylingContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree whose top is another class
      // fails here even when all eleven children exist.
      return new FragmentPowerPointEditRibbonBinding((ConstraintLayout) rootView, buttonCopy,
          buttonCut, buttonDelete, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalAlignmentContainer, horizontalScrollView, ribbonHorizontalSplitter,
          textStylingContainer);
    }
    // getResourceName yields the full package:id/entry name, which is appended to the message of
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
