package office.file.ui;

import android.content.DialogInterface;

/** "No" on the permission explanation: the action that waited on the permission is given up. */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final PermissionCheckAction action;

    public NegativeClickListener(PermissionCheckAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUiState.pendingAction = null;
    }
}
