package com.sysafen.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Opens a document on a USB drive through the platform's document picker (request 11000), and
 * gives the path of a picked document where it has one.
 */
public class USBStorageScanner {

    private static final int REQUEST_SAF = 11000;

    private final Context mContext;

    public USBStorageScanner(Context context) {
        mContext = context;
    }

    public void startSAF(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(intent, REQUEST_SAF);
    }

    /** The file path of a file uri, or of a storage document ("volume:path"); null otherwise. */
    public String getFilePathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            if (parts.length == 2 && "primary".equalsIgnoreCase(parts[0]))
                return new File(Environment.getExternalStorageDirectory(), parts[1]).getPath();
            if (parts.length == 2)
                return new File("/storage/" + parts[0], parts[1]).getPath();
        }
        return null;
    }
}
