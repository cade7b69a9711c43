package com.tf.spreadsheet.doc.format.parser;

import com.tf.spreadsheet.doc.parser.Token;

/**
 * Where a speculative scan of RawFormatParser started and how far it reached, kept so that the
 * scan can be replayed to list the expected tokens of an error. States of one slot are chained.
 */
final class LookaheadState {

    int position;
    Token token;
    int count;
    LookaheadState next;
}
