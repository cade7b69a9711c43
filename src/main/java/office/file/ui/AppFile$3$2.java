package office.file.ui;

import android.os.Handler;

import office.file.ui.editor.Utilities;

public class AppFile$3$2 implements Runnable {
    public final AppFile$3 this$0;

    public AppFile$3$2(AppFile$3 this$1) {
        this.this$0 = this$1;
    }

    @Override
    public void run() {
	    // Shows the denial message. Once the user dismisses it, the stored callback gets false and
	    // is then cleared so it fires once. The Handler is created on the calling thread, which
	    // needs a Looper.
	    Utilities.showMessageAndWait(this.this$0.val$a,
	            this.this$0.val$a.getString(viewx.core.g.g.getIntstring("sodk_editor_permission_denied")),
	            this.this$0.val$a.getString(viewx.core.g.g.getIntstring("sodk_editor_permission_google_final"))
	            , new Runnable() {
            @Override
            public void run() {
                if (AppFile.mCloudPermissionChecked != null) {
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
