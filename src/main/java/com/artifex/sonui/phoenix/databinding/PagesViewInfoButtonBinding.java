/*
 * Binds the single info button of a small layout that is inflated straight into a caller-supplied
 * parent. Unlike the ribbon bindings, inflate adds the layout's views to the parent and then binds
 * against the parent itself. As a result getRoot returns that parent, and the button lookup
 * searches everything the parent contains.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

public final class PagesViewInfoButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton infoButton;

  private PagesViewInfoButtonBinding(@NonNull View rootView, @NonNull ImageButton infoButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesViewInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at run time despite the annotation, with a NullPointerException whose message
    // is only the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it. Its return
    // value is not used because bind receives the parent.
    inflater.inflate(R.layout.pages_view_info_button, parent);
    return bind(parent);
  }

  @NonNull
  public static PagesViewInfoButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_button;
      ImageButton infoButton = (ImageButton) rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      return new PagesViewInfoButtonBinding(rootView, infoButton);
    }
    // Only reached when info_button was not found under the given root. Its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
