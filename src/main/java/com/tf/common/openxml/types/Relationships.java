package com.tf.common.openxml.types;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The relationships of one part, by id, in the order they were read.
 */
public class Relationships {

    public final URI source;
    public final Map<String, Relationship> relationshipMap = new LinkedHashMap<>();

    public Relationships(URI source) {
        this.source = source;
    }

    public Relationship getById(String id) {
        return relationshipMap.get(id);
    }

    public Relationship getRelationship(String id) {
        return getById(id);
    }

    /** The relationships of the type; null when there are none. */
    public Relationship[] getByType(URI type) {
        List<Relationship> found = new ArrayList<>();
        for (Relationship r : relationshipMap.values()) {
            if (r.type.equals(type)) {
                found.add(r);
            }
        }
        return found.isEmpty() ? null : found.toArray(new Relationship[0]);
    }

    /** The first relationship whose target is written as given; null when there is none. */
    public Relationship findByTarget(String target) {
        for (Relationship r : relationshipMap.values()) {
            if (r.target.toString().equals(target)) {
                return r;
            }
        }
        return null;
    }

    /** The relationships to the target; null when there are none. */
    public Relationship[] findAllByTarget(URI target) {
        List<Relationship> found = new ArrayList<>();
        for (Relationship r : relationshipMap.values()) {
            if (r.target.equals(target)) {
                found.add(r);
            }
        }
        return found.isEmpty() ? null : found.toArray(new Relationship[0]);
    }
}
