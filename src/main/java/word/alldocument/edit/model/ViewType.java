/*
 * List and grid layouts, each carrying a string key and a numeric code.
 */
package word.alldocument.edit.model;

public enum ViewType {
    VIEW_TYPE_LIST("view_type_list", 1),
    VIEW_TYPE_GRID("view_type_grid", 2);
    
    private final String type;
    /**
     * Numeric code from getTypeInt: 1 for list, 2 for grid.
     */
    private final int typeInt;

    private ViewType(String type, int typeInt) {
        this.type = type;
        this.typeInt = typeInt;
    }

    public final String getType() {
        return this.type;
    }

    public final int getTypeInt() {
        return this.typeInt;
    }
}
