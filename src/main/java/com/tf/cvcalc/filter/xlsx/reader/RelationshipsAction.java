package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.common.openxml.types.Relationships;

import java.net.URI;
import java.net.URISyntaxException;

import org.xml.sax.Attributes;

class RelationshipsAction extends TagAction {

    final RelationshipImporter owner;
    
    /**
     * constructor
     * @param owner the package importer
     */
    RelationshipsAction(RelationshipImporter owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public void start(String tag, Attributes attrs) {
        try {
            // The part name is the base URI. On a URISyntaxException, parsing stops with an
            // IllegalArgumentException.
            owner.rels = new Relationships(new URI(owner.fullName));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Invalid part name: " + owner.fullName, e);
        }
    }
    
    public void end(String tag, Attributes attrs) {
    }
}
