/*
 * Holds typed references to the views of the editor's document-fragment layout, so callers can
 * reach its toolbar buttons, option bars, menu controls and document view without doing their own
 * lookups. Instances come only from the static factories: inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds each child by ID and passes them all to
 * the private constructor. bind stops at the first lookup that returns null and throws, so a
 * layout that lacks any listed ID fails when it is bound rather than later in use. The root view
 * is itself the ConstraintLayout exposed both by getRoot and as docFragmentView.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

/**
 * All fields are final and set once by the private constructor, so each inflated tree needs its
 * own binding object; rebinding to a new tree never updates an old one.
 */
public final class SodkEditorMuiDocumentFragmentBinding {
  /**
   * The tree's top view, kept private and reached through getRoot; bind casts the view it is given
   * to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout annotationsOptionsBar;

  @NonNull
  public final FrameLayout backgroundBlockerView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonDigitalSignature;

  @NonNull
  public final ImageButton buttonDraw;

  /**
   * Declared as ImageView, unlike the ImageButton fields around it, so code that treats every
   * button field as an ImageButton must not cast this one.
   */
  @NonNull
  public final ImageView buttonDrawInkColor;

  @NonNull
  public final ImageButton buttonESignature;

  @NonNull
  public final ImageButton buttonFind;

  @NonNull
  public final ImageButton buttonFullScreenReader;

  @NonNull
  public final ImageButton buttonHighlight;

  @NonNull
  public final ImageButton buttonMore;

  @NonNull
  public final ImageButton buttonNextSignature;

  @NonNull
  public final ImageButton buttonNote;

  /**
   * Also a plain ImageView rather than an ImageButton; the lookup in bind uses the same type, and
   * a mismatch between layout and field type surfaces there.
   */
  @NonNull
  public final ImageView buttonNoteFill;

  @NonNull
  public final ImageButton buttonPreviousSignature;

  @NonNull
  public final ImageButton buttonRedactApply;

  @NonNull
  public final ImageButton buttonRedactMarkArea;

  @NonNull
  public final ImageButton buttonRedactMarkText;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonTOC;

  @NonNull
  public final ImageButton buttonToggleAnnotationOptions;

  @NonNull
  public final ImageButton buttonToggleRedactionOptions;

  @NonNull
  public final ImageButton buttonToggleSignatureOptions;

  @NonNull
  public final ImageButton buttonUndo;

  /**
   * Found by its own ID, like its two buttons below, which bind looks up from the root separately
   * rather than through this view.
   */
  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  /**
   * Holds the FragmentContainerView itself; any fragment shown inside it is reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView colorPickerFragment;

  /**
   * Not a child lookup: bind stores the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout docFragmentView;

  /**
   * Bound from the layout ID doc_view; the field uses the camel-case form of that name.
   */
  @NonNull
  public final DocumentView docView;

  @NonNull
  public final EditText editAuthorName;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FrameLayout footerBar;

  @NonNull
  public final FrameLayout headerBar;

  @NonNull
  public final ImageButton lineColorButton;

  @NonNull
  public final FrameLayout lineColorFrame;

  /**
   * The SeekBar's range and current progress live in the view and the layout, not in this class.
   */
  @NonNull
  public final SeekBar lineThicknessSeekBar;

  /**
   * The fields from here on are bound from underscore-separated IDs such as
   * menu_annotationsHeader; renaming an ID in the layout means updating the matching lookup in
   * bind.
   */
  @NonNull
  public final TextView menuAnnotationsHeader;

  @NonNull
  public final Button menuBtnPdfExportAs;

  @NonNull
  public final Button menuBtnPrint;

  @NonNull
  public final Button menuBtnSave;

  @NonNull
  public final Button menuBtnSaveAs;

  @NonNull
  public final TextView menuFileOperationsHeader;

  @NonNull
  public final ConstraintLayout menuLineThicknessView;

  @NonNull
  public final ConstraintLayout menuLineThicknessViewHolder;

  @NonNull
  public final TextView menuOptionsHeader;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  /**
   * The checked state lives in the CheckBox itself; this binding keeps no copy of it.
   */
  @NonNull
  public final CheckBox optionsShowPagesCheckbox;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final FrameLayout redactionsOptionsBar;

  @NonNull
  public final FragmentContainerView searchFragment;

