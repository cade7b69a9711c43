/*
 * Checks that the partial reader loads masters at once but leaves each slide empty until load() is
 * called on it. After that call the slide has its master and texts, just as a full read gives.
 */
package com.tf.show.filter.binary.partial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensanor.io.DocumentSession;
import com.rensanor.io.RoBinary;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.binary.PptReaderTest;
import com.tf.show.util.SlideLoader;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class PartialPptReaderTest {

    /**
     * SlideLoader is static, so resetting it after each test keeps any loader set during this test
     * from reaching the others.
     */
    @After
    public void forgetTheLoader() {
        SlideLoader.setLoader(null);
    }

    @Test
    public void readsTheMastersAtOnceAndASlideWhenItIsLoaded() throws Exception {
        ShowDoc doc = new ShowDoc();
        new PartialPptReader(new DocumentSession(new File(System.getProperty("java.io.tmpdir"))))
                .loadDocument(RoBinary.fromBytes(PptReaderTest.ppt(true)), doc);

        assertEquals(1, doc.getMasters().size());
        Slide slide = doc.getSlides().get(0);
        // Right after loading, the slide is only a placeholder: flagged empty and holding no
        // shapes.
        assertTrue(slide.empty);
        assertEquals(0, slide.getShapes().getShapeCount());

        // After load, the slide carries the same parent and texts that a full read gives.
        slide.load();
        assertEquals(doc.getMasters().get(0), doc.getParentSlide(slide));
        assertEquals("Title", PptReaderTest.text(slide, 0));
        assertEquals("Body", PptReaderTest.text(slide, 1));
    }
}
