package office.file.ui;

public class PositiveClickListener implements Runnable {
    public final PermissionCheckAction this$0;

    public PositiveClickListener(PermissionCheckAction this$1) {
        this.this$0 = this$1;
    }

    @Override
    public void run() {
        // Runs the permission check again with the activity, file and callback held by the
        // waiting check.
        AppFile.checkCloudPermission(this.this$0.activity, this.this$0.file, this.this$0.callback);
    }
}
