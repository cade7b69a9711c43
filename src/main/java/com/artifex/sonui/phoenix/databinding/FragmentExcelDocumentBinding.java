/*
 * Wraps the fragment_excel_document layout in typed fields. inflate turns the layout resource into
 * a view tree. bind then looks up each required child by resource id, casts it to its field type,
 * and hands the results to the private constructor, which stores them in final public fields that
 * callers read directly. The root must be a ConstraintLayout and is used both as rootView and as
 * excelFragmentView. bind checks every lookup in a fixed order and stops at the first absent id,
 * so an instance that is built holds no null field.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.artifex.sonui.editor.DocumentViewXls;
import com.artifex.sonui.phoenix.R;

/**
 * Holds only the view references found by bind; after construction no field changes, and all views
 * stay owned by the tree under getRoot.
 */
public final class FragmentExcelDocumentBinding {
  /**
   * Same object as excelFragmentView; kept private, so callers reach it through getRoot or
   * getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundBlockerView;

  @NonNull
  public final ImageButton buttonCloseDoc;

  @NonNull
  public final ImageButton buttonFind;

  @NonNull
  public final ImageButton buttonFullScreenReader;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final ImageButton buttonToggleCellsRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleFormulasRibbon;

  @NonNull
  public final FragmentContainerView cellAlignmentFragmentContainer;

  @NonNull
  public final FragmentContainerView cellNumberFormatFragmentContainer;

  @NonNull
  public final FragmentContainerView cellToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView cellsRibbon;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * Found under the resource id doc_view rather than docView, so the field name and the id in the
   * layout differ.
   */
  @NonNull
  public final DocumentViewXls docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView editRibbon;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout excelFragmentView;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView fontSizeFragmentContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FragmentContainerView formulasFragmentContainer;

  @NonNull
  public final FragmentContainerView formulasRibbon;

  @NonNull
  public final FragmentContainerView freezeToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView fxView;

  @NonNull
  public final FrameLayout header;

