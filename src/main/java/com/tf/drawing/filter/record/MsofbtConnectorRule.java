/*
 * Holds one connector rule that links a connector shape to two other shapes, each at a connection
 * point index. clone copies every field onto a cloned header. equals and hashCode use the three
 * shape ids and the two point indices, but not ruid. toString prints the rule as indented tag-like
 * lines.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Connector rule: the connector spidC joins the object spidA at point cptiA
 * with the object spidB at point cptiB.
 */
public class MsofbtConnectorRule extends MAtom {

    /**
     * ruid is copied by clone but left out of equals and hashCode.
     */
    public int ruid = 0x00000002;

    public int spidA = 0;
    public int spidB = 0;
    public int spidC = 0;
    /**
     * -1 is the default for both point indices before any value is set.
     */
    public int cptiA = -1;
    public int cptiB = -1;

    /**
     * Constructor.
     *
     * @param header
     *            a header to be set its own header.
     */
    public MsofbtConnectorRule(MHeader header) {
        super(header);
    }

    /**
     * Returns the clone of this object.
     */
    @Override
    public Object clone() {
        MsofbtConnectorRule cr = new MsofbtConnectorRule((MHeader) getHeader()
                .clone());
        cr.ruid = ruid;
        cr.spidA = spidA;
        cr.spidB = spidB;
        cr.spidC = spidC;
        cr.cptiA = cptiA;
        cr.cptiB = cptiB;

        return cr;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // A null or any other type gives false.
        if (obj instanceof MsofbtConnectorRule) {
            MsofbtConnectorRule cr = (MsofbtConnectorRule) obj;
            // Two rules that differ only in ruid count as equal.
            isEqual = (cr.spidA == spidA && cr.spidB == spidB
                    && cr.spidC == spidC && cr.cptiA == cptiA && cr.cptiB == cptiB);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal rules hash alike; int overflow simply
        // wraps.
        int hashCode = 17;
        hashCode = hashCode * 31 + cptiA;
        hashCode = hashCode * 31 + cptiB;
        hashCode = hashCode * 31 + spidA;
        hashCode = hashCode * 31 + spidB;
        hashCode = hashCode * 31 + spidC;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("<Connector rule>\n");
        // For a connector 5 joining shape 1 point 0 with shape 2 point 3, this prints Connector ID
        // = 5, then Object ID = 1 Point ID = 0 and Object ID = 2 Point ID = 3.
        buf.append("\t<Connector ID = " + spidC + "/>\n");
        buf.append("\t<Object ID = " + spidA + " Point ID = " + cptiA + "/>\n");
        buf.append("\t<Object ID = " + spidB + " Point ID = " + cptiB + "/>\n");
        buf.append("</Connector rule>\n");
        return buf.toString();
    }
}
