package com.tf.ole2;

import app.shared.core.ByteSource;
import app.shared.core.OleFileSystem;
import app.shared.core.OleFileSystemFactory;
import app.shared.core.Session;

public class PoiFileSystemFactory implements OleFileSystemFactory {

    /**
     * The session is ignored, and every call opens a new file system over the given bytes.
     */
    @Override
    public OleFileSystem openFileSystem(ByteSource binary, Session session) {
        return new PoiOleFileSystem(binary);
    }

}
