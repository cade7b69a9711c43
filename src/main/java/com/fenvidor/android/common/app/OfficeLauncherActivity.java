/*
 * Relays a document launch to a viewer once the permission gate of its parent has passed. It takes
 * the URI from the launch intent, rewrites that intent toward a viewer, and finishes. The
 * rewritten intent is not started directly; AlarmManager fires it as an immutable PendingIntent
 * after this activity is gone. Existing file URIs and content URIs with a resolvable MIME type are
 * forwarded, and a launch from the recents list is replaced by a plain relaunch of this class.
 * Other inputs finish at once or after a file-not-found dialog.
 */
package com.fenvidor.android.common.app;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.tf.base.DebugLog;
import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.MimeTypeUtils;

import java.io.File;

public class OfficeLauncherActivity extends LordedorActivity {
    /**
     * Static, and overwritten with this app's own package name each time onCreateBeWraped runs, so
     * pinned viewer intents stay inside this app.
     */
    private static String targetPackage = "com.fenvidor.android.viewer";

    /**
     * RTC_WAKEUP counts wall-clock milliseconds since the epoch, so a trigger time of 100 is
     * already past and the alarm fires at once. With request code 0 and FLAG_UPDATE_CURRENT, a
     * matching pending intent is reused and its extras are replaced.
     */
    private void scheduleRelaunch(Intent intent) {
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        long milis = 100;
        PendingIntent pintent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, milis, pintent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateBeWraped(Bundle savedInstanceState) {
        super.onCreateBeWraped(savedInstanceState);
        targetPackage = getPackageName();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // When reopened from recents, the old intent is not replayed; a fresh intent for this
        // class with no data is scheduled instead.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            scheduleRelaunch(new Intent(this, OfficeLauncherActivity.class));
            finish();
            return;
        }
        // Clears the incoming flags so that none of them carry over into the rewritten intent.
        intent.setFlags(0);
        Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null) {
            finish();
            return;
        }

        if (uri.getScheme().equals("file")) {
            File file = new File(uri.getPath());
            if (file.exists()) {
                // With the component cleared, the relaunch resolves by package and type, and by the
                // viewers' category, which this launcher's filter lacks, instead of coming back here.
                intent.setComponent(null);
                intent.addCategory("com.tf.intent.category.VIEWER");
                final String extension = AppPathUtil.getFileExtension(file);
                // HWP files are pinned to this app's package except in debug builds, and office
                // files get a MIME type without a package pin. Any other extension keeps the
                // intent's original type.
                if (AppInfoUtils.isHwpMime(extension)) {
                    if (!DebugLog.isDebug()) {
                        intent.setPackage(targetPackage);
                    }
                    intent.setDataAndType(uri, MimeTypeUtils.getMimeType(extension));
                } else if (AppInfoUtils.isOfficeMime(extension)) {
                    intent.setDataAndType(uri, MimeTypeUtils.getMimeType(extension));
                }
                scheduleRelaunch(intent);
                finish();
                return;
            }
        } else if (uri.getScheme().equals("content")) {
            // Content URIs get the same component reset and viewer category as files.
            intent.setComponent(null);
            intent.addCategory("com.tf.intent.category.VIEWER");

            // The type comes from the content resolver first. The fallback reads the MediaStore
            // DATA path and maps its extension: "/x/a.docx" gives "docx", and a path with no dot
            // gives idx -1, so the whole path is looked up.
            String document_mime = intent.resolveType(getContentResolver());
            if (document_mime == null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(uri, projection, null, null, null);
                String path = null;

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                if (path != null) {
                    int idx = path.lastIndexOf(".");
                    document_mime = MimeTypeUtils.getMimeType(path.substring(idx + 1));
                }
            }
            if (document_mime == null) {
                Log.w("OfficeLauncherActivity", "Can not handle this intent.");
                finish();
                return;
            }

            // Here only HWP content is left open to any matching viewer; every other type is
            // pinned to this app's package.
            if (!document_mime.equals("application/hwp")) {
                intent.setPackage(targetPackage);
            }

            intent.setDataAndType(uri, document_mime);
            Log.v("ReceiveMIME", document_mime);
            scheduleRelaunch(intent);
            finish();
            return;
        }

        // A missing file or any scheme other than file or content gets a not-found dialog, and
        // both dismiss paths finish the activity.
        OfficeLauncherActivity activity = this;
        // The message's format placeholder is filled with an empty string.
        String fileNotFind = String.format(getString(R.string.msg_file_not_found), "");
        AlertDialog.Builder alert_dlg = new AlertDialog.Builder(this);
        alert_dlg.setTitle(R.string.app_name).setMessage(fileNotFind).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        alert_dlg.show();
    }


}
