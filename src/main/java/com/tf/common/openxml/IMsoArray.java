package com.tf.common.openxml;

import app.shared.core.ByteSource;

import com.tf.common.openxml.types.Relationship;
import com.tf.common.openxml.types.Relationships;
import com.tf.io.PartInput;

import lib.common.core.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * The parts of a package as the importers open them: by part name, or by the relationship id of
 * a part.
 */
public class IMsoArray {

    private final PartInput input;
    private final boolean ignoreCase;

    /**
     * @param ignoreCase whether a part that is not found under its exact name is looked up by its
     *            name in any case
     */
    public IMsoArray(PartInput input, boolean ignoreCase) {
        this.input = input;
        this.ignoreCase = ignoreCase;
    }

    /** The part as a stream; null when the package has no such part. */
    public InputStream open(String partName) {
        InputStream in = input.getInputStream(partName);
        if (in == null && ignoreCase) {
            for (String name : input.entryNames()) {
                if (name.equalsIgnoreCase(partName)) {
                    return input.getInputStream(name);
                }
            }
        }
        return in;
    }

    public InputStream openStream(String partName) {
        return open(partName);
    }

    /** The bytes of the part that relId names in rels, its target taken from the rels' part. */
    public ByteSource load(Relationships rels, String relId, Session session) throws IOException {
        Relationship rel = rels.getById(relId);
        if (rel == null) {
            throw new IOException("no relationship " + relId);
        }
        String partName = resolve(rels.source, rel.target);
        InputStream in = open(partName);
        if (in == null) {
            throw new IOException("no part " + partName);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return ByteSource.fromBytes(out.toByteArray());
        }
    }

    /**
     * The part name of a target: from the package root when it starts with '/', else from the
     * folder of the part that the relationships part ("dir/_rels/name.rels") belongs to.
     */
    static String resolve(URI relsSource, URI target) {
        String t = target.toString();
        if (t.startsWith("/")) {
            return t.substring(1);
        }
        String source = relsSource.toString();
        int rels = source.lastIndexOf("_rels/");
        String dir = rels >= 0 ? source.substring(0, rels) : source.substring(0, source.lastIndexOf('/') + 1);
        return URI.create("/" + dir).resolve(t).normalize().getPath().substring(1);
    }
}
