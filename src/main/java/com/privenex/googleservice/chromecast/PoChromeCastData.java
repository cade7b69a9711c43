package com.privenex.googleservice.chromecast;

/**
 * The document that is cast to a TV: its file name and document type.
 */
public class PoChromeCastData {
    public String fileName;
    public int doctype;
}
