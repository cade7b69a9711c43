package com.tf.drawing.util;

import com.tf.drawing.Rule;
import java.util.List;
import java.util.Map;

/**
 * Points rules at the new ids of their shapes after the shapes were given new ids.
 */
public final class ShapeIdRemapper {

    private ShapeIdRemapper() {
    }

    /** Ids missing from the map (and free ends, 0) stay as they are. */
    public static void remap(List<Rule> rules, Map<Long, Long> oldToNew) {
        for (Rule rule : rules) {
            if (rule instanceof Rule.ConnectorRule) {
                Rule.ConnectorRule c = (Rule.ConnectorRule) rule;
                c.connectorId = remap(c.connectorId, oldToNew);
                c.startShapeId = remap(c.startShapeId, oldToNew);
                c.endShapeId = remap(c.endShapeId, oldToNew);
            }
        }
    }

    private static long remap(long id, Map<Long, Long> oldToNew) {
        Long newId = oldToNew.get(id);
        return newId != null ? newId : id;
    }
}
