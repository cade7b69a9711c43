package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.openxml.types.Relationships;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

import java.io.IOException;
import java.io.InputStream;

/**
 * importer for relationship.xml
 * @see XMLPartImporter
 */
public class RelationshipImporter extends XMLPartImporter {
    
    Relationships rels;
    /**
     * Kept because getInputStream opens the part from the cache by this name, and
     * RelationshipsAction uses it as the base URI.
     */
    String fullName;
    
    /**
     * constructor
     * @param parent the parent importer
     * @param input the part input
     * @param fullName the full name of the part
     * @param vh the view handle
     * @throws PartNotFoundException
     */
    public RelationshipImporter(XMLPartImporter parent, PartInput input, String fullName, Session vh) throws PartNotFoundException {
        super(parent, input, fullName, vh);
        this.fullName = fullName;
    }

    /** @inheritDoc */
    public String getURI() {
        return "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    }

    /**
     * not used.
     */
    public TagAction createTagAction(String name) {
        // Every tag of this part is served by the two actions registered in initTagActions.
        return null;
    }
    
    /** @inheritDoc */
    public void initRelationships() {
    }
    
    /** @inheritDoc */
    public void initTagActions() {
        // Relationships must start before any Relationship, because its action creates rels.
        actions.put("Relationships", new RelationshipsAction(this));
        actions.put("Relationship", new RelationshipAction(this));
    }
    
    /**
     * @return the rels
     */
    public Relationships getRelationships() {
        return rels;
    }
    
    /** @inheritDoc */
    public InputStream getInputStream() throws IOException {
        return cache.openStream(fullName);
    }
}
