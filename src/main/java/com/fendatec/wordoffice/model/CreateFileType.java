/*
 * Enumerates four ways a file gets created, each paired with a lowercase string key returned by
 * getType.
 */
package com.fendatec.wordoffice.model;

public enum CreateFileType {
  TYPE_PDF_PASSWORD("pdf_password"),
  TYPE_OCR("ocr"),
  TYPE_SCANNER("scanner"),
  TYPE_SAVE_AS("save_as");

  private final String type;

  CreateFileType(String value) {
    this.type = value;
  }

  public String getType() {
    return type;
  }
}
