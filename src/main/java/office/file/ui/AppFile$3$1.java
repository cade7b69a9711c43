package office.file.ui;

public class AppFile$3$1 implements Runnable {
    public final AppFile$3 this$0;

    public AppFile$3$1(AppFile$3 this$1) {
        this.this$0 = this$1;
    }

    @Override
    public void run() {
        // Runs the permission check again with the activity, file and callback held by the
        // enclosing AppFile$3.
        AppFile.checkCloudPermission(this.this$0.val$a, this.this$0.val$b, this.this$0.val$c);
    }
}
