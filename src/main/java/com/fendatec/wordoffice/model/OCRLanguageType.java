/*
 * Five script or language groups for OCR, carrying no extra data.
 */
package com.fendatec.wordoffice.model;

public enum OCRLanguageType {
  LATIN,
  CHINESE,
  DEVANAGARI,
  JAPANESE,
  KOREAN;
}
