/*
 * Gives typed access to the fragment_power_point_document layout. It covers a DocumentViewPpt
 * document view, header ImageButtons, a callout widget with two buttons, and several
 * FragmentContainerView slots. inflate creates the layout and passes its root to bind, which
 * checks twenty-six child IDs in a fixed order and then calls the private constructor with
 * twenty-eight views. The root fills two of those slots: it is returned by getRoot and also stored
 * as excelFragmentView. Every field is final, so the binding keeps the views found at bind time.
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

import com.artifex.sonui.editor.DocumentViewPpt;
import com.artifex.sonui.phoenix.R;

/**
 * This is a UI binding class for a UI element.
 */
public final class FragmentPowerPointDocumentBinding {
  /**
   * The same object as excelFragmentView; bind sets both from the root view it receives.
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
  public final ImageButton buttonPlaySlideShow;

  @NonNull
  public final ImageButton buttonToggleDrawInsertRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  /**
   * A ConstraintLayout nested in the layout. Its two buttons are separate fields, found by
   * searching from the root rather than from this view.
   */
  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * bind casts this lookup to DocumentViewPpt, so the layout must declare that class or a subclass
   * at doc_view, or bind throws ClassCastException.
   */
  @NonNull
  public final DocumentViewPpt docView;

  /**
   * Distinct from docView: this one comes from R.id.documentView and is held as a
   * ConstraintLayout, while docView comes from R.id.doc_view.
   */
  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawInsertRibbon;

  @NonNull
  public final FragmentContainerView editRibbon;

  /**
   * Not found by a child lookup. bind assigns the root view here, so this field and getRoot return
   * the same ConstraintLayout.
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
  public final FrameLayout header;

  /**
   * Kept as a plain View because bind applies no cast to it.
   */
  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView shapeToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  /**
   * Parameters follow the field order, with excelFragmentView placed between editRibbon and
   * fileOperationsContainer.
   */
  private FragmentPowerPointDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonPlaySlideShow,
      @NonNull ImageButton buttonToggleDrawInsertRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ConstraintLayout calloutWidget,
      @NonNull ImageButton calloutWidgetButtonA, @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView chooseFontFragmentContainer, @NonNull DocumentViewPpt docView,
      @NonNull ConstraintLayout documentView, @NonNull FragmentContainerView drawInsertRibbon,
      @NonNull FragmentContainerView editRibbon, @NonNull ConstraintLayout excelFragmentView,
      @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView shapeToolsFragmentContainer,
      @NonNull FragmentContainerView styleFormatterFragmentContainer) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonPlaySlideShow = buttonPlaySlideShow;
    this.buttonToggleDrawInsertRibbon = buttonToggleDrawInsertRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.drawInsertRibbon = drawInsertRibbon;
    this.editRibbon = editRibbon;
    this.excelFragmentView = excelFragmentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.searchFragment = searchFragment;
    this.shapeToolsFragmentContainer = shapeToolsFragmentContainer;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it generate layout parameters, and addView below attaches
    // the root before bind runs. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_power_point_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerPointDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The block ends in a return, so the statements after it run only after a break. Because the
    // checks run in the order shown, when several IDs are missing only the earliest is reported.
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

      id = R.id.buttonPlaySlideShow;
      ImageButton buttonPlaySlideShow = (ImageButton) rootView.findViewById(id);
      if (buttonPlaySlideShow == null) {
        break missingId;
      }

      id = R.id.buttonToggleDrawInsertRibbon;
      ImageButton buttonToggleDrawInsertRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleDrawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.calloutWidget;
      ConstraintLayout calloutWidget = (ConstraintLayout) rootView.findViewById(id);
      if (calloutWidget == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonA;
      ImageButton calloutWidgetButtonA = (ImageButton) rootView.findViewById(id);
      if (calloutWidgetButtonA == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonB;
      ImageButton calloutWidgetButtonB = (ImageButton) rootView.findViewById(id);
      if (calloutWidgetButtonB == null) {
        break missingId;
      }

      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      // The resource ID is doc_view with an underscore, while the field is named docView.
      id = R.id.doc_view;
      DocumentViewPpt docView = (DocumentViewPpt) rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = (ConstraintLayout) rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.drawInsertRibbon;
      FragmentContainerView drawInsertRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (drawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (editRibbon == null) {
        break missingId;
      }

      // The root is reused without findViewById, so no null check applies and id keeps
      // R.id.editRibbon. If the root is not a ConstraintLayout, bind throws ClassCastException
      // here, after the first sixteen lookups succeed, instead of reaching the missing-ID message.
      ConstraintLayout excelFragmentView = (ConstraintLayout) rootView;

      // The resource ID file_operations_container uses underscores; the field name is its
      // camel-case form.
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

      // As with file_operations_container, the underscored ID pages_view_info_options_container
      // maps to a camel-case field.
      id = R.id.pages_view_info_options_container;
      LinearLayout pagesViewInfoOptionsContainer = (LinearLayout) rootView.findViewById(id);
      if (pagesViewInfoOptionsContainer == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = (FragmentContainerView) rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.shapeToolsFragmentContainer;
      FragmentContainerView shapeToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (shapeToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      // At this point all twenty-six lookups have returned non-null views, so every constructor
      // argument meets its NonNull annotation.
      return new FragmentPowerPointDocumentBinding((ConstraintLayout) rootView,
          backgroundBlockerView, buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore,
          buttonPlaySlideShow, buttonToggleDrawInsertRibbon, buttonToggleEditRibbon, calloutWidget,
          calloutWidgetButtonA, calloutWidgetButtonB, chooseFontFragmentContainer, docView,
          documentView, drawInsertRibbon, editRibbon, excelFragmentView, fileOperationsContainer,
          fontSizeFragmentContainer, footer, header, headerHorizontalSplitter, menuOptionsScrollView,
          pagesViewInfoOptionsContainer, searchFragment, shapeToolsFragmentContainer,
          styleFormatterFragmentContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a layout
    // that has every earlier view but lacks searchFragment yields a message ending in
    // id/searchFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
