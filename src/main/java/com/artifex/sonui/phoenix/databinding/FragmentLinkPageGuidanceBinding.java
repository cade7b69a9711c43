/*
 * Inflates the link-page guidance layout and binds its cancel and done buttons into one immutable
 * holder whose getRoot returns the top LinearLayout. Callers either call inflate, which builds the
 * view tree and then delegates to bind, or call bind directly on a tree that is already inflated.
 * Both paths end in the same lookups, so a layout missing either button fails the same way.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class FragmentLinkPageGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkPageCancel;

  @NonNull
  public final Button linkPageDone;

  private FragmentLinkPageGuidanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkPageCancel, @NonNull Button linkPageDone) {
    this.rootView = rootView;
    this.linkPageCancel = linkPageCancel;
    this.linkPageDone = linkPageDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from its layout params, and
    // attaching is done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_link_page_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkPageGuidanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.link_page_cancel;
      Button linkPageCancel = rootView.findViewById(id);
      if (linkPageCancel == null) {
        break missingId;
      }

      id = R.id.link_page_done;
      Button linkPageDone = rootView.findViewById(id);
      if (linkPageDone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and any other root type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentLinkPageGuidanceBinding((LinearLayout) rootView, linkPageCancel,
          linkPageDone);
    }
    // The id variable still holds the last id looked up, so if only link_page_done is absent the
    // message names that id and ends in ":id/link_page_done".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
