package office.file.ui;

import office.file.ui.editor.BaseActivity;

/** A cloud permission check that waits for its screen to come back to the foreground (AppFile.checkCloudPermission). */
public class PermissionCheckAction implements BaseActivity.PendingPermissionAction {
    public final BaseActivity activity;
    public final AppFile file;
    public final AppFile.CloudPermissionChecked callback;

    public PermissionCheckAction(BaseActivity activity, AppFile file, AppFile.CloudPermissionChecked callback) {
        this.activity = activity;
        this.file = file;
        this.callback = callback;
    }
}