  /**
   * Typed as plain View, so bind needs no cast here and accepts a view of any class under this id.
   */
  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final ConstraintLayout ribbons;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked every argument for null.
   */
  private FragmentExcelDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonToggleCellsRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ImageButton buttonToggleFormulasRibbon,
      @NonNull FragmentContainerView cellAlignmentFragmentContainer,
      @NonNull FragmentContainerView cellNumberFormatFragmentContainer,
      @NonNull FragmentContainerView cellToolsFragmentContainer,
      @NonNull FragmentContainerView cellsRibbon,
      @NonNull FragmentContainerView chooseFontFragmentContainer, @NonNull DocumentViewXls docView,
      @NonNull ConstraintLayout documentView, @NonNull FragmentContainerView editRibbon,
      @NonNull ConstraintLayout excelFragmentView, @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer,
      @NonNull FragmentContainerView formulasFragmentContainer,
      @NonNull FragmentContainerView formulasRibbon,
      @NonNull FragmentContainerView freezeToolsFragmentContainer,
      @NonNull FragmentContainerView fxView, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
      @NonNull ConstraintLayout ribbons, @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView styleFormatterFragmentContainer) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonToggleCellsRibbon = buttonToggleCellsRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleFormulasRibbon = buttonToggleFormulasRibbon;
    this.cellAlignmentFragmentContainer = cellAlignmentFragmentContainer;
    this.cellNumberFormatFragmentContainer = cellNumberFormatFragmentContainer;
    this.cellToolsFragmentContainer = cellToolsFragmentContainer;
    this.cellsRibbon = cellsRibbon;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.editRibbon = editRibbon;
    this.excelFragmentView = excelFragmentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.formulasFragmentContainer = formulasFragmentContainer;
    this.formulasRibbon = formulasRibbon;
    this.freezeToolsFragmentContainer = freezeToolsFragmentContainer;
    this.fxView = fxView;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.ribbons = ribbons;
    this.searchFragment = searchFragment;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that only need the generic
   * root.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * attach it.
   */
  @NonNull
  public static FragmentExcelDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, and addView does any attaching
   * afterwards. Passing the parent still lets the inflater build matching layout params. When
   * attachToParent is true, parent must not be null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentExcelDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_excel_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById on the given root, which searches the root and
   * all its descendants, and casts it to its field type. A view of another class under the right
   * id ends in ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static FragmentExcelDocumentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Labelled block: any break jumps past the return straight to the error path below. The first
    // missing id in this order is therefore the one reported; for example, if both buttonFind and
    // footer are absent, the message names buttonFind.
    missingId: {
      id = R.id.backgroundBlockerView;
      FrameLayout backgroundBlockerView = (FrameLayout) rootView.findViewById(id);
      if (backgroundBlockerView == null) {
        break missingId;
      }

      id = R.id.buttonCloseDoc;
      ImageButton buttonCloseDoc = (ImageButton) rootView.findViewById(id);
      if (buttonCloseDoc == null) {
        break missingId;
      }

      id = R.id.buttonFind;
      ImageButton buttonFind = (ImageButton) rootView.findViewById(id);
      if (buttonFind == null) {
        break missingId;
      }

      id = R.id.buttonFullScreenReader;
      ImageButton buttonFullScreenReader = (ImageButton) rootView.findViewById(id);
      if (buttonFullScreenReader == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageButton buttonMore = (ImageButton) rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonToggleCellsRibbon;
      ImageButton buttonToggleCellsRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleCellsRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleFormulasRibbon;
      ImageButton buttonToggleFormulasRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleFormulasRibbon == null) {
        break missingId;
      }

      id = R.id.cellAlignmentFragmentContainer;
      FragmentContainerView cellAlignmentFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (cellAlignmentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellNumberFormatFragmentContainer;
      FragmentContainerView cellNumberFormatFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (cellNumberFormatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellToolsFragmentContainer;
      FragmentContainerView cellToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (cellToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.cellsRibbon;
      FragmentContainerView cellsRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (cellsRibbon == null) {
        break missingId;
      }

      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      id = R.id.doc_view;
      DocumentViewXls docView = (DocumentViewXls) rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = (ConstraintLayout) rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (editRibbon == null) {
        break missingId;
      }

      // The root is taken as is, with no id lookup or null check. If it is not a ConstraintLayout,
      // this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout excelFragmentView = (ConstraintLayout) rootView;

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = (LinearLayout) rootView.findViewById(id);
      if (fileOperationsContainer == null) {
        break missingId;
      }

      id = R.id.fontSizeFragmentContainer;
      FragmentContainerView fontSizeFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (fontSizeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FragmentContainerView footer = (FragmentContainerView) rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.formulasFragmentContainer;
      FragmentContainerView formulasFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (formulasFragmentContainer == null) {
        break missingId;
      }

      id = R.id.formulasRibbon;
      FragmentContainerView formulasRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (formulasRibbon == null) {
        break missingId;
      }

      id = R.id.freezeToolsFragmentContainer;
      FragmentContainerView freezeToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (freezeToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fxView;
      FragmentContainerView fxView = (FragmentContainerView) rootView.findViewById(id);
      if (fxView == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerHorizontalSplitter;
      View headerHorizontalSplitter = rootView.findViewById(id);
      if (headerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = (ScrollView) rootView.findViewById(id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.ribbons;
      ConstraintLayout ribbons = (ConstraintLayout) rootView.findViewById(id);
      if (ribbons == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = (FragmentContainerView) rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast once more for the private root
      // field, so it and excelFragmentView refer to the same object.
      return new FragmentExcelDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore, buttonToggleCellsRibbon,
          buttonToggleEditRibbon, buttonToggleFormulasRibbon, cellAlignmentFragmentContainer,
          cellNumberFormatFragmentContainer, cellToolsFragmentContainer, cellsRibbon,
          chooseFontFragmentContainer, docView, documentView, editRibbon, excelFragmentView,
          fileOperationsContainer, fontSizeFragmentContainer, footer, formulasFragmentContainer,
          formulasRibbon, freezeToolsFragmentContainer, fxView, header, headerHorizontalSplitter,
          menuOptionsScrollView, ribbons, searchFragment, styleFormatterFragmentContainer);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/name
    // form for the message, and itself throws Resources.NotFoundException if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the resource name makes the whole message, so the exception says which
    // layout entry is absent but not which binding asked for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
