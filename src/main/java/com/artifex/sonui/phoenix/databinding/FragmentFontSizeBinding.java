/*
 * Binds a layout holding a FrameLayout, an ImageView and a SeekBar under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the three children in order
 * and constructs the binding only when all exist. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class FragmentFontSizeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonBackgroundBlocker;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  private FragmentFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonBackgroundBlocker, @NonNull ImageView imageView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.buttonBackgroundBlocker = buttonBackgroundBlocker;
    this.imageView = imageView;
    this.seekBar = seekBar;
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
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root; addView below attaches only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBackgroundBlocker;
      FrameLayout buttonBackgroundBlocker = (FrameLayout) rootView.findViewById(id);
      if (buttonBackgroundBlocker == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view with this ID is not a SeekBar.
      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views.
      return new FragmentFontSizeBinding((ConstraintLayout) rootView, buttonBackgroundBlocker,
          imageView, seekBar);
    }
    // id still holds the failing lookup's ID, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
