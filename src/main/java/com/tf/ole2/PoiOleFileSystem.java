/*
 * Wraps an Apache POI POIFSFileSystem as a writable OLE file system, either empty or parsed from a
 * read-only binary. The root directory wrapper is built on the first request and reused after
 * that. Property sets are added by serializing them into stream entries under that root.
 */
package com.tf.ole2;

import app.shared.core.WritableDirectoryEntry;
import app.shared.core.WritableOleFileSystem;

import com.rensanor.io.RoBinary;
import com.rensanor.ole.PropertySet;
import com.rensanor.ole.StorageEntry;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PoiOleFileSystem implements WritableOleFileSystem {

    private POIFSFileSystem poiFileSystem = null;
    private PoiDirectoryEntry root = null;

    public PoiOleFileSystem() {
        poiFileSystem = new POIFSFileSystem();
    }

    public PoiOleFileSystem(RoBinary binary) {
        try {
            InputStream is = binary.getInputStream();
            poiFileSystem = new POIFSFileSystem(is);
            is.close();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void addPropertySet(String name, PropertySet oss) {
        WritableDirectoryEntry dir = (WritableDirectoryEntry) getRoot();
        RoBinary binary = oss.createRoBinary();
        dir.addStreamEntry(name, binary);
        binary.dispose();
    }

    @Override
    public void dispose() {
        poiFileSystem = null;
    }

    @Override
    public StorageEntry getRoot() {
        // Built on the first call and cached, so every caller shares one root wrapper.
        if (root == null) {
            root = new PoiDirectoryEntry(poiFileSystem.getRoot(), null);
        }
        return root;
    }

    public void writeTo(OutputStream out) throws IOException {
        poiFileSystem.writeFilesystem(out);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type exists only so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
