package com.tf.io;

import app.shared.core.ByteSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The parts of an Open XML package (a zip), read whole when it is opened, so that the source can
 * be released right after.
 */
public class PartInput {

    private final Map<String, byte[]> parts = new LinkedHashMap<>();

    private PartInput() {
    }

    public static PartInput open(ByteSource source) throws IOException {
        PartInput input = new PartInput();
        try (ZipInputStream zip = new ZipInputStream(source.openStream())) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                if (entry.isDirectory()) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int n; (n = zip.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                input.parts.put(entry.getName(), out.toByteArray());
            }
        }
        return input;
    }

    public boolean hasEntry(String name) {
        return parts.containsKey(name);
    }

    public ArrayList<String> entryNames() {
        return new ArrayList<>(parts.keySet());
    }

    /** The part's bytes as a stream; null when the package has no such part. */
    public InputStream getInputStream(String name) {
        byte[] data = parts.get(name);
        return data == null ? null : new ByteArrayInputStream(data);
    }

    public void close() {
        parts.clear();
    }
}
