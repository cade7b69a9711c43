/*
 * Disposable OLE file system giving access to its root storage entry.
 */
package com.rensanor.ole;

import com.rensanor.io.Disposable;

public interface IOleFileSystem extends Disposable {

    @Override
    public void dispose();

    public abstract StorageEntry getRoot();

}
