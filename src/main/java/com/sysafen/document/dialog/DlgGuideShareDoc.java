/*
 * Returns whatever mShareGuideDlg holds after showShareDialog runs, and dismisses itself when the
 * fragment is rebuilt from saved state.
 */
package com.sysafen.document.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public class DlgGuideShareDoc extends DialogFragment {
    public static final String TAG = "DlgGuideShareDoc";
    public static final String KEY_DIALOG_RECREATE = "KEY_RECREATE";
    public static final int ITEM_SHARE_NO_POPUP = 0;
    public static final int ITEM_SHARE_CONFIRM = 1;

    private Dialog mShareGuideDlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        showShareDialog();

        return mShareGuideDlg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation savedInstanceState is null, so the dialog stays open; after a restore
        // it is dismissed.
        boolean isRecreate = savedInstanceState!=null
                ? savedInstanceState.getBoolean(DlgGuideShareDoc.KEY_DIALOG_RECREATE) : false;
        if( isRecreate ) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Always set to true, so any save followed by a restore, such as a configuration change,
        // leads to dismissal in onActivityCreated.
        outState.putBoolean(DlgGuideShareDoc.KEY_DIALOG_RECREATE, true);
    }

    public void showShareDialog()
    {
    }

    public boolean isShareDialogshow()
    {
        // Needs mShareGuideDlg to be non-null when called.
        return mShareGuideDlg.isShowing();
    }
}
