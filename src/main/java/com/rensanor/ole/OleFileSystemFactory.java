package com.rensanor.ole;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;

public class OleFileSystemFactory implements IOleFileSystemFactory{

    public static IOleFileSystemFactory shared;
    
    /**
     * Loads lazily from the "tfo.ole.factory" system property, or the built-in default class name.
     * Any load or instantiation failure becomes an IllegalStateException, and the cause is
     * kept.
     */
    public static IOleFileSystemFactory getShared() {
        if (shared == null) {
            try {
                // default
                String className = System.getProperty("tfo.ole.factory", "com.tf.ole2.PoiFileSystemFactory");

                final ClassLoader cl = OleFileSystemFactory.class.getClassLoader();

                shared = (IOleFileSystemFactory)cl.loadClass(className).newInstance();
            } catch (Exception ex) {
                throw new IllegalStateException("cannot load OLE file system factory", ex);
            }
        }

        return shared;
    }

    @Override
    public IOleFileSystem openFileSystem(RoBinary docBytes, DocumentSession session) {
        // Calls getShared(), so the shared factory is loaded on first use.
        return getShared().openFileSystem(docBytes, session);
    }
}
