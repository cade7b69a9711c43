/*
 * Builds a go-to-page dialog for the owning activity and moves the document to the page typed into
 * it. The dialog is created on the first getDialog call and reused after that. This same object is
 * the OK listener: it reads the number field and passes a zero-based page to the activity's write
 * interface.
 */
package com.fenvidor.android.write.ni.viewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.fenvidor.android.write.ni.R;

class AbstractWriteActivity$Goto implements DialogInterface.OnClickListener {
    private Dialog dialog;
    public Activity activity;
    public final AbstractWriteActivity owner;

    public AbstractWriteActivity$Goto(AbstractWriteActivity abstractWriteActivity, Activity activity) {
        this.owner = abstractWriteActivity;
        this.activity = activity;
    }

    public Dialog getDialog() {
        // Built lazily and cached, so later calls return the same dialog and input field.
        if (this.dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View view = this.activity.getLayoutInflater().inflate(R.layout.write_goto_layout, null);
            EditText input = (EditText) view.findViewById(R.id.write_goto_input);
            // Only digits are offered.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // At most 256 characters, so numbers outside int range can still reach parseInt and
            // fail there.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            input.setText("");
            input.setSelectAllOnFocus(true);
            builder.setTitle(R.string.write_title_goto);
            builder.setView(view);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, this);
            this.dialog = builder.create();
        }
        return this.dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The field is looked up through the dialog because the inflated view is not kept.
        EditText input = (EditText) ((Dialog) dialogInterface).findViewById(R.id.write_goto_input);
        input.selectAll();
        String page = input.getText().toString();
        // Typing 5 sends index 4. Empty or out-of-range text makes parseInt throw; the exception
        // is dropped and the page stays the same.
        try {
            // page numbers are entered 1-based
            this.owner.writeInterface.changePage(this.owner.getDocId(), Integer.parseInt(page) - 1);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
