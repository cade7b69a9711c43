/*
 * Names the steps of the scanner flow and the OCR flow (camera, edit, save), each with a string
 * that getValue returns.
 */
package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.internal.Intrinsics;

public enum OCRTypeEvent {
    EVENT_SCANNER_CAMERA("pdf_scanner_camera"),
    EVENT_SCANNER_EDIT("pdf_scanner_edit"),
    EVENT_SCANNER_SAVE("pdf_scanner_save"),
    EVENT_OCR_CAMERA("ocr_camera"),
    EVENT_OCR_EDIT("ocr_edit"),
    EVENT_OCR_SAVE("ocr_save");

    /**
     * Shared per constant, so setValue changes the string everywhere it is used.
     */
    private String value;

    OCRTypeEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
