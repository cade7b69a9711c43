/*
 * Three cloud drive services, each paired with a fixed lowercase string key that getValue returns.
 */
package word.alldocument.edit.model;

public enum CloudDriveType {
    GOOGLE_DRIVE("google_drive"),
    ONE_DRIVE("one_drive"),
    DROP_BOX("drop_box");
    
    private final String value;

    private CloudDriveType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
