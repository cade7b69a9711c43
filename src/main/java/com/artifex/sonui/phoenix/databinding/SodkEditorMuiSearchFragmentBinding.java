/*
 * Binds the search panel layout, whose root is a ConstraintLayout, and implements ViewBinding so
 * that getRoot returns that type. Unlike the ribbon bindings, inflate never attaches the view
 * while inflating. It inflates unattached and adds the view to the parent itself only when asked.
 * bind checks five IDs in order and casts the root to ConstraintLayout.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

/**
 * Binding for the search panel: the panel, its input, and the previous, next and close buttons.
 */
public final class SodkEditorMuiSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout searchPanelBg;
  @NonNull public final EditText searchInput;
  @NonNull public final ImageButton searchPreviousBtn;
  @NonNull public final ImageButton searchNextBtn;
  @NonNull public final ImageButton searchCloseButton;

  private SodkEditorMuiSearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout searchPanelBg,
      @NonNull EditText searchInput, @NonNull ImageButton searchPreviousBtn, @NonNull ImageButton searchNextBtn,
      @NonNull ImageButton searchCloseButton) {
    this.rootView = rootView;
    this.searchPanelBg = searchPanelBg;
    this.searchInput = searchInput;
    this.searchPreviousBtn = searchPreviousBtn;
    this.searchNextBtn = searchNextBtn;
    this.searchCloseButton = searchCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SodkEditorMuiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the layout parameters. If attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sodk_editor_mui_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SodkEditorMuiSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labelled block
    // therefore leaves id on the missing view, which the message below names. For example, a
    // missing search_next_btn breaks with id set to R.id.search_next_btn.
    missingId: {
      id = R.id.search_panel_bg;
      ConstraintLayout searchPanelBg = rootView.findViewById(id);
      if (searchPanelBg == null) break missingId;
      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) break missingId;
      id = R.id.search_previous_btn;
      ImageButton searchPreviousBtn = rootView.findViewById(id);
      if (searchPreviousBtn == null) break missingId;
      id = R.id.search_next_btn;
      ImageButton searchNextBtn = rootView.findViewById(id);
      if (searchNextBtn == null) break missingId;
      id = R.id.search_close_button;
      ImageButton searchCloseButton = rootView.findViewById(id);
      if (searchCloseButton == null) break missingId;
      // The cast requires rootView to be a ConstraintLayout. Any other root throws
      // ClassCastException even when all five views are found.
      return new SodkEditorMuiSearchFragmentBinding((ConstraintLayout) rootView, searchPanelBg, searchInput,
          searchPreviousBtn, searchNextBtn, searchCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
