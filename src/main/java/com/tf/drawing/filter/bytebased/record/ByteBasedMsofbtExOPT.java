/*
 * Makes an extended option record whose work is all done by an inner ByteBasedMsofbtOPT built from
 * the same header and session. Each override below forwards its call unchanged to that inner
 * record, so the inherited MsofbtExOPT state stays unused by them. Options only appear after the
 * inner record's data has been set and readOptions called.
 */
package com.tf.drawing.filter.bytebased.record;

import lib.common.core.Session;

import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtExOPT;

/**
 * Wraps a ByteBasedMsofbtOPT and delegates to it.
 */
public class ByteBasedMsofbtExOPT extends MsofbtExOPT {
    /** The inner option record */
    public ByteBasedMsofbtOPT byteBasedExOPT;

    /**
     * Constructor.
     *
     * @param header The header
     * @param pcontext The parse context
     */
    public ByteBasedMsofbtExOPT (MHeader header, Session pcontext) {
        // The superclass gets no header or session; both go to the inner record.
        super (null, null);
        // Every override in this class reads from or writes to this one inner record.
        byteBasedExOPT = new ByteBasedMsofbtOPT (header, pcontext);
    }

    @Override
    public final Object getComplexValue (int pid)
    { return byteBasedExOPT.getComplexValue(pid); }
    @Override
    public final void setVerInstance (int ver, int inst)
    { byteBasedExOPT.setVerInstance(ver, inst); }
    @Override
    public final void setRecLen (long recLen)
    { byteBasedExOPT.setRecLen(recLen); }
    @Override
    public final long findOpValue (long pid)
    { return byteBasedExOPT.findOpValue(pid); }
    @Override
    public final void setParent (MRecord parent)
    { byteBasedExOPT.setParent(parent); }
    /**
     * Returns whatever the inner record's clone returns, not a copy of this wrapper.
     */
    @Override
    public Object clone ()
    { return byteBasedExOPT.clone(); }
    @Override
    public final void readOptions ()
    { byteBasedExOPT.readOptions(); }
    @Override
    public final MHeader getHeader ()
    { return byteBasedExOPT.getHeader(); }
    @Override
    public final int getRecInstance ()
    { return byteBasedExOPT.getRecInstance(); }
    @Override
    public final int getRecType ()
    { return byteBasedExOPT.getRecType(); }
    @Override
    public final long getRecLen ()
    { return byteBasedExOPT.getRecLen(); }
    @Override
    public final Fopte [] getOpt ()
    { return byteBasedExOPT.getOpt(); }
    @Override
    public final Session getParseContext ()
    { return byteBasedExOPT.getParseContext(); }
}
