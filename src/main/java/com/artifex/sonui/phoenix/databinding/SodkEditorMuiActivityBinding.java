/*
 * Wraps the editor activity layout, whose top view is itself the container that callers use. bind
 * performs no child lookups. It casts the root to ConstraintLayout and stores it twice, so
 * rootView and modernUiContainer always refer to the same object.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.artifex.sonui.phoenix.R;

public final class SodkEditorMuiActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout modernUiContainer;

  private SodkEditorMuiActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout modernUiContainer) {
    this.rootView = rootView;
    this.modernUiContainer = modernUiContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SodkEditorMuiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SodkEditorMuiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout itself. The addView below attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sodk_editor_mui_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SodkEditorMuiActivityBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming the parameter. There is no missing-id
    // path because nothing is searched for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails with ClassCastException at this cast.
    ConstraintLayout modernUiContainer = (ConstraintLayout) rootView;

    return new SodkEditorMuiActivityBinding((ConstraintLayout) rootView, modernUiContainer);
  }
}
