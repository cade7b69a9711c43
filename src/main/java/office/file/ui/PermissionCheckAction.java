package office.file.ui;

import office.file.ui.editor.BaseActivity;

/** A permission check that waits for its screen to come back to the foreground. */
public class PermissionCheckAction implements BaseActivity.PendingPermissionAction {
    public final BaseActivity activity;

    public PermissionCheckAction(BaseActivity activity) {
        this.activity = activity;
    }
}
