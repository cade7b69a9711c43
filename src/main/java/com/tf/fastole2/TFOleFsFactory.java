/*
 * Builds OLE file systems in two ways: an empty writable one whose tree holds only a freshly made
 * root entry, or one read from a byte source. In the second case the bytes are parsed into a tree,
 * and the file system is wrapped together with its storage source. The result is then stored in
 * the session under a fixed attribute key before it is returned.
 */
package com.tf.fastole2;

import app.shared.core.ByteArrayStream;
import app.shared.core.ByteSource;
import app.shared.core.OleFileSystem;
import app.shared.core.OleFileSystemFactory;
import app.shared.core.Session;
import app.shared.core.WritableFileSystem;
import com.tf.base.DebugLog;

public class TFOleFsFactory implements OleFileSystemFactory {

    /**
     * Each call makes a new root entry and a new tree. The tree is built with a null second
     * argument.
     */
    public WritableFileSystem createWritableOleFileSystem() {
        final DirectoryEntryProperties roEntryProp = new DirectoryEntryProperties();
        roEntryProp.name = "Root Entry";
        roEntryProp.type = 5;
        roEntryProp.color = 1;
        roEntryProp.entryIndex = 0;
        roEntryProp.leftSibling = -1;
        roEntryProp.rightSibling = -1;
        roEntryProp.child = -1;
        roEntryProp.startSector = 0;
        roEntryProp.classId = new com.tf.org.apache.poi.hpsf.a();

        return new WritableOleFileSystem
                (new OleFileSystemTree(roEntryProp, null));
    }

    @Override
    public OleFileSystem openFileSystem(ByteSource source, Session session) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("[TFOleFsFactory] Session Uri: " + session.getUri());
        }

        // The cast requires the source to be a ByteArrayStream; any other ByteSource throws
        // ClassCastException.
        ByteArrayStream bas = (ByteArrayStream) source;
        final SessionStorageSource storageSource = new SessionStorageSource(bas.content);
        final OleFileSystemTree fsTree = new FileSystemBuilder().build(storageSource);
        // The file system is given both the parsed tree and the storage source the tree was built
        // from.
        final ImportedFileSystem wfs = new ImportedFileSystem(fsTree, storageSource);

        // Register the imported file system with the session
        session.putAttribute("session.importFileSystem", wfs);

        return wfs;
    }

}
