/*
 * Each call parses the given binary into a new PoiOleFileSystem; the session argument is not read.
 */
package com.tf.ole2;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;
import com.rensanor.ole.IOleFileSystem;
import com.rensanor.ole.IOleFileSystemFactory;

public class PoiFileSystemFactory implements IOleFileSystemFactory {

    @Override
    public IOleFileSystem openFileSystem(RoBinary binary, DocumentSession session) {
        return new PoiOleFileSystem(binary);
    }

}
