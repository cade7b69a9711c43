/*
 * Template filters, each mapped to a file extension string through getType.
 */
package word.alldocument.edit.model;

public enum TemplateDocumentType {
    /**
     * TYPE_ALL carries a null type, so any caller of getType must handle null for it.
     */
    TYPE_ALL(null),
    TYPE_WORD("docx"),
    TYPE_EXCEL("xlsx"),
    TYPE_SLIDE("pptx");
    
    private final String type;

    private TemplateDocumentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
