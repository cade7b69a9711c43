/*
 * Document list categories: file formats plus views such as recent, favorite, directory and trash,
 * each with a string key from getType.
 */
package word.alldocument.edit.model;

public enum MyDocumentType {
    TYPE_ALL("type_all"),
    TYPE_PDF("type_pdf"),
    TYPE_WORD("type_word"),
    TYPE_HWP("type_hwp"),
    TYPE_EXCEL("type_excel"),
    TYPE_SLIDE("type_slide"),
    TYPE_OTHER("type_other"),
    TYPE_RECENT("type_recent"),
    TYPE_FAVORITE("type_favorite"),
    TYPE_DIRECTORY("type_directory"),
    TYPE_TRASH("type_trash");
    
    /**
     * Each key is the constant's name in lowercase, so TYPE_PDF gives type_pdf and TYPE_TRASH
     * gives type_trash.
     */
    private final String type;

    private MyDocumentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
