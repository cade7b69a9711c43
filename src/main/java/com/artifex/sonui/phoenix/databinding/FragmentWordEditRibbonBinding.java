/*
 * Holds direct references to the views of the Word edit ribbon layout, so callers can wire up
 * handlers without repeated lookups. Either inflate overload parses the layout and passes the
 * resulting root to bind. bind looks up fifteen required child views by id in a fixed order and
 * fails on the first one that is absent. Only when every lookup succeeds is the private
 * constructor called. All fields are final and set once, and getRoot hands back the top
 * ConstraintLayout for placing into a parent.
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

public final class FragmentWordEditRibbonBinding {
  /**
   * Top view of the layout. bind casts whatever view it is given to ConstraintLayout, so a layout
   * with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBulletList;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonIndentLeft;

  @NonNull
  public final ImageButton buttonIndentRight;

  @NonNull
  public final ImageButton buttonNumberedList;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final LinearLayout horizontalAlignmentContainer;

  /**
   * Declared as HorizontalScrollView, so the view with this id must be that type or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Kept as a plain View because bind does no cast for it, so any view type with this id is
   * accepted.
   */
  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout textStylingContainer;

  /**
   * Private, so instances only come from bind, and only after every reference has been checked as
   * non-null.
   */
  private FragmentWordEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBulletList, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonIndentLeft, @NonNull ImageButton buttonIndentRight,
      @NonNull ImageButton buttonNumberedList, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer,
      @NonNull LinearLayout horizontalAlignmentContainer,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonBulletList = buttonBulletList;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonIndentLeft = buttonIndentLeft;
    this.buttonIndentRight = buttonIndentRight;
    this.buttonNumberedList = buttonNumberedList;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalAlignmentContainer = horizontalAlignmentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.textStylingContainer = textStylingContainer;
  }

  /**
   * Returns the same view that was passed to bind. After the one-argument inflate, the caller must
   * add this to a view tree itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentWordEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters for the
    // root, and the explicit addView below does any attaching, so bind always receives the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_word_edit_ribbon, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate, as long as the view is a
   * ConstraintLayout containing all fifteen ids.
   */
  @NonNull
  public static FragmentWordEditRibbonBinding bind(@NonNull View rootView) {
    // Set before each findViewById call, so when a break leaves the block it still holds the id of
    // the lookup that failed.
    int id;
    // Each null result breaks out of this labelled block and skips the return. Reaching the code
    // after the block therefore always means a required view was missing.
    missingId: {
      id = R.id.buttonBulletList;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view with this id is not an ImageButton.
      ImageButton buttonBulletList = (ImageButton) rootView.findViewById(id);
      if (buttonBulletList == null) {
        break missingId;
      }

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

      id = R.id.buttonIndentLeft;
      ImageButton buttonIndentLeft = (ImageButton) rootView.findViewById(id);
      if (buttonIndentLeft == null) {
        break missingId;
      }

      id = R.id.buttonIndentRight;
      ImageButton buttonIndentRight = (ImageButton) rootView.findViewById(id);
      if (buttonIndentRight == null) {
        break missingId;
      }

      id = R.id.buttonNumberedList;
      ImageButton buttonNumberedList = (ImageButton) rootView.findViewById(id);
      if (buttonNumberedList == null) {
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

      // Reached only when all fifteen lookups returned non-null. The root cast runs here, after
      // the lookups, so a missing child is reported before a wrong root type would be.
      return new FragmentWordEditRibbonBinding((ConstraintLayout) rootView, buttonBulletList,
          buttonCopy, buttonCut, buttonDelete, buttonIndentLeft, buttonIndentRight,
          buttonNumberedList, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalAlignmentContainer, horizontalScrollView, ribbonHorizontalSplitter,
          textStylingContainer);
    }
    // For example, if buttonCut is absent, id still holds R.id.buttonCut and the message carries
    // its full resource name. buttonBulletList and buttonCopy were found before it, and the later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
