package com.tf.show.doc.text;

/**
 * Reads the field of a run of text.
 */
public final class FieldDataUtils {

    /** The attribute key of a run's field. */
    public static final String FIELD = "field";

    private FieldDataUtils() {
    }

    /** The run's field, or null when the run (or the element itself) has none. */
    public static FieldData getFieldData(AbstractDocument.Element element) {
        if (element == null) {
            return null;
        }
        Object field = element.attributes.get(FIELD);
        return field instanceof FieldData ? (FieldData) field : null;
    }
}
