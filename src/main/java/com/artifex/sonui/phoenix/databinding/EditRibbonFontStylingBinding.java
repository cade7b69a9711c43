/*
 * Looks up the two text views of the font styling layout under a root view and keeps them as
 * fields. inflate adds the layout's children to the parent and then binds the parent itself, so
 * getRoot returns the parent and the lookups search everything under it; bind alone suits any view
 * that already holds both IDs.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

/**
 * Binding for an office edit ribbon's font name and size, inflated straight into the ribbon's font styling container; the container serves as the root.
 */
public final class EditRibbonFontStylingBinding {
  @NonNull
  private final View rootView;

  @NonNull public final TextView fontName;
  @NonNull public final TextView fontSize;

  private EditRibbonFontStylingBinding(@NonNull View rootView, @NonNull TextView[] views) {
    this.rootView = rootView;
    this.fontName = views[0];
    this.fontSize = views[1];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRibbonFontStylingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.edit_ribbon_font_styling, parent);
    return bind(parent);
  }

  @NonNull
  public static EditRibbonFontStylingBinding bind(@NonNull View rootView) {
    // The order of the IDs sets each view's index: font_name is views[0] and font_size is
    // views[1], as the constructor reads them.
    int[] ids = {R.id.font_name, R.id.font_size};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // A missing view throws at once and names its resource ID, so the public fields are never
      // left null.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new EditRibbonFontStylingBinding(rootView, views);
  }
}
