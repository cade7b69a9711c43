package com.tf.spreadsheet.doc.format.parser;

/**
 * Thrown inside RawFormatParser to end a speculative scan once it has matched as far as it was
 * asked to; never leaves the parser.
 */
final class LookaheadSuccess extends Error {

    LookaheadSuccess() {
        super(null, null, false, false);
    }
}
