package com.fendatec.wordoffice.business.main.tool

/** The tools of the Tool tab, in the order of its entries; ToolFragment keeps the chosen one by ordinal. */
enum class RequestTool {
    MERGE_TO_PDF,
    OCR_FILE,
    PIC_TO_PDF,
    SCAN_FILE,
    FILE_TO_PDF,
    SET_PASS_FOR_PDF,
    TRANSFER
}
