package com.tf.show.doc.text;

/**
 * Which side of a text position a caret or a range end lies on: before the character at the
 * position (START) or after the one before it (END).
 */
public enum PositionBias {
    START,
    END
}
