package com.tf.common.filter.crypto;

import app.shared.core.ByteSource;

import lib.common.core.Session;

import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Where the readers find the decryption session of the document being read, and the decryption
 * of an encrypted Open XML package (a compound file holding EncryptionInfo and EncryptedPackage).
 * No password dialog opens a session for the binary readers, so there is none: they refuse
 * encrypted documents before their records are read.
 */
public final class CryptoManager {

    private final POIFSFileSystem fileSystem;
    private Decryptor decryptor;

    /** Opens the encrypted package held in the compound file. */
    public CryptoManager(ByteSource source, Session session) throws IOException {
        try (InputStream in = source.openStream()) {
            fileSystem = new POIFSFileSystem(in);
        }
    }

    /** Whether the compound file is an encrypted package. */
    public static boolean isEncrypted(ByteSource source, Session session) throws IOException {
        try (InputStream in = source.openStream(); POIFSFileSystem fs = new POIFSFileSystem(in)) {
            return fs.getRoot().hasEntry("EncryptionInfo");
        }
    }

    /** Whether the password opens the package. */
    public boolean checkPassword(String password) throws IOException, GeneralSecurityException {
        decryptor = Decryptor.getInstance(new EncryptionInfo(fileSystem));
        return decryptor.verifyPassword(password);
    }

    /** The package's bytes, once checkPassword has accepted the password. */
    public ByteSource decrypt() throws IOException, GeneralSecurityException {
        try (InputStream in = decryptor.getDataStream(fileSystem)) {
            return ByteSource.fromBytes(in.readAllBytes());
        }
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
