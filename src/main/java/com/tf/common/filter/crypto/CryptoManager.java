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

    /** The little-endian unsigned 16-bit value at the offset. */
    public static long getUShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    /** The little-endian unsigned 32-bit value at the offset. */
    public static long getUInt(byte[] data, int offset) {
        return getUShort(data, offset) | (getUShort(data, offset + 2) << 16);
    }

    /** Whether the compound file is an encrypted package (its EncryptionInfo stream is there). */
    public static boolean isEncrypted(com.rensanor.ole.StorageEntry root) {
        return root.getEntry("EncryptionInfo") != null;
    }
}
