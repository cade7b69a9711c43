/*
 * Holds typed references to the views of the fragment_pdf_document layout, so callers can reach
 * its buttons, ribbons, widgets, fragment containers and the DocumentViewPdf document view without
 * their own lookups. Both inflate methods inflate the layout and hand the new root to bind. Bind
 * finds each required view by id in a fixed order and passes them all to the private constructor.
 * Every view field is final and set once, so the binding never changes after it is built. If a
 * looked-up view is missing, bind throws a NullPointerException naming its id, so an instance
 * exists only when every lookup succeeded.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.artifex.sonui.editor.DocumentViewPdf;
import com.artifex.sonui.phoenix.R;

/**
 * Instances come only from bind, since the constructor is private, and each public field points at
 * a view inside the tree that getRoot returns.
 */
public final class FragmentPdfDocumentBinding {
  /**
   * The root of the bound tree; bind fills both this and pdfFragmentView from the same cast root,
   * so the two are one object.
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
  public final ImageButton buttonTOC;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleRedactionsRibbon;

  @NonNull
  public final ImageButton buttonToggleSignatureRibbon;

  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  /**
   * FragmentContainerView is the AndroidX FrameLayout subclass for hosting fragments; this and the
   * other FragmentContainerView fields hold the containers, not the fragments placed in them.
   */
  @NonNull
  public final FragmentContainerView colorPickerFragment;

  /**
   * Bound from the layout id doc_view; bind casts to DocumentViewPdf, so a view of another class
   * under that id fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final DocumentViewPdf docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawingToolsFragmentContainer;

  @NonNull
  public final EditText editAuthorName;

  @NonNull
  public final FragmentContainerView editRibbon;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  /**
   * Kept as a plain View because bind assigns the lookup result without a cast, so any view class
   * under this id is accepted.
   */
  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final ConstraintLayout infoWidget;

  @NonNull
  public final ImageButton infoWidgetButton;

