package com.sysafen.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * The launcher of a document that another app, a shortcut or a download hands in: it opens the
 * file in the editor of its type and ends, telling the launcher that started it to end too.
 */
public class FmLauncherActivity extends Activity {

    /** Whether the open document came from outside the app (another app, a shortcut). */
    public static boolean isFromOtherSource = false;

    private static final int RESULT_LAUNCHED = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent run = getIntent().getParcelableExtra("runIntent");
        Uri data = getIntent().getData();
        if (run != null) {
            ActivityInfo target = run.resolveActivityInfo(getPackageManager(), 0);
            if (target != null && target.exported) {
                run.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                startActivity(run);
            }
        } else if (data != null && data.getPath() != null) {
            openFile(new File(data.getPath()));
        }
        setResult(RESULT_LAUNCHED);
        finish();
    }

    private void openFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !file.exists())
            return;
        String ext = name.substring(dot).toLowerCase();
        Class<?> editor = FmFileExtension.getActivityClassByExtension(ext);
        if (editor == null)
            return;
        isFromOtherSource = true;
        Intent intent = new Intent(this, editor);
        intent.putExtra("key_filename", file.getAbsolutePath());
        intent.putExtra("file_type", FmFileExtension.getFileTypeByExtension(ext));
        intent.putExtra("Doc_open_mode", 0);
        startActivity(intent);
    }
}
