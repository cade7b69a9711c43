/*
 * Imports documents that an Android activity opened through a content Uri. It takes the launching
 * TFActivity's document Uri when built and creates AndroidSession objects keyed by a URI or a
 * generated name. It copies non-local content into the session directory, decrypts DRM files
 * through AndroidDrmEngine and records their restrictions on the DocumentContext. It also fills in
 * display names and intent flags. The context passed in must be a TFActivity, because the
 * constructor and several methods cast it.
 */
package com.tf.common.framework.documentloader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.base.core.ByteArrayStream;
import app.base.core.ByteSource;
import app.base.core.Session;
import app.base.core.StreamUtil;

import com.tf.base.TFLog;
import com.tf.common.api.DocumentHandle;
import com.tf.common.drm.DRMException;
import com.tf.common.drm.DrmFile;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.util.UriUtil;
import com.tf.io.FilePath;
import com.fenvidor.android.common.app.AndroidSession;
import com.fenvidor.android.common.app.TFActivity;
import com.fenvidor.android.common.drm.AndroidDrmEngine;
import com.fenvidor.android.common.util.IntentPathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

public class AndroidDocumentImporter extends DocumentImporter {

    private Context context;

    private Uri originalUri;

    /**
     * The Uri is read only once, so every later method works on the document the activity held
     * when this importer was built.
     */
    public AndroidDocumentImporter(Object context) {
        this.context = (Context) context;
        this.originalUri = ((TFActivity) this.context).documentUri;
    }

