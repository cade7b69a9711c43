/*
 * Holds direct references to the twenty-two views of the Word review ribbon layout: editing
 * buttons, LinearLayout containers, ImageView icons, a scroll view and a splitter. The inflate
 * overloads parse the layout and pass its root to bind. bind checks each id in a fixed order,
 * stops at the first missing view, and turns that id into a readable resource name in the
 * exception. Once constructed, the object never changes its references, and getRoot gives the
 * ConstraintLayout to add to a parent.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentWordReviewRibbonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The containers such as this one are LinearLayouts and are looked up separately from their
   * ImageView icons, so both the container id and the icon id must exist in the layout.
   */
  @NonNull
  public final LinearLayout acceptContainer;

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

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Typed ImageView rather than ImageButton, so the view with this id only has to be an ImageView
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ImageView iconAccept;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final ImageView iconPrevious;

  @NonNull
  public final ImageView iconReject;

  @NonNull
  public final ImageView iconShowChanges;

  @NonNull
  public final ImageView iconTrackChanges;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final LinearLayout previousContainer;

  @NonNull
  public final LinearLayout rejectContainer;

  /**
   * Kept as a plain View, with no cast in bind, so its element type in the layout is not
   * constrained.
   */
  @NonNull
  public final View ribbonHorizontalSplitter;

  @NonNull
  public final LinearLayout showChangesContainer;

  @NonNull
  public final LinearLayout trackChangesContainer;

  /**
   * Private, so an instance exists only after bind has confirmed all twenty-two views are present.
   */
  private FragmentWordReviewRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceptContainer, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonCut, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonPaste, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull LinearLayout commentContainer,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView iconAccept,
      @NonNull ImageView iconComment, @NonNull ImageView iconNext,
      @NonNull ImageView iconPrevious, @NonNull ImageView iconReject,
      @NonNull ImageView iconShowChanges, @NonNull ImageView iconTrackChanges,
      @NonNull LinearLayout nextContainer, @NonNull LinearLayout previousContainer,
      @NonNull LinearLayout rejectContainer, @NonNull View ribbonHorizontalSplitter,
      @NonNull LinearLayout showChangesContainer,
      @NonNull LinearLayout trackChangesContainer) {
    this.rootView = rootView;
    this.acceptContainer = acceptContainer;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.commentContainer = commentContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.iconAccept = iconAccept;
    this.iconComment = iconComment;
    this.iconNext = iconNext;
    this.iconPrevious = iconPrevious;
    this.iconReject = iconReject;
    this.iconShowChanges = iconShowChanges;
    this.iconTrackChanges = iconTrackChanges;
    this.nextContainer = nextContainer;
    this.previousContainer = previousContainer;
    this.rejectContainer = rejectContainer;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
    this.showChangesContainer = showChangesContainer;
    this.trackChangesContainer = trackChangesContainer;
  }

  /**
   * Returns the view given to bind, already cast to ConstraintLayout when the binding was built.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must add getRoot to a view tree, and the
   * root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentWordReviewRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordReviewRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. This keeps the inflated layout, not
    // the parent, as the view given to bind, while a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_word_review_ribbon, parent, false);
    // Calling this with attachToParent true requires a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, provided its root is a ConstraintLayout and all
   * twenty-two ids are found beneath it.
   */
  @NonNull
  public static FragmentWordReviewRibbonBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labelled block past the return. Code after the block runs
    // only on failure, and the first missing id in lookup order is the one reported.
    missingId: {
      id = R.id.acceptContainer;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the view with this id is another type.
      LinearLayout acceptContainer = (LinearLayout) rootView.findViewById(id);
      if (acceptContainer == null) {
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

      id = R.id.commentContainer;
      LinearLayout commentContainer = (LinearLayout) rootView.findViewById(id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.iconAccept;
      // Icons are cast to ImageView. An ImageButton with this id would also pass the cast, because
      // ImageButton extends ImageView.
      ImageView iconAccept = (ImageView) rootView.findViewById(id);
      if (iconAccept == null) {
        break missingId;
      }

      id = R.id.iconComment;
      ImageView iconComment = (ImageView) rootView.findViewById(id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.iconNext;
      ImageView iconNext = (ImageView) rootView.findViewById(id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.iconPrevious;
      ImageView iconPrevious = (ImageView) rootView.findViewById(id);
      if (iconPrevious == null) {
        break missingId;
      }

      id = R.id.iconReject;
      ImageView iconReject = (ImageView) rootView.findViewById(id);
      if (iconReject == null) {
        break missingId;
      }

      id = R.id.iconShowChanges;
      ImageView iconShowChanges = (ImageView) rootView.findViewById(id);
      if (iconShowChanges == null) {
        break missingId;
      }

      id = R.id.iconTrackChanges;
      ImageView iconTrackChanges = (ImageView) rootView.findViewById(id);
      if (iconTrackChanges == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      LinearLayout nextContainer = (LinearLayout) rootView.findViewById(id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.previousContainer;
      LinearLayout previousContainer = (LinearLayout) rootView.findViewById(id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.rejectContainer;
      LinearLayout rejectContainer = (LinearLayout) rootView.findViewById(id);
      if (rejectContainer == null) {
        break missingId;
      }

      id = R.id.ribbonHorizontalSplitter;
      // No cast here, so only absence, not type, can fail this lookup.
      View ribbonHorizontalSplitter = rootView.findViewById(id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.showChangesContainer;
      LinearLayout showChangesContainer = (LinearLayout) rootView.findViewById(id);
      if (showChangesContainer == null) {
        break missingId;
      }

      id = R.id.trackChangesContainer;
      LinearLayout trackChangesContainer = (LinearLayout) rootView.findViewById(id);
      if (trackChangesContainer == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root is cast to ConstraintLayout at this point,
      // so a wrong root type surfaces after the child checks.
      return new FragmentWordReviewRibbonBinding((ConstraintLayout) rootView, acceptContainer,
          buttonCopy, buttonCut, buttonDelete, buttonPaste, buttonRedo, buttonUndo, commentContainer,
          horizontalScrollView, iconAccept, iconComment, iconNext, iconPrevious, iconReject,
          iconShowChanges, iconTrackChanges, nextContainer, previousContainer, rejectContainer,
          ribbonHorizontalSplitter, showChangesContainer, trackChangesContainer);
    }
    // For example, if iconNext is missing, acceptContainer through iconComment were already found,
    // id holds R.id.iconNext, and its full resource name is appended to the message. Later views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
