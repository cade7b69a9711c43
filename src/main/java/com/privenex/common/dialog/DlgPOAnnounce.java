/*
 * Shows an announcement as a dialog fragment. The data travels in the fragment's arguments, while
 * the listener sits in a field that newInstance sets. Confirm calls the listener's CTA callback
 * and cancel only closes the dialog. Every dismissal, whether by a button or otherwise, calls the
 * listener's onDismiss.
 */
package com.privenex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;

/**
 * The service's announcement: its text, a button that goes to its landing page and one that
 * closes it. The listener hears which.
 */
public class DlgPOAnnounce extends DialogFragment {

    public static final String TAG = "DlgPOAnnounce";
    private static final String KEY_ANNOUNCE = "KEY_ANNOUNCE";

    public interface DlgPoAnnounceListener {
        void onDismiss();
        void onClickPCInstall(String url);
        void onClickNoticePage();
        void onClickNoticeCTA();
    }

    private DlgPoAnnounceListener mListener;

    public static DlgPOAnnounce newInstance(UIAnnounceData data, DlgPoAnnounceListener listener) {
        DlgPOAnnounce dialog = new DlgPOAnnounce();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ANNOUNCE, data);
        dialog.setArguments(args);
        // The listener is kept only in this field, not in the arguments. An instance the platform
        // makes without newInstance therefore has no listener, and each callback is skipped.
        dialog.mListener = listener;
        return dialog;
    }

    public UIAnnounceData getAnnounceData() {
        // Returns null when no arguments are set; the dialog then shows no message.
        return getArguments() == null ? null : getArguments().getParcelable(KEY_ANNOUNCE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UIAnnounceData data = getAnnounceData();
        return new AlertDialog.Builder(requireContext())
                .setMessage(data != null ? data.getAnnouncement() : null)
                .setPositiveButton(R.string.confirm, (d, w) -> { if (mListener != null) mListener.onClickNoticeCTA(); })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after any close, including the confirm button's, so a confirm reaches the listener
        // through onClickNoticeCTA and then onDismiss.
        if (mListener != null)
            mListener.onDismiss();
    }
}
