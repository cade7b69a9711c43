/*
 * Lists the script families that OCR language selection can be set to.
 */
package word.alldocument.edit.utils.ocr

enum class OCRLanguageType {
    LATIN, CHINESE, DEVANAGARI, JAPANESE, KOREAN
}
