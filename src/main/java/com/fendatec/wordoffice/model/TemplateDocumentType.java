/*
 * Maps template categories to file extensions; TYPE_ALL carries null, so getType callers must
 * handle a missing extension.
 */
package com.fendatec.wordoffice.model;

public enum TemplateDocumentType {
  TYPE_ALL(null),
  TYPE_WORD("docx"),
  TYPE_EXCEL("xlsx"),
  TYPE_SLIDE("pptx");

  private final String type;

  TemplateDocumentType(String value) {
    this.type = value;
  }

  public String getType() {
    return type;
  }
}
