package com.tf.drawing.filter.record;

import lib.common.core.Session;

import com.tf.drawing.filter.MHeader;

/**
 * Separate option record type; adds nothing beyond MsofbtOPT's constructor.
 */
public class MsofbtExOPT extends MsofbtOPT {

    /**
     * Constructor.
     *
     * @param header The header
     * @param pcontext The parse context
     */
    public MsofbtExOPT (MHeader header, Session pcontext) {
        super (header, pcontext);
    }
}