    @Override
    public Session createDocumentSession(String name) {
        String uri = null;
        Session documentSession = null;
        if (name != null) {
            try {
                if (false) {
                    throw (MalformedURLException) null;
                }
                uri = UriUtil.isLocalPath(name) ? new FilePath(name).toFile().toURI().toString() : name.replaceAll(" ", "%20");
            } catch (MalformedURLException ex) {
                TFLog.a(TFLog.Category.COMMON, "cound not create a fileURI.", ex);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            documentSession = new AndroidSession(context, uri);
            documentSession.setTimestamp(System.currentTimeMillis());
        } else {
            // The same timestamp seeds both the generated session id and the session timestamp, so
            // the two agree.
            final long timestamp = System.currentTimeMillis();
            final String id = Session.generateName(timestamp);
            documentSession = new AndroidSession(context, id);
            documentSession.setTimestamp(timestamp);
        }

        return documentSession;
    }

    @Override
    public ByteSource createLocalRoBinaryForNonLocalFile(String filePath, Session session) {

        // The filePath argument is not used; the content always comes from the Uri captured at
        // construction.
        ContentResolver resolver = context.getContentResolver();
        InputStream inStream = null;
        ByteSource byteSrc = null;
        try {
            // An asset file descriptor is tried first. On FileNotFoundException the code falls
            // back to openInputStream, and if neither yields a stream the method returns null.
            inStream = resolver.openAssetFileDescriptor(originalUri, "r").createInputStream();
        } catch (FileNotFoundException e) {
            Log.d("IntentUtils", "could not create a asset file descriptor from " + resolver.toString() + " at " + originalUri);
            Log.d("IntentUtils", "try to ContentResolver.openInputStream.");
            try {
                inStream = resolver.openInputStream(originalUri);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inStream == null) {
            return null;
        }
        String orgDisplayName = IntentPathUtil.getDisplayName(resolver, originalUri);
        // The local copy is named after the Uri's display name, cut down to its last path part by
        // toLocalFileName.
        File file = new File(session.getDirectory(), toLocalFileName(orgDisplayName));
        byteSrc = ByteSource.fromStream(inStream, file, -1);
        // The input stream is closed here once the ByteSource has been built from it.
        StreamUtil.closeQuietly(inStream);

        return byteSrc;

    }

    /**
     * Keeps only the last name part, so "../x/report.doc" gives "report.doc". A bare "." becomes
     * "_" and ".." becomes "__", and null stays null.
     */
    private static String toLocalFileName(String displayName) {
        if (displayName == null) {
            return null;
        }
        String name = new File(displayName).getName();
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    @Override
    public ByteSource decryptDRMFile(DocumentHandle handle, Session session, ByteSource byteSrc) {

        // Only a ByteArrayStream is accepted, because its backing file path is needed. Any other
        // source throws IllegalArgumentException.
        if ((byteSrc instanceof ByteArrayStream) == false) {
            throw new IllegalArgumentException("binary must be FileRoBinary instance.");
        }

        ByteArrayStream drmDecryptedBinary = null;

        // read the file path from the given data source.
        String filePath = ((ByteArrayStream) byteSrc).file.getAbsolutePath();

        // get the DRM engine and decrypt the DRM file.
        AndroidDrmEngine drmEngine = AndroidDrmEngine.getInstance();
        // When there is no available engine or the file is not DRM-protected, the method returns
        // null, meaning no decryption took place.
        if (drmEngine != null && drmEngine.isAvailable(context) && drmEngine.isDrmFile(filePath)) {
            try {
                DrmFile drmFile = drmEngine.openDrmFile(filePath);
                // This local context is the document context and hides the Android context field
                // for the rest of the block.
                DocumentContext context = DocumentContext.fromHandle(handle);
                drmDecryptedBinary = drmFile.decrypt(session);

                // A decrypted document is marked as DRM with its scheme and is set to be not
                // shared, not printable and not copyable.
                context.setDrm(true);
                context.setDrmScheme(drmFile.getDrmType());
                context.setShared(false);
                context.setPrintable(false);
                context.setCopyable(false);

                // replace the source's file path to the DRM decrypted file's path.
                session.put((Object) "session.filepath", (Object) drmDecryptedBinary.file.getAbsolutePath());

                // replace the source binary to the DRM decrypted binary.
                session.put("session.binary", drmDecryptedBinary);
            } catch (DRMException ex) {
                // A DRMException is rethrown after a console message. Because decrypt comes first,
                // neither the context flags nor the session entries are changed in that case.
                System.out.println("BookReader.handleDRMFile() throw DRMException");
                throw ex;
            }
        }

        return drmDecryptedBinary;
    }

    @Override
    public String getDocumentName(DocumentHandle handle, String documentName, boolean isLocalFile, String filePath) {
        // A non-null name for a non-local file is replaced by the Uri's display name. Otherwise,
        // even when a name was given, the name comes from the activity type: 1 gives "Book", 2
        // "Document", 3 "Presentation", and any other type gives null.
        if (documentName != null && !isLocalFile) {
            documentName = IntentPathUtil.getDisplayName(context.getContentResolver(), originalUri);
        } else {
            switch (((TFActivity) context).getType()) {
                case 1:
                    documentName = "Book";
                    break;
                case 2:
                    documentName = "Document";
                    break;
                case 3:
                    documentName = "Presentation";
                    break;
                default:
                    documentName = null;
                    break;
            }
        }

        return documentName;
    }

    @Override
    public void setDocumentContext(DocumentHandle handle, Session session, String documentName, String customName, boolean export, String tag) {
        // After the base setup, the launching intent's isBoardFile and isOnlineFile extras, each
        // false when absent, are copied onto the document context. Without an intent, both flags
        // are left as the base setup left them.
        super.setDocumentContext(handle, session, documentName, customName, export, tag);

        TFActivity activity = (TFActivity) context;
        Intent intent = activity.getIntent();

        if (intent != null) {
            DocumentContext context = DocumentContext.fromHandle(handle);
            boolean isBoardFile = intent.getBooleanExtra("isBoardFile", false);
            context.setBoardFile(isBoardFile);
            boolean isOnlineFile = intent.getBooleanExtra("isOnlineFile", false);
            context.setOnlineFile(isOnlineFile);
        }

    }

}
