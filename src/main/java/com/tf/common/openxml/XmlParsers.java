/*
 * Hands out namespace-aware SAX parsers from one shared factory and keeps at most one released
 * parser for reuse. newParser returns and clears that spare or builds a new parser. releaseParser
 * resets a parser and stores it, replacing any spare already held. Both methods lock on the class,
 * which guards the shared spare.
 */
package com.tf.common.openxml;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * The namespace-aware SAX parsers that read the parts of a package; a released parser is reused.
 */
public final class XmlParsers {

    private static final SAXParserFactory FACTORY = SAXParserFactory.newInstance();
    private static SAXParser spare;

    static {
        FACTORY.setNamespaceAware(true);
    }

    private XmlParsers() {
    }

    public static synchronized SAXParser newParser() throws SAXException {
        if (spare != null) {
            SAXParser parser = spare;
            spare = null;
            return parser;
        }
        try {
            return FACTORY.newSAXParser();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public static synchronized void releaseParser(SAXParser parser) {
        // Reset drops state from the last parse before the next caller gets this parser.
        parser.reset();
        spare = parser;
    }
}
