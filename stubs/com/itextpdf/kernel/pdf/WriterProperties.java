// Stand-in for iText's writer settings (iText is not used here for its licence): the standard
// encryption that a written PdfDocument gets through pdfbox when it is saved.
package com.itextpdf.kernel.pdf;

import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.nio.charset.StandardCharsets;

public class WriterProperties {
    StandardProtectionPolicy protection;

    public WriterProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryptionAlgorithm) {
        protection = new StandardProtectionPolicy(new String(ownerPassword, StandardCharsets.UTF_8),
                new String(userPassword, StandardCharsets.UTF_8), new AccessPermission(permissions));
        protection.setEncryptionKeyLength(128);
        protection.setPreferAES(encryptionAlgorithm == EncryptionConstants.ENCRYPTION_AES_128);
        return this;
    }
}
