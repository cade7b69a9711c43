/*
 * Keeps write access to a removable card or USB drive and writes files through it. The folder
 * picker opened by requestExtSDcardUriWithSAF returns its result to one of the take methods, which
 * make the grant persistent and store its tree uri in shared preferences under "ExtSDcardUri" or
 * "USBUri". copyFileSaf later asks openSafOutput for a stream. openSafOutput matches the target
 * path against each stored tree and writes through the document provider, or falls back to a plain
 * file stream when no grant covers the target.
 */
package com.sysafen.filemanager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.sysafen.OfficeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writing to an external SD card or a USB drive through the platform's storage access: the
 * folder the user grants is kept with a persistent permission; a picked document's path is read
 * from its content uri.
 */
public class ExtStorageUtils {

    /**
     * The shared preferences file holding the granted tree uris; the take methods write it and
     * openSafOutput reads it under the same two keys.
     */
    private static final String PREF = "ExtStorageUtils";

    /** Asks the user to grant a folder (the card's or the drive's root). */
    public static void requestExtSDcardUriWithSAF(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
    }

    public static boolean takeExtSDcardUriPersistPermission(Activity activity, int resultCode, Intent data) {
        return takePersistPermission(activity, resultCode, data, "ExtSDcardUri");
    }

    public static boolean takeUSBUriPersistPermission(Activity activity, int resultCode, Intent data) {
        return takePersistPermission(activity, resultCode, data, "USBUri");
    }

    /**
     * Needs an OK result carrying a uri. A new grant overwrites the uri stored earlier under the
     * same key, and the persistable permission keeps working after the app restarts.
     */
    private static boolean takePersistPermission(Activity activity, int resultCode, Intent data, String key) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return false;
        Uri uri = data.getData();
        activity.getContentResolver().takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putString(key, uri.toString()).apply();
        return true;
    }

    /** The path of a picked document: its media path, or its storage document id as a path. */
    public static String getPathFromContentUri(Context context, Uri uri) {
        // Asks the provider for the file-system path column; the cursor is closed by
        // try-with-resources, and providers without that column throw, which falls through to the
        // document id.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        } catch (RuntimeException e) {
            // no data column
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The id is split at its first colon into volume and path, e.g.
            // "primary:Download/a.pdf" becomes the shared storage's "/Download/a.pdf", and
            // "ABCD-1234:Docs/a.docx" becomes "/storage/ABCD-1234/Docs/a.docx".
            String[] parts = DocumentsContract.getDocumentId(uri).split(":", 2);
            if (parts.length == 2 && "primary".equalsIgnoreCase(parts[0]))
                return new File(Environment.getExternalStorageDirectory(), parts[1]).getPath();
            if (parts.length == 2)
                return new File("/storage/" + parts[0], parts[1]).getPath();
        }
        // Neither a media path nor a storage document id: the uri's own path part is returned.
        return uri.getPath();
    }

    /** Copies a file to the granted storage; false when it can't be written. */
    public static boolean copyFileSaf(File source, File target, Context context) {
        try (InputStream in = new FileInputStream(source); OutputStream out = openSafOutput(target, context)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * The SD card grant is tried before the USB one, and the first whose root contains the target
     * is used.
     */
    private static OutputStream openSafOutput(File target, Context context) throws IOException {
        if (context == null)
            context = OfficeApplication.getAppContext();
        if (context == null)
            return new FileOutputStream(target);
        SharedPreferences prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        for (String key : new String[]{"ExtSDcardUri", "USBUri"}) {
            String stored = prefs.getString(key, null);
            if (stored == null)
                continue;
            Uri tree = Uri.parse(stored);
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            String[] parts = treeId.split(":", 2);
            // Tree id "ABCD-1234:Office" gives root "/storage/ABCD-1234/Office"; a volume-root
            // tree "ABCD-1234:" gives "/storage/ABCD-1234".
            String root = new File("/storage/" + parts[0], parts.length == 2 ? parts[1] : "").getPath();
            // Appending "/" keeps root "/storage/X/Office" from matching a file in
            // "/storage/X/Office2".
            if (!target.getPath().startsWith(root + "/"))
                continue;
            String rel = target.getPath().substring(root.length() + 1);
            String base = treeId.endsWith(":") ? treeId : treeId + "/";
            int slash = rel.lastIndexOf('/');
            // For target "/storage/ABCD-1234/Office/sub/a.docx" under tree "ABCD-1234:Office": rel
            // is "sub/a.docx", base is "ABCD-1234:Office/", parentId is "ABCD-1234:Office/sub",
            // and the document id is "ABCD-1234:Office/sub/a.docx".
            String parentId = slash < 0 ? treeId : base + rel.substring(0, slash);
            ContentResolver resolver = context.getContentResolver();
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(tree, base + rel);
            // A missing file is created inside its parent document, so the parent folder must
            // already exist on the volume.
            if (!target.exists())
                docUri = DocumentsContract.createDocument(resolver,
                        DocumentsContract.buildDocumentUriUsingTree(tree, parentId), "application/octet-stream", target.getName());
            // Mode "wt" truncates, so overwriting a longer file leaves none of its old tail.
            OutputStream out = docUri == null ? null : resolver.openOutputStream(docUri, "wt");
            if (out == null)
                throw new IOException("Cannot open " + target);
            return out;
        }
        // No stored grant covers the target, so it is written directly.
        return new FileOutputStream(target);
    }
}
