package com.tom_roush.pdfbox.pdmodel.encryption;

/**
 * This class is used to provide credentials for the standard PDF security handler (password-based).
 */
public final class StandardDecryptionMaterial extends DecryptionMaterial {
  /**
   * Set once by the constructor and stored as passed; null is not rejected here.
   */
  public final String password;

  /**
   * Constructor.
   *
   * @param password The password to decrypt the document.
   */
  public StandardDecryptionMaterial(String password) {
    this.password = password;
  }
}
