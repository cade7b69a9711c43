/*
 * Binds the document footer layout's views into typed fields. inflate loads
 * fragment_document_footer and passes its root to bind. bind looks up six required views by ID and
 * fails fast if any is absent. The resulting object holds the root FrameLayout with the undo, redo
 * and thumbnailer buttons, the file name and page indication text views, and a splitter view.
 */
package com.artifex.sonui.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.artifex.sonui.phoenix.R;

public final class FragmentDocumentFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonRedo;

  @NonNull
  public final ImageButton buttonThumbnailer;

  @NonNull
  public final ImageButton buttonUndo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final View footerHorizontalSplitter;

  @NonNull
  public final TextView pageIndication;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDocumentFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonRedo, @NonNull ImageButton buttonThumbnailer,
      @NonNull ImageButton buttonUndo, @NonNull TextView fileName,
      @NonNull View footerHorizontalSplitter, @NonNull TextView pageIndication) {
    this.rootView = rootView;
    this.buttonRedo = buttonRedo;
    this.buttonThumbnailer = buttonThumbnailer;
    this.buttonUndo = buttonUndo;
    this.fileName = fileName;
    this.footerHorizontalSplitter = footerHorizontalSplitter;
    this.pageIndication = pageIndication;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred to the explicit addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_document_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentFooterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding that view's ID, skipping the
    // return. For example, if buttonRedo is found but buttonThumbnailer is not, id is
    // R.id.buttonThumbnailer when control reaches the error path.
    missingId: {
      id = R.id.buttonRedo;
      ImageButton buttonRedo = rootView.findViewById(id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.buttonThumbnailer;
      ImageButton buttonThumbnailer = rootView.findViewById(id);
      if (buttonThumbnailer == null) {
        break missingId;
      }

      id = R.id.buttonUndo;
      ImageButton buttonUndo = rootView.findViewById(id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.footerHorizontalSplitter;
      View footerHorizontalSplitter = rootView.findViewById(id);
      if (footerHorizontalSplitter == null) {
        break missingId;
      }

      id = R.id.pageIndication;
      TextView pageIndication = rootView.findViewById(id);
      if (pageIndication == null) {
        break missingId;
      }

      // Runs only once all six views exist; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentDocumentFooterBinding((FrameLayout) rootView, buttonRedo,
          buttonThumbnailer, buttonUndo, fileName, footerHorizontalSplitter, pageIndication);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
