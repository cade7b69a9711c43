/*
 * Binds the page navigation buttons and the reflow switch of an options layout that is inflated
 * directly into a caller-supplied parent. inflate requires that parent, adds the layout's views to
 * it, and then binds against the parent, so getRoot returns the parent rather than a separate
 * layout root. bind checks six ids in a fixed order and fails on the first one it cannot find.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.artifex.sonui.phoenix.R;

public final class PagesViewInfoOptionsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button infoBtnFirstPage;

  @NonNull
  public final Button infoBtnLastPage;

  @NonNull
  public final Button infoBtnNextPage;

  @NonNull
  public final Button infoBtnPreviousPage;

  @NonNull
  public final LinearLayout infoReflowContainer;

  /**
   * Typed as the platform Switch, so the view with this id must be an android.widget.Switch or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Switch infoSwitchReflow;

  private PagesViewInfoOptionsBinding(@NonNull View rootView, @NonNull Button infoBtnFirstPage,
      @NonNull Button infoBtnLastPage, @NonNull Button infoBtnNextPage,
      @NonNull Button infoBtnPreviousPage, @NonNull LinearLayout infoReflowContainer,
      @NonNull Switch infoSwitchReflow) {
    this.rootView = rootView;
    this.infoBtnFirstPage = infoBtnFirstPage;
    this.infoBtnLastPage = infoBtnLastPage;
    this.infoBtnNextPage = infoBtnNextPage;
    this.infoBtnPreviousPage = infoBtnPreviousPage;
    this.infoReflowContainer = infoReflowContainer;
    this.infoSwitchReflow = infoSwitchReflow;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesViewInfoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused here with a NullPointerException carrying the parameter name, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the inflated views to it. The return value is
    // ignored since bind searches from the parent.
    inflater.inflate(R.layout.pages_view_info_options, parent);
    return bind(parent);
  }

  /**
   * The given view is stored as the root without any cast, so any View that contains the six ids
   * can be bound.
   */
  @NonNull
  public static PagesViewInfoOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view. Only the return
    // inside the block avoids the exception below.
    missingId: {
      id = R.id.info_btn_first_page;
      Button infoBtnFirstPage = (Button) rootView.findViewById(id);
      if (infoBtnFirstPage == null) {
        break missingId;
      }

      id = R.id.info_btn_last_page;
      Button infoBtnLastPage = (Button) rootView.findViewById(id);
      if (infoBtnLastPage == null) {
        break missingId;
      }

      id = R.id.info_btn_next_page;
      Button infoBtnNextPage = (Button) rootView.findViewById(id);
      if (infoBtnNextPage == null) {
        break missingId;
      }

      id = R.id.info_btn_previous_page;
      Button infoBtnPreviousPage = (Button) rootView.findViewById(id);
      if (infoBtnPreviousPage == null) {
        break missingId;
      }

      id = R.id.info_reflow_container;
      LinearLayout infoReflowContainer = (LinearLayout) rootView.findViewById(id);
      if (infoReflowContainer == null) {
        break missingId;
      }

      id = R.id.info_switch_reflow;
      // The casts make a type mismatch throw ClassCastException, which is separate from the
      // missing-id NullPointerException.
      Switch infoSwitchReflow = (Switch) rootView.findViewById(id);
      if (infoSwitchReflow == null) {
        break missingId;
      }

      return new PagesViewInfoOptionsBinding(rootView, infoBtnFirstPage, infoBtnLastPage,
          infoBtnNextPage, infoBtnPreviousPage, infoReflowContainer, infoSwitchReflow);
    }
    // For example, if info_btn_next_page is missing, the first two buttons were found, id holds
    // R.id.info_btn_next_page, and the last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
