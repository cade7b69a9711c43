package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * What an importer does for one element name: at its start, its text and its end. The base does
 * nothing, so an element without an action of its own is skipped.
 */
public class TagAction {

    public void start(String name, Attributes attrs) throws SAXException {
    }

    public void characters(char[] ch, int start, int length) {
    }

    public void end(String name) {
    }
}
