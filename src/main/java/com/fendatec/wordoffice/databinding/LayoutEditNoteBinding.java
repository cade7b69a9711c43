/*
 * Holds the four typed views of the note-editing layout: a confirm button, author and date texts,
 * and the editable content field, each assigned once in the constructor; the 0 passed up means no
 * observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEditNoteBinding extends ViewDataBinding {
  public final ImageView btnConfirm;

  public final TextView textAuthor;

  public final EditText textContent;

  public final TextView textDate;

  public LayoutEditNoteBinding(Object _bindingComponent, View _root,
      ImageView btnConfirm, TextView textAuthor, EditText textContent, TextView textDate) {
    super(_bindingComponent, _root, 0);
    this.btnConfirm = btnConfirm;
    this.textAuthor = textAuthor;
    this.textContent = textContent;
    this.textDate = textDate;
  }
}
