/*
 * Binds the fragment_excel_formulas layout to typed fields. inflate builds the tree, and bind
 * finds the four required children by id, casts them, and passes them with the ConstraintLayout
 * root to the private constructor. The first absent id, in lookup order, ends the binding with a
 * NullPointerException naming that resource.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentExcelFormulasBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cancelButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final ListView formulas;

  /**
   * Found by id beneath the root and stored apart from rootView; findViewById also checks the root
   * itself, so it would match the root if the root carried this id.
   */
  @NonNull
  public final ConstraintLayout formulasDialog;

  private FragmentExcelFormulasBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cancelButton, @NonNull TextView category, @NonNull ListView formulas,
      @NonNull ConstraintLayout formulasDialog) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.category = category;
    this.formulas = formulas;
    this.formulasDialog = formulasDialog;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentExcelFormulasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params and never attaches; addView does that when
   * asked, and needs a non-null parent.
   */
  @NonNull
  public static FragmentExcelFormulasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excel_formulas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExcelFormulasBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error path after the block can name the view that was
    // not found.
    missingId: {
      id = R.id.cancelButton;
      FrameLayout cancelButton = (FrameLayout) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = (TextView) rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.formulas;
      ListView formulas = (ListView) rootView.findViewById(id);
      if (formulas == null) {
        break missingId;
      }

      id = R.id.formulasDialog;
      ConstraintLayout formulasDialog = (ConstraintLayout) rootView.findViewById(id);
      if (formulasDialog == null) {
        break missingId;
      }

      // The root cast is unchecked here; a root of another class throws ClassCastException only
      // after all four lookups succeed.
      return new FragmentExcelFormulasBinding((ConstraintLayout) rootView, cancelButton, category,
          formulas, formulasDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
