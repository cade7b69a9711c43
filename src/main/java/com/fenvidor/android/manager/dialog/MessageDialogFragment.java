/*
 * Packs the four texts into the fragment's arguments, keeps the listener as a plain field and
 * shows the dialog under a fixed tag; onCreateDialog later builds an alert from those arguments.
 */
package com.fenvidor.android.manager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/** A question with a yes and a no button; the listener hears which one was pressed. */
public class MessageDialogFragment extends DialogFragment {
    private DialogInterface.OnClickListener listener;

    public static void show(Activity activity, String title, String message, String positive, String negative,
            DialogInterface.OnClickListener listener) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        dialog.setArguments(args);
        // The listener is not part of the arguments bundle, so only show sets it.
        dialog.listener = listener;
        dialog.show(activity.getFragmentManager(), "MessageDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Both buttons get the same listener, which tells them apart by the which value the
        // platform passes, positive or negative.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), listener)
                .setNegativeButton(args.getString("negative"), listener)
                .create();
    }
}
