/*
 * Holds the four views of one file row, looked up once so a list adapter can fill them without
 * searching the view tree again. The constructor is private, so bind is the only way to get an
 * instance: it finds each view by id under the given root, and getRoot returns that same root.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Row of the file selection list (item_file_selection): the file's icon, name, date and size.
 */
public final class ItemFileSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView size;

  private ItemFileSelectionBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView date, @NonNull TextView size) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.date = date;
    this.size = size;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileSelectionBinding bind(@NonNull View rootView) {
    // findViewById returns null when no descendant has the id, and bind passes each result on as
    // it is.
    return new ItemFileSelectionBinding(rootView, rootView.findViewById(R.id.icon),
        rootView.findViewById(R.id.name), rootView.findViewById(R.id.date),
        rootView.findViewById(R.id.size));
  }
}
