/*
 * Binds the views of the line-ending chooser layout to typed final fields so callers reach them
 * without their own lookups. Callers either inflate the layout, attaching it to a parent if they
 * ask, or pass an already inflated view straight to bind. bind looks up twenty-two required views
 * in a fixed order and builds the binding only when every one is present. If any is absent, no
 * binding is created and the exception names the first id that was not found. Instances hold
 * references only, share no state with one another and stay unchanged after construction.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

/**
 * Holds one reference per required view of the layout; instances come only from bind, so each
 * field is filled and final.
 */
public final class FragmentStyleFormatterLineEndingChooserBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the view it is given to
   * that class; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only Button in the binding, found under R.id.buttonCancel.
   */
  @NonNull
  public final Button buttonCancel;

  /**
   * First of ten ImageView fields, Butt through Square, each found under the id of the same name;
   * bind fails if any is missing.
   */
  @NonNull
  public final ImageView buttonLineEndingButt;

  @NonNull
  public final ImageView buttonLineEndingCircle;

  @NonNull
  public final ImageView buttonLineEndingClosedArrowLeft;

  @NonNull
  public final ImageView buttonLineEndingClosedArrowRight;

  @NonNull
  public final ImageView buttonLineEndingDiamond;

  @NonNull
  public final ImageView buttonLineEndingNone;

  @NonNull
  public final ImageView buttonLineEndingOpenArrowLeft;

  @NonNull
  public final ImageView buttonLineEndingOpenArrowRight;

  @NonNull
  public final ImageView buttonLineEndingSlash;

  @NonNull
  public final ImageView buttonLineEndingSquare;

  /**
   * Declared as plain View, so any view class under R.id.calloutBG is accepted, unlike the fields
   * above, whose lookups are assigned to Button or ImageView.
   */
  @NonNull
  public final View calloutBG;

  /**
   * First of ten ConstraintLayout fields, cell 0 through cell 9, each found under the id with an
   * underscore before the digit, such as R.id.styleFormatterListCell_0.
   */
  @NonNull
  public final ConstraintLayout styleFormatterListCell0;

  @NonNull
  public final ConstraintLayout styleFormatterListCell1;

  @NonNull
  public final ConstraintLayout styleFormatterListCell2;

  @NonNull
  public final ConstraintLayout styleFormatterListCell3;

  @NonNull
  public final ConstraintLayout styleFormatterListCell4;

  @NonNull
  public final ConstraintLayout styleFormatterListCell5;

  @NonNull
  public final ConstraintLayout styleFormatterListCell6;

  @NonNull
  public final ConstraintLayout styleFormatterListCell7;

  @NonNull
  public final ConstraintLayout styleFormatterListCell8;

  @NonNull
  public final ConstraintLayout styleFormatterListCell9;

  /**
   * Private, so bind is the only caller, and it passes views only after each one was found
   * non-null.
   */
  private FragmentStyleFormatterLineEndingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView buttonLineEndingButt,
      @NonNull ImageView buttonLineEndingCircle, @NonNull ImageView buttonLineEndingClosedArrowLeft,
      @NonNull ImageView buttonLineEndingClosedArrowRight, @NonNull ImageView buttonLineEndingDiamond,
      @NonNull ImageView buttonLineEndingNone, @NonNull ImageView buttonLineEndingOpenArrowLeft,
      @NonNull ImageView buttonLineEndingOpenArrowRight, @NonNull ImageView buttonLineEndingSlash,
      @NonNull ImageView buttonLineEndingSquare, @NonNull View calloutBG,
      @NonNull ConstraintLayout styleFormatterListCell0,
      @NonNull ConstraintLayout styleFormatterListCell1,
      @NonNull ConstraintLayout styleFormatterListCell2,
      @NonNull ConstraintLayout styleFormatterListCell3,
      @NonNull ConstraintLayout styleFormatterListCell4,
      @NonNull ConstraintLayout styleFormatterListCell5,
      @NonNull ConstraintLayout styleFormatterListCell6,
      @NonNull ConstraintLayout styleFormatterListCell7,
      @NonNull ConstraintLayout styleFormatterListCell8,
      @NonNull ConstraintLayout styleFormatterListCell9) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLineEndingButt = buttonLineEndingButt;
    this.buttonLineEndingCircle = buttonLineEndingCircle;
    this.buttonLineEndingClosedArrowLeft = buttonLineEndingClosedArrowLeft;
    this.buttonLineEndingClosedArrowRight = buttonLineEndingClosedArrowRight;
    this.buttonLineEndingDiamond = buttonLineEndingDiamond;
    this.buttonLineEndingNone = buttonLineEndingNone;
    this.buttonLineEndingOpenArrowLeft = buttonLineEndingOpenArrowLeft;
    this.buttonLineEndingOpenArrowRight = buttonLineEndingOpenArrowRight;
    this.buttonLineEndingSlash = buttonLineEndingSlash;
    this.buttonLineEndingSquare = buttonLineEndingSquare;
    this.calloutBG = calloutBG;
    this.styleFormatterListCell0 = styleFormatterListCell0;
    this.styleFormatterListCell1 = styleFormatterListCell1;
    this.styleFormatterListCell2 = styleFormatterListCell2;
    this.styleFormatterListCell3 = styleFormatterListCell3;
    this.styleFormatterListCell4 = styleFormatterListCell4;
    this.styleFormatterListCell5 = styleFormatterListCell5;
    this.styleFormatterListCell6 = styleFormatterListCell6;
    this.styleFormatterListCell7 = styleFormatterListCell7;
    this.styleFormatterListCell8 = styleFormatterListCell8;
    this.styleFormatterListCell9 = styleFormatterListCell9;
  }

  /**
   * Satisfies ViewBinding with the same view that bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached view: it passes a null parent and false, so the result is not
   * added to any hierarchy.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; a missing view makes bind throw before the binding
   * is returned.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here so attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_style_formatter_line_ending_chooser, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, because
      // parent is dereferenced here.
      parent.addView(root);
    }
    // The root is already in the parent when attachToParent was true, so a failing bind leaves an
    // attached but unbound view behind.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids; findViewById searches rootView and its
   * descendants.
   */
  @NonNull
  public static FragmentStyleFormatterLineEndingChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every successful lookup falls through to the return at the end of the block; only a null
    // result breaks out to the throw after it.
    missingId: {
      // Lookups run in the same order as the fields, so the id reported is the earliest absent one
      // in this order, not every absent one.
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingButt;
      ImageView buttonLineEndingButt = rootView.findViewById(id);
      if (buttonLineEndingButt == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingCircle;
      ImageView buttonLineEndingCircle = rootView.findViewById(id);
      if (buttonLineEndingCircle == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingClosedArrowLeft;
      ImageView buttonLineEndingClosedArrowLeft = rootView.findViewById(id);
      if (buttonLineEndingClosedArrowLeft == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingClosedArrowRight;
      ImageView buttonLineEndingClosedArrowRight = rootView.findViewById(id);
      if (buttonLineEndingClosedArrowRight == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingDiamond;
      ImageView buttonLineEndingDiamond = rootView.findViewById(id);
      if (buttonLineEndingDiamond == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingNone;
      ImageView buttonLineEndingNone = rootView.findViewById(id);
      if (buttonLineEndingNone == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingOpenArrowLeft;
      ImageView buttonLineEndingOpenArrowLeft = rootView.findViewById(id);
      if (buttonLineEndingOpenArrowLeft == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingOpenArrowRight;
      ImageView buttonLineEndingOpenArrowRight = rootView.findViewById(id);
      if (buttonLineEndingOpenArrowRight == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingSlash;
      ImageView buttonLineEndingSlash = rootView.findViewById(id);
      if (buttonLineEndingSlash == null) {
        break missingId;
      }

      id = R.id.buttonLineEndingSquare;
      ImageView buttonLineEndingSquare = rootView.findViewById(id);
      if (buttonLineEndingSquare == null) {
        break missingId;
      }

      // A null here means no view in the tree has this id; since the local is a plain View, the
      // view's class is not restricted.
      id = R.id.calloutBG;
      View calloutBG = rootView.findViewById(id);
      if (calloutBG == null) {
        break missingId;
      }

      // The id carries an underscore while the field does not, so renaming one side needs the
      // other checked by hand.
      id = R.id.styleFormatterListCell_0;
      ConstraintLayout styleFormatterListCell0 = rootView.findViewById(id);
      if (styleFormatterListCell0 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_1;
      ConstraintLayout styleFormatterListCell1 = rootView.findViewById(id);
      if (styleFormatterListCell1 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_2;
      ConstraintLayout styleFormatterListCell2 = rootView.findViewById(id);
      if (styleFormatterListCell2 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_3;
      ConstraintLayout styleFormatterListCell3 = rootView.findViewById(id);
      if (styleFormatterListCell3 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_4;
      ConstraintLayout styleFormatterListCell4 = rootView.findViewById(id);
      if (styleFormatterListCell4 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_5;
      ConstraintLayout styleFormatterListCell5 = rootView.findViewById(id);
      if (styleFormatterListCell5 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_6;
      ConstraintLayout styleFormatterListCell6 = rootView.findViewById(id);
      if (styleFormatterListCell6 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_7;
      ConstraintLayout styleFormatterListCell7 = rootView.findViewById(id);
      if (styleFormatterListCell7 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_8;
      ConstraintLayout styleFormatterListCell8 = rootView.findViewById(id);
      if (styleFormatterListCell8 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_9;
      ConstraintLayout styleFormatterListCell9 = rootView.findViewById(id);
      if (styleFormatterListCell9 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new FragmentStyleFormatterLineEndingChooserBinding((ConstraintLayout) rootView,
          buttonCancel, buttonLineEndingButt, buttonLineEndingCircle, buttonLineEndingClosedArrowLeft,
          buttonLineEndingClosedArrowRight, buttonLineEndingDiamond, buttonLineEndingNone,
          buttonLineEndingOpenArrowLeft, buttonLineEndingOpenArrowRight, buttonLineEndingSlash,
          buttonLineEndingSquare, calloutBG, styleFormatterListCell0, styleFormatterListCell1,
          styleFormatterListCell2, styleFormatterListCell3, styleFormatterListCell4,
          styleFormatterListCell5, styleFormatterListCell6, styleFormatterListCell7,
          styleFormatterListCell8, styleFormatterListCell9);
    }
    // Reached only through a break, so id still holds the id that failed: with buttonCancel found
    // but buttonLineEndingButt missing, id equals R.id.buttonLineEndingButt and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning a binding with null fields, keeping the
    // NonNull fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
