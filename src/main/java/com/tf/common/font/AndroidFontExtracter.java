/*
 * Keeps an Android Context and uses it either to install the bundled font assets through
 * FontAssetInstaller or to copy the packaged tfont.zip asset into a directory the caller gives.
 * One shared instance sits in a static field that callers set and read. Nothing here creates that
 * instance, so getInstance returns null until setInstance has been called.
 */
package com.tf.common.font;

import android.content.Context;

import com.fenvidor.android.common.util.FontAssetInstaller;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class AndroidFontExtracter {

    public static AndroidFontExtracter instance;

    private Context context;

    public AndroidFontExtracter(Context context) {
        this.context = context;
    }

    public static AndroidFontExtracter getInstance() {
        return instance;
    }

    public static void setInstance(AndroidFontExtracter pInstance) {
        instance = pInstance;
    }

    public static native void extracterFont(String pFilePath);

    public void extract() {
        FontAssetInstaller.install(context);
    }

    /**
     * The path argument is not used, so this call does the same work as extract().
     */
    public void extract(String pFilPath) {
        FontAssetInstaller.install(context);
    }

    /**
     * The destination is pFilePath followed by "/tfont.zip", so pFilePath is expected to be a
     * directory path without a trailing slash. An IOException is only printed, so the caller gets
     * no sign that the copy failed.
     */
    public void copyFontInfo(String pFilePath) {
        InputStream mIn = null;
        FileOutputStream mOut = null;
        try {
            mIn = context.getAssets().open("tfont.zip");
            if (mIn != null) {
                mOut = new FileOutputStream(pFilePath + "/tfont.zip");

                IOUtils.copy(mIn, mOut);

                mIn.close();
                mOut.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // The finally block closes each stream that was opened, so a failure in the middle of
            // the copy still releases both.
            if (mIn != null) {
                try {
                    mIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (mOut != null) {
                try {
                    mOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
