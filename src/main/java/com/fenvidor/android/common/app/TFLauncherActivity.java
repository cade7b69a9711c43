package com.fenvidor.android.common.app;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.fenvidor.android.common.R;

/** The framework's launcher screens' checks before a document or the fonts are set up. */
public class TFLauncherActivity extends LordedorActivity {

    /** Whether the storage has the bytes free; when it has not, the user is told. */
    public static boolean hasEnoughSpace(Context context, long bytes) {
        boolean enough = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() >= bytes;
        if (!enough) {
            Toast.makeText(context, R.string.msg_not_enough_sdcard_space, Toast.LENGTH_LONG).show();
        }
        return enough;
    }
}
