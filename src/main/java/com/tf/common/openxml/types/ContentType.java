/*
 * Splits a content type at its single slash into type and subtype. It rejects text with no slash,
 * a slash first or last, or a second slash. Equality and hashing use the rejoined text without
 * regard to case, so "Text/XML" equals "text/xml" and both hash alike.
 */
package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.InvalidContentTypeException;

/**
 * The content type of a package part ("application/vnd...sheet.main+xml").
 */
public class ContentType {

    public final String type;
    public final String subType;

    public ContentType(String contentType) throws InvalidContentTypeException {
        int slash = contentType.indexOf('/');
        if (slash <= 0 || slash == contentType.length() - 1 || contentType.indexOf('/', slash + 1) >= 0) {
            throw new InvalidContentTypeException(contentType);
        }
        this.type = contentType.substring(0, slash);
        this.subType = contentType.substring(slash + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentType && toString().equalsIgnoreCase(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return type + "/" + subType;
    }
}
