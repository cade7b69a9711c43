/*
 * Receiver that MainActivity registers for DownloadManager download-complete broadcasts; its
 * onReceive does nothing with them.
 */
package word.alldocument.edit.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
