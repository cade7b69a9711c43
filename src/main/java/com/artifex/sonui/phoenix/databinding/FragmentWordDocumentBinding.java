/*
 * Gives typed access to the views of the fragment_word_document layout, so callers can reach them
 * without repeating ID lookups. A caller gets an instance either from inflate, which inflates the
 * layout and then delegates to bind, or by passing an already inflated root straight to bind. bind
 * resolves every child view by its resource ID in a fixed order and hands them all to the private
 * constructor, so a built binding never holds a null view. If any lookup fails, bind throws
 * instead of returning a partial binding, and the message names the first missing ID. The instance
 * holds only view references and no other state.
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

import com.artifex.sonui.editor.DocumentViewDoc;
import com.artifex.sonui.phoenix.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so the view
 * references stay fixed for the life of the instance.
 */
public final class FragmentWordDocumentBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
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
  public final ImageButton buttonToggleDrawInsertRibbon;

  @NonNull
  public final ImageButton buttonToggleEditRibbon;

  @NonNull
  public final ImageButton buttonToggleReviewRibbon;

  @NonNull
  public final ConstraintLayout calloutWidget;

  @NonNull
  public final ImageButton calloutWidgetButtonA;

  @NonNull
  public final ImageButton calloutWidgetButtonB;

  @NonNull
  public final FragmentContainerView chooseFontFragmentContainer;

  /**
   * Looked up by R.id.doc_view in bind. This field, fileOperationsContainer, menuOptionsHeader,
   * pagesViewInfoOptionsContainer and titleAuthor carry camel-case names for underscore IDs, so
   * search the layout by the ID, not by the field name.
   */
  @NonNull
  public final DocumentViewDoc docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final FragmentContainerView drawInsertRibbon;

  @NonNull
  public final EditText editAuthorName;

  @NonNull
  public final FragmentContainerView editRibbon;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView fontSizeFragmentContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final View headerHorizontalSplitter;

  @NonNull
  public final TextView menuOptionsHeader;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  @NonNull
  public final LinearLayout pagesViewInfoOptionsContainer;

  @NonNull
  public final FragmentContainerView reviewRibbon;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final FragmentContainerView styleFormatterFragmentContainer;

  @NonNull
  public final TextView titleAuthor;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout wordFragmentView;

  /**
   * Private, so bind is the only way to build an instance; it only stores each argument and relies
   * on bind having already rejected nulls.
   */
  private FragmentWordDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFind, @NonNull ImageButton buttonFullScreenReader,
      @NonNull ImageButton buttonMore, @NonNull ImageButton buttonToggleDrawInsertRibbon,
      @NonNull ImageButton buttonToggleEditRibbon, @NonNull ImageButton buttonToggleReviewRibbon,
      @NonNull ConstraintLayout calloutWidget, @NonNull ImageButton calloutWidgetButtonA,
      @NonNull ImageButton calloutWidgetButtonB,
      @NonNull FragmentContainerView chooseFontFragmentContainer,
      @NonNull DocumentViewDoc docView, @NonNull ConstraintLayout documentView,
      @NonNull FragmentContainerView drawInsertRibbon, @NonNull EditText editAuthorName,
      @NonNull FragmentContainerView editRibbon, @NonNull LinearLayout fileOperationsContainer,
      @NonNull FragmentContainerView fontSizeFragmentContainer,
      @NonNull FragmentContainerView footer, @NonNull FrameLayout header,
      @NonNull View headerHorizontalSplitter, @NonNull TextView menuOptionsHeader,
      @NonNull ScrollView menuOptionsScrollView,
      @NonNull LinearLayout pagesViewInfoOptionsContainer,
      @NonNull FragmentContainerView reviewRibbon, @NonNull FragmentContainerView searchFragment,
      @NonNull FragmentContainerView styleFormatterFragmentContainer,
      @NonNull TextView titleAuthor, @NonNull ConstraintLayout wordFragmentView) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFind = buttonFind;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.buttonToggleDrawInsertRibbon = buttonToggleDrawInsertRibbon;
    this.buttonToggleEditRibbon = buttonToggleEditRibbon;
    this.buttonToggleReviewRibbon = buttonToggleReviewRibbon;
    this.calloutWidget = calloutWidget;
    this.calloutWidgetButtonA = calloutWidgetButtonA;
    this.calloutWidgetButtonB = calloutWidgetButtonB;
    this.chooseFontFragmentContainer = chooseFontFragmentContainer;
    this.docView = docView;
    this.documentView = documentView;
    this.drawInsertRibbon = drawInsertRibbon;
    this.editAuthorName = editAuthorName;
    this.editRibbon = editRibbon;
    this.fileOperationsContainer = fileOperationsContainer;
    this.fontSizeFragmentContainer = fontSizeFragmentContainer;
    this.footer = footer;
    this.header = header;
    this.headerHorizontalSplitter = headerHorizontalSplitter;
    this.menuOptionsHeader = menuOptionsHeader;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.pagesViewInfoOptionsContainer = pagesViewInfoOptionsContainer;
    this.reviewRibbon = reviewRibbon;
    this.searchFragment = searchFragment;
    this.styleFormatterFragmentContainer = styleFormatterFragmentContainer;
    this.titleAuthor = titleAuthor;
    this.wordFragmentView = wordFragmentView;
  }

  /**
   * Returns the same ConstraintLayout reference that wordFragmentView holds.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentWordDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params suit that parent;
   * attaching is done separately below. When attachToParent is true, parent must be non-null,
   * since addView is called on it.
   */
  @NonNull
  public static FragmentWordDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root rather
    // than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_word_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not only one just inflated here. Each
   * findViewById searches rootView and its descendants, and the result is assigned to a typed
   * local, so a view of the wrong class throws ClassCastException rather than yielding null.
   */
  @NonNull
  public static FragmentWordDocumentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // A labeled block used as a single exit: any null lookup breaks out to the throw below and
    // skips the return, so control reaches the constructor call only when every lookup has
    // succeeded.
    missingId: {
      id = R.id.backgroundBlockerView;
      FrameLayout backgroundBlockerView = rootView.findViewById(id);
      if (backgroundBlockerView == null) {
        break missingId;
      }

      id = R.id.buttonCloseDoc;
      ImageButton buttonCloseDoc = rootView.findViewById(id);
      if (buttonCloseDoc == null) {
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

      id = R.id.buttonMore;
      ImageButton buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonToggleDrawInsertRibbon;
      ImageButton buttonToggleDrawInsertRibbon = rootView.findViewById(id);
      if (buttonToggleDrawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleEditRibbon;
      ImageButton buttonToggleEditRibbon = rootView.findViewById(id);
      if (buttonToggleEditRibbon == null) {
        break missingId;
      }

      id = R.id.buttonToggleReviewRibbon;
      ImageButton buttonToggleReviewRibbon = rootView.findViewById(id);
      if (buttonToggleReviewRibbon == null) {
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

      id = R.id.chooseFontFragmentContainer;
      FragmentContainerView chooseFontFragmentContainer = rootView.findViewById(id);
      if (chooseFontFragmentContainer == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing. If both doc_view and
      // footer were absent, the break here fires first and the error names doc_view.
      id = R.id.doc_view;
      DocumentViewDoc docView = rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.drawInsertRibbon;
      FragmentContainerView drawInsertRibbon = rootView.findViewById(id);
      if (drawInsertRibbon == null) {
        break missingId;
      }

      id = R.id.editAuthorName;
      EditText editAuthorName = rootView.findViewById(id);
      if (editAuthorName == null) {
        break missingId;
      }

      id = R.id.editRibbon;
      FragmentContainerView editRibbon = rootView.findViewById(id);
      if (editRibbon == null) {
        break missingId;
      }

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = rootView.findViewById(id);
      if (fileOperationsContainer == null) {
        break missingId;
      }

      id = R.id.fontSizeFragmentContainer;
      FragmentContainerView fontSizeFragmentContainer = rootView.findViewById(id);
      if (fontSizeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FragmentContainerView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerHorizontalSplitter;
      View headerHorizontalSplitter = rootView.findViewById(id);
      if (headerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.menu_optionsHeader;
      TextView menuOptionsHeader = rootView.findViewById(id);
      if (menuOptionsHeader == null) {
        break missingId;
      }

      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = rootView.findViewById(id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.pages_view_info_options_container;
      LinearLayout pagesViewInfoOptionsContainer = rootView.findViewById(id);
      if (pagesViewInfoOptionsContainer == null) {
        break missingId;
      }

      id = R.id.reviewRibbon;
      FragmentContainerView reviewRibbon = rootView.findViewById(id);
      if (reviewRibbon == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.styleFormatterFragmentContainer;
      FragmentContainerView styleFormatterFragmentContainer = rootView.findViewById(id);
      if (styleFormatterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView titleAuthor = rootView.findViewById(id);
      if (titleAuthor == null) {
        break missingId;
      }

      // Casts the root itself; if rootView is not a ConstraintLayout, this throws
      // ClassCastException before the constructor is called.
      ConstraintLayout wordFragmentView = (ConstraintLayout) rootView;

      // The root is cast again for the private rootView field, so rootView and wordFragmentView
      // end up as the same reference.
      return new FragmentWordDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFind, buttonFullScreenReader, buttonMore,
          buttonToggleDrawInsertRibbon, buttonToggleEditRibbon, buttonToggleReviewRibbon,
          calloutWidget, calloutWidgetButtonA, calloutWidgetButtonB, chooseFontFragmentContainer,
          docView, documentView, drawInsertRibbon, editAuthorName, editRibbon,
          fileOperationsContainer, fontSizeFragmentContainer, footer, header,
          headerHorizontalSplitter, menuOptionsHeader, menuOptionsScrollView,
          pagesViewInfoOptionsContainer, reviewRibbon, searchFragment,
          styleFormatterFragmentContainer, titleAuthor, wordFragmentView);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns it
    // into the package:type/entry form, so a missing buttonFind gives a name ending in
    // id/buttonFind and the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException signals that a required view was absent; no binding is
    // returned and nothing is partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
