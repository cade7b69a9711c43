package com.sysafen.filemanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into a folder off the main thread. The listener hears, on the main thread,
 * each extracted entry and then the end: state ZIP_STATE_COMPLETED with the folder, or
 * ZIP_STATE_FAILED with the zip's path.
 */
public class FmZipManager {
    public static final int ZIP_STATE_FAILED = 5;
    public static final int ZIP_STATE_COMPLETED = 6;

    public interface IZipEventListener {
        void onZipExtracted(ZipExtractInfo info);
        void onZipEvent(int state, String path);
    }

    /** One extracted entry: where it was written and how many entries are done. */
    public static class ZipExtractInfo {
        public final String path;
        public final int count;

        ZipExtractInfo(String path, int count) {
            this.path = path;
            this.count = count;
        }
    }

    private static final FmZipManager sInstance = new FmZipManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static FmZipManager instance() {
        return sInstance;
    }

    public void unzip(final String zipPath, final String unzipPath, final IZipEventListener listener) {
        new Thread(() -> {
            boolean ok = extract(zipPath, unzipPath, listener);
            mHandler.post(() -> listener.onZipEvent(ok ? ZIP_STATE_COMPLETED : ZIP_STATE_FAILED, ok ? unzipPath : zipPath));
        }, "FmZipManager").start();
    }

    /** Extracts on the calling thread; a null listener hears nothing. True when every entry was written. */
    public boolean extract(String zipPath, String unzipPath, IZipEventListener listener) {
        File target = new File(unzipPath);
        if (!target.exists() && !target.mkdirs()) return false;
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            String base = target.getCanonicalPath() + File.separator;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) parent.mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) os.write(buffer, 0, read);
                }
                final ZipExtractInfo info = new ZipExtractInfo(out.getAbsolutePath(), ++count);
                if (listener != null) mHandler.post(() -> listener.onZipExtracted(info));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
