/*
 * Gives typed access to the views of the fragment_excel_edit_ribbon layout. inflate builds the
 * view tree, bind finds each of the nine required children by resource id and casts it, and the
 * private constructor keeps them in final public fields. The root must be a ConstraintLayout and
 * is exposed through getRoot and getRootLayout. bind checks the lookups in a fixed order and
 * throws on the first missing one, so an instance that is built holds no null field.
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

public final class FragmentExcelEditRibbonBinding {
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
   * Looked up under font_styling_container, with underscores, while the field name is camel case;
   * the same holds for textStylingContainer.
   */
  @NonNull
  public final LinearLayout fontStylingContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout textStylingContainer;

  private FragmentExcelEditRibbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonCut,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonPaste,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonUndo,
      @NonNull LinearLayout fontStylingContainer, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout textStylingContainer) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.fontStylingContainer = fontStylingContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.textStylingContainer = textStylingContainer;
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
  public static FragmentExcelEditRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView itself when asked, so the parent supplies
   * layout params either way. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentExcelEditRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excel_edit_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so a break out of missingId leaves the id of the
   * first absent view. The lookup order is the six buttons from copy to undo, then the font
   * container, the scroll view and the text container. A view with the right id but another class
   * fails at its cast instead.
   */
  @NonNull
  public static FragmentExcelEditRibbonBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.font_styling_container;
      LinearLayout fontStylingContainer = (LinearLayout) rootView.findViewById(id);
      if (fontStylingContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.text_styling_container;
      LinearLayout textStylingContainer = (LinearLayout) rootView.findViewById(id);
      if (textStylingContainer == null) {
        break missingId;
      }

      // rootView is cast here without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all nine lookups have passed.
      return new FragmentExcelEditRibbonBinding((ConstraintLayout) rootView, buttonCopy, buttonCut,
          buttonDelete, buttonPaste, buttonRedo, buttonUndo, fontStylingContainer,
          horizontalScrollView, textStylingContainer);
    }
    // Only reached by break; the resource name of the saved id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
