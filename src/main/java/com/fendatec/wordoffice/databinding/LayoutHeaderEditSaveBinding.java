/*
 * Holds the views of the edit toolbar header: close, undo, redo and tutorial icons, a done text
 * and the containing LinearLayout. The constructor takes the icons in the order close, redo,
 * tutorial, undo, then the layout and the done text, with the binding component last, so callers
 * must pass arguments in exactly that order.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutHeaderEditSaveBinding extends ViewDataBinding {
  public final TextView btnDone;

  public final ImageView btnEditToolbarClose;

  public final ImageView btnEditToolbarRedo;

  public final ImageView btnEditToolbarTutorial;

  public final ImageView btnEditToolbarUndo;

  public final LinearLayout toolbarEditLayout;

  public LayoutHeaderEditSaveBinding(View _root, ImageView btnEditToolbarClose,
      ImageView btnEditToolbarRedo, ImageView btnEditToolbarTutorial, ImageView btnEditToolbarUndo,
      LinearLayout toolbarEditLayout, TextView btnDone, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.btnDone = btnDone;
    this.btnEditToolbarClose = btnEditToolbarClose;
    this.btnEditToolbarRedo = btnEditToolbarRedo;
    this.btnEditToolbarTutorial = btnEditToolbarTutorial;
    this.btnEditToolbarUndo = btnEditToolbarUndo;
    this.toolbarEditLayout = toolbarEditLayout;
  }
}
