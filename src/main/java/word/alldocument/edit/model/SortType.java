/*
 * Four sort keys (date, name, size and type), each carrying a fixed string key that getType
 * returns.
 */
package word.alldocument.edit.model;

public enum SortType {
    SORT_BY_DATE("sort_by_date"),
    SORT_BY_NAME("sort_by_name"),
    SORT_BY_SIZE("sort_by_size"),
    SORT_BY_TYPE("sort_by_type");
    
    private final String type;

    private SortType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
