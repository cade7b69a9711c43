/*
 * Wraps an inflated ribbon layout and gives typed, non-null access to its views: undo/redo,
 * clipboard, delete, arrange, insert, draw-tool and shape-tool buttons, two colour views, a scroll
 * container, a splitter and a style formatter row. Callers either inflate the layout through one
 * of the inflate methods or pass an existing view to bind. Both routes end in bind, which looks up
 * every child by id and only then calls the private constructor. The resulting object holds final
 * references, so it reflects the view tree as it was at bind time and never looks views up again.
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

public final class FragmentPowerPointDrawInsertRibbonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final ImageButton buttonArrangeBackward;

  @NonNull
  public final ImageButton buttonArrangeForward;

  @NonNull
  public final ImageButton buttonArrangeToBack;

  @NonNull
  public final ImageButton buttonArrangeToFront;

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
  public final ImageButton buttonShapeTool;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final View foregroundColor;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout styleFormatter;

  /**
   * Private, so bind is the only way to build one, and bind has already rejected every null
   * lookup; the arguments are stored as given with no further checks.
   */
  private FragmentPowerPointDrawInsertRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull ImageButton buttonArrangeBackward,
      @NonNull ImageButton buttonArrangeForward, @NonNull ImageButton buttonArrangeToBack,
      @NonNull ImageButton buttonArrangeToFront, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonDrawTool, @NonNull ImageButton buttonInsertImage,
      @NonNull ImageButton buttonInsertPhoto, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonShapeTool,
      @NonNull ImageButton buttonUndo, @NonNull View foregroundColor,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View ribbonHorizontalSplitter,
      @NonNull LinearLayout styleFormatter) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.buttonArrangeBackward = buttonArrangeBackward;
    this.buttonArrangeForward = buttonArrangeForward;
    this.buttonArrangeToBack = buttonArrangeToBack;
    this.buttonArrangeToFront = buttonArrangeToFront;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonDrawTool = buttonDrawTool;
    this.buttonInsertImage = buttonInsertImage;
    this.buttonInsertPhoto = buttonInsertPhoto;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonShapeTool = buttonShapeTool;
    this.buttonUndo = buttonUndo;
    this.foregroundColor = foregroundColor;
    this.horizontalScrollView = horizontalScrollView;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.styleFormatter = styleFormatter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the bound tree, which a caller places into a hierarchy when
    // inflate was called with attachToParent false.
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root from it.
    // Attaching stays false here and is done below, so that the inflated root itself, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_power_point_draw_insert_ribbon, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent reaches addView and
      // throws NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflation and direct binding share one set of checks.
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointDrawInsertRibbonBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the resource id that was just tried.
    missingId: {
      id = R.id.backgroundColor;
      View backgroundColor = rootView.findViewById(id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.buttonArrangeBackward;
      // The cast is checked only at run time: if the view found under this id is not an
      // ImageButton, a ClassCastException is thrown instead of the missing-view error.
      ImageButton buttonArrangeBackward = (ImageButton) rootView.findViewById(id);
      if (buttonArrangeBackward == null) {
        break missingId;
      }

      id = R.id.buttonArrangeForward;
      ImageButton buttonArrangeForward = (ImageButton) rootView.findViewById(id);
      if (buttonArrangeForward == null) {
        break missingId;
      }

      id = R.id.buttonArrangeToBack;
      ImageButton buttonArrangeToBack = (ImageButton) rootView.findViewById(id);
      if (buttonArrangeToBack == null) {
        break missingId;
      }

      id = R.id.buttonArrangeToFront;
      ImageButton buttonArrangeToFront = (ImageButton) rootView.findViewById(id);
      if (buttonArrangeToFront == null) {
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

      id = R.id.buttonDrawTool;
      ImageButton buttonDrawTool = (ImageButton) rootView.findViewById(id);
      if (buttonDrawTool == null) {
        break missingId;
      }

      id = R.id.buttonInsertImage;
      ImageButton buttonInsertImage = (ImageButton) rootView.findViewById(id);
      if (buttonInsertImage == null) {
        break missingId;
      }

      id = R.id.buttonInsertPhoto;
      ImageButton buttonInsertPhoto = (ImageButton) rootView.findViewById(id);
      if (buttonInsertPhoto == null) {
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

      id = R.id.buttonShapeTool;
      ImageButton buttonShapeTool = (ImageButton) rootView.findViewById(id);
      if (buttonShapeTool == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = (ImageButton) rootView.findViewById(id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.foregroundColor;
      View foregroundColor = rootView.findViewById(id);
      if (foregroundColor == null) {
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

      id = R.id.styleFormatter;
      LinearLayout styleFormatter = (LinearLayout) rootView.findViewById(id);
      if (styleFormatter == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast requires the bound view
      // itself to be a ConstraintLayout.
      return new FragmentPowerPointDrawInsertRibbonBinding((ConstraintLayout) rootView,
          backgroundColor, buttonArrangeBackward, buttonArrangeForward, buttonArrangeToBack,
          buttonArrangeToFront, buttonCopy, buttonCut, buttonDelete, buttonDrawTool,
          buttonInsertImage, buttonInsertPhoto, buttonPaste, buttonRedo, buttonShapeTool,
          buttonUndo, foregroundColor, horizontalScrollView, ribbonHorizontalSplitter,
          styleFormatter);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry; for example,
    // an absent buttonCut yields a name ending in id/buttonCut.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the name appended, not as a null field,
    // so no binding object ever exists with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
