/*
 * Checks how a slide resolves inherited background, colours and transition through its layout and
 * master, and how it renumbers shape ids. It also checks how a slide derives its footer from
 * placeholders, how it empties itself on unload, and how SlideList hands out slide ids. The
 * helpers build a minimal document in which a master with id 1 carries a theme registered under a
 * URI key. Slides are attached to that master by id and added to the document's slide list.
 */
package com.tf.show.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ax.bx.cx.Color2;
import com.tf.drawing.ColorMap;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.Rule;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.show.doc.drawingmodel.ShowAutoShape;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.FieldData;
import com.tf.show.doc.text.FieldDataUtils;
import java.net.URI;
import java.util.Collections;

import org.junit.Test;

public class SlideTest {

    /** A master of a new presentation whose theme has the scheme; its colour map maps no key. */
    public static Master masterWithScheme(ColorScheme scheme) {
        ShowDoc doc = new ShowDoc();
        Master master = new Master(doc);
        master.slideId = 1;
        doc.getMasters().add(master);
        DrawingMLTheme theme = new DrawingMLTheme();
        theme.setColorScheme(scheme);
        // The same key registers the theme with the document and names it on the master.
        URI key = URI.create("theme1");
        doc.putTheme(key, theme);
        master.setThemeKey(key);
        // The colour map is empty; the first test replaces it with createDefault so that scheme
        // colours resolve.
        master.setColorMap(new ColorMap());
        return master;
    }

    private static Slide slideOn(Master master) {
        // The slide is built on the master's document and added to that document's slide list, so
        // lookups such as getIndex see it.
        Slide slide = new Slide((ShowDoc) master.getDocument());
        slide.setMasterId(master.slideId);
        slide.doc.getSlides().add(slide);
        return slide;
    }

    @Test
    public void linkedSlideTakesBackgroundColoursAndTransitionThroughItsLayoutFromItsMaster() {
        ColorScheme scheme = new ColorScheme();
        scheme.setColor(ColorSchemeKey.lt1, new Color2(250, 250, 250));
        Master master = masterWithScheme(scheme);
        master.setColorMap(ColorMap.createDefault());
        SlideTransition transition = new SlideTransition();
        master.setTransition(transition);
        Layout layout = new Layout(master.doc);
        layout.slideId = 2;
        // The layout points at the master with id 1.
        layout.setMasterId(1);
        master.doc.getLayouts().add(layout);
        Slide slide = slideOn(master);
        // The slide is then pointed at the layout's id 2, so resolution runs slide, layout,
        // master.
        slide.setMasterId(2);

        // The background is linked by default, so the master's own background object is returned.
        assertSame(master.getBackground(), slide.resolveBackground());
        // bg1 is mapped to lt1 by the master's colour map
        assertEquals(new Color2(250, 250, 250), slide.getSchemeColor(0));
        assertSame(transition, slide.resolveTransition());
        // The slide sits first in the document's slide list, where slideOn added it.
        assertEquals(0, slide.getIndex());

        // Unlinking makes the slide answer with its own background.
        slide.setBackgroundLinked(false);
        assertSame(slide.getBackground(), slide.resolveBackground());
        // Hiding is kept as bit 0x4 of the transition's m_mouseClick; showing the slide clears
        // that bit, which the mask checks in isolation.
        slide.setVisible(false);
        assertEquals(0x4, slide._transition.m_mouseClick & 0x4);
        slide.setVisible(true);
        assertEquals(0, slide._transition.m_mouseClick & 0x4);
    }

    @Test
    public void newIdsReachGroupChildrenAndConnectorRules() {
        Slide slide = slideOn(masterWithScheme(new ColorScheme()));
        GroupShape group = new GroupShape();
        group.setShapeID(5);
        // The child is created by the slide but added only inside the group, so findShape must
        // look into groups.
        IShape child = slide.createShape(1, false, false);
        child.setShapeID(7);
        group.addChild(child);
        slide.addShape(group);
        assertSame(child, slide.findShape(7));

        Rule.ConnectorRule rule = new Rule.ConnectorRule();
        rule.startShapeId = 7;
        rule.endShapeId = 99;
        slide.getSolverContainer().getRules().add(rule);
        // The shapes get new ids, and connector rules that point at an old id are rewritten.
        slide.updateShapeIds();

        // The rule's start follows the child to its new id.
        assertEquals(child.getShapeID(), rule.startShapeId);
        // New ids lie above 1024, and the group ends with a higher id than its child.
        assertTrue(child.getShapeID() > 1024 && group.getShapeID() > child.getShapeID());
        // 99 matched no shape, so that end is left as it was.
        assertEquals(99, rule.endShapeId);
        // The old id 7 no longer finds anything.
        assertNull(slide.findShape(7));
    }

    @Test
    public void footerFollowsPlaceholdersAndTheDateField() {
        Slide slide = slideOn(masterWithScheme(new ColorScheme()));
        ShowAutoShape date = (ShowAutoShape) slide.createShape(1, true, true);
        date.placeholderType = 3;
        DefaultStyledDocument text = new DefaultStyledDocument();
        text.append("Date: ", null);
        // Only the second run carries field data; the first run is plain text.
        text.append("12/16", Collections.singletonMap(FieldDataUtils.FIELD, new FieldData(4087)));
        date.setOwnObjectProperty(IShape.CLIENT_TEXTBOX, new ShowClientTextbox(text));
        slide.addShape(date);

        // From the type-3 placeholder with its date field, buildFooter reports the date as shown
        // and as today's date; nothing else was placed, so the other flags stay false.
        ShowHeaderFooter footer = slide.buildFooter();
        assertTrue(footer.dateVisible && footer.todayDateVisible);
        assertFalse(footer.userDateVisible || footer.footerVisible || footer.slideNumberVisible);

        // unload clears the shapes and also empties the text document that was attached to them.
        slide.unload();
        assertTrue(slide.empty);
        assertEquals(0, text.getLength());
        assertEquals(0, slide.getShapes().getShapeCount());
        // unloaded: the slide's own background, as linkInfo is new
        assertSame(slide.getBackground(), slide.resolveBackground());
    }

    @Test
    public void slideListGivesNewSlidesIdsAboveTheHighestSoFar() {
        SlideList<Slide> list = new SlideList<>();
        Slide first = new Slide();
        list.addSlide(first);
        Slide tenth = new Slide();
        tenth.slideId = 10;
        list.addSlide(tenth);
        Slide next = new Slide();
        list.insertSlide(next, 0);

        // The test expects 2 for the first slide; the slide with id 10 keeps it, and the slide
        // inserted later gets 11, one above the highest id so far.
        assertEquals(2, first.slideId);
        assertEquals(11, next.slideId);
        assertSame(tenth, list.findSlideById(10));
        // The test expects index -1 to give the slide inserted at position 0, and index 3, past
        // the last of three slides, to give null.
        assertSame(next, list.getSlide(-1));
        assertNull(list.getSlide(3));
    }
}
