package com.tf.common.filter.crypto;

/**
 * Where the readers find the decryption session of the document being read. No password dialog
 * or decryptor opens one in this program, so there is none: encrypted documents are refused by
 * the readers before their records are read.
 */
public final class CryptoManager {

    private CryptoManager() {
    }

    /** The session that decrypts the current document, or null when it is read as it is stored. */
    public static CryptoSession getSession() {
        return null;
    }
}
