/*
 * Adapts a POI DirectoryEntry to WritableDirectoryEntry. getEntry wraps each child either as a
 * nested PoiDirectoryEntry that points back to this one or as a PoiStreamEntry, and gives null for
 * names that are not present. Property sets and stream data are read through those stream entries,
 * and addStreamEntry writes new documents into the POI directory.
 */
package com.tf.ole2;

import app.shared.core.WritableDirectoryEntry;

import com.rensanor.io.RoBinary;
import com.rensanor.ole.Entry;
import com.rensanor.ole.IOleFileSystem;
import com.rensanor.ole.PropertySet;
import com.rensanor.ole.StreamEntry;

import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A storage of a POI file system; its streams are read whole into memory.
 */
public class PoiDirectoryEntry implements WritableDirectoryEntry {

    private final DirectoryEntry directory;
    private final PoiDirectoryEntry parent;

    public PoiDirectoryEntry(DirectoryEntry directory, PoiDirectoryEntry parent) {
        this.directory = directory;
        this.parent = parent;
    }

    @Override
    public String getName() {
        return directory.getName();
    }

    @Override
    public Entry getEntry(String name) {
        org.apache.poi.poifs.filesystem.Entry entry;
        // POI answers a missing name in a Word, Excel or PowerPoint file with an
        // IllegalArgumentException rather than FileNotFoundException, so ask first.
        if (!directory.hasEntry(name)) {
            return null;
        }
        try {
            entry = directory.getEntry(name);
        } catch (FileNotFoundException e) {
            return null;
        }
        if (entry instanceof DirectoryEntry) {
            return new PoiDirectoryEntry((DirectoryEntry) entry, this);
        }
        return new PoiStreamEntry((DocumentEntry) entry);
    }

    @Override
    public PropertySet getPropertySet(IOleFileSystem fs, String name) {
        // Null when the name is missing or names a storage rather than a stream; a stream that is
        // not a property set, or cannot be read, also gives null instead of an exception.
        Entry entry = getEntry(name);
        if (!(entry instanceof StreamEntry)) {
            return null;
        }
        // getBinary reads the whole stream into memory before POI parses it.
        try (InputStream is = ((StreamEntry) entry).getBinary().openInputStream()) {
            return new PoiPropertySet(is);
        } catch (NoPropertySetStreamException | IOException e) {
            return null;
        }
    }

    @Override
    public void addStreamEntry(String name, RoBinary binary) {
        // A failure to read the binary or to create the document surfaces as an unchecked
        // exception.
        try (InputStream is = binary.openInputStream()) {
            directory.createDocument(name, is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A stream of the storage. */
    static final class PoiStreamEntry implements StreamEntry {

        private final DocumentEntry document;

        PoiStreamEntry(DocumentEntry document) {
            this.document = document;
        }

        @Override
        public String getName() {
            return document.getName();
        }

        @Override
        public int getSize() {
            return document.getSize();
        }

        @Override
        public RoBinary getBinary() {
            // Reads exactly getSize() bytes; readFully fails if the stream holds fewer, and that
            // becomes a RuntimeException.
            try (DocumentInputStream in = new DocumentInputStream(document)) {
                byte[] data = new byte[document.getSize()];
                in.readFully(data);
                return RoBinary.fromBytes(data);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        @Deprecated
        public InputStream createInputStream() {
            // Each call reads the whole stream again into a new binary.
            return getBinary().openInputStream();
        }
    }
}
