/*
 * Enumerates three cloud storage providers, each carrying a lowercase string key returned by
 * getValue.
 */
package com.fendatec.wordoffice.model;

public enum CloudDriveType {
  GOOGLE_DRIVE("google_drive"),
  ONE_DRIVE("one_drive"),
  DROP_BOX("drop_box");

  private final String value;

  CloudDriveType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
