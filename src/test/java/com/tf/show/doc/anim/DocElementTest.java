/*
 * Builds a small transition element tree and checks parent links, XML output, deep clones that are
 * equal by value, and the direction read from a push child's attribute. It then checks that misuse
 * of the tree and unknown direction values raise exceptions.
 */
package com.tf.show.doc.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DocElementTest {

    @Test
    public void buildsWritesAndClonesATransitionTree() {
        DocElement transition = new DocElement("p:transition");
        transition.setAttributeValue("spd", "fast");
        CTSideDirectionLordedorTransition push = CTSideDirectionLordedorTransition.create$("p:push");
        // fromValue takes the full "SubType=up" text, not just the direction word.
        push.setAttributeValue("attr", STTransitionSideDirectionLordedorType.fromValue("SubType=up"));
        transition.appendChildNode(push);

        // The attribute "SubType=up" gives direction 1; the element below has no attribute and
        // gives -1.
        assertEquals(1, push.getDirectionToInt());
        assertSame(transition, push.getParentNode());
        // Each element starts on a new line, children are indented by two spaces, and an empty
        // element still gets an explicit closing tag.
        assertEquals("\n<p:transition spd=\"fast\">\n  <p:push attr=\"SubType=up\">\n  </p:push>\n</p:transition>",
                transition.toXMLString());

        DocElement copy = (DocElement) transition.clone();
        // The copy is equal by content, but its children are new objects.
        assertEquals(transition, copy);
        assertNotSame(push, copy.getFirstChildNode());
        assertEquals(-1, new CTSideDirectionLordedorTransition("p:push").getDirectionToInt());
    }

    @Test
    public void misuseIsRefused() {
        DocElement root = new DocElement("p:timing");
        try {
            // A null child is refused with a DocException whose cause is IllegalArgumentException.
            root.appendChildNode(null);
            throw new AssertionError("no error");
        } catch (DocException expected) {
            assertEquals(IllegalArgumentException.class, expected.getCause().getClass());
        }
        try {
            // The root has no children, so replacing at index 0 fails, again wrapped in a
            // DocException.
            root.replaceChildNode(0, new DocElement("p:tnLst"));
            throw new AssertionError("no error");
        } catch (DocException expected) {
            assertEquals(IndexOutOfBoundsException.class, expected.getCause().getClass());
        }
        try {
            STTransitionSideDirectionLordedorType.fromValue("SubType=Left");
            throw new AssertionError("no error");
        } catch (IllegalArgumentException expected) {
            // the match is case-sensitive
        }
    }
}
