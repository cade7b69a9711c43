package com.tf.common.openxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the SAX events of the elements of one XML namespace in an Open XML part.
 */
public interface NamespaceHandler {

    void start(String uri, String name, Attributes attrs) throws SAXException;

    void end(String uri, String name);

    void charactersForNsHandler(char[] ch, int start, int length);
}
