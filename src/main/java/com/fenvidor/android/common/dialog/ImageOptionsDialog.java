/*
 * Builds an AlertDialog with two radio groups of two choices each, orientation above quality,
 * stacked vertically. OK reads each group's checked id and turns it into 0 or 1 for the listener;
 * Cancel only closes the dialog.
 */
package com.fenvidor.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Asks for the page orientation and the image quality of an export to images.
 */
public class ImageOptionsDialog extends AlertDialog {
    public ImageOptionsListener imageOptionsListener;

    public ImageOptionsDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup orientation = group(context, R.string.portrait, R.string.landscape);
        final RadioGroup quality = group(context, R.string.normal_quality, R.string.high_quality);
        layout.addView(orientation);
        layout.addView(quality);
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (imageOptionsListener != null) {
                    // Orientation id 1 (portrait) gives 1, and quality id 2 (high) gives 1; any
                    // other id gives 0. With both defaults left, the listener gets orientation 1
                    // and quality 0.
                    imageOptionsListener.onOk(dialog, orientation.getCheckedRadioButtonId() == 1 ? 1 : 0,
                            quality.getCheckedRadioButtonId() == 2 ? 1 : 0);
                }
            }
        });
        // A null click listener makes Cancel just dismiss the dialog, with no call to the
        // listener.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }

    /** The first choice gets id 1 and is checked; the second gets id 2. */
    private static RadioGroup group(Context context, int first, int second) {
        RadioGroup group = new RadioGroup(context);
        // Both groups use ids 1 and 2; the reads above still tell them apart because each one asks
        // its own group.
        for (int i = 1; i <= 2; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i);
            button.setText(i == 1 ? first : second);
            group.addView(button);
        }
        // The check comes after the buttons are added, so the first choice is the default.
        group.check(1);
        return group;
    }
}
