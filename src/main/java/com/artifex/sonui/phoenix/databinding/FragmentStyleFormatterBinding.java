/*
 * Inflates or wraps the fragment_style_formatter layout and exposes its root ConstraintLayout plus
 * thirty-five child views as public final fields. The child views are buttons, text views, a seek
 * bar, eight ConstraintLayout cells, three FragmentContainerView slots and a StylePreview. Both
 * inflate overloads call bind, which checks every ID in one fixed sequence before the private
 * constructor runs, so an instance exists only when all views are present. The first absent ID
 * ends the lookup and is reported by resource name in a NullPointerException. Callers keep the
 * returned object to reach these views, and use getRoot or getRoot_2 to hand the root to the host.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.artifex.sonui.phoenix.R;
import com.artifex.sonui.phoenix.StylePreview;

public final class FragmentStyleFormatterBinding {
  /**
   * Root of the bound layout; private, so callers reach it through getRoot or getRoot_2 rather
   * than writing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageButton buttonDecreaseLineThickness;

  @NonNull
  public final ImageButton buttonFillColor;

  @NonNull
  public final ImageButton buttonIncreaseLineThickness;

  @NonNull
  public final ImageButton buttonLineColor;

  @NonNull
  public final ImageButton buttonLineStyleEnd;

  @NonNull
  public final ImageButton buttonLineStyleStart;

  @NonNull
  public final ImageButton buttonLineType;

  @NonNull
  public final Button buttonOkay;

  /**
   * Typed only as View because bind looks it up without a cast, so any widget type with this ID is
   * accepted.
   */
  @NonNull
  public final View calloutBG;

  /**
   * Container that the layout reserves for a nested fragment; this field gives the container view,
   * not the fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView colorChooserFragment;

  @NonNull
  public final FragmentContainerView lineEndingChooserFragment;

  @NonNull
  public final TextView lineThickness;

  @NonNull
  public final FragmentContainerView lineTypeChooserFragment;

  @NonNull
  public final TextView opacityTitle;

  @NonNull
  public final TextView opacityValue;

  /**
   * A StylePreview from this module; bind casts to it, so the view with this ID in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final StylePreview previewGrid;

  /**
   * Field name drops the underscore from the resource ID seekBar_A; the lookup in bind uses the
   * underscored form.
   */
  @NonNull
  public final SeekBar seekBarA;

  /**
   * One of eight cells, numbered 0 to 7, each bound from an ID with an underscore before the
   * digit, such as styleFormatterListCell_0.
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
  public final TextView titleFillColor;

  @NonNull
  public final TextView titleLineColor;

  @NonNull
  public final TextView titleLineStyleEnd;

  @NonNull
  public final TextView titleLineStyleStart;

  @NonNull
  public final TextView titleLineThickness;

  @NonNull
  public final TextView titleLineType;

  @NonNull
  public final TextView titleStyle;

  @NonNull
  public final TextView toolTitle;

  private FragmentStyleFormatterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull Button buttonCancel,
      @NonNull ImageButton buttonDecreaseLineThickness, @NonNull ImageButton buttonFillColor,
      @NonNull ImageButton buttonIncreaseLineThickness, @NonNull ImageButton buttonLineColor,
      @NonNull ImageButton buttonLineStyleEnd, @NonNull ImageButton buttonLineStyleStart,
      @NonNull ImageButton buttonLineType, @NonNull Button buttonOkay, @NonNull View calloutBG,
      @NonNull FragmentContainerView colorChooserFragment,
      @NonNull FragmentContainerView lineEndingChooserFragment,
      @NonNull TextView lineThickness, @NonNull FragmentContainerView lineTypeChooserFragment,
      @NonNull TextView opacityTitle, @NonNull TextView opacityValue,
      @NonNull StylePreview previewGrid, @NonNull SeekBar seekBarA,
      @NonNull ConstraintLayout styleFormatterListCell0,
      @NonNull ConstraintLayout styleFormatterListCell1,
      @NonNull ConstraintLayout styleFormatterListCell2,
      @NonNull ConstraintLayout styleFormatterListCell3,
      @NonNull ConstraintLayout styleFormatterListCell4,
      @NonNull ConstraintLayout styleFormatterListCell5,
      @NonNull ConstraintLayout styleFormatterListCell6,
      @NonNull ConstraintLayout styleFormatterListCell7, @NonNull TextView titleFillColor,
      @NonNull TextView titleLineColor, @NonNull TextView titleLineStyleEnd,
      @NonNull TextView titleLineStyleStart, @NonNull TextView titleLineThickness,
      @NonNull TextView titleLineType, @NonNull TextView titleStyle, @NonNull TextView toolTitle) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.buttonCancel = buttonCancel;
    this.buttonDecreaseLineThickness = buttonDecreaseLineThickness;
    this.buttonFillColor = buttonFillColor;
    this.buttonIncreaseLineThickness = buttonIncreaseLineThickness;
    this.buttonLineColor = buttonLineColor;
    this.buttonLineStyleEnd = buttonLineStyleEnd;
    this.buttonLineStyleStart = buttonLineStyleStart;
    this.buttonLineType = buttonLineType;
    this.buttonOkay = buttonOkay;
    this.calloutBG = calloutBG;
    this.colorChooserFragment = colorChooserFragment;
    this.lineEndingChooserFragment = lineEndingChooserFragment;
    this.lineThickness = lineThickness;
    this.lineTypeChooserFragment = lineTypeChooserFragment;
    this.opacityTitle = opacityTitle;
    this.opacityValue = opacityValue;
    this.previewGrid = previewGrid;
    this.seekBarA = seekBarA;
    this.styleFormatterListCell0 = styleFormatterListCell0;
    this.styleFormatterListCell1 = styleFormatterListCell1;
    this.styleFormatterListCell2 = styleFormatterListCell2;
    this.styleFormatterListCell3 = styleFormatterListCell3;
    this.styleFormatterListCell4 = styleFormatterListCell4;
    this.styleFormatterListCell5 = styleFormatterListCell5;
    this.styleFormatterListCell6 = styleFormatterListCell6;
    this.styleFormatterListCell7 = styleFormatterListCell7;
    this.titleFillColor = titleFillColor;
    this.titleLineColor = titleLineColor;
    this.titleLineStyleEnd = titleLineStyleEnd;
    this.titleLineStyleStart = titleLineStyleStart;
    this.titleLineThickness = titleLineThickness;
    this.titleLineType = titleLineType;
    this.titleStyle = titleStyle;
    this.toolTitle = toolTitle;
  }

  /**
   * Returns the root typed as View by delegating to getRoot_2, so both accessors always give back
   * the same object.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Same root as getRoot, typed as ConstraintLayout so callers can use layout-specific API without
   * casting.
   */
  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no LayoutParams from a parent and its
   * layout_ attributes take effect only once it is added to one.
   */
  @NonNull
  public static FragmentStyleFormatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleFormatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: when attaching, LayoutInflater returns the parent rather
    // than the new root, and bind needs the root. The parent, when given, still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_style_formatter, parent, false);
    // parent is dereferenced when attachToParent is true, so the two-argument form with a null
    // parent must only be used with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleFormatterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that could not be
    // found, for the error message below.
    int id;
    // Any break out of this labeled block skips the constructor and goes straight to the throw;
    // the return inside is reached only after all thirty-five lookups succeed.
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      // findViewById searches the whole subtree under rootView; a view with the right ID but the
      // wrong class raises ClassCastException at the cast rather than taking the null branch.
      FrameLayout buttonBackgroundBlocker = (FrameLayout) rootView.findViewById(id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      // Plain Button here, unlike the ImageButton fields, so the layout must declare this ID on a
      // Button or a subclass of it.
      Button buttonCancel = (Button) rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDecreaseLineThickness;
      ImageButton buttonDecreaseLineThickness = (ImageButton) rootView.findViewById(id);
      if (buttonDecreaseLineThickness == null) {
        break missingId;
      }

      id = R.id.buttonFillColor;
      ImageButton buttonFillColor = (ImageButton) rootView.findViewById(id);
      if (buttonFillColor == null) {
        break missingId;
      }

      id = R.id.buttonIncreaseLineThickness;
      ImageButton buttonIncreaseLineThickness = (ImageButton) rootView.findViewById(id);
      if (buttonIncreaseLineThickness == null) {
        break missingId;
      }

      id = R.id.buttonLineColor;
      ImageButton buttonLineColor = (ImageButton) rootView.findViewById(id);
      if (buttonLineColor == null) {
        break missingId;
      }

      id = R.id.buttonLineStyleEnd;
      ImageButton buttonLineStyleEnd = (ImageButton) rootView.findViewById(id);
      if (buttonLineStyleEnd == null) {
        break missingId;
      }

      id = R.id.buttonLineStyleStart;
      ImageButton buttonLineStyleStart = (ImageButton) rootView.findViewById(id);
      if (buttonLineStyleStart == null) {
        break missingId;
      }

      id = R.id.buttonLineType;
      ImageButton buttonLineType = (ImageButton) rootView.findViewById(id);
      if (buttonLineType == null) {
        break missingId;
      }

      id = R.id.buttonOkay;
      Button buttonOkay = (Button) rootView.findViewById(id);
      if (buttonOkay == null) {
        break missingId;
      }

      id = R.id.calloutBG;
      // No cast is applied, so this lookup can only fail by being absent, never by having the
      // wrong type.
      View calloutBG = rootView.findViewById(id);
      if (calloutBG == null) {
        break missingId;
      }

      id = R.id.colorChooserFragment;
      // Only the presence and class of the container are checked here; whether a fragment has been
      // placed in it is not checked.
      FragmentContainerView colorChooserFragment = (FragmentContainerView) rootView.findViewById(id);
      if (colorChooserFragment == null) {
        break missingId;
      }

      id = R.id.lineEndingChooserFragment;
      FragmentContainerView lineEndingChooserFragment = (FragmentContainerView) rootView.findViewById(id);
      if (lineEndingChooserFragment == null) {
        break missingId;
      }

      id = R.id.lineThickness;
      TextView lineThickness = (TextView) rootView.findViewById(id);
      if (lineThickness == null) {
        break missingId;
      }

      id = R.id.lineTypeChooserFragment;
      FragmentContainerView lineTypeChooserFragment = (FragmentContainerView) rootView.findViewById(id);
      if (lineTypeChooserFragment == null) {
        break missingId;
      }

      id = R.id.opacityTitle;
      TextView opacityTitle = (TextView) rootView.findViewById(id);
      if (opacityTitle == null) {
        break missingId;
      }

      id = R.id.opacityValue;
      TextView opacityValue = (TextView) rootView.findViewById(id);
      if (opacityValue == null) {
        break missingId;
      }

      id = R.id.previewGrid;
      StylePreview previewGrid = (StylePreview) rootView.findViewById(id);
      if (previewGrid == null) {
        break missingId;
      }

      // Resource ID uses an underscore (seekBar_A) while the field is seekBarA; a rename in the
      // layout must change this constant, not the field name.
      id = R.id.seekBar_A;
      SeekBar seekBarA = (SeekBar) rootView.findViewById(id);
      if (seekBarA == null) {
        break missingId;
      }

      // The eight cells are checked from 0 to 7. If cells 0 to 3 exist but cell 4 does not, id is
      // left as R.id.styleFormatterListCell_4 and the text views after it are never looked up.
      id = R.id.styleFormatterListCell_0;
      ConstraintLayout styleFormatterListCell0 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell0 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_1;
      ConstraintLayout styleFormatterListCell1 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell1 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_2;
      ConstraintLayout styleFormatterListCell2 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell2 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_3;
      ConstraintLayout styleFormatterListCell3 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell3 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_4;
      ConstraintLayout styleFormatterListCell4 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell4 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_5;
      ConstraintLayout styleFormatterListCell5 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell5 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_6;
      ConstraintLayout styleFormatterListCell6 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell6 == null) {
        break missingId;
      }

      id = R.id.styleFormatterListCell_7;
      ConstraintLayout styleFormatterListCell7 = (ConstraintLayout) rootView.findViewById(id);
      if (styleFormatterListCell7 == null) {
        break missingId;
      }

      id = R.id.titleFillColor;
      TextView titleFillColor = (TextView) rootView.findViewById(id);
      if (titleFillColor == null) {
        break missingId;
      }

      id = R.id.titleLineColor;
      TextView titleLineColor = (TextView) rootView.findViewById(id);
      if (titleLineColor == null) {
        break missingId;
      }

      id = R.id.titleLineStyleEnd;
      TextView titleLineStyleEnd = (TextView) rootView.findViewById(id);
      if (titleLineStyleEnd == null) {
        break missingId;
      }

      id = R.id.titleLineStyleStart;
      TextView titleLineStyleStart = (TextView) rootView.findViewById(id);
      if (titleLineStyleStart == null) {
        break missingId;
      }

      id = R.id.titleLineThickness;
      TextView titleLineThickness = (TextView) rootView.findViewById(id);
      if (titleLineThickness == null) {
        break missingId;
      }

      id = R.id.titleLineType;
      TextView titleLineType = (TextView) rootView.findViewById(id);
      if (titleLineType == null) {
        break missingId;
      }

      id = R.id.titleStyle;
      TextView titleStyle = (TextView) rootView.findViewById(id);
      if (titleStyle == null) {
        break missingId;
      }

      // Last lookup in the sequence; passing this check means every required view was found.
      id = R.id.toolTitle;
      TextView toolTitle = (TextView) rootView.findViewById(id);
      if (toolTitle == null) {
        break missingId;
      }

      // Casts the root only now, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException even though all child lookups passed. Arguments must stay in the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new FragmentStyleFormatterBinding((ConstraintLayout) rootView,
          buttonBackgroundBlocker, buttonCancel, buttonDecreaseLineThickness, buttonFillColor,
          buttonIncreaseLineThickness, buttonLineColor, buttonLineStyleEnd, buttonLineStyleStart,
          buttonLineType, buttonOkay, calloutBG, colorChooserFragment, lineEndingChooserFragment,
          lineThickness, lineTypeChooserFragment, opacityTitle, opacityValue, previewGrid,
          seekBarA, styleFormatterListCell0, styleFormatterListCell1, styleFormatterListCell2,
          styleFormatterListCell3, styleFormatterListCell4, styleFormatterListCell5,
          styleFormatterListCell6, styleFormatterListCell7, titleFillColor, titleLineColor,
          titleLineStyleEnd, titleLineStyleStart, titleLineThickness, titleLineType, titleStyle,
          toolTitle);
    }
    // getResourceName gives the package:type/entry form of the failing ID; an ID the resources
    // cannot resolve makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so a missing view fails at bind time rather than as a later
    // null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
