package com.tf.common.openxml.types;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One relationship of an Open XML part: its id, type and target, and whether the target is
 * inside the package ("Internal") or not ("External").
 */
public class Relationship {

    public final String id;
    public final URI type;
    public final URI target;
    public final String targetMode;

    public Relationship(String id, String type, String target, String targetMode) throws URISyntaxException {
        this.id = id;
        this.type = new URI(type);
        this.target = new URI(target.replace('\\', '/').replace(" ", "%20"));
        this.targetMode = targetMode;
    }

    /** Equal relationships have the same type, target and mode, whatever their ids. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Relationship)) {
            return false;
        }
        Relationship r = (Relationship) other;
        return type.equals(r.type) && target.equals(r.target) && targetMode.equals(r.targetMode);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + target.hashCode();
    }
}
