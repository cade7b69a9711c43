package com.fenvidor.android.write.ni.viewer;

import android.content.Context;

import com.fenvidor.android.write.ni.WriteInterface;

import java.io.File;
import java.util.Locale;

import lib.common.core.Session;

/**
 * The open document's file: its path, name and kind, where its working files are kept, whether it
 * changed and where it may be saved.
 */
public class DocumentSessionManager {
    /** File kinds (getFileType): text, docx, doc, docx template; 6 and 7 are encrypted doc and docx. */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_DOCX = 1;
    public static final int TYPE_DOC = 2;
    public static final int TYPE_DOTX = 3;

    private final String filePath;
    private final int fileType;
    private final Session session = new Session();
    private final WriteInterface writeInterface;
    private final int docId;
    private final boolean cachedFile;
    private final boolean newFile;
    private String cachedFileRealpath;
    private boolean saveOnline;

    public DocumentSessionManager(Context context, String filePath, boolean newFile, WriteInterface writeInterface, int docId) {
        this.filePath = filePath;
        this.newFile = newFile;
        this.writeInterface = writeInterface;
        this.docId = docId;
        this.fileType = typeOf(filePath);
        this.cachedFile = filePath.startsWith(context.getCacheDir().getPath());
        File workingDir = new File(context.getCacheDir(), "write/" + docId);
        workingDir.mkdirs();
        session.setAttribute("workingDir", workingDir.getPath());
        session.setAttribute("rawFilePath", filePath);
    }

    /** The kind of file by its extension. */
    public static int typeOf(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".txt")) {
            return TYPE_TXT;
        } else if (name.endsWith(".doc")) {
            return TYPE_DOC;
        } else if (name.endsWith(".dotx")) {
            return TYPE_DOTX;
        }
        return TYPE_DOCX;
    }

    public Session getDocumentSession() {
        return session;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFilename() {
        return new File(filePath).getName();
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isModified() {
        return writeInterface.isModified(docId);
    }

    public boolean isNewFile() {
        return newFile;
    }

    public boolean isTemplateFile() {
        return fileType == TYPE_DOTX;
    }

    /** A copy in the app's cache of a document that came from a content uri. */
    public boolean isCachedFile() {
        return cachedFile && cachedFileRealpath == null;
    }

    public void setCachedFileRealpath(String realPath) {
        cachedFileRealpath = realPath;
    }

    /** A document shared from a board (a message attachment) has no folder of its own. */
    public boolean isBoardFile() {
        return cachedFile;
    }

    public boolean shouldShowSaveAsDialog() {
        return newFile || isTemplateFile();
    }

    public boolean shouldUseDefaultSavePath() {
        return newFile || cachedFile;
    }

    public void setSaveOnline(boolean saveOnline) {
        this.saveOnline = saveOnline;
    }
}
