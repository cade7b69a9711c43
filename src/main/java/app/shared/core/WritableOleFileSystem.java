package app.shared.core;

import com.rensanor.ole.IOleFileSystem;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An OLE2 file system that can be written out whole.
 */
public interface WritableOleFileSystem extends IOleFileSystem {

    void writeTo(OutputStream out) throws IOException;
}
