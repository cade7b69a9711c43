package com.tf.show.doc;

import java.io.Serializable;

/**
 * A reviewer's comment on a slide.
 */
public class ShowComment implements Serializable {

    public String author;
    public String text;
}
