// Stand-in for iText's reader settings (iText is not used here for its licence): the password that
// opens an encrypted file.
package com.itextpdf.kernel.pdf;

public class ReaderProperties {
    byte[] password;

    public ReaderProperties setPassword(byte[] password) {
        this.password = password;
        return this;
    }
}
