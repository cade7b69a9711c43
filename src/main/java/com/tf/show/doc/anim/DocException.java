package com.tf.show.doc.anim;

/**
 * A misuse of the document tree, such as a null child or an index outside the children.
 */
public class DocException extends RuntimeException {

    public DocException(Throwable cause) {
        super(cause);
    }
}
