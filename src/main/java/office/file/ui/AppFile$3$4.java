package office.file.ui;

public class AppFile$3$4 implements Runnable {
    public AppFile$3$4(AppFile$3 this$1) {
    }

    @Override
    public void run() {
        // granted holds the outcome recorded by the permission result handler.
        AppFile.mCloudPermissionChecked.onChecked(AppFile.granted);
        AppFile.mCloudPermissionChecked = null;
    }
}
