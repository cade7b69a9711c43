/*
 * Gives typed access to the views of the fragment_word_draw_insert_ribbon layout. inflate inflates
 * that layout, optionally adds it to a parent and passes the root to bind. bind looks up each
 * child by resource ID in a fixed order and builds an instance only when every lookup succeeds. A
 * failed lookup stops at the first missing ID and throws with that ID's resource name, so callers
 * never receive a binding with a null view field.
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

/**
 * Every field is final and assigned once by the private constructor, so bind is the only way to
 * build an instance.
 */
public final class FragmentWordDrawInsertRibbonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like foregroundColor and ribbonHorizontalSplitter, so only View methods
   * are available without a cast, and bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDrawTool;

  @NonNull
  public final ImageButton buttonInsertImage;

  @NonNull
  public final ImageButton buttonInsertPhoto;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final View foregroundColor;

  /**
   * Found by its own ID; unlike the document binding, no field here aliases the root view.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout styleFormatter;

  private FragmentWordDrawInsertRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonInsertImage,
      @NonNull ImageButton buttonInsertPhoto, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull View foregroundColor, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull View ribbonHorizontalSplitter, @NonNull LinearLayout styleFormatter) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonDrawTool = buttonDrawTool;
    this.buttonInsertImage = buttonInsertImage;
    this.buttonInsertPhoto = buttonInsertPhoto;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.foregroundColor = foregroundColor;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.styleFormatter = styleFormatter;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FragmentWordDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; attaching happens below through addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentWordDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_word_draw_insert_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordDrawInsertRibbonBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can report the ID whose lookup returned
    // null.
    int id;
    // Each null check breaks out of this block and skips the return. For example, if buttonPaste
    // is missing, id is left at R.id.buttonPaste, and the lookups from buttonRedo onward never
    // run.
    missingId: {
      id = R.id.backgroundColor;
      View backgroundColor = rootView.findViewById(id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonCopy;
      ImageButton buttonCopy = rootView.findViewById(id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonCut;
      ImageButton buttonCut = rootView.findViewById(id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDrawTool;
      ImageButton buttonDrawTool = rootView.findViewById(id);
      if (buttonDrawTool == null) {
        break missingId;
      }

      id = R.id.buttonInsertImage;
      ImageButton buttonInsertImage = rootView.findViewById(id);
      if (buttonInsertImage == null) {
        break missingId;
      }

      id = R.id.buttonInsertPhoto;
      ImageButton buttonInsertPhoto = rootView.findViewById(id);
      if (buttonInsertPhoto == null) {
        break missingId;
      }

      id = R.id.buttonPaste;
      ImageButton buttonPaste = rootView.findViewById(id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = rootView.findViewById(id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = rootView.findViewById(id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.foregroundColor;
      View foregroundColor = rootView.findViewById(id);
      if (foregroundColor == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = rootView.findViewById(id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.styleFormatter;
      LinearLayout styleFormatter = rootView.findViewById(id);
      if (styleFormatter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException even after every child was found.
      return new FragmentWordDrawInsertRibbonBinding((ConstraintLayout) rootView, backgroundColor,
          buttonCopy, buttonCut, buttonDelete, buttonDrawTool, buttonInsertImage, buttonInsertPhoto,
          buttonPaste, buttonRedo, buttonUndo, foregroundColor, horizontalScrollView,
          ribbonHorizontalSplitter, styleFormatter);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
