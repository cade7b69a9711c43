package app.shared.core;

import android.view.KeyEvent;

import office.file.ui.editor.SOTextView;

/**
 * Editor-action listener of an SOTextView.
 */
public interface TextViewActionListener {
    boolean onEditorAction(SOTextView view, int actionId, KeyEvent event);
}
