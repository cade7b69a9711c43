/*
 * Four kinds of file-producing action, each carrying a fixed string key that getType returns, such
 * as ocr or save_as.
 */
package word.alldocument.edit.model;

public enum CreateFileType {
    TYPE_PDF_PASSWORD("pdf_password"),
    TYPE_OCR("ocr"),
    TYPE_SCANNER("scanner"),
    TYPE_SAVE_AS("save_as");
    
    private final String type;

    private CreateFileType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
