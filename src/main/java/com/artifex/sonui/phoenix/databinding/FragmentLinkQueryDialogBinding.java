/*
 * Inflates the link query dialog layout and binds its three choice buttons, cancel, page and web,
 * into an immutable holder rooted at a LinearLayout. Both inflate overloads lead into bind, which
 * resolves the buttons in a fixed order and returns a holder only when every one is found. The
 * single-argument inflate passes no parent and never attaches the view.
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

public final class FragmentLinkQueryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkDialogChoiceCancel;

  @NonNull
  public final Button linkDialogChoicePage;

  @NonNull
  public final Button linkDialogChoiceWeb;

  private FragmentLinkQueryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button linkDialogChoiceCancel, @NonNull Button linkDialogChoicePage,
      @NonNull Button linkDialogChoiceWeb) {
    this.rootView = rootView;
    this.linkDialogChoiceCancel = linkDialogChoiceCancel;
    this.linkDialogChoicePage = linkDialogChoicePage;
    this.linkDialogChoiceWeb = linkDialogChoiceWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkQueryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkQueryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterward keeps the returned root the
    // inflated layout itself rather than the parent, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_link_query_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkQueryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookups run cancel, then page, then web, and the first one that returns null stops the
    // rest, so each call reports at most one missing view even when several are absent.
    missingId: {
      id = R.id.link_dialog_choice_cancel;
      Button linkDialogChoiceCancel = rootView.findViewById(id);
      if (linkDialogChoiceCancel == null) {
        break missingId;
      }

      id = R.id.link_dialog_choice_page;
      Button linkDialogChoicePage = rootView.findViewById(id);
      if (linkDialogChoicePage == null) {
        break missingId;
      }

      id = R.id.link_dialog_choice_web;
      Button linkDialogChoiceWeb = rootView.findViewById(id);
      if (linkDialogChoiceWeb == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new FragmentLinkQueryDialogBinding((LinearLayout) rootView, linkDialogChoiceCancel,
          linkDialogChoicePage, linkDialogChoiceWeb);
    }
    // For example, if page and web are both absent, id was last set to link_dialog_choice_page, so
    // only that name appears in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
