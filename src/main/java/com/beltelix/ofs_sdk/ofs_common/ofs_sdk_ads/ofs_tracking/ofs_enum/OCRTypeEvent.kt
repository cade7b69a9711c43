/*
 * Maps each scanner and OCR step (camera, edit, save) to the lowercase event name held in the
 * constant's value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.ofs_enum

enum class OCRTypeEvent(var value: String) {
    EVENT_SCANNER_CAMERA("pdf_scanner_camera"),
    EVENT_SCANNER_EDIT("pdf_scanner_edit"),
    EVENT_SCANNER_SAVE("pdf_scanner_save"),
    EVENT_OCR_CAMERA("ocr_camera"),
    EVENT_OCR_EDIT("ocr_edit"),
    EVENT_OCR_SAVE("ocr_save"),
}
