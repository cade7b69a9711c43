package office.file.ui;

/** Runs the action that waited on the permission check, once, and forgets it. */
public class PendingActionRunnable implements Runnable {
    public final PermissionCheckAction action;

    public PendingActionRunnable(PermissionCheckAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        Runnable pending = FileUiState.pendingAction;
        FileUiState.pendingAction = null;
        if (pending != null) {
            pending.run();
        }
    }
}
