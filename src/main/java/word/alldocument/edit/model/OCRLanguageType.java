/*
 * Five script families an OCR language choice can fall into; these constants carry no string key.
 */
package word.alldocument.edit.model;

public enum OCRLanguageType {
    LATIN,
    CHINESE,
    DEVANAGARI,
    JAPANESE,
    KOREAN
}
