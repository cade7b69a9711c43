package office.file.ui;

/** Once the account check is answered, the waiting action goes on as PendingActionRunnable runs it. */
public class FallbackPendingRunnable extends PendingActionRunnable {
    public FallbackPendingRunnable(PermissionCheckAction action) {
        super(action);
    }
}
