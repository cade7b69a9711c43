/*
 * Copies the child time nodes listed in this container's time-node data into a new ArrayList. When
 * no list is found, it returns an immutable empty list instead.
 */
package com.tf.show.doc.anim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShowTimeContainerNode extends ShowTimeNode {
    public ShowTimeContainerNode(String name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    public List<ShowTimeNode> getChildTimeNodeList() {
        DocElementList<ShowTimeNode> list = null;

        // Requires getTimeNodeData to be non-null, since it is dereferenced here without a check.
        list = this.getTimeNodeData().getChildTimeNodeList();

        List<ShowTimeNode> result = null;
        if (list != null) {
            result = new ArrayList<ShowTimeNode>(list.size());

            for (int i = 0; i < list.size(); i++) {
                result.add(list.get(i));
            }
        }

        if (result == null) {
            result = Collections.emptyList();
        }

        return result;
    }
}
