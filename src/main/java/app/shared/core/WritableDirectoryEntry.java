package app.shared.core;

import com.rensanor.io.RoBinary;
import com.rensanor.ole.StorageEntry;

/**
 * A storage that takes new streams.
 */
public interface WritableDirectoryEntry extends StorageEntry {

    void addStreamEntry(String name, RoBinary binary);
}