  /**
   * A LinearLayout, while annotationsOptionsBar and redactionsOptionsBar are FrameLayouts; code
   * that handles all three bars alike needs a shared type such as ViewGroup.
   */
  @NonNull
  public final LinearLayout signaturesOptionsBar;

  @NonNull
  public final TextView titleAuthor;

  @NonNull
  public final TextView titleLineColor;

  @NonNull
  public final TextView titleLineThickness;

  @NonNull
  public final FrameLayout undoRedoDeleteBar;

  /**
   * Private, so bind is the only way to get an instance; it only assigns and does no null checks
   * of its own, relying on bind to reject missing views first. Many parameters share a type, such
   * as ImageButton, so swapping two arguments in the call at the end of bind would still compile
   * but bind the wrong views; the argument order must match the parameter list exactly.
   */
  private SodkEditorMuiDocumentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout annotationsOptionsBar, @NonNull FrameLayout backgroundBlockerView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonDigitalSignature,
      @NonNull ImageButton buttonDraw, @NonNull ImageView buttonDrawInkColor,
      @NonNull ImageButton buttonESignature, @NonNull ImageButton buttonFind,
      @NonNull ImageButton buttonFullScreenReader, @NonNull ImageButton buttonHighlight,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonNextSignature,
      @NonNull ImageButton buttonNote, @NonNull ImageView buttonNoteFill,
      @NonNull ImageButton buttonPreviousSignature, @NonNull ImageButton buttonRedactApply,
      @NonNull ImageButton buttonRedactMarkArea, @NonNull ImageButton buttonRedactMarkText,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonTOC,
      @NonNull ImageButton buttonToggleAnnotationOptions,
      @NonNull ImageButton buttonToggleRedactionOptions,
      @NonNull ImageButton buttonToggleSignatureOptions, @NonNull ImageButton buttonUndo,
      @NonNull ConstraintLayout calloutWidget, @NonNull ImageButton calloutWidgetButtonA,
      @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView colorPickerFragment,
      @NonNull ConstraintLayout docFragmentView, @NonNull DocumentView docView,
      @NonNull EditText editAuthorName, @NonNull TextView fileName, @NonNull FrameLayout footerBar,
      @NonNull FrameLayout headerBar, @NonNull ImageButton lineColorButton,
      @NonNull FrameLayout lineColorFrame, @NonNull SeekBar lineThicknessSeekBar,
      @NonNull TextView menuAnnotationsHeader, @NonNull Button menuBtnPdfExportAs,
      @NonNull Button menuBtnPrint, @NonNull Button menuBtnSave, @NonNull Button menuBtnSaveAs,
      @NonNull TextView menuFileOperationsHeader, @NonNull ConstraintLayout menuLineThicknessView,
      @NonNull ConstraintLayout menuLineThicknessViewHolder, @NonNull TextView menuOptionsHeader,
      @NonNull ScrollView menuOptionsScrollView, @NonNull CheckBox optionsShowPagesCheckbox,
      @NonNull TextView pageNumber, @NonNull FrameLayout redactionsOptionsBar,
      @NonNull FragmentContainerView searchFragment, @NonNull LinearLayout signaturesOptionsBar,
      @NonNull TextView titleAuthor, @NonNull TextView titleLineColor,
      @NonNull TextView titleLineThickness, @NonNull FrameLayout undoRedoDeleteBar) {
    // The same root reference also arrives as docFragmentView and is stored again below.
    this.rootView = rootView;
    this.annotationsOptionsBar = annotationsOptionsBar;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonDelete = buttonDelete;
    this.buttonDigitalSignature = buttonDigitalSignature;
    this.buttonDraw = buttonDraw;
    this.buttonDrawInkColor = buttonDrawInkColor;
    this.buttonESignature = buttonESignature;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonHighlight = buttonHighlight;
    this.buttonMore = buttonMore;
    this.buttonNextSignature = buttonNextSignature;
    this.buttonNote = buttonNote;
    this.buttonNoteFill = buttonNoteFill;
    this.buttonPreviousSignature = buttonPreviousSignature;
    this.buttonRedactApply = buttonRedactApply;
    this.buttonRedactMarkArea = buttonRedactMarkArea;
    this.buttonRedactMarkText = buttonRedactMarkText;
    this.buttonRedo = buttonRedo;
    this.buttonTOC = buttonTOC;
    this.buttonToggleAnnotationOptions = buttonToggleAnnotationOptions;
    this.buttonToggleRedactionOptions = buttonToggleRedactionOptions;
    this.buttonToggleSignatureOptions = buttonToggleSignatureOptions;
    this.buttonUndo = buttonUndo;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.colorPickerFragment = colorPickerFragment;
    this.docFragmentView = docFragmentView;
    this.docView = docView;
    this.editAuthorName = editAuthorName;
    this.fileName = fileName;
    this.footerBar = footerBar;
    this.headerBar = headerBar;
    this.lineColorButton = lineColorButton;
    this.lineColorFrame = lineColorFrame;
    this.lineThicknessSeekBar = lineThicknessSeekBar;
    this.menuAnnotationsHeader = menuAnnotationsHeader;
    this.menuBtnPdfExportAs = menuBtnPdfExportAs;
    this.menuBtnPrint = menuBtnPrint;
    this.menuBtnSave = menuBtnSave;
    this.menuBtnSaveAs = menuBtnSaveAs;
    this.menuFileOperationsHeader = menuFileOperationsHeader;
    this.menuLineThicknessView = menuLineThicknessView;
    this.menuLineThicknessViewHolder = menuLineThicknessViewHolder;
    this.menuOptionsHeader = menuOptionsHeader;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.optionsShowPagesCheckbox = optionsShowPagesCheckbox;
    this.pageNumber = pageNumber;
    this.redactionsOptionsBar = redactionsOptionsBar;
    this.searchFragment = searchFragment;
    this.signaturesOptionsBar = signaturesOptionsBar;
    this.titleAuthor = titleAuthor;
    this.titleLineColor = titleLineColor;
    this.titleLineThickness = titleLineThickness;
    this.undoRedoDeleteBar = undoRedoDeleteBar;
  }

  /**
   * The view to return from a fragment's view creation or to add to a parent; bind never builds an
   * instance with a null root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root's XML layout parameters are
   * resolved without a parent and the caller must attach the returned root itself.
   */
  @NonNull
  public static SodkEditorMuiDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies the layout parameters for the root even when attachToParent is
   * false.
   */
  @NonNull
  public static SodkEditorMuiDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; LayoutInflater returns
    // the parent when it attaches, but here it returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.sodk_editor_mui_document_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches from the root downward, so binding finds the same views whether or not
    // the root was just added to a parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout containing every listed
   * ID; because findViewById searches all descendants, each view may sit at any depth. Lookups run
   * in a fixed order, so when several views are absent, the first one in this order is the one
   * reported.
   */
  @NonNull
  public static SodkEditorMuiDocumentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labelled block gives all failures a single exit: each break skips the return and lands
    // on the code after the block, which runs only when a lookup has failed.
    missingId: {
      id = R.id.annotationsOptionsBar;
      // findViewById is generic, and the assignment fixes the type; a view with this ID but of an
      // unrelated class causes a ClassCastException here instead of failing the null check.
      FrameLayout annotationsOptionsBar = rootView.findViewById(id);
      if (annotationsOptionsBar == null) {
        break missingId;
      }

      id = R.id.backgroundBlockerView;
      FrameLayout backgroundBlockerView = rootView.findViewById(id);
      if (backgroundBlockerView == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDigitalSignature;
      ImageButton buttonDigitalSignature = rootView.findViewById(id);
      if (buttonDigitalSignature == null) {
        break missingId;
      }

      id = R.id.buttonDraw;
      ImageButton buttonDraw = rootView.findViewById(id);
      if (buttonDraw == null) {
        break missingId;
      }

      id = R.id.buttonDrawInkColor;
      ImageView buttonDrawInkColor = rootView.findViewById(id);
      if (buttonDrawInkColor == null) {
        break missingId;
      }

      id = R.id.buttonESignature;
      ImageButton buttonESignature = rootView.findViewById(id);
      if (buttonESignature == null) {
        break missingId;
      }

      id = R.id.buttonFind;
      ImageButton buttonFind = rootView.findViewById(id);
      if (buttonFind == null) {
        break missingId;
      }

      id = R.id.buttonFullScreenReader;
      ImageButton buttonFullScreenReader = rootView.findViewById(id);
      if (buttonFullScreenReader == null) {
        break missingId;
      }

      id = R.id.buttonHighlight;
      ImageButton buttonHighlight = rootView.findViewById(id);
      if (buttonHighlight == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageButton buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonNextSignature;
      ImageButton buttonNextSignature = rootView.findViewById(id);
      if (buttonNextSignature == null) {
        break missingId;
      }

      id = R.id.buttonNote;
      ImageButton buttonNote = rootView.findViewById(id);
      if (buttonNote == null) {
        break missingId;
      }

      id = R.id.buttonNoteFill;
      ImageView buttonNoteFill = rootView.findViewById(id);
      if (buttonNoteFill == null) {
        break missingId;
      }

      id = R.id.buttonPreviousSignature;
      ImageButton buttonPreviousSignature = rootView.findViewById(id);
      if (buttonPreviousSignature == null) {
        break missingId;
      }

      id = R.id.buttonRedactApply;
      ImageButton buttonRedactApply = rootView.findViewById(id);
      if (buttonRedactApply == null) {
        break missingId;
      }

      id = R.id.buttonRedactMarkArea;
      ImageButton buttonRedactMarkArea = rootView.findViewById(id);
      if (buttonRedactMarkArea == null) {
        break missingId;
      }

      id = R.id.buttonRedactMarkText;
      ImageButton buttonRedactMarkText = rootView.findViewById(id);
      if (buttonRedactMarkText == null) {
        break missingId;
      }

      id = R.id.buttonRedo;
      ImageButton buttonRedo = rootView.findViewById(id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonTOC;
      ImageButton buttonTOC = rootView.findViewById(id);
      if (buttonTOC == null) {
        break missingId;
      }

      id = R.id.buttonToggleAnnotationOptions;
      ImageButton buttonToggleAnnotationOptions = rootView.findViewById(id);
      if (buttonToggleAnnotationOptions == null) {
        break missingId;
      }

      id = R.id.buttonToggleRedactionOptions;
      ImageButton buttonToggleRedactionOptions = rootView.findViewById(id);
      if (buttonToggleRedactionOptions == null) {
        break missingId;
      }

      id = R.id.buttonToggleSignatureOptions;
      ImageButton buttonToggleSignatureOptions = rootView.findViewById(id);
      if (buttonToggleSignatureOptions == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = rootView.findViewById(id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.calloutWidget;
      ConstraintLayout calloutWidget = rootView.findViewById(id);
      if (calloutWidget == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonA;
      ImageButton calloutWidgetButtonA = rootView.findViewById(id);
      if (calloutWidgetButtonA == null) {
        break missingId;
      }

      id = R.id.calloutWidgetButtonB;
      ImageButton calloutWidgetButtonB = rootView.findViewById(id);
      if (calloutWidgetButtonB == null) {
        break missingId;
      }

      id = R.id.colorPickerFragment;
      FragmentContainerView colorPickerFragment = rootView.findViewById(id);
      if (colorPickerFragment == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this view has no ID check; if the root is not a
      // ConstraintLayout, a ClassCastException is thrown here once all the earlier lookups have
      // succeeded, and the missing-view message is never built.
      ConstraintLayout docFragmentView = (ConstraintLayout) rootView;

      // The ID is doc_view while the field is docView, so a search for the field name alone will
      // not find this lookup.
      id = R.id.doc_view;
      DocumentView docView = rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.editAuthorName;
      EditText editAuthorName = rootView.findViewById(id);
      if (editAuthorName == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.footerBar;
      FrameLayout footerBar = rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.headerBar;
      FrameLayout headerBar = rootView.findViewById(id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.lineColorButton;
      ImageButton lineColorButton = rootView.findViewById(id);
      if (lineColorButton == null) {
        break missingId;
      }

      id = R.id.lineColorFrame;
      FrameLayout lineColorFrame = rootView.findViewById(id);
      if (lineColorFrame == null) {
        break missingId;
      }

      id = R.id.lineThicknessSeekBar;
      SeekBar lineThicknessSeekBar = rootView.findViewById(id);
      if (lineThicknessSeekBar == null) {
        break missingId;
      }

      // From here, several IDs are underscore-separated while the local names are camel case:
      // menu_btn_save becomes menuBtnSave and title_author becomes titleAuthor.
      id = R.id.menu_annotationsHeader;
      TextView menuAnnotationsHeader = rootView.findViewById(id);
      if (menuAnnotationsHeader == null) {
        break missingId;
      }

      id = R.id.menu_btn_pdf_export_as;
      Button menuBtnPdfExportAs = rootView.findViewById(id);
      if (menuBtnPdfExportAs == null) {
        break missingId;
      }

      id = R.id.menu_btn_print;
      Button menuBtnPrint = rootView.findViewById(id);
      if (menuBtnPrint == null) {
        break missingId;
      }

      id = R.id.menu_btn_save;
      Button menuBtnSave = rootView.findViewById(id);
      if (menuBtnSave == null) {
        break missingId;
      }

      id = R.id.menu_btn_save_as;
      Button menuBtnSaveAs = rootView.findViewById(id);
      if (menuBtnSaveAs == null) {
        break missingId;
      }

      id = R.id.menu_fileOperationsHeader;
      TextView menuFileOperationsHeader = rootView.findViewById(id);
      if (menuFileOperationsHeader == null) {
        break missingId;
      }

      id = R.id.menu_line_thickness_view;
      ConstraintLayout menuLineThicknessView = rootView.findViewById(id);
      if (menuLineThicknessView == null) {
        break missingId;
      }

      id = R.id.menu_line_thickness_view_holder;
      ConstraintLayout menuLineThicknessViewHolder = rootView.findViewById(id);
      if (menuLineThicknessViewHolder == null) {
        break missingId;
      }

      id = R.id.menu_optionsHeader;
      TextView menuOptionsHeader = rootView.findViewById(id);
      if (menuOptionsHeader == null) {
        break missingId;
      }

      // Unlike its menu_ neighbours, this ID is already camel case and matches the field name.
      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = rootView.findViewById(id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.optionsShowPagesCheckbox;
      CheckBox optionsShowPagesCheckbox = rootView.findViewById(id);
      if (optionsShowPagesCheckbox == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.redactionsOptionsBar;
      FrameLayout redactionsOptionsBar = rootView.findViewById(id);
      if (redactionsOptionsBar == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.signaturesOptionsBar;
      LinearLayout signaturesOptionsBar = rootView.findViewById(id);
      if (signaturesOptionsBar == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = rootView.findViewById(id);
      if (titleAuthor == null) {
        break missingId;
      }

      id = R.id.title_lineColor;
      TextView titleLineColor = rootView.findViewById(id);
      if (titleLineColor == null) {
        break missingId;
      }

      id = R.id.title_lineThickness;
      TextView titleLineThickness = rootView.findViewById(id);
      if (titleLineThickness == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means every local variable passed to the
      // constructor is non-null.
      id = R.id.undoRedoDeleteBar;
      FrameLayout undoRedoDeleteBar = rootView.findViewById(id);
      if (undoRedoDeleteBar == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument and also passed as
      // docFragmentView, so both fields receive the same object.
      return new SodkEditorMuiDocumentFragmentBinding((ConstraintLayout) rootView,
          annotationsOptionsBar, backgroundBlockerView, buttonDelete, buttonDigitalSignature,
          buttonDraw, buttonDrawInkColor, buttonESignature, buttonFind, buttonFullScreenReader,
          buttonHighlight, buttonMore, buttonNextSignature, buttonNote, buttonNoteFill,
          buttonPreviousSignature, buttonRedactApply, buttonRedactMarkArea, buttonRedactMarkText,
          buttonRedo, buttonTOC, buttonToggleAnnotationOptions, buttonToggleRedactionOptions,
          buttonToggleSignatureOptions, buttonUndo, calloutWidget, calloutWidgetButtonA,
          calloutWidgetButtonB, colorPickerFragment, docFragmentView, docView, editAuthorName,
          fileName, footerBar, headerBar, lineColorButton, lineColorFrame, lineThicknessSeekBar,
          menuAnnotationsHeader, menuBtnPdfExportAs, menuBtnPrint, menuBtnSave, menuBtnSaveAs,
          menuFileOperationsHeader, menuLineThicknessView, menuLineThicknessViewHolder,
          menuOptionsHeader, menuOptionsScrollView, optionsShowPagesCheckbox, pageNumber,
          redactionsOptionsBar, searchFragment, signaturesOptionsBar, titleAuthor, titleLineColor,
          titleLineThickness, undoRedoDeleteBar);
    }
    // Reached only through a break, when id still holds the ID of the view that was null.
    // getResourceName returns the full package:type/entry form, so a missing buttonUndo yields a
    // message ending in id/buttonUndo, after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither inflate nor bind declares a throws clause; the
    // message names only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
