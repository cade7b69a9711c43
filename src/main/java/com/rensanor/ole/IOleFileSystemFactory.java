package com.rensanor.ole;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;

/**
 * Opens the OLE2 compound file held in a binary.
 */
public interface IOleFileSystemFactory {

    IOleFileSystem openFileSystem(RoBinary docBytes, DocumentSession session);
}
