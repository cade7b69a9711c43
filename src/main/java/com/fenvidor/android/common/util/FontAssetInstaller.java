/*
 * Copies each file under the assets' fonts folder into a fonts folder in the app's internal
 * storage. Fonts that already exist are skipped, so later calls copy only missing ones. Errors are
 * printed and then swallowed.
 */
package com.fenvidor.android.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/** Copies the fonts that the app carries in its assets (fonts/) to its own font folder, once. */
public final class FontAssetInstaller {
    private FontAssetInstaller() {
    }

    public static void install(Context context) {
        File dir = new File(context.getFilesDir(), "fonts");
        try {
            String[] names = context.getAssets().list("fonts");
            for (int i = 0; names != null && i < names.length; i++) {
                File font = new File(dir, names[i]);
                if (font.exists() || !(dir.isDirectory() || dir.mkdirs())) {
                    continue;
                }
                try (InputStream in = context.getAssets().open("fonts/" + names[i]); OutputStream out = new FileOutputStream(font)) {
                    IOUtils.copy(in, out);
                } catch (IOException e) {
                    // A partly written copy is removed so that a later install tries it again
                    // instead of skipping it as present.
                    font.delete();
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
