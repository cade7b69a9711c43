/*
 * Reports false to the waiting cloud-permission callback and clears it, so it is told once.
 */
package office.file.ui;

public class NegativeClickListener implements Runnable {
    public NegativeClickListener(PermissionCheckAction this$1) {
    }

    @Override
    public void run() {
        AppFile.mCloudPermissionChecked.onChecked(false);
        AppFile.mCloudPermissionChecked = null;
    }
}
