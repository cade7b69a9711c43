package com.tf.common.filter.crypto;

/**
 * The decryption of a password-protected document that is being read: the readers pass the
 * encrypted bytes of its records, streams and pictures through it.
 */
public interface CryptoSession {

    /** Whether the session decrypts in the given mode (2: records and pictures are encrypted). */
    boolean isMode(int mode);

    byte[] decrypt(byte[] data);

    /** Decrypts the bytes of the persist object with the given id. */
    byte[] decrypt(byte[] data, int persistId);

    /** The kind of document that the session decrypts (2: a presentation). */
    int getDocumentType();

    boolean isDocumentType(int type);

    /** The decrypted stream of the given name. */
    java.io.InputStream openStream(String name);

    /** The decrypted summary property sets, or null when the file keeps them in plain streams. */
    com.rensanor.ole.PropertySet[] getPropertySets();
}
