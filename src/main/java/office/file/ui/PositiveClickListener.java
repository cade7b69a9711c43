package office.file.ui;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/** "Yes" on the permission explanation: the account permission is asked for again. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final PermissionCheckAction action;

    public PositiveClickListener(PermissionCheckAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(action.activity, new String[]{Manifest.permission.GET_ACCOUNTS}, 2);
    }
}
