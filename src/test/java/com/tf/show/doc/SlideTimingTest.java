/*
 * Checks that remapping shape ids in a slide's timing tree rewrites spid on shape targets and
 * build entries found in the map. Unmapped ids and anything nested under a shape target must stay
 * as they were. Cloning the timing must copy its build list.
 */
package com.tf.show.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.tf.show.doc.anim.CTBuildList;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.CTTLBuildParagraph;
import com.tf.show.doc.anim.CTTLGraphicalObjectBuild;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;

import java.util.Collections;

import org.junit.Test;

public class SlideTimingTest {

    /**
     * Sets spid, the value getShapeID reports, and returns the element with the type passed in so
     * it can be used inline.
     */
    private static <T extends com.tf.show.doc.anim.DocElement> T withShape(T element, long id) {
        element.setAttributeValue("spid", id);
        return element;
    }

    @Test
    public void shapeIdsOfTargetsAndBuildsAreRemapped() throws Exception {
        SlideTiming timing = new SlideTiming();
        timing.element = new CTSlideTiming("timing");
        CTTimeNodeList nodes = new CTTimeNodeList("tnLst");
        CTTLShapeTargetElement target = withShape(new CTTLShapeTargetElement("spTgt"), 5);
        CTTLShapeTargetElement inner = withShape(new CTTLShapeTargetElement("spTgt"), 5);
        target.appendChildNode(inner);
        nodes.appendChildNode(target);
        CTBuildList builds = new CTBuildList("bldLst");
        CTTLBuildParagraph paragraph = withShape(new CTTLBuildParagraph("bldP"), 5);
        CTTLGraphicalObjectBuild graphic = withShape(new CTTLGraphicalObjectBuild("bldGraphic"), 9);
        builds.appendChildNode(paragraph);
        builds.appendChildNode(graphic);
        timing.element.appendChildNode(nodes);
        timing.element.appendChildNode(builds);

        // The map holds 5 to 50 only; 9 has no entry.
        timing.remapShapeIds(Collections.singletonMap(5L, 50L), timing.element);

        assertEquals(Long.valueOf(50), target.getShapeID());
        // what lies under a shape target is not visited
        assertEquals(Long.valueOf(5), inner.getShapeID());
        assertEquals(Long.valueOf(50), paragraph.getShapeID());
        // 9 is not a key in the map, so the graphic build keeps it.
        assertEquals(Long.valueOf(9), graphic.getShapeID());

        // The clone holds its own build list object with the same content.
        SlideTiming copy = (SlideTiming) timing.clone();
        assertNotSame(builds, copy.getBuildList());
        assertEquals(Long.valueOf(9), ((CTTLGraphicalObjectBuild) copy.getBuildList().getChildNode(1)).getShapeID());
        // The copy's time node list equals the original's by value.
        assertEquals(nodes, copy.getTimeNodeList());
    }
}
