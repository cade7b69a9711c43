package app.support.drive;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.fenvidor.android.common.util.MimeTypeUtils;

/**
 * Saving to the drive app of the build (drivePackage): the platform's create-document screen, where
 * the drive's folders are offered, and the saved file made known to the apps that list files.
 */
public final class DriveSaveHelper {
    public static String drivePackage = "com.sysafen.drive";

    private DriveSaveHelper() {
    }

    public static Intent createSaveIntent(String name, String extension, String dir) {
        return new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(MimeTypeUtils.prepare(MimeTypeUtils.getMimeType(extension)))
                .putExtra(Intent.EXTRA_TITLE, name + "." + extension);
    }

    /** A save in one of the formats; fileType is the one offered first. */
    public static Intent createMultiFormatSaveIntent(String name, String[] extensions, int fileType, String dir) {
        String[] types = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            types[i] = MimeTypeUtils.prepare(MimeTypeUtils.getMimeType(extensions[i]));
        }
        return createSaveIntent(name, extensions[Math.min(fileType, extensions.length - 1)], dir)
                .putExtra(Intent.EXTRA_MIME_TYPES, types);
    }

    public static void notifySaved(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }
}
