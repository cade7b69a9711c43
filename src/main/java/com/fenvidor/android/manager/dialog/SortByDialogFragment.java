/*
 * Shows a single-choice list of sort options, preselecting the index given in the
 * "selected_position" argument. Tapping an item passes its index to sortListener, if one is set,
 * and closes the dialog; Cancel only closes it. The instance is retained, so the public
 * sortListener field survives recreation.
 */
package com.fenvidor.android.manager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvidor.android.manager.R;
import com.fenvidor.android.manager.util.SortOptions;

public class SortByDialogFragment extends TFDialogFragment {
    public SortByListener sortListener;

    public SortByDialogFragment() {
    }

    /**
     * Static accessor that the anonymous item listener below uses to read the listener.
     */
    public static SortByListener getSortListener(SortByDialogFragment fragment) {
        return fragment.sortListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int selectedPosition = 0;
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // Missing arguments or a missing key both select the first option, index 0.
            selectedPosition = bundle.getInt("selected_position", 0);
        }

        Activity activity = this.getActivity();

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle(R.string.sort_title);
        alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
            }
        });
        // which is the index of the tapped entry in the SortOptions array, so 2 means the third
        // option.
        alertDialogBuilder.setSingleChoiceItems(SortOptions.getSortOptions(activity), selectedPosition, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                if(SortByDialogFragment.getSortListener(SortByDialogFragment.this) != null) {
                    SortByDialogFragment.getSortListener(SortByDialogFragment.this).onSortSelected(which);
                }
                dialog.dismiss();
            }
        });

        return alertDialogBuilder.create();
    }
}
