package com.tf.common.framework.context;

/**
 * A feature of a document that the importers read past without loading it.
 */
public enum UnsupportedFeature {
    BACKGROUND,
    DATA_VALIDATION,
    DIAGRAM,
    NUMBER_FORMAT,
    OLE_OBJECT,
    PHONETIC_RUN,
    PROTECTED_RANGE,
    PROTECTED_RANGE_PASSWORD,
    TABLE
}
