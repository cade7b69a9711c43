/*
 * Holds typed references to the views of the fragment_pdf_signatures_ribbon layout: the root
 * ConstraintLayout, seven ImageButtons and a splitter View. A caller gets an instance in one of
 * two ways. inflate builds the layout and hands its root to bind, or bind is called directly on a
 * view that is already inflated. bind resolves each child by ID once and passes the results to the
 * private constructor, so the final fields keep the views found at bind time.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

/**
 * This is a UI binding class for a UI element.
 */
public final class FragmentPdfSignaturesRibbonBinding {
  /**
   * The inflated layout's top view. bind casts the given root to ConstraintLayout only after all
   * child lookups succeed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDigitalSignatures;

  @NonNull
  public final ImageButton buttonESignatures;

  @NonNull
  public final ImageButton buttonNextSignature;

  @NonNull
  public final ImageButton buttonPreviousSignature;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Looked up as a plain View with no cast, so any view class that carries this ID is accepted.
   */
  @NonNull
  public final View ribbonHorizontalSplitter;

  /**
   * Private, so instances come only from bind, which checks every lookup for null before passing
   * it in.
   */
  private FragmentPdfSignaturesRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonDigitalSignatures,
      @NonNull ImageButton buttonESignatures, @NonNull ImageButton buttonNextSignature,
      @NonNull ImageButton buttonPreviousSignature, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull View ribbonHorizontalSplitter) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDigitalSignatures = buttonDigitalSignatures;
    this.buttonESignatures = buttonESignatures;
    this.buttonNextSignature = buttonNextSignature;
    this.buttonPreviousSignature = buttonPreviousSignature;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.ribbonHorizontalSplitter = ribbonHorizontalSplitter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated by it, and attaching
    // is left to addView below. When attachToParent is true, the parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_pdf_signatures_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfSignaturesRibbonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = (ImageButton) rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDigitalSignatures;
      ImageButton buttonDigitalSignatures = (ImageButton) rootView.findViewById(id);
      if (buttonDigitalSignatures == null) {
        break missingId;
      }

      id = R.id.buttonESignatures;
      ImageButton buttonESignatures = (ImageButton) rootView.findViewById(id);
      if (buttonESignatures == null) {
        break missingId;
      }

      id = R.id.buttonNextSignature;
      ImageButton buttonNextSignature = (ImageButton) rootView.findViewById(id);
      if (buttonNextSignature == null) {
        break missingId;
      }

      id = R.id.buttonPreviousSignature;
      ImageButton buttonPreviousSignature = (ImageButton) rootView.findViewById(id);
      if (buttonPreviousSignature == null) {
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

      id = R.id.ribbonHorizontalSplitter;
      View ribbonHorizontalSplitter = rootView.findViewById(id);
      if (ribbonHorizontalSplitter == null) {
        break missingId;
      }

      return new FragmentPdfSignaturesRibbonBinding((ConstraintLayout) rootView, buttonDelete,
          buttonDigitalSignatures, buttonESignatures, buttonNextSignature, buttonPreviousSignature,
          buttonRedo, buttonUndo, ribbonHorizontalSplitter);
    }
    // id still holds the ID set just before the failed lookup. For example, if buttonESignatures
    // is absent, the first two lookups succeed and the message ends with a name of the form
    // package:id/buttonESignatures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
