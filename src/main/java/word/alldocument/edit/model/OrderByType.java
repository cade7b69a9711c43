/*
 * Two sort directions, ascending and descending, each with a string key returned by getType.
 */
package word.alldocument.edit.model;

public enum OrderByType {
    ORDER_ASC("order_asc"),
    ORDER_DESC("order_desc");
    
    private final String type;

    private OrderByType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
