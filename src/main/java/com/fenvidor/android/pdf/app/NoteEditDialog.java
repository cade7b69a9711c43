/*
 * Builds a dialog holding one EditText with the note's text; a text watcher sends the whole text
 * to the listener after every edit.
 */
package com.fenvidor.android.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenvidor.android.pdf.lib.R;

/** The text of a note: each change goes to the listener; OK closes it. */
public class NoteEditDialog extends AlertDialog {
    public final EditText editText;

    public NoteEditDialog(Context context, String text, boolean readOnly, final NoteEditListener listener) {
        super(context);
        setTitle(R.string.tfp_misc_sticky_note);
        editText = new EditText(context);
        // Set before the watcher is added, so the starting text is not reported as a change.
        editText.setText(text);
        // Read-only notes disable the field, so no edit and no report reaches the listener.
        editText.setEnabled(!readOnly);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onNoteChanged(s.toString());
            }
        });
        setView(editText);
        // The null click listener leaves the button with only the dialog's own dismissal.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
