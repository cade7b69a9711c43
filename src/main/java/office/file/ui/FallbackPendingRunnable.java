/*
 * Passes the stored grant result to the pending cloud-permission callback once, then clears it.
 */
package office.file.ui;

public class FallbackPendingRunnable implements Runnable {
    public FallbackPendingRunnable(PermissionCheckAction this$1) {
    }

    @Override
    public void run() {
        AppFile.mCloudPermissionChecked.onChecked(AppFile.granted);
        AppFile.mCloudPermissionChecked = null;
    }
}
