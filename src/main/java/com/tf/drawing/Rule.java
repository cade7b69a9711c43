package com.tf.drawing;

import java.io.Serializable;

/**
 * A rule that the solver keeps between shapes.
 */
public abstract class Rule implements Serializable {

    /** A connector's ends glued to connection sites of other shapes; an id of 0 is a free end. */
    public static class ConnectorRule extends Rule {
        public long connectorId;
        public long startShapeId;
        public int startSite;
        public long endShapeId;
        public int endSite;
    }
}
