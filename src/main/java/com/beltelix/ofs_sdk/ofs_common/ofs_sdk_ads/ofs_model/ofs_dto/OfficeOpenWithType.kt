/*
 * Maps each open-with kind to a fixed lowercase string held in value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class OfficeOpenWithType(var value: String) {
    OFFICE_DOCUMENT("office_document"),
    TEXT_DOCUMENT("text_document"),
    IMAGE_DOCUMENT("image_document"),
    SIGN_PDF("pdf_sign"),
    SCANNER("pdf_scan")
}
