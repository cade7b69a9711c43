package com.rensanor.ole;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;

public class OleFileSystemFactory implements IOleFileSystemFactory{

    public static IOleFileSystemFactory shared;
    
    /**
     * Loads lazily from the "tfo.ole.factory" system property, or the built-in default class name.
     * Any load or instantiation failure becomes an IllegalStateException, and the cause is
     * dropped.
     */
    public static IOleFileSystemFactory getShared() {
        if (shared == null) {
            try {
                // default
                String className = System.getProperty("tfo.ole.factory", "com.tf.ole2.PoiFileSystemFactory");

                final ClassLoader cl = OleFileSystemFactory.class.getClassLoader();

                shared = (IOleFileSystemFactory)cl.loadClass(className).newInstance();
            } catch (Exception ex) {
                throw new IllegalStateException("call setShared() first");
            }
        }

        return shared;
    }

    @Override
    public IOleFileSystem openFileSystem(RoBinary docBytes, DocumentSession session) {
        // Reads the field directly rather than calling getShared(), so shared must already be set.
        return shared.openFileSystem(docBytes, session);
    }
}
