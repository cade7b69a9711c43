/*
 * Collects the bold, italic, underline and strike-through buttons under a root view for the text
 * styling part of the ribbon. inflate merges the layout into the parent and binds the parent.
 * Inflating twice into one parent adds a second set of buttons, and findViewById returns the first
 * match it meets in the tree.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

/**
 * Binding for an office edit ribbon's bold, italic, underline and strike-through buttons, inflated straight into the ribbon's text styling container; the container serves as the root.
 */
public final class EditRibbonTextStylingBinding {
  @NonNull
  private final View rootView;

  @NonNull public final ImageButton buttonBold;
  @NonNull public final ImageButton buttonItalic;
  @NonNull public final ImageButton buttonUnderline;
  @NonNull public final ImageButton buttonStrikethrough;

  private EditRibbonTextStylingBinding(@NonNull View rootView, @NonNull ImageButton[] views) {
    this.rootView = rootView;
    this.buttonBold = views[0];
    this.buttonItalic = views[1];
    this.buttonUnderline = views[2];
    this.buttonStrikethrough = views[3];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonTextStylingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.edit_ribbon_text_styling, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonTextStylingBinding bind(@NonNull View rootView) {
    // Each ID's index in this array is the index the constructor reads: 0 bold, 1 italic, 2
    // underline, 3 strike-through. Reordering one list without the other swaps the fields.
    int[] ids = {R.id.button_bold, R.id.button_italic, R.id.button_underline, R.id.button_strikethrough};
    ImageButton[] views = new ImageButton[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // getResourceName gives the ID in its full package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new EditRibbonTextStylingBinding(rootView, views);
  }
}
