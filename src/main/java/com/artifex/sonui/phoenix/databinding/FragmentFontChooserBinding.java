/*
 * Binds a chooser layout: a FrameLayout, a LinearLayout, a ScrollView and an ImageView under a
 * ConstraintLayout root. inflate hands the new tree to bind, which checks each ID in turn and
 * builds the binding only when all are present. The LinearLayout field is where callers reach the
 * list container; this class adds no children itself.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentFontChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final LinearLayout fontList;

  @NonNull
  public final ScrollView fontScrollview;

  @NonNull
  public final ImageView imageView;

  private FragmentFontChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull LinearLayout fontList,
      @NonNull ScrollView fontScrollview, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.fontList = fontList;
    this.fontScrollview = fontScrollview;
    this.imageView = imageView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentFontChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_font_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      FrameLayout buttonBackgroundBlocker = (FrameLayout) rootView.findViewById(id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      // The resource ID font_list is stored in the field fontList.
      id = R.id.font_list;
      LinearLayout fontList = (LinearLayout) rootView.findViewById(id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.fontScrollview;
      // The cast fails with ClassCastException if a view with this ID exists but is not a
      // ScrollView; a missing view instead takes the break path.
      ScrollView fontScrollview = (ScrollView) rootView.findViewById(id);
      if (fontScrollview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView must be a ConstraintLayout or the
      // cast throws.
      return new FragmentFontChooserBinding((ConstraintLayout) rootView,
          buttonBackgroundBlocker, fontList, fontScrollview, imageView);
    }
    // The message names the first absent ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
