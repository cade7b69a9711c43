/*
 * Inflates the web-link input dialog layout and binds its text field and its cancel and OK buttons
 * into an immutable holder whose root is a LinearLayout. A holder is created either through
 * inflate, which delegates to bind, or through bind on an existing tree. A holder exists only if
 * all three views were found, so none of its public fields is null.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class FragmentLinkWebInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText linkDialogWebInput;

  @NonNull
  public final Button webDialogCancel;

  @NonNull
  public final Button webDialogOk;

  private FragmentLinkWebInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText linkDialogWebInput, @NonNull Button webDialogCancel,
      @NonNull Button webDialogOk) {
    this.rootView = rootView;
    this.linkDialogWebInput = linkDialogWebInput;
    this.webDialogCancel = webDialogCancel;
    this.webDialogOk = webDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkWebInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkWebInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the method always returns a binding
    // for the inflated root, whatever the flag says.
    View root = inflater.inflate(R.layout.fragment_link_web_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkWebInputDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.link_dialog_web_input;
      // findViewById's result is cast to the declared local type, so an id that belongs to a view
      // other than an EditText throws ClassCastException here rather than the missing-view error.
      EditText linkDialogWebInput = rootView.findViewById(id);
      if (linkDialogWebInput == null) {
        break missingId;
      }

      id = R.id.web_dialog_cancel;
      Button webDialogCancel = rootView.findViewById(id);
      if (webDialogCancel == null) {
        break missingId;
      }

      id = R.id.web_dialog_ok;
      Button webDialogOk = rootView.findViewById(id);
      if (webDialogOk == null) {
        break missingId;
      }

      return new FragmentLinkWebInputDialogBinding((LinearLayout) rootView, linkDialogWebInput,
          webDialogCancel, webDialogOk);
    }
    // If the text field exists but webDialogOk does not, id was last set to R.id.web_dialog_ok and
    // the message ends in ":id/web_dialog_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
