package com.tf.show.common.image;

import app.shared.core.ByteSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

/**
 * Picture data kept in one file: each picture is appended to it, and its id maps to where it lies.
 */
public class BlipStoreFile {

    /** Where a picture lies in the file, and its type. */
    public static final class Entry {
        public final long offset;
        public final int length;
        public final int type;

        Entry(long offset, int length, int type) {
            this.offset = offset;
            this.length = length;
            this.type = type;
        }
    }

    public final Hashtable<Integer, Entry> entries = new Hashtable<>();
    private final File file;

    public BlipStoreFile(String path, String name) {
        this.file = new File(path, name);
    }

    /** Appends the data and lets the id name it; a later put of the id replaces it. */
    public synchronized void put(int id, ByteSource data, int type) {
        byte[] bytes = data.getBytes();
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            long offset = out.length();
            out.seek(offset);
            out.write(bytes);
            entries.put(id, new Entry(offset, bytes.length, type));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    /** The data of the id, or null when the id names none. */
    public synchronized byte[] read(int id) {
        Entry entry = entries.get(id);
        if (entry == null) {
            return null;
        }
        byte[] bytes = new byte[entry.length];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(entry.offset);
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** Forgets every picture and deletes the file. */
    public synchronized void clear() {
        entries.clear();
        file.delete();
    }
}
