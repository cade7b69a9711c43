package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.internal.Intrinsics;

/**
 * How a file was opened. setValue changes the string on the shared constant for every caller.
 */
public enum OfficeOpenWithType {
    OFFICE_DOCUMENT("office_document"),
    TEXT_DOCUMENT("text_document"),
    IMAGE_DOCUMENT("image_document"),
    SIGN_PDF("pdf_sign"),
    SCANNER("pdf_scan");

    private String value;

    OfficeOpenWithType(String value) {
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
