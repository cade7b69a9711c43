/*
 * Builds an alert dialog with an e-mail style id field over a masked password field, for the
 * service type that newInstance stores in the fragment's arguments. OK hands the service type and
 * both texts to the listener set with setOnAccountAddListener, with bUseOauth always false. The
 * cancel button and a cancel by back or outside touch both end in OnAccountCancel. The listener is
 * a plain field set after construction; while it is null, the buttons report nothing.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

/**
 * Asks for the id and password of a web storage account of the given service type, and hands them
 * to its listener; a cancel is handed on too.
 */
public class UiCloudAccountAddDialogFragment extends DialogFragment {

    public static final String TAG = UiCloudAccountAddDialogFragment.class.getSimpleName();

    private static final String KEY_SERVICE_TYPE = "KEY_SERVICE_TYPE";

    public interface OnAccountAddListener {
        void OnAccountAdded(int nServiceType, String strID, String strPW, boolean bUseOauth);
        void OnAccountCancel();
    }

    private OnAccountAddListener mListener;

    /**
     * The service type goes into the arguments bundle, so onCreateDialog can read it again when
     * the framework recreates the fragment.
     */
    public static UiCloudAccountAddDialogFragment newInstance(int serviceType) {
        UiCloudAccountAddDialogFragment fragment = new UiCloudAccountAddDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SERVICE_TYPE, serviceType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAccountAddListener(OnAccountAddListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int serviceType = getArguments().getInt(KEY_SERVICE_TYPE);
        final EditText id = new EditText(getActivity());
        id.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText password = new EditText(getActivity());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint(R.string.string_filemanager_accountadd_password);
        LinearLayout fields = new LinearLayout(getActivity());
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(id);
        fields.addView(password);
        return new AlertDialog.Builder(getActivity())
                .setView(fields)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The texts are read at click time and passed untrimmed, so an empty id or
                        // password arrives as an empty string.
                        if (mListener != null)
                            mListener.OnAccountAdded(serviceType, id.getText().toString(), password.getText().toString(), false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null)
                            mListener.OnAccountCancel();
                    }
                })
                .create();
    }

    /**
     * Back or a touch outside cancels the dialog and lands here, while the negative button
     * dismisses without cancelling, so each way tells the listener once.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null)
            mListener.OnAccountCancel();
    }
}
