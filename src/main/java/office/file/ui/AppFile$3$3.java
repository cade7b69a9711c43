package office.file.ui;

public class AppFile$3$3 implements Runnable {
    public AppFile$3$3(AppFile$3 this$1) {
    }

    @Override
    public void run() {
        // Reports a denial, then clears the callback so it cannot fire again.
        AppFile.mCloudPermissionChecked.onChecked(false);
        AppFile.mCloudPermissionChecked = null;
    }
}
