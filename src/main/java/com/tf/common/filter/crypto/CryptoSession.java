package com.tf.common.filter.crypto;

/**
 * The decryption of a password-protected document that is being read: the readers pass the
 * encrypted bytes of its records, streams and pictures through it.
 */
public interface CryptoSession {

    /** Whether the session decrypts in the given mode (2: records and pictures are encrypted). */
    boolean isMode(int mode);

    byte[] decrypt(byte[] data);
}
