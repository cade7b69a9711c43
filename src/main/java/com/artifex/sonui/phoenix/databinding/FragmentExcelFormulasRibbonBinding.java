/*
 * Inflates one ribbon layout and keeps typed, final references to its root ConstraintLayout and
 * its children: a LinearLayout, sixteen ImageButtons and a HorizontalScrollView. Callers can then
 * reach every control without repeated lookups. Instances come only from the static factories:
 * inflate builds the view tree and hands it to bind. bind resolves each child by ID and then calls
 * the private constructor. Because every reference is final, a binding always reflects the one
 * tree it was built from, and a new tree needs a new binding.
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

public final class FragmentExcelFormulasRibbonBinding {
  /**
   * The root is the view that bind received. It stays private and is exposed only through getRoot
   * and getRootView, while the children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoSumContainer;

  @NonNull
  public final ImageButton buttonAutoSum;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonCut;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonFormulaEngineering;

  @NonNull
  public final ImageButton buttonFormulaFinancial;

  @NonNull
  public final ImageButton buttonFormulaInformation;

  @NonNull
  public final ImageButton buttonFormulaLogical;

  @NonNull
  public final ImageButton buttonFormulaLookup;

  @NonNull
  public final ImageButton buttonFormulaMaths;

  @NonNull
  public final ImageButton buttonFormulaStatistical;

  @NonNull
  public final ImageButton buttonFormulaText;

  @NonNull
  public final ImageButton buttonFormulaTimeAndDate;

  @NonNull
  public final ImageButton buttonPaste;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  private FragmentExcelFormulasRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoSumContainer, @NonNull ImageButton buttonAutoSum,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonFormulaEngineering,
      @NonNull ImageButton buttonFormulaFinancial, @NonNull ImageButton buttonFormulaInformation,
      @NonNull ImageButton buttonFormulaLogical, @NonNull ImageButton buttonFormulaLookup,
      @NonNull ImageButton buttonFormulaMaths, @NonNull ImageButton buttonFormulaStatistical,
      @NonNull ImageButton buttonFormulaText, @NonNull ImageButton buttonFormulaTimeAndDate,
      @NonNull ImageButton buttonPaste, @NonNull ImageButton buttonRedo,
      @NonNull ImageButton buttonUndo, @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.autoSumContainer = autoSumContainer;
    this.buttonAutoSum = buttonAutoSum;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonFormulaEngineering = buttonFormulaEngineering;
    this.buttonFormulaFinancial = buttonFormulaFinancial;
    this.buttonFormulaInformation = buttonFormulaInformation;
    this.buttonFormulaLogical = buttonFormulaLogical;
    this.buttonFormulaLookup = buttonFormulaLookup;
    this.buttonFormulaMaths = buttonFormulaMaths;
    this.buttonFormulaStatistical = buttonFormulaStatistical;
    this.buttonFormulaText = buttonFormulaText;
    this.buttonFormulaTimeAndDate = buttonFormulaTimeAndDate;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.horizontalScrollView = horizontalScrollView;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View for callers that need nothing
   * more specific.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the tree is built standalone; with no parent, LayoutInflater does not
   * turn the layout root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static FragmentExcelFormulasRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExcelFormulasRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. The parent, when given, still supplies the
    // root's LayoutParams, and attaching is done by addView below. This way the view handed to
    // bind is always the layout root, never the parent that LayoutInflater returns when it
    // attaches itself.
    View root = inflater.inflate(R.layout.fragment_excel_formulas_ribbon, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root and must contain every ID below; findViewById searches
   * rootView and its descendants.
   */
  @NonNull
  public static FragmentExcelFormulasRibbonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id first, then breaks out of the block on null, skipping the remaining
    // lookups and the return. Example: if buttonCut is absent, id holds R.id.buttonCut, the
    // lookups from buttonDelete onward never run, and control jumps to the error message below.
    missingId: {
      id = R.id.autoSumContainer;
      // The cast throws ClassCastException when a view with this ID exists but has another type;
      // only a missing view takes the break path.
      LinearLayout autoSumContainer = (LinearLayout) rootView.findViewById(id);
      if (autoSumContainer == null) {
        break missingId;
      }

      id = R.id.buttonAutoSum;
      ImageButton buttonAutoSum = (ImageButton) rootView.findViewById(id);
      if (buttonAutoSum == null) {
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

      id = R.id.buttonFormulaEngineering;
      ImageButton buttonFormulaEngineering = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaEngineering == null) {
        break missingId;
      }

      id = R.id.buttonFormulaFinancial;
      ImageButton buttonFormulaFinancial = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaFinancial == null) {
        break missingId;
      }

      id = R.id.buttonFormulaInformation;
      ImageButton buttonFormulaInformation = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaInformation == null) {
        break missingId;
      }

      id = R.id.buttonFormulaLogical;
      ImageButton buttonFormulaLogical = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaLogical == null) {
        break missingId;
      }

      id = R.id.buttonFormulaLookup;
      ImageButton buttonFormulaLookup = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaLookup == null) {
        break missingId;
      }

      id = R.id.buttonFormulaMaths;
      ImageButton buttonFormulaMaths = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaMaths == null) {
        break missingId;
      }

      id = R.id.buttonFormulaStatistical;
      ImageButton buttonFormulaStatistical = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaStatistical == null) {
        break missingId;
      }

      id = R.id.buttonFormulaText;
      ImageButton buttonFormulaText = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaText == null) {
        break missingId;
      }

      id = R.id.buttonFormulaTimeAndDate;
      ImageButton buttonFormulaTimeAndDate = (ImageButton) rootView.findViewById(id);
      if (buttonFormulaTimeAndDate == null) {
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

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Reached only when all lookups returned views. Casting rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentExcelFormulasRibbonBinding((ConstraintLayout) rootView, autoSumContainer,
          buttonAutoSum, buttonCopy, buttonCut, buttonDelete, buttonFormulaEngineering,
          buttonFormulaFinancial, buttonFormulaInformation, buttonFormulaLogical,
          buttonFormulaLookup, buttonFormulaMaths, buttonFormulaStatistical, buttonFormulaText,
          buttonFormulaTimeAndDate, buttonPaste, buttonRedo, buttonUndo, horizontalScrollView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into the
    // package:type/entry form, so the message names the absent view, for example ending in
    // id/buttonCut. Reusing the label's name for this String is legal because labels and variables
    // are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a binding with null fields keeps the non-null promise that
    // every field makes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
