/*
 * Holds typed handles to the name-conflict dialog: a cancel icon and five text views for the file
 * name, the existing-file notice, its path, and the replace and add-postfix choices. The
 * constructor forwards the binding component and root to ViewDataBinding and stores each view.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConflictNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConflictCancel;

  @NonNull
  public final TextView tvConflictAddPostfix;

  @NonNull
  public final TextView tvConflictExist;

  @NonNull
  public final TextView tvConflictExistPath;

  @NonNull
  public final TextView tvConflictFileName;

  @NonNull
  public final TextView tvConflictReplace;

  public DialogConflictNameBinding(Object _bindingComponent, View _root,
      ImageView ivConflictCancel, TextView tvConflictAddPostfix, TextView tvConflictExist,
      TextView tvConflictExistPath, TextView tvConflictFileName, TextView tvConflictReplace) {
    // The 0 tells ViewDataBinding there are no observable local fields to track, which matches
    // onFieldChange in the implementation always returning false.
    super(_bindingComponent, _root, 0);
    this.ivConflictCancel = ivConflictCancel;
    this.tvConflictAddPostfix = tvConflictAddPostfix;
    this.tvConflictExist = tvConflictExist;
    this.tvConflictExistPath = tvConflictExistPath;
    this.tvConflictFileName = tvConflictFileName;
    this.tvConflictReplace = tvConflictReplace;
  }
}
