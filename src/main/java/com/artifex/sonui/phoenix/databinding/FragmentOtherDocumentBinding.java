/*
 * Inflates the document screen layout and binds eleven views into one immutable holder rooted at a
 * ConstraintLayout, among them the header, the footer fragment container, the menu scroll view and
 * the DocumentView. inflate builds the tree and hands it to bind. bind looks up ten views by id in
 * a fixed order and takes the eleventh, otherFragmentView, from the root itself. Only a tree in
 * which every looked-up id resolves yields a holder, so callers can use every field without null
 * checks.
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
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.editor.DocumentView;
import com.artifex.sonui.phoenix.R;

public final class FragmentOtherDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundBlockerView;

  @NonNull
  public final ImageButton buttonCloseDoc;

  @NonNull
  public final ImageButton buttonFullScreenReader;

  @NonNull
  public final ImageButton buttonMore;

  /**
   * docView is the editor package's DocumentView, found through id doc_view, and is a separate
   * view from documentView below, which is a plain ConstraintLayout found through id documentView.
   */
  @NonNull
  public final DocumentView docView;

  @NonNull
  public final ConstraintLayout documentView;

  @NonNull
  public final LinearLayout fileOperationsContainer;

  @NonNull
  public final FragmentContainerView footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ScrollView menuOptionsScrollView;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout otherFragmentView;

  private FragmentOtherDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundBlockerView, @NonNull ImageButton buttonCloseDoc,
      @NonNull ImageButton buttonFullScreenReader, @NonNull ImageButton buttonMore,
      @NonNull DocumentView docView, @NonNull ConstraintLayout documentView,
      @NonNull LinearLayout fileOperationsContainer, @NonNull FragmentContainerView footer,
      @NonNull FrameLayout header, @NonNull ScrollView menuOptionsScrollView,
      @NonNull ConstraintLayout otherFragmentView) {
    this.rootView = rootView;
    this.backgroundBlockerView = backgroundBlockerView;
    this.buttonCloseDoc = buttonCloseDoc;
    this.buttonFullScreenReader = buttonFullScreenReader;
    this.buttonMore = buttonMore;
    this.docView = docView;
    this.documentView = documentView;
    this.fileOperationsContainer = fileOperationsContainer;
    this.footer = footer;
    this.header = header;
    this.menuOptionsScrollView = menuOptionsScrollView;
    this.otherFragmentView = otherFragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_other_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The lookups follow this order, and the first id that resolves to null stops the chain and
      // is the only one named in the error.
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

      // The ids mix styles: doc_view and file_operations_container use underscores while the rest
      // use camel case, so each id in the layout must match its spelling here exactly.
      id = R.id.doc_view;
      DocumentView docView = rootView.findViewById(id);
      if (docView == null) {
        break missingId;
      }

      id = R.id.documentView;
      ConstraintLayout documentView = rootView.findViewById(id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.file_operations_container;
      LinearLayout fileOperationsContainer = rootView.findViewById(id);
      if (fileOperationsContainer == null) {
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

      id = R.id.menuOptionsScrollView;
      ScrollView menuOptionsScrollView = rootView.findViewById(id);
      if (menuOptionsScrollView == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; this cast and the one in the
      // constructor call both throw ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout otherFragmentView = (ConstraintLayout) rootView;

      return new FragmentOtherDocumentBinding((ConstraintLayout) rootView, backgroundBlockerView,
          buttonCloseDoc, buttonFullScreenReader, buttonMore, docView, documentView,
          fileOperationsContainer, footer, header, menuOptionsScrollView, otherFragmentView);
    }
    // For example, if every view up to menuOptionsScrollView exists but header is absent, id was
    // last set to R.id.header and the message ends in ":id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