  @NonNull
  public final TextView menuOptionsHeader;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  /**
   * Not found by id: bind casts the root itself to fill this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout pdfFragmentView;

  @NonNull
  public final FragmentContainerView placementToolsFragmentContainer;

  @NonNull
  public final FragmentContainerView redactionsRibbon;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView signaturesRibbon;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  @NonNull
  public final FragmentContainerView textToolsFragmentContainer;

  @NonNull
  public final TextView titleAuthor;

  /**
   * Only stores its arguments, because every null check happens in bind before this runs. The call
   * in bind must keep this exact argument order, since many parameters share a type and a swap
   * would still compile.
   */
  private FragmentPdfDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonTOC,
      @NonNull ImageButton buttonToggleEditRibbon,
      @NonNull ImageButton buttonToggleRedactionsRibbon,
      @NonNull ImageButton buttonToggleSignatureRibbon,
      @NonNull ConstraintLayout calloutWidget, @NonNull ImageButton calloutWidgetButtonA,
      @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView colorPickerFragment, @NonNull DocumentViewPdf docView,
      @NonNull ConstraintLayout documentView,
      @NonNull FragmentContainerView drawingToolsFragmentContainer, @NonNull EditText editAuthorName,
      @NonNull FragmentContainerView editRibbon,
      @NonNull LinearLayout fileOperationsContainer, @NonNull FragmentContainerView footer,
      @NonNull FrameLayout header, @NonNull View headerHorizontalSplitter,
      @NonNull ConstraintLayout infoWidget, @NonNull ImageButton infoWidgetButton,
      @NonNull TextView menuOptionsHeader, @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer, @NonNull ConstraintLayout pdfFragmentView,
      @NonNull FragmentContainerView placementToolsFragmentContainer,
      @NonNull FragmentContainerView redactionsRibbon,
      @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView signaturesRibbon,
      @NonNull FragmentContainerView styleFormatterFragmentContainer,
      @NonNull FragmentContainerView textToolsFragmentContainer, @NonNull TextView titleAuthor) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonTOC = buttonTOC;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleRedactionsRibbon = buttonToggleRedactionsRibbon;
    this.buttonToggleSignatureRibbon = buttonToggleSignatureRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.colorPickerFragment = colorPickerFragment;
    this.docView = docView;
    this.documentView = documentView;
    this.drawingToolsFragmentContainer = drawingToolsFragmentContainer;
    this.editAuthorName = editAuthorName;
    this.editRibbon = editRibbon;
    this.fileOperationsContainer = fileOperationsContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.infoWidget = infoWidget;
    this.infoWidgetButton = infoWidgetButton;
    this.menuOptionsHeader = menuOptionsHeader;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.pdfFragmentView = pdfFragmentView;
    this.placementToolsFragmentContainer = placementToolsFragmentContainer;
    this.redactionsRibbon = redactionsRibbon;
    this.searchFragment = searchFragment;
    this.signaturesRibbon = signaturesRibbon;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
    this.textToolsFragmentContainer = textToolsFragmentContainer;
    this.titleAuthor = titleAuthor;
  }

  /**
   * Returns the view passed to bind; after either inflate method this is the new layout root, and
   * it has a parent only if attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent, and
   * the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. A parent passed with attachToParent false still lets the inflater build layout
   * params for the root without adding it.
   */
  @NonNull
  public static FragmentPdfDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false to the inflater, so inflate returns the layout root itself, which
    // bind needs, rather than the parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pdf_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check run in bind, so a layout lacking a required id throws
    // here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries all the required ids, not only one made by inflate.
   * findViewById searches rootView and its descendants and returns the first match, so a repeated
   * id binds whichever view it meets first.
   */
  @NonNull
  public static FragmentPdfDocumentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error code below. Because
    // id always holds the last id tried, the thrown message can name the missing view.
    missingId: {
      // The order of these lookups decides which view is reported when several are missing. With
      // both buttonFind and title_author absent, the break at buttonFind leaves id at
      // R.id.buttonFind, and the message names buttonFind.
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

      id = R.id.buttonTOC;
      ImageButton buttonTOC = (ImageButton) rootView.findViewById(id);
      if (buttonTOC == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleRedactionsRibbon;
      ImageButton buttonToggleRedactionsRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleRedactionsRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleSignatureRibbon;
      ImageButton buttonToggleSignatureRibbon = (ImageButton) rootView.findViewById(id);
      if (buttonToggleSignatureRibbon == null) {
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

      id = R.id.colorPickerFragment;
      FragmentContainerView colorPickerFragment = (FragmentContainerView) rootView.findViewById(id);
      if (colorPickerFragment == null) {
        break missingId;
      }

      // Here the layout id, doc_view, differs from the field name, docView. The same holds below
      // for file_operations_container, menu_optionsHeader, pages_view_info_options_container and
      // title_author.
      id = R.id.doc_view;
      DocumentViewPdf docView = (DocumentViewPdf) rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = (ConstraintLayout) rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.drawingToolsFragmentContainer;
      FragmentContainerView drawingToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (drawingToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.editAuthorName;
      EditText editAuthorName = (EditText) rootView.findViewById(id);
      if (editAuthorName == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (editRibbon == null) {
        break missingId;
      }

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = (LinearLayout) rootView.findViewById(id);
      if (fileOperationsContainer == null) {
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

      id = R.id.infoWidget;
      ConstraintLayout infoWidget = (ConstraintLayout) rootView.findViewById(id);
      if (infoWidget == null) {
        break missingId;
      }

      id = R.id.infoWidgetButton;
      ImageButton infoWidgetButton = (ImageButton) rootView.findViewById(id);
      if (infoWidgetButton == null) {
        break missingId;
      }

      id = R.id.menu_optionsHeader;
      TextView menuOptionsHeader = (TextView) rootView.findViewById(id);
      if (menuOptionsHeader == null) {
        break missingId;
      }

      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = (ScrollView) rootView.findViewById(id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.pages_view_info_options_container;
      LinearLayout pagesViewInfoOptionsContainer = (LinearLayout) rootView.findViewById(id);
      if (pagesViewInfoOptionsContainer == null) {
        break missingId;
      }

      // This field gets no lookup and no null check, and id is left unchanged. If rootView is not
      // a ConstraintLayout, this cast throws ClassCastException before the remaining lookups run,
      // not the missing-view exception.
      ConstraintLayout pdfFragmentView = (ConstraintLayout) rootView;

      id = R.id.placementToolsFragmentContainer;
      FragmentContainerView placementToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (placementToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.redactionsRibbon;
      FragmentContainerView redactionsRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (redactionsRibbon == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = (FragmentContainerView) rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.signaturesRibbon;
      FragmentContainerView signaturesRibbon = (FragmentContainerView) rootView.findViewById(id);
      if (signaturesRibbon == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.textToolsFragmentContainer;
      FragmentContainerView textToolsFragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (textToolsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = (TextView) rootView.findViewById(id);
      if (titleAuthor == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument here is non-null, as
      // the @NonNull fields require.
      return new FragmentPdfDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore, buttonTOC,
          buttonToggleEditRibbon, buttonToggleRedactionsRibbon, buttonToggleSignatureRibbon,
          calloutWidget, calloutWidgetButtonA, calloutWidgetButtonB, colorPickerFragment, docView,
          documentView, drawingToolsFragmentContainer, editAuthorName, editRibbon,
          fileOperationsContainer, footer, header, headerHorizontalSplitter, infoWidget,
          infoWidgetButton, menuOptionsHeader, menuOptionsScrollView, pagesViewInfoOptionsContainer,
          pdfFragmentView, placementToolsFragmentContainer, redactionsRibbon, searchFragment,
          signaturesRibbon, styleFormatterFragmentContainer, textToolsFragmentContainer, titleAuthor);
    }
    // getResourceName returns the full package:type/entry form, so a missing buttonFind gives a
    // message ending in :id/buttonFind.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view case ends in this throw, and only the message tells which view was
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
