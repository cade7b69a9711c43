package com.tf.show.doc.text;

import java.io.Serializable;

/**
 * A field in a slide's text (date, time, slide number ...), by its record type.
 */
public class FieldData implements Serializable {

    public final int type;

    public FieldData(int type) {
        this.type = type;
    }
}
