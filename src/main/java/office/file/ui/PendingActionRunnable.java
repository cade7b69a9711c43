/*
 * Shows the permission-denied message with its final explanation and waits for the dialog to
 * close. Once it is dismissed, by any means, a cloud-permission callback that is still waiting is
 * told false and cleared.
 */
package office.file.ui;

import android.os.Handler;

import app.lib.common.ResourceLookup;

import office.file.ui.editor.DialogUtils;

public class PendingActionRunnable implements Runnable {
    public final PermissionCheckAction this$0;

    public PendingActionRunnable(PermissionCheckAction this$1) {
        this.this$0 = this$1;
    }

    @Override
    public void run() {
	    DialogUtils.showMessageAndWait(this.this$0.activity,
	            this.this$0.activity.getString(ResourceLookup.getStringId("sodk_editor_permission_denied")),
	            this.this$0.activity.getString(ResourceLookup.getStringId("sodk_editor_permission_google_final"))
	            , new Runnable() {
            @Override
            public void run() {
                if (AppFile.mCloudPermissionChecked != null) {
                    // A Handler built here uses this thread's looper, so the report runs after the
                    // dismiss handling has returned rather than inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppFile.mCloudPermissionChecked.onChecked(false);
                            AppFile.mCloudPermissionChecked = null;
                        }
                    });
                }
            }
        });
    }
}
