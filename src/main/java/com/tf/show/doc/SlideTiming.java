/*
 * Wraps an optional CTSlideTiming element, exposing its time node list and build list, and returns
 * null for both while no element is set. remapShapeIds rewrites the shape IDs that timing entries
 * point at, and clone gives a copy its own cloned element.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTBuildList;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTTLBuildParagraph;
import com.tf.show.doc.anim.CTTLGraphicalObjectBuild;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.DocElement;

import java.io.Serializable;
import java.util.Map;

public class SlideTiming implements Serializable, Cloneable {
    private static final long serialVersionUID = -4145548031466275135L;

    public CTSlideTiming element;

    public final CTTimeNodeList getTimeNodeList() {
        if (element != null) {
            return element.getTimeNodeList();
        }
        return null;
    }

    /**
     * Walks the tree under node depth first, replacing each shape ID that oldIDToNewID maps; IDs
     * absent from the map stay unchanged, and a null node does nothing. Example: with the map
     * {5=12}, a CTTLBuildParagraph whose shape ID is 5 ends up with 12, and then its children are
     * visited.
     */
    public void remapShapeIds(Map<Long, Long> oldIDToNewID, DocElement node) {
        if (node instanceof CTTLShapeTargetElement) {
            CTTLShapeTargetElement target = (CTTLShapeTargetElement) node;
            Long newID = oldIDToNewID.get(target.getShapeID());
            if (newID != null) {
                target.setShapeID(newID);
            }
            // Returns before the child loop, so elements below a shape target element are never
            // visited.
            return;
        } else if (node instanceof CTTLBuildParagraph) {
            CTTLBuildParagraph target = (CTTLBuildParagraph) node;
            Long newID = oldIDToNewID.get(target.getShapeID());
            if (newID != null) {
                target.setShapeID(newID);
            }
        } else if (node instanceof CTTLGraphicalObjectBuild) {
            CTTLGraphicalObjectBuild target = (CTTLGraphicalObjectBuild) node;
            Long newID = oldIDToNewID.get(target.getShapeID());
            if (newID != null) {
                target.setShapeID(newID);
            }
        }
        if (node != null) {
            for (DocElement elt : node.getChildNodes()) {
                remapShapeIds(oldIDToNewID, elt);
            }
        }
    }

    public final CTBuildList getBuildList() {
        if (element != null) {
            return element.getBuildList();
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the element reference, so the copy is given element.clone() in its
        // place.
        SlideTiming result = (SlideTiming) super.clone();
        if (element != null) {
            result.element = (CTSlideTiming) element.clone();
        }
        return result;
    }
}
