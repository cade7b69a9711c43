/*
 * Checks that a slide list record groups its children per slide, starting a new slide at each
 * persist atom and a new text at each text header. Its clone must keep only persist, header and
 * style atoms and then group them again.
 */
package com.tf.show.filter.binary.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.binary.util.RecordFactory;

import java.util.ArrayList;

import org.junit.Test;

public class SlideListWithTextTest {

    /**
     * Creates the record for a type through the factory and gives it empty data, so grouping works
     * without real content.
     */
    private static MRecord atom(int type) {
        MAtom a = (MAtom) RecordFactory.createRecord(type);
        a.data = new int[0];
        return a;
    }

    @Test
    public void slidesAreGroupedByPersistAtomAndTextsByHeader() {
        SlideListWithText list = (SlideListWithText) RecordFactory.createRecord(4080);
        // slide 1: two texts (header, chars, style; header, chars); slide 2: no text
        int[] types = {1011, 3999, 4000, 4001, 3999, 4000, 1011};
        for (int type : types) {
            list.addChild(atom(type));
        }
        // Grouping is done in this explicit step, after all children are in place.
        list.processChildren();

        assertEquals(2, list._slideList.size());
        ArrayList texts = list.getSlide(0);
        assertEquals(2, texts.size());
        // The first text gathers header, characters and style, which makes three children.
        assertEquals(3, ((MContainer) texts.get(0)).getChildCount());
        assertTrue(((MContainer) texts.get(1)).getChildren()[0] instanceof TextHeaderAtom);
        // The second persist atom has nothing after it, so slide 1 has no texts.
        assertEquals(0, list.getSlide(1).size());
        // getSlidePersistAtom returns the child object itself, the last of the seven.
        assertTrue(list.getSlidePersistAtom(1) == list.getChildren()[6]);

        // the copy keeps persist, text header and style atoms only, and groups them again
        SlideListWithText copy = (SlideListWithText) list.clone();
        // Of the seven children, the two character atoms are dropped, leaving 1011, 3999, 4001,
        // 3999, 1011 with the style atom at index 2.
        assertEquals(5, copy.getChildCount());
        assertTrue(copy.getChildren()[2] instanceof StyleTextPropAtom);
        assertEquals(2, copy.getSlide(0).size());
        // The copy's first text now holds only its header and style.
        assertEquals(2, ((MContainer) copy.getSlide(0).get(0)).getChildCount());
    }
}
